/*
 * Loads one inspection through a Hibernate session and maps owner, vehicle, axle-mass,
 * tyre-pressure and fuel data to numeric string keys. It then writes the same key = value text to
 * three files named after the nine-digit inspection number. procesa drives the order: it opens the
 * session, fetches the inspection, lets ponValores fill the shared palabraValor map, lets graba
 * write it, and closes the session in a finally block. traeValor supplies the vehicle-type code,
 * and claveAlter is the running key counter for the pressure entries.
 */
package es.talrelor.gestion.maha;

import es.talrelor.gestion.control.ControlInspeccion;
import es.talrelor.gestion.control.HibernateUtil;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Medida;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo;
import es.talrelor.gestion.enums.TipoMedida;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * Para pasar la inspección en el MAHA de ENTRADA
 */
public class MahaES_IN {

	public static final Log LOG = LogFactory
			.getLog(MahaES_IN.class);
	/**
	 * Must be set to a numeric string before procesa; the empty default makes Long.parseLong throw
	 * NumberFormatException.
	 */
	private String nInspeccion = "";
	private Session sesion;
	private Inspeccion inspec;
	private Medida md;
	private ControlInspeccion controlInspec;
	/**
	 * Values are Strings or BigDecimal MMA measures; the TreeMap orders keys as text, so graba
	 * writes "10050" before "10100" regardless of insertion order.
	 */
	Map<String, Object> palabraValor = new TreeMap<String, Object>();        // Pareja palabra - valor
	/**
	 * Dates become eight digits, year then month then day, with no separators.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	int claveAlter = 0;

	/**
	 * The session opens before the try, so it is closed by the finally even when lookup, mapping
	 * or writing throws.
	 */
	public void procesa() {
		iniciaSesion();
		try {
			controlInspec = new ControlInspeccion();
			controlInspec.setEm(sesion);
			inspec = controlInspec.getPorReferencia(Long.parseLong(getnInspeccion()), null);
			ponValores();
			graba();
		} finally {
			terminaSesion();
		}
	}

