package es.talrelor.util;

import es.gob.afirma.core.AOException;
import es.gob.afirma.core.signers.AOSignConstants;
import es.gob.afirma.signers.xades.AOFacturaESigner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Enumeration;

/**
 * Firma una factura electronica Facturae (XAdES enveloped, politica Facturae) con el certificado
 * y la clave privada de un almacen PKCS#12.
 */
public class FirmaFacturae {

    /**
     * Lee la factura de entrada, la firma con la primera clave privada del PKCS#12 y escribe la
     * factura firmada en salida (puede ser el mismo fichero).
     */
    public void firmarFacturae(String entrada, InputStream p12, String clave, String salida) throws KeyStoreException,
            IOException, NoSuchAlgorithmException, CertificateException, UnrecoverableEntryException, URISyntaxException,
            AOException {
        char[] pase = clave == null ? new char[0] : clave.toCharArray();
        KeyStore almacen = KeyStore.getInstance("PKCS12");
        almacen.load(p12, pase);
        KeyStore.PrivateKeyEntry entrada12 = null;
        Enumeration<String> alias = almacen.aliases();
        while (entrada12 == null && alias.hasMoreElements()) {
            String cada = alias.nextElement();
            if (almacen.isKeyEntry(cada)) {
                entrada12 = (KeyStore.PrivateKeyEntry) almacen.getEntry(cada, new KeyStore.PasswordProtection(pase));
            }
        }
        if (entrada12 == null) {
            throw new KeyStoreException("El almacen no tiene clave privada");
        }
        byte[] factura = Files.readAllBytes(new File(entrada).toPath());
        byte[] firmada = new AOFacturaESigner().sign(factura, AOSignConstants.SIGN_ALGORITHM_SHA256WITHRSA,
                entrada12.getPrivateKey(), entrada12.getCertificateChain(), null);
        Files.write(new File(salida).toPath(), firmada);
    }
}
