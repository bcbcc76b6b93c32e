// Stand-in for the outside library encriptador: reversible encryption of short texts under a key.
// AES-128/CBC with the key taken from the SHA-256 of the key text and a random IV placed in front
// of the ciphertext, all in Base64 (URL-safe and without padding when urlSegura is "S").
package encriptador;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encriptador {

    public static String poneCodigo(String texto, String clave, String urlSegura) {
        if (texto == null) {
            return null;
        }
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] cifrado = cifrador(Cipher.ENCRYPT_MODE, clave, iv).doFinal(texto.getBytes(StandardCharsets.UTF_8));
            byte[] todo = new byte[iv.length + cifrado.length];
            System.arraycopy(iv, 0, todo, 0, iv.length);
            System.arraycopy(cifrado, 0, todo, iv.length, cifrado.length);
            return "S".equals(urlSegura) ? Base64.getUrlEncoder().withoutPadding().encodeToString(todo)
                    : Base64.getEncoder().encodeToString(todo);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Devuelve el texto original, o null si codigo no es un texto cifrado con esa clave.
     */
    public static String sacaCodigo(String codigo, String clave, String urlSegura) {
        if (codigo == null) {
            return null;
        }
        try {
            byte[] todo = "S".equals(urlSegura) ? Base64.getUrlDecoder().decode(codigo.trim())
                    : Base64.getDecoder().decode(codigo.trim());
            if (todo.length <= 16) {
                return null;
            }
            byte[] claro = cifrador(Cipher.DECRYPT_MODE, clave, Arrays.copyOf(todo, 16))
                    .doFinal(Arrays.copyOfRange(todo, 16, todo.length));
            return new String(claro, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            return null;
        }
    }

    private static Cipher cifrador(int modo, String clave, byte[] iv) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(String.valueOf(clave).getBytes(StandardCharsets.UTF_8));
        Cipher cifra = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cifra.init(modo, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"), new IvParameterSpec(iv));
        return cifra;
    }
}