	private void ponValores() {
		// Clearing first means a second call on the same object does not carry over keys from the
		// previous inspection.
		palabraValor.clear();
		String apellidos = "";
		String nombre = "";
		// Surname is apellido1, plus " " and apellido2 when that exists; with no apellido1 it
		// stays empty even if apellido2 is set.
		if (inspec.getPropietario() != null && inspec.getPropietario().getApellido1() != null) {
			apellidos = inspec.getPropietario().getApellido1();
			if (inspec.getPropietario().getApellido2() != null) {
				apellidos = inspec.getPropietario().getApellido1() + " " + inspec.getPropietario().getApellido2();
			}
		}
		// A null personal name falls back to the company name from getRaSoc.
		if (inspec.getPropietario() != null) {
			if (inspec.getPropietario().getNombre() != null) {
				nombre = inspec.getPropietario().getNombre();
			} else {
				nombre = inspec.getPropietario().getRaSoc();
			}
		}
		palabraValor.put("10050", apellidos);                                  // Apellido del propietario
		palabraValor.put("10051", nombre);                                     // Nombre del propietario
		palabraValor.put("10052", inspec.getPropietario().getDomicilioSocial().getNombreVia());  // Calle
		// Cost centre 4503 gets key 29500 = 1 instead of the postcode under 10053.
		if (inspec.getFac().getCentro().getCentroCoste().equals("4503")) {
			palabraValor.put("29500", "1");
		} else {
			palabraValor.put("10053", inspec.getPropietario().getDomicilioSocial().getCodPostal());  // CP
		}
		// Padded to nine digits, e.g. 2243830 becomes 002243830; Integer.parseInt rejects numbers
		// above the int range.
		palabraValor.put("10054", String.format("%09d", Integer.parseInt(getnInspeccion())));  // DNI (lo pongo el nº propio)
		palabraValor.put("10055", inspec.getPropietario().getDomicilioSocial().getTelFijo());  // Teléfono
		palabraValor.put("10057", String.format("%09d", Integer.parseInt(getnInspeccion())));  // Nº cliente (lo pongo el nº propio)
		palabraValor.put("10100", inspec.getVehi().getMatricula());             // Matrícula
		palabraValor.put("10102", inspec.getVehi().getBastidor());              // Nº bastidor
		// Unpadded: parseInt drops leading zeros, so "0012345" gives "12345".
		palabraValor.put("10103", String.valueOf(Integer.parseInt(getnInspeccion()))); // Nº de expediente
		palabraValor.put("10104", inspec.getVehi().getHomologacion());    // Nº de homologación
		palabraValor.put("10190", String.valueOf(inspec.getVehi().getEjes()));  // Nº de ejes
		palabraValor.put("10191", String.valueOf(traeValor(inspec.getVehi())));   // Tipo de vehículo
		palabraValor.put("10200", inspec.getVehi().getMarca());                 // Marca vehículo
		palabraValor.put("10204", inspec.getVehi().getModelo());                // Modelo vehículo
		palabraValor.put("10201", inspec.getVehi().getMarca());                 // No se que es!!!
		// A null date stays null, and graba then leaves the key out of the files.
		palabraValor.put("10251", inspec.getVehi().getFechaMat() == null ? null : sdf.format(inspec.getVehi().getFechaMat()));  // Fecha matrícula
		palabraValor.put("10223", String.valueOf(Integer.parseInt(getnInspeccion())));  // Nº de expediente
		// Same key and value as the earlier 10057 put, so the map still holds one entry.
		palabraValor.put("10057", String.format("%09d", Integer.parseInt(getnInspeccion())));  // Nº de cliente (lo pongo el nº propio)
		palabraValor.put("10121", sdf.format(inspec.getFechaPresen()));  // Fecha presentación
		// *****************************************************************
		// Masa máxima admisible según medidas de entrada
		if (inspec.getVehi().getMedidas().size() > 0) {
			for (int i = 0; i < inspec.getVehi().getMedidas().size(); i++) {
				md = inspec.getVehi().getMedidas().get(i);
				if (md.getTipo().equals(TipoMedida.MMA)) {
					// Key is "1040" followed by the axle number, e.g. axle 2 gives "10402"; axle
					// 10 would give the six-character key "104010".
					palabraValor.put("1040" + String.valueOf(md.getEje()), md.getValor());
				}
			}
		}
		// Presiones finales
		claveAlter = 10420;
		// Final pressures get consecutive keys starting at 10421, e.g. three values fill 10421 to
		// 10423; %07.2f turns 2.5 into 0002.50, using the default locale's decimal separator.
		for (BigDecimal val : inspec.getVehi().getPresFinal()) {
			claveAlter++;
			palabraValor.put(String.format("%05d", claveAlter), String.format("%07.2f", val));
		}
		// Presión inicial (solo la primera)
		claveAlter = 10429;
		// Only the first initial pressure is written, always under 10430.
		Iterator itPI = inspec.getVehi().getPresInicial().iterator();
		if (itPI.hasNext()) {
			claveAlter++;
			BigDecimal val = (BigDecimal) itPI.next();
			palabraValor.put(String.format("%05d", claveAlter), String.format("%07.2f", val));
		}
		palabraValor.put("10107", inspec.getVehi().getFirstMat() == null ? null : sdf.format(inspec.getVehi().getFirstMat()));  // Fecha 1ª Matrícula
		// Fuel code mapping: S sets 39824 = 2, G sets 39824 = 1, and D and T both set 10111 = 11,
		// with 10192 = 0 for D and 1 for T; other codes add nothing.
		if (inspec.getVehi().getCombustible().getGod().equals("S")) {
			palabraValor.put("39824", "2");
		}
		if (inspec.getVehi().getCombustible().getGod().equals("G")) {
			palabraValor.put("39824", "1");
		}
		if (inspec.getVehi().getCombustible().getGod().equals("D")) {
			palabraValor.put("10111", "11");  // Tipo de combustible
			palabraValor.put("10192", "0"); // Sin FAP
		}
		if (inspec.getVehi().getCombustible().getGod().equals("T")) {
			palabraValor.put("10111", "11");  // Tipo de combustible
			palabraValor.put("10192", "1"); // FAP
		}
		// These four cost centres lose key 10192 even when the fuel branch set it.
		if (inspec.getFac().getCentro().getCentroCoste().equals("2864") ||
				inspec.getFac().getCentro().getCentroCoste().equals("2865") ||
				inspec.getFac().getCentro().getCentroCoste().equals("0208") ||
				inspec.getFac().getCentro().getCentroCoste().equals("4512")) {
			palabraValor.remove("10192");
		}
		// Written only when present, in the same zero-padded two-decimal format as the pressures.
		if (inspec.getVehi().getValorPlaca() != null) { // Valor de la placa
			palabraValor.put("38407", String.format("%07.2f", inspec.getVehi().getValorPlaca()));
		}
	}

