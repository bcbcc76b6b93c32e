/*
 * Kinds of street number whose display code differs from the constant name. toString returns that
 * code, so NADA prints as an empty string and SN as "S/N".
 */
package es.talrelor.domicilio;

public enum TipoNumero {

    NUM("NUM"),
    KM("KM"),
    SN("S/N"),
    OTR("OTRO"),
    NADA("");
    private String codigo;  // DISTINTO de name

    private TipoNumero(String cadena) {
        codigo = cadena;
    }

    @Override
    public String toString() {
        return getCodigo();
    }
     // ----------------------------------
    // FUNCIONALIDADES

    public String getCodigo() {
        if (codigo == null) {
            codigo = "";
        }
        return codigo.trim();
    }
}
