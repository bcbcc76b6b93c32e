// Stand-in for the tax agency's validation library com.aeat.valida: checks a Spanish NIF, NIE or
// CIF with the public check-character rules. checkNif returns 1 for a DNI-based NIF, 2 for a NIE,
// 3 for a K/L/M NIF, 20 to 23 for a company CIF (20 control digit, 21 control letter, 22 either,
// 23 non-resident entity), 0 when the check character is wrong and -1 when the form is not valid.
package com.aeat.valida;

public class Validador {

    private static final String LETRAS_DNI = "TRWAGMYFPDXBNJZSQVHLCKE";
    private static final String LETRAS_CIF = "JABCDEFGHI";

    public int checkNif(String nif) {
        if (nif == null) {
            return -1;
        }
        String n = nif.toUpperCase().replaceAll("[\\s\\-.]", "");
        if (n.matches("[0-9]{8}[A-Z]")) {
            return letraDni(n.substring(0, 8)) == n.charAt(8) ? 1 : 0;
        }
        if (n.matches("[XYZ][0-9]{7}[A-Z]")) {
            String num = "XYZ".indexOf(n.charAt(0)) + n.substring(1, 8);
            return letraDni(num) == n.charAt(8) ? 2 : 0;
        }
        if (n.matches("[KLM][0-9]{7}[A-Z]")) {
            return letraDni(n.substring(1, 8)) == n.charAt(8) ? 3 : 0;
        }
        if (n.matches("[ABCDEFGHJNPQRSUVW][0-9]{7}[0-9A-J]")) {
            int suma = 0;
            for (int i = 0; i < 7; i++) {
                int d = n.charAt(i + 1) - '0';
                suma += (i % 2 == 0) ? (d * 2) / 10 + (d * 2) % 10 : d;
            }
            int digito = (10 - suma % 10) % 10;
            char control = n.charAt(8);
            char tipo = n.charAt(0);
            if ("ABEH".indexOf(tipo) >= 0) {
                return control == (char) ('0' + digito) ? 20 : 0;
            }
            boolean letra = control == LETRAS_CIF.charAt(digito);
            if ("PQS".indexOf(tipo) >= 0) {
                return letra ? 21 : 0;
            }
            if ("NW".indexOf(tipo) >= 0) {
                return letra ? 23 : 0;
            }
            return letra || control == (char) ('0' + digito) ? 22 : 0;
        }
        return -1;
    }

    private static char letraDni(String numero) {
        return LETRAS_DNI.charAt((int) (Long.parseLong(numero) % 23));
    }
}