	/**
	 * Output for one inspection goes to /ALFA/ES_IN, /ALFA/ES_INQ and /ALFA/ES_HUMOS with
	 * identical content, replacing any earlier file. The content is a [HEADER] line, the sorted
	 * pairs, then [ENDOFFILE] and [999999=END OF FILE], each ending in CR LF.
	 */
	private void graba() {
		BufferedWriter bufIN = null;
		BufferedWriter bufINQ = null;
		BufferedWriter bufHUMOS = null;
		try {
			String nombFichIN = "/ALFA/ES_IN/" + String.format("%09d", Integer.parseInt(getnInspeccion())) + ".txt";
			String nombFichINQ = "/ALFA/ES_INQ/" + String.format("%09d", Integer.parseInt(getnInspeccion())) + ".txt";
			String nombFichHUMOS = "/ALFA/ES_HUMOS/" + String.format("%09d", Integer.parseInt(getnInspeccion())) + ".txt";
			File ficIN = new File(nombFichIN);
			File ficINQ = new File(nombFichINQ);
			File ficHUMOS = new File(nombFichHUMOS);
			// mkdirs creates any missing directories so the FileWriter constructors below can open
			// the files.
			ficIN.getParentFile().mkdirs();
			ficINQ.getParentFile().mkdirs();
			ficHUMOS.getParentFile().mkdirs();
			bufIN = new BufferedWriter(new FileWriter(ficIN, false));
			bufINQ = new BufferedWriter(new FileWriter(ficINQ, false));
			bufHUMOS = new BufferedWriter(new FileWriter(ficHUMOS, false));
			bufIN.write("[HEADER]\r\n");
			bufINQ.write("[HEADER]\r\n");
			bufHUMOS.write("[HEADER]\r\n");
			String key, valor;
			Iterator it = palabraValor.keySet().iterator();
			while (it.hasNext()) {
				key = (String) it.next();
				// Each value is written as its text; the MMA measures are BigDecimal.
				valor = palabraValor.get(key) == null ? null : palabraValor.get(key).toString();
				// Null or blank values are skipped entirely rather than written as an empty key.
				if (valor == null || valor.trim().length() == 0) {
					continue;
				}
				LOG.debug(key + " - " + valor);
				bufIN.write(key + " = " + valor + "\r\n");
				bufINQ.write(key + " = " + valor + "\r\n");
				bufHUMOS.write(key + " = " + valor + "\r\n");  // HUMOS
			}
			bufIN.write("[ENDOFFILE]\r\n");
			bufINQ.write("[ENDOFFILE]\r\n");
			bufHUMOS.write("[ENDOFFILE]\r\n");
			bufIN.write("[999999=END OF FILE]\r\n");
			bufINQ.write("[999999=END OF FILE]\r\n");
			bufHUMOS.write("[999999=END OF FILE]\r\n");
			// Closing here flushes the buffers; cierra in the finally closes them again, and
			// closing an already closed BufferedWriter has no effect.
			bufIN.close();
			bufINQ.close();
			bufHUMOS.close();
		} catch (IOException ex) {
			Logger.getLogger(MahaES_IN.class.getName()).log(Level.SEVERE, null, ex);
		} finally {
			cierra(bufIN);
			cierra(bufINQ);
			cierra(bufHUMOS);
		}
	}

