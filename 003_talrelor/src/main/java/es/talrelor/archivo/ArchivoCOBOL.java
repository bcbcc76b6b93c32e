package es.talrelor.archivo;

import es.talrelor.ProgramasPro;
import es.talrelor.calendario.CalendarioPro;
import es.talrelor.cobol.DatosConexion;
import es.talrelor.menu.MenuNodo;
import es.talrelor.menu.RolesMntoPro;
import es.talrelor.menu.RolesPro;
import es.talrelor.menu.UsuarioLoginPro;
import es.talrelor.menu.UsuariosClavesPro;
import es.talrelor.menu.UsuariosMntoPro;

/**
 * Menú Archivo de un programa que trabaja sobre una sesión COBOL. La estación COBOL no guarda
 * nodos de menú, usuarios, roles ni calendario propios, así que el menú se construye siempre con
 * sus valores por defecto y esos servicios no existen (null).
 */
public class ArchivoCOBOL extends ArchivoAbs {

    private final ProgramasPro programa;
    private final DatosConexion sesion;

    public ArchivoCOBOL(ProgramasPro programa, DatosConexion sesion) {
        this.programa = programa;
        this.sesion = sesion;
    }

    public ProgramasPro getPrograma() {
        return programa;
    }

    public DatosConexion getSesion() {
        return sesion;
    }

    @Override
    protected MenuNodo get(String id) throws Exception {
        return null;
    }

    @Override
    public MenuMntoPro getMenuMntoPro() throws Exception {
        return null;
    }

    @Override
    public RolesPro getRolesPro() throws Exception {
        return null;
    }

    @Override
    public RolesMntoPro getRolesMnto() throws Exception {
        return null;
    }

    @Override
    public UsuariosMntoPro getUsuariosMnto() throws Exception {
        return null;
    }

    @Override
    public UsuarioLoginPro getUsuarioLogin() throws Exception {
        return null;
    }

    @Override
    public UsuariosClavesPro getUsuariosClaves() throws Exception {
        return null;
    }

    @Override
    public CalendarioPro getCalendario() throws Exception {
        return null;
    }
}
