package es.talrelor.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.codec.binary.Base64;

/**
 * Utilidades de texto, fechas y ficheros que usa todo el programa.
 */
public class Utils {

    /** Fecha como día/mes/año, p. ej. 31/12/2024. */
    public static SimpleDateFormat diaMesAno = new SimpleDateFormat("dd/MM/yyyy");
    /** Fecha y hora, p. ej. 31/12/2024 13:45:00. */
    public static SimpleDateFormat diaHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    /**
     * Vacío es null o, para un texto, sólo blancos.
     */
    public static boolean isVacia(Object valor) {
        if (valor == null) {
            return true;
        }
        return valor instanceof String && ((String) valor).trim().isEmpty();
    }

    /**
     * Dos nulos son iguales; los textos se comparan sin los blancos de los extremos y las fechas
     * por su instante.
     */
    public static boolean isIgual(Object uno, Object otro) {
        if (uno == null || otro == null) {
            return uno == otro;
        }
        if (uno instanceof String && otro instanceof String) {
            return ((String) uno).trim().equals(((String) otro).trim());
        }
        if (uno instanceof Date && otro instanceof Date) {
            return ((Date) uno).getTime() == ((Date) otro).getTime();
        }
        return uno.equals(otro);
    }

    /**
     * Como isIgual, pero compara el texto de los dos valores sin distinguir mayúsculas.
     */
    public static boolean isIgualCase(Object uno, Object otro) {
        if (uno == null || otro == null) {
            return uno == otro;
        }
        return isIgualIgnore(uno.toString(), otro.toString());
    }

    public static boolean isIgualIgnore(String uno, String otro) {
        if (uno == null || otro == null) {
            return uno == otro;
        }
        return uno.trim().equalsIgnoreCase(otro.trim());
    }

    /**
     * True si texto contiene parte, sin distinguir mayúsculas. Con un nulo, false.
     */
    public static boolean containsIgnore(String texto, String parte) {
        if (texto == null || parte == null) {
            return false;
        }
        return texto.toUpperCase().contains(parte.toUpperCase());
    }

    /**
     * El texto con blancos a la derecha hasta la longitud, o cortado a ella. Null es "".
     */
    public static String rellenaDerecha(String texto, int longitud) {
        StringBuilder sb = new StringBuilder(texto == null ? "" : texto);
        while (sb.length() < longitud) {
            sb.append(' ');
        }
        return sb.substring(0, longitud);
    }

    /**
     * El texto con blancos a la izquierda hasta la longitud, o cortado a ella. Null es "".
     */
    public static String rellenaIzquierda(String texto, int longitud) {
        StringBuilder sb = new StringBuilder(texto == null ? "" : texto);
        while (sb.length() < longitud) {
            sb.insert(0, ' ');
        }
        return sb.substring(0, longitud);
    }

    public static String nuloTrim(String texto) {
        return texto == null ? null : texto.trim();
    }

    /**
     * Cambia en una plantilla cada marca __campo__ por el valor (null deja la marca vacía).
     */
    public static String replaceCadena(String texto, String campo, String valor) {
        if (texto == null) {
            return null;
        }
        return texto.replace("__" + campo + "__", valor == null ? "" : valor);
    }

    /**
     * Fecha de una respuesta ATEX de la DGT: aaaa-mm-dd o dd/mm/aaaa, con o sin hora detrás.
     * Vacía o ilegible da null.
     */
    public static Date fechaATEX(String fecha) {
        if (isVacia(fecha) || fecha.trim().length() < 10) {
            return null;
        }
        String dia = fecha.trim().substring(0, 10);
        try {
            if (dia.charAt(4) == '-') {
                return new SimpleDateFormat("yyyy-MM-dd").parse(dia);
            }
            return new SimpleDateFormat("dd/MM/yyyy").parse(dia);
        } catch (ParseException ex) {
            return null;
        }
    }

    public static Date fechaUTIL(XMLGregorianCalendar fecha) {
        return fecha == null ? null : fecha.toGregorianCalendar().getTime();
    }

    /**
     * Fecha y hora para XML; null da null.
     */
    public static XMLGregorianCalendar pasaXmlFecha(Date fecha) {
        if (fecha == null) {
            return null;
        }
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(fecha);
        return getDatatypeFactory().newXMLGregorianCalendar(cal);
    }

    /**
     * Sólo el día, sin hora ni zona, para XML; null da null.
     */
    public static XMLGregorianCalendar fechaXML(Date fecha) {
        if (fecha == null) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        return getDatatypeFactory().newXMLGregorianCalendarDate(cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), DatatypeConstants.FIELD_UNDEFINED);
    }

    private static DatatypeFactory getDatatypeFactory() {
        try {
            return DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static String getDiaMesAno(Date fecha) {
        return fecha == null ? "" : new SimpleDateFormat(diaMesAno.toPattern()).format(fecha);
    }

    public static String getDiaHora(Date fecha) {
        return fecha == null ? "" : new SimpleDateFormat(diaHora.toPattern()).format(fecha);
    }

    /**
     * El mismo día a las 00:00:00.000; null da null.
     */
    public static Date limpiaDia(Date fecha) {
        if (fecha == null) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static LocalDate dateToLocal(Date fecha) {
        return new Date(fecha.getTime()).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /**
     * El contenido de un fichero en Base64, como se guarda y se envía un documento.
     */
    public static String fileToString(String ruta) throws IOException {
        return Base64.encodeBase64String(fileToByte(new File(ruta)));
    }

    /**
     * Escribe en el fichero el contenido en Base64 que da fileToString.
     */
    public static void stringToFile(String ruta, String contenido) throws IOException {
        byteToFile(ruta, Base64.decodeBase64(contenido));
    }

    public static byte[] fileToByte(File fichero) throws IOException {
        return Files.readAllBytes(fichero.toPath());
    }

    public static void byteToFile(String ruta, byte[] datos) throws IOException {
        Files.write(new File(ruta).toPath(), datos);
    }
}
