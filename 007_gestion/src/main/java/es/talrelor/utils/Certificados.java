package es.talrelor.utils;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.codec.binary.Base64;

/**
 * Datos de un certificado PKCS#12, dado en bytes (tal cual o en Base64) con su clave.
 */
public class Certificados {

    /**
     * El alias de la primera clave privada del almacén; null si no se puede abrir.
     */
    public static String getAlias(byte[] p12, String clave) {
        KeyStore ks = abre(p12, clave);
        if (ks == null) {
            return null;
        }
        try {
            Enumeration<String> alias = ks.aliases();
            while (alias.hasMoreElements()) {
                String uno = alias.nextElement();
                if (ks.isKeyEntry(uno)) {
                    return uno;
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(Certificados.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Fecha de caducidad (dd/MM/yyyy) del certificado de esa clave; null si no se puede abrir.
     */
    public static String getCaducidad(byte[] p12, String clave) {
        String alias = getAlias(p12, clave);
        if (alias == null) {
            return null;
        }
        try {
            X509Certificate cert = (X509Certificate) abre(p12, clave).getCertificate(alias);
            return Utils.getDiaMesAno(cert.getNotAfter());
        } catch (Exception ex) {
            Logger.getLogger(Certificados.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    private static KeyStore abre(byte[] p12, String clave) {
        if (p12 == null) {
            return null;
        }
        char[] pass = clave == null ? new char[0] : clave.toCharArray();
        for (byte[] datos : new byte[][] { p12, Base64.decodeBase64(p12) }) {
            try {
                KeyStore ks = KeyStore.getInstance("PKCS12");
                ks.load(new ByteArrayInputStream(datos), pass);
                return ks;
            } catch (Exception ex) {
                Logger.getLogger(Certificados.class.getName()).log(Level.FINE, null, ex);
            }
        }
        return null;
    }
}
