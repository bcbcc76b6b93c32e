/*
 * Loads one inspection through a Hibernate session and writes a single key = value file for it
 * under /ALFA/ES_INK, named by the nine-digit inspection number. procesa opens the session,
 * fetches the inspection, lets ponValores fill the shared palabraValor map and graba write it,
 * then closes the session in finally. Unlike MahaES_IN, keys whose value is null are still
 * written, with an empty value.
 */
package es.talrelor.gestion.tekber;

import es.talrelor.gestion.control.ControlInspeccion;
import es.talrelor.gestion.control.HibernateUtil;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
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
 * Para pasar la inspección en el TEKBER de ENTRADA
 */
public class TekberES_INK {

	public static final Log LOG = LogFactory.getLog(TekberES_INK.class);
	/**
	 * Must hold a numeric string before procesa, or Long.parseLong throws NumberFormatException on
	 * this empty default.
	 */
	private String nInspeccion = "";
	private Session sesion;
	private Inspeccion inspec;
	private ControlInspeccion controlInspec;
    /**
     * The TreeMap writes keys in text order; values are Strings or, for 70001 and 70031, whatever
     * objects the vehicle getters return.
     */
    Map<String, Object> palabraValor = new TreeMap<String, Object>();        // Pareja palabra - valor
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    
    
    /**
     * The session is opened before the try, so the finally closes it even when lookup or writing
     * fails.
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
    	// Clearing lets the same object be reused without leftover keys.
    	palabraValor.clear();
    	// Nine-digit padding, e.g. 2243830 becomes 002243830.
    	palabraValor.put("10001", String.format("%09d", Integer.parseInt(getnInspeccion())));        // Clave propia con formato 9 dígitos
    	palabraValor.put("10002", inspec.getVehi().getMatricula());                                  // Matrícula
    	palabraValor.put("10003", inspec.getPropietario().getRaSoc());                               // Nombre propietario
    	palabraValor.put("10004", inspec.getVehi().getMarcaModelo());                                // Marca y modelo
    	palabraValor.put("10006", inspec.getTipo().getDescripcion());                                // Tipo de trabajo
    	// Keys 10007 to 10011 are always sent as the fixed text "00000".
    	palabraValor.put("10007", "00000");
    	palabraValor.put("10008", "00000");
    	palabraValor.put("10009", "00000");
    	palabraValor.put("10010", "00000");
    	palabraValor.put("10011", "00000");
    	
    	
    	palabraValor.put("10012", inspec.getVehi().getClasificacion().getReferencia());              // Clasificación
    	
    	
    	// A missing first registration date leaves the value null, which graba writes as an empty
    	// value.
    	palabraValor.put("10013", inspec.getVehi().getFirstMat() == null ? null : sdf.format(inspec.getVehi().getFirstMat()));                       // Fecha primera matrícula
    	palabraValor.put("10014", inspec.getVehi().getCategoria().getReferencia());                  // Categoría
    	
    	palabraValor.put("10015", inspec.getVehi().getCombustible().getGod());                       // Combustible
    	palabraValor.put("70001", inspec.getVehi().getLimiteFAP());                                  // Límite FAP
    	palabraValor.put("70031", inspec.getVehi().getValorPlaca());                                 // Valor de la placa
    	// String.valueOf of a Double 0.0 yields the text "0.0".
    	palabraValor.put("70032", String.valueOf(new Double(0.0)));
    	palabraValor.put("70071", inspec.getVehi().getCertiEuro().getReferencia());                    // Tipo de certificado
    }

    /**
     * Only one file is written, and its directory is created if missing. Lines end in "\n\r" (LF
     * then CR), and no end marker is written.
     */
    private void graba() {
        try {
        	String nombFich = "/ALFA/ES_INK/" + String.format("%09d", Integer.parseInt(getnInspeccion()))+ ".txt";
        	File fic2 = new File(nombFich);
        	fic2.getParentFile().mkdirs();
			BufferedWriter buf2 = null;
			buf2 = new BufferedWriter(new FileWriter(fic2, false));
			try {
			buf2.write("[DATOS]\n\r");
        	String key, valor;
			Iterator it = palabraValor.keySet().iterator();
			while (it.hasNext()) {
				key = (String) it.next();
				// Each value is written as its text; the FAP limit and plate value are BigDecimal.
				valor = palabraValor.get(key) == null ? null : palabraValor.get(key).toString();
				// Null becomes an empty string, so the line reads, for example, "70001 = ".
				if (valor == null){
					valor = "";
				}
				LOG.debug( key + " - " + valor ); 
				buf2.write(key + " = " + valor + "\n\r"); 
			}
			} finally {
            // The inner finally closes and flushes the file even when a write fails; the
            // IOException is then logged below and not rethrown.
            buf2.close();
			}
        } catch (IOException ex) {
            Logger.getLogger(TekberES_INK.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private Session iniciaSesion() throws HibernateException {
        sesion = HibernateUtil.getErpFactory().openSession();
        return sesion;
    }

    private void terminaSesion() throws HibernateException {
        sesion.close();
    }

    public String getnInspeccion() {
        return nInspeccion;
    }

    public void setnInspeccion(String nInspeccion) {
        this.nInspeccion = nInspeccion;
    }
}
