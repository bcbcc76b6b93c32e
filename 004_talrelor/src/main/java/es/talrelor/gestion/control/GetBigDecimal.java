package es.talrelor.gestion.control;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public class GetBigDecimal {

    /**
     * Devuelve un BigDecimal con dos decimales a partir de cualquier objeto,
     * construyendo según el tipo: BigDecimal, BigInteger, cualquier otro tipo
     * numérico (Number) o una cadena numérica. Una cadena vacía devuelve cero.
     * Devuelve null si el valor es null o no puede convertirse (caso de un
     * String que no sea numérico, por ejemplo).
     */
    public static BigDecimal gbd(Object value) {
        BigDecimal ret = null;
        if (value != null) {
            if (value instanceof BigDecimal) {
                ret = ((BigDecimal) value).setScale(2, RoundingMode.HALF_UP);
            } else if (value instanceof String) {
                if (((String) value).trim().length() == 0) {
                    // Scale 0 here, unlike the other branches.
                    ret = new BigDecimal(0);
                } else if (isNumeric((String) value)) {
                    // Trimmed because the BigDecimal constructor rejects surrounding spaces, which
                    // Double.parseDouble tolerates.
                    try {
                        ret = new BigDecimal(((String) value).trim()).setScale(2, RoundingMode.HALF_UP);
                    } catch (NumberFormatException excepcion) {
                        ret = null;
                    }
                } else {
                    ret = null;
                }
            } else if (value instanceof BigInteger) {
                ret = new BigDecimal(((BigInteger) value)).setScale(2, RoundingMode.HALF_UP);
            } else if (value instanceof Number) {
                // This goes through a binary double, so 2.675 is really 2.67499999… and rounds to
                // 2.67, not 2.68.
                ret = new BigDecimal(((Number) value).doubleValue()).setScale(2, RoundingMode.HALF_UP);
            } else {
                ret = null;
            }
        }

        return ret;
    }

    /**
     * Accepts any text Double.parseDouble accepts. The parsed value is discarded.
     */
    private static boolean isNumeric(String cadena) {
        boolean resultado;
        try {
            Double.valueOf(Double.parseDouble(cadena));
            resultado = true;
        } catch (NumberFormatException excepcion) {
            resultado = false;
        }

        return resultado;
    }
}
