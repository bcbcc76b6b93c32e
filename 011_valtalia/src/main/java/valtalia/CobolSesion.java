/*
 * Holds one application session and hands its parts to the framework by name. The connection data
 * is built lazily from the configuration's COBOL environment, and the `ArchivoCOBOL` is then built
 * over that connection and this session. Login, user keys and calendar all come from the archive,
 * so the first of these calls opens the connection. `fin` ends the COBOL session behind the
 * connection, creating it first if it was never used.
 */
package valtalia;

import es.talrelor.Modulable;
import es.talrelor.Programable;
import es.talrelor.ProgramasAbs;
import es.talrelor.ProgramasPro;
import es.talrelor.archivo.ArchivoCOBOL;
import es.talrelor.calendario.CalendarioPro;
import es.talrelor.cobol.DatosConexion;
import es.talrelor.cobol.DatosConexionX;
import es.talrelor.menu.MenuPro;
import es.talrelor.menu.MenuRaiz;
import es.talrelor.menu.UsuarioLoginPro;
import es.talrelor.menu.UsuariosClavesPro;

import java.io.Serializable;
import java.util.List;

import caldadex.ResultadoConfiguracion;

public final class CobolSesion extends ProgramasAbs implements Programable, Modulable, Serializable, ProgramasPro {

	private ResultadoConfiguracion conf;
	private ArchivoCOBOL archivoPro;
	private List<MenuRaiz> defMenu;
	private DatosConexion sesionCobol;

	public CobolSesion(ResultadoConfiguracion conf) throws Exception {
		this.conf = conf;
	}

	public DatosConexion getSesionCobol() throws Exception {
		if (sesionCobol == null) {
			// Built only once; later changes to the configuration do not affect a connection that
			// already exists.
			sesionCobol = new DatosConexionX(getConfiguracion().getEntornoCobol());
		}
		return sesionCobol;
	}

	public ArchivoCOBOL getArchivo() throws Exception {
		if (archivoPro == null) {
			// The archive needs the connection, so asking for the archive also opens the
			// connection on first use.
			archivoPro = new ArchivoCOBOL(this, getSesionCobol());
		}
		return archivoPro;
	}

	public void fin() throws Exception {
		getSesionCobol().getSesion().terminar();
	}

	/**
	 * @return the titulo
	 */
	public String getTitulo() {
		return "ITV a.MICROGÉS";

	}

	/**
	 * Names are compared exactly and case-sensitively; an unknown name returns null. For
	 * `conexionConfiguracion` a new merged properties set is built on each call.
	 */
	public Object getModulo(String cachoPro) throws Exception {
		Object ret = null;
		if (cachoPro.equals("menutotal")) {
			ret = getDefMenu();
		}
		if (cachoPro.equals("archivo")) {
			ret = getArchivo();
		}
		if (cachoPro.equals("sesionCOBOL")) {
			ret = getSesionCobol();
		}
		if (cachoPro.equals("conexionConfiguracion")) {
			ret = getConfiguracion().toProperties();
		}
		return ret;
	}

	public List<MenuRaiz> getDefMenu() throws Exception {
		return defMenu;
	}

	public String getIconStr() {
		return "/es/talrelor/resources/Alfa0.jpg";
	}

	/**
	 * @return the tema
	 */
	public String getTema() {
		return "Traspaso SQL a Alfa";
	}

	/**
	 * Callers must not ask this session for a menu, because the call always fails.
	 */
	public MenuPro getMenu() throws Exception {
		//Este progrma no necesita menu
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public UsuarioLoginPro getUsuarioLogin() throws Exception {
		return getArchivo().getUsuarioLogin();
	}

	public UsuariosClavesPro getUsuariosClaves() throws Exception {
		return getArchivo().getUsuariosClaves();
	}

	public CalendarioPro getCalendario() throws Exception {
		return getArchivo().getCalendario();
	}

	@Override
	public ResultadoConfiguracion getConfiguracion() {
		return conf;
	}

	public void setConfiguracion(ResultadoConfiguracion conf) {
		this.conf = conf;
	}
}