	/**
	 * Null-tolerant close for writers whose constructor never ran; any close error is logged and
	 * swallowed.
	 */
	private void cierra(BufferedWriter buf) {
		if (buf != null) {
			try {
				buf.close();
			} catch (IOException ex) {
				Logger.getLogger(MahaES_IN.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
	}

	/**
	 * Stores the session in the sesion field that procesa hands to ControlInspeccion.
	 */
	private Session iniciaSesion() throws HibernateException {
		sesion = HibernateUtil.getErpFactory().openSession();
		return sesion;
	}

	/**
	 * Must follow iniciaSesion, since sesion is null until then.
	 */
	private void terminaSesion() throws HibernateException {
		sesion.close();
	}

	public String getnInspeccion() {
		return nInspeccion;
	}

	public void setnInspeccion(String nInspeccion) {
		this.nInspeccion = nInspeccion;
	}


	/* Tipo de vehículo para el MAHA: primero según la categoría y, si no, según los dos
	primeros dígitos de la clasificación. */
	public int traeValor(Vehiculo vehi) {
		int valor = 0;
		// The category reference is trimmed before matching; 02.1, 03.1 and 04.1 give 14, and Q
		// gives 8.
		String cate = vehi.getCategoria().getReferencia().trim();
		if (cate.equals("02.1") || cate.equals("03.1") || cate.equals("04.1")) {
			valor = 14;
		}
		if (cate.equals("Q")) {
			valor = 8;
		}
		// Classification is only consulted when the category gave no code.
		if (valor == 0) {
			// The first two characters are parsed as a number, e.g. "23..." gives group 23 and
			// code 11, and "03..." gives 3. A reference shorter than two characters or with
			// non-digits there throws.
			String grupo = vehi.getClasificacion().getReferencia().substring(0, 2);
			int gr = Integer.parseInt(grupo);
			switch (gr) {
				case 3:
					valor = 3;
					break;
				case 4:
					valor = 3;
					break;
				case 5:
					valor = 7;
					break;
				case 6:
					valor = 7;
					break;
				case 10:
					valor = 2;
					break;
				case 11:
					valor = 21;
					break;
				case 12:
					valor = 21;
					break;
				case 13:
					valor = 21;
					break;
				case 14:
					valor = 21;
					break;
				case 16:
					valor = 21;
					break;
				case 17:
					valor = 2;
					break;
				case 20:
					valor = 2;
					break;
				case 21:
					valor = 1;
					break;
				case 22:
					valor = 1;
					break;
				case 23:
					valor = 11;
					break;
				case 24:
					valor = 2;
					break;
				case 25:
					valor = 1;
					break;
				case 26:
					valor = 1;
					break;
				case 30:
					valor = 2;
					break;
				case 31:
					valor = 2;
					break;
				case 32:
					valor = 2;
					break;
				case 33:
					valor = 2;
					break;
				case 42:
					valor = 12;
					break;
				case 43:
					valor = 12;
					break;
				case 61:
					valor = 31;
					break;
				case 62:
					valor = 31;
					break;
				case 63:
					valor = 31;
					break;
				case 64:
					valor = 31;
					break;
				case 65:
					valor = 31;
					break;
				case 66:
					valor = 8;
					break;
			}
		}
		// Groups not listed in the switch return 0, which ponValores writes as "0".
		return valor;
	}
}
