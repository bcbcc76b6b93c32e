/*
 * Stand-in for the key description of a COBOL station file (Java binding es.talrelor.cobol.it).
 */
package es.talrelor.cobol.it;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class Registro implements Serializable {

    private final List<String> primaria;
    private final List<String> alternas;

    Registro(String[] primaria, String... alternas) {
        this.primaria = Arrays.asList(primaria);
        this.alternas = Arrays.asList(alternas);
    }

    /**
     * The alternate key made of the named field.
     */
    public List<String> getAlterKey(String campo) {
        if (!alternas.contains(campo)) {
            throw new IllegalArgumentException("No hay clave alternativa " + campo);
        }
        return Arrays.asList(campo);
    }

    public List<String> getPrimaryKey() {
        return primaria;
    }
}
