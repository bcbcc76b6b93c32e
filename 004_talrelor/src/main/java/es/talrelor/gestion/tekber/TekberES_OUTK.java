/*
 * Imports measurement files from /ALFA/ES_OUTK/ into the inspection database, using one Hibernate
 * session and one transaction for the whole run. procesa opens the session and hands it to the
 * inspection, line and machine controllers, then calls hayficheros. For each file under a line
 * folder, hayficheros looks up the line and its machines, procFichOUTK loads the file's key=value
 * pairs into palabraValor, and procDatOUTK finds the inspection, checks the plate and calls
 * grabaMedida for a fixed list of keys. grabaMedida reads state left in fields by the earlier
 * steps (maquinas, inspec, vehic) and saves each measure right away. Everything is committed
 * together at the end, or rolled back if an exception escapes.
 */
package es.talrelor.gestion.tekber;

import es.talrelor.gestion.control.ControlInspeccion;
import es.talrelor.gestion.control.ControlLinea;
import es.talrelor.gestion.control.ControlMaquina;
import es.talrelor.gestion.control.HibernateUtil;
import es.talrelor.gestion.control.ListarFicheros;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Linea;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Maquina;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Medida;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo;
import es.talrelor.gestion.enums.TipoMedida;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class TekberES_OUTK {

	public static final Log LOG = LogFactory.getLog(TekberES_OUTK.class);

	/**
	 * Opened by iniciaSesion; every controller and every save in a run uses this one session and
	 * the transaction below.
	 */
	private Session sesion;
	private Inspeccion inspec;
	private Vehiculo vehic;

	/**
	 * Measure being built by grabaMedida; grabaSesionIM and grabaSesionVM save whatever this field
	 * holds, so they run right after it is filled.
	 */
	private Medida medida;
	private ControlInspeccion controlInspec;
	private ControlLinea controlLinea;
	private ControlMaquina controlMaquina;

	/**
	 * Holds the keys and raw text values of the file being processed, refilled for each file by
	 * procFichOUTK.
	 */
	private Map<String, Object> palabraValor = new TreeMap<String, Object>();
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	private Transaction tx;

	int lineaItv;
	String valor = "";
	Double dValor = new Double(0);
	/**
	 * Machines of the current file's line, set in hayficheros and read by grabaMedida through
	 * traeMaquina.
	 */
	List<Maquina> maquinas = new ArrayList<Maquina>();
	Linea tLinea = new Linea();

	/**
	 * Procesa todos los ficheros pendientes dentro de una misma sesión
	 * @param nInspeccion
	 */
	
	public void procesa(String nInspeccion) {

		// Must run first, because the controllers below take the session it opens.
		this.iniciaSesion();
		controlInspec = new ControlInspeccion();
		controlInspec.setEm(sesion);
		controlLinea = new ControlLinea();
		controlLinea.setEm(sesion);
		controlMaquina = new ControlMaquina();
		controlMaquina.setEm(sesion);
		
		try {
			hayficheros();
			// Reached only if hayficheros returns normally: it flushes, commits and closes the
			// whole batch at once.
			this.terminaSesion();
		} finally {
			// After an exception the session is still open, so the saves for all files are rolled
			// back and the session is closed; after a normal terminaSesion the session is already
			// closed and nothing happens here.
			if (sesion.isOpen()) {
				if (tx.isActive())
					tx.rollback();
				sesion.close();
			}
		}
	}
	
	public void hayficheros() {
		
		String directorio = "/ALFA/ES_OUTK/";
		List archivos = new LinkedList<Object>();
		ListarFicheros lista = new ListarFicheros();
		
		lista.lista(directorio,"",true);
		archivos = new LinkedList<Object>();
		archivos = lista.getListFichC();
		if (archivos.size() > 0) {
			
			int vapor = 0;
			int cuantosSon = archivos.size();
			LOG.debug("Procesar " + cuantosSon);
			for(Object sfich: archivos) {
				
				vapor++;
				String nombrefich = sfich.toString();
				
				// El número de línea se toma de la ruta del fichero
				String[] path = nombrefich.split("/");
				// The line comes from the fourth path segment. The leading "/" gives an empty
				// first element, so "/ALFA/ES_OUTK/2/f.txt" yields path[3] = "2". A file directly in
				// /ALFA/ES_OUTK/ has no line and is skipped.
				if(path.length > 4)
					lineaItv = Integer.parseInt(path[3]);
				else
					continue;
				
				// A non-numeric folder name makes parseInt above throw, which ends the run and
				// rolls everything back; a folder number with no matching line only skips that
				// file.
				tLinea = controlLinea.getPorReferencia(lineaItv);
				if (tLinea == null) {
					LOG.debug("No están definidas las líneas");
					continue;
				}
				
				// Kept in the field because grabaMedida later picks each measure's machine from
				// this list.
				maquinas = controlMaquina.getMaquinasLinea(tLinea.getId());
				if (maquinas.isEmpty()) {
					LOG.debug("No están definidas las máquinas");
					continue;
				}

				// Fills palabraValor; after a read error it may be empty or partial, and the empty
				// case is logged as an error below.
				procFichOUTK(nombrefich);
				LOG.debug("numero de entradas " + this.palabraValor.size());
				if (this.palabraValor.size() > 0) {
					// A false result is only logged: the loop continues, and the measures of other
					// files are still committed at the end.
					boolean procesado = procDatOUTK();

					if (!procesado)
						LOG.debug("Error en " + sfich.toString());
				} else {
					LOG.debug("Error en " + sfich.toString());
				}
			}
		}
		LOG.debug("Procesados");
	}

	/**
	 * vamos a procesar el fichero indicado en el parametro este
	 * @param este fichero a procesar 
	 */
	public void procFichOUTK(String este) {

		BufferedReader lector;
		LOG.debug("Procesando " + este);
		FileReader lectorcab = null;
		// Cleared first so keys from the previous file cannot carry over into this one.
		this.palabraValor.clear();

		try {

			lectorcab = new FileReader(este);
			lector = new BufferedReader(lectorcab);

			String linea = "";
			String[] partes;
			String key = "";
			String valor = "";
			while ((linea = lector.readLine()) != null) {

				LOG.debug(linea);

				key = "";
				valor = "";
				// Only the text between the first and second '=' is kept: "A = 1,5" gives key "A"
				// and value "1,5", while "A=1=2" gives value "1". Lines without '=' or with an
				// empty value are ignored, and a repeated key keeps its last value.
				partes = linea.split("=");
				if (partes.length > 0)
					key = partes[0].trim();
				if (partes.length > 1)
					valor = partes[1].trim();

				if (valor.length() > 0) {
					this.palabraValor.put(key, valor);
				}

			}

			lector.close();

		} catch (FileNotFoundException ex) {
			// Read errors are only logged; the caller gets whatever entries were read before the
			// failure.
			Logger.getLogger(TekberES_OUTK.class.getName()).log(Level.SEVERE,
					null, ex);
		} catch (IOException ex) {
			Logger.getLogger(TekberES_OUTK.class.getName()).log(Level.SEVERE,
					null, ex);
		} finally {
			// Closes the underlying reader on every path, including when readLine failed before
			// lector.close ran.
			try {
				if (lectorcab != null)
					lectorcab.close();
			} catch (IOException ex) {
				Logger.getLogger(TekberES_OUTK.class.getName()).log(
						Level.SEVERE, null, ex);
			}
		}
		return;
	}

	/**
	 * Busca la inspección indicada en el fichero, comprueba que la matrícula
	 * del vehículo coincide y graba las medidas leídas
	 * 
	 * @return true si se han procesado las medidas
	 */
	public boolean procDatOUTK() {

		// Si no coincide, no la procesamos
		valor = (String) palabraValor.get("10001");
		LOG.debug("10001 - " + valor);
		if (valor == null) {
			LOG.debug("No existe inspección");
			return false;
		}
		// Key 10001 is the inspection reference; a non-numeric value makes parseLong throw and
		// aborts the whole run.
		inspec = controlInspec.getPorReferencia(Long.parseLong(valor), null);

		if (inspec == null) {
			LOG.debug("No existe inspección");
			return false;
		}
		// Missing measure lists are created so that grabaMedida can append to them without null
		// checks.
		if (inspec.getMedidas() == null) {
			inspec.setMedidas(new ArrayList<Medida>());
		}

		vehic = inspec.getVehi();
		if (vehic == null) {
			LOG.debug("No existe vehículo");
			return false;
		}
		if (vehic.getMedidas() == null) {
			vehic.setMedidas(new ArrayList<Medida>());
		}
		valor = (String) palabraValor.get("10002");
		// Exact string comparison with the vehicle's plate, applied after the trim done while
		// reading; on a mismatch no measures from this file are saved.
		if (valor == null || !valor.equals(inspec.getVehi().getMatricula())) {
			LOG.debug("La matricula no es igual");
			return false;
		}

		// Medidas de gases y opacidad
		this.grabaMedida("60002", "Temperatura Aceite");
		this.grabaMedida("60023", "Revoluciones Acelerado");
		this.grabaMedida("60005", "RPM Ralentí");
		this.grabaMedida("60017", "CO Acelerado");
		this.grabaMedida("60007", "CO Ralentí");
		this.grabaMedida("60020", "Lambda Acelerado");
		this.grabaMedida("60019", "HC Acelerado");
		this.grabaMedida("60010", "HC Ralentí");
		this.grabaMedida("60018", "CO2 Acelerado");
		this.grabaMedida("60008", "CO2 Ralentí");
		this.grabaMedida("60021", "O2 Acelerado");
		this.grabaMedida("60014", "O2 Ralentí");
		this.grabaMedida("60022", "CO Corregido Acelerado");
		this.grabaMedida("60006", "CO Corregido Ralentí");
		this.grabaMedida("70002", "Ralentí Min 1");
		this.grabaMedida("70003", "Corte Min 1");
		this.grabaMedida("70004", "K máx 1");
		this.grabaMedida("70005", "Ralentí Min 2");
		this.grabaMedida("70006", "Corte Min 2");
		this.grabaMedida("70007", "K máx 2");
		this.grabaMedida("70008", "Ralentí Min 3");
		this.grabaMedida("70009", "Corte Min 3");
		this.grabaMedida("70010", "K máx 3");
		this.grabaMedida("70011", "Ralentí Min 4");
		this.grabaMedida("70012", "Corte Min 4");
		this.grabaMedida("70013", "K máx 4");
		this.grabaMedida("70014", "Ralentí Min 5");
		this.grabaMedida("70015", "Corte Min 5");
		this.grabaMedida("70016", "K máx 5");
		this.grabaMedida("70017", "Ralentí Min 6");
		this.grabaMedida("70018", "Corte Min 6");
		this.grabaMedida("70019", "K máx 6");
		this.grabaMedida("70020", "Ralentí Min 7");
		this.grabaMedida("70021", "Corte Min 7");
		this.grabaMedida("70022", "K máx 7");
		this.grabaMedida("70023", "Ralentí Min 8");
		this.grabaMedida("70024", "Corte Min 8");
		this.grabaMedida("70025", "K máx 8");
		this.grabaMedida("70001", "Límite");
		this.grabaMedida("70026", "Opacidad");
		this.grabaMedida("60001", "");
		this.grabaMedida("60003", "");
		this.grabaMedida("60004", "");
		this.grabaMedida("60015", "Temperatura Ralentí");
		this.grabaMedida("60016", "");

		this.grabaMedida("50777", "");
		this.grabaMedida("50778", "");
		this.grabaMedida("50779", "");

		// Medida Sonómetro
		this.grabaMedida("50005", "Ruido ambiente");
		this.grabaMedida("50088", "Verificado antes");
		this.grabaMedida("50089", "Verificado después");
		this.grabaMedida("50000", "Valor sonómetro");
		this.grabaMedida("50001", "RPM sonómetro");
		this.grabaMedida("50010", "Valor sonómetro 1");
		this.grabaMedida("50011", "RPM sonómetro 1");
		this.grabaMedida("50020", "Valor sonómetro 2");
		this.grabaMedida("50021", "RPM sonómetro 2");
		this.grabaMedida("50030", "Valor sonómetro 3");
		this.grabaMedida("50031", "RPM sonómetro 3");
		this.grabaMedida("50040", "Valor sonómetro 4");
		this.grabaMedida("50041", "RPM sonómetro 4");
		this.grabaMedida("50050", "Valor sonómetro 5");
		this.grabaMedida("50051", "RPM sonómetro 5");
		this.grabaMedida("50060", "Valor sonómetro 6");
		this.grabaMedida("50061", "RPM sonómetro 6");

		this.grabaMedida("47003", "");
		this.grabaMedida("70070", "");
		this.grabaMedida("70071", "");
		this.grabaMedida("10013", "");
		this.grabaMedida("10014", "");
		// These keys start with 8, so grabaMedida also sets an axle number for them.
		this.grabaMedida("88000", "EJE");
		this.grabaMedida("88001", "EJE");
		this.grabaMedida("88002", "EJE");
		this.grabaMedida("88003", "EJE");
		this.grabaMedida("88004", "EJE");

		// Medida Báscula
		this.grabaMedida("PESO1", "");
		this.grabaMedida("PESO2", "");
		this.grabaMedida("PESO3", "");
		this.grabaMedida("PESO4", "");
		this.grabaMedida("PESO5", "");

		this.grabaMedida("90002", "");
		this.grabaMedida("90012", "");
		this.grabaMedida("90022", "");

		return true;
	}

	public void grabaMedida(String palabra, String texto) {

		// Buscamos el campo en la lista
		valor = (String) this.palabraValor.get(palabra);
		if(valor != null) {
			LOG.debug(palabra + " - " + texto + " - " + valor);
			// A value that is not numeric even after the comma swap makes parseDouble throw, which
			// ends the run and rolls it back.
			medida = new Medida();
			// The decimal separator may be a point or a comma: "12.5" and "12,5" both give 12.5.
			dValor = Double.parseDouble(valor.replace(',', '.'));
			// For keys that start with 8, the axle is the text from index 4 plus one: "88000"
			// gives axle 1 and "88004" gives axle 5.
			if (palabra.substring(0, 1).equals("8")) {
				int nEje = Integer.parseInt(palabra.substring(4)) + 1;
				medida.setEje(nEje);
			}
			// When no type matches, the value is only logged and nothing is saved.
			TipoMedida tmd = buscaTipoMedida(texto, palabra);
			if (tmd != null) {
				// Buscamos la máquina
				Maquina mq = traeMaquina(maquinas, tmd.getTipoMaquina().name());
				medida.setMaquina(mq);

				medida.setTipo(tmd);
				medida.getTipo().setPalabra(tmd.getPalabra());
				// BigDecimal.valueOf uses the double's shortest decimal string, so 12.5 is stored
				// as 12.5.
				medida.setValor(BigDecimal.valueOf(dValor.doubleValue()));

				// Si la máquina no existe sólo guarda en histórico vehículo
				if (mq == null && !tmd.getPalabra().trim().equals("OCUPA")) {
					// Añade la medida al vehículo sólo si no tiene máquina
					medida.setVehiculo(vehic);
					vehic.getMedidas().add(medida);
					grabaSesionVM();
				} else {
					// Reached when a machine was found or when the type's word is OCUPA; an OCUPA
					// measure goes to the inspection even with a null machine.
					medida.setInspeccion(inspec);
					inspec.getMedidas().add(medida);
					grabaSesionIM();
				}
			} else {
				LOG.debug("No existe la medida : " + palabra);
			}
		}
	}

	/**
	 * Matching by description comes first, and the key is tried only when no type matches the
	 * description.
	 */
	public TipoMedida buscaTipoMedida(String texto, String key) {
		TipoMedida tm = null;

		tm = TipoMedida.getPorDescripcion(texto);

		if (tm == null)
			tm = TipoMedida.getPorPalabra(key);

		return tm;
	}

	/**
	 * Linear search that compares each machine's type text with the enum constant name; it returns
	 * the first match, or null for an empty list or no match.
	 */
	public Maquina traeMaquina(List<Maquina> maquinas, String tm) {

		Maquina ms = new Maquina();

		for (int i = 0; i < maquinas.size(); i++) {
			if (maquinas.get(i).getTipo().toString().equals(tm)) {
				return maquinas.get(i);
			}
		}

		return null;
	}

	public void iniciaSesion() throws HibernateException {

		// Opens a new session on each call; procesa calls it once per run, before building the
		// controllers.
		sesion = HibernateUtil.getErpFactory().openSession();
		tx = sesion.beginTransaction();
	}

	private void grabaSesionIM() {

		try {
			// The owner is saved before the measure that refers to it.
			sesion.saveOrUpdate(inspec);
			sesion.saveOrUpdate(medida);
		} catch (HibernateException he) {
			// mExcepcion rolls back and always throws a wrapping HibernateException, so that
			// wrapped exception is what leaves this method, and the finally in procesa then only
			// closes the session.
			this.mExcepcion(he);
			throw he;
		}
	}

	private void grabaSesionVM() {

		try {
			sesion.saveOrUpdate(vehic);
			sesion.saveOrUpdate(medida);
		} catch (HibernateException he) {
			this.mExcepcion(he);
			throw he;
		}
	}

	public void terminaSesion() throws HibernateException {

		// flush pushes the pending saves before the commit; after close, the finally in procesa
		// finds the session closed.
		sesion.flush();
		tx.commit();
		sesion.close();
	}

	private void mExcepcion(HibernateException he) throws HibernateException {

		// Rolls back the whole run, including measures from files that were already processed.
		tx.rollback();
		throw new HibernateException("Error en conexion a datos", he);
	}

	public Map<String, Object> getPalabraValor() {
		return palabraValor;
	}

	/**
	 * procFichOUTK clears and refills whichever map is set here, so that map must support clear
	 * and put.
	 */
	public void setPalabraValor(Map<String, Object> palabraValor) {
		this.palabraValor = palabraValor;
	}


}
