/*
 * Street types, each with a two-letter short code and a five-letter long code; nada stands for no
 * type, with both codes empty. desde and desdeLargo turn either code back into a constant.
 * getLista returns all constants from a list cached in a static field.
 */
package es.talrelor.domicilio;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public enum TipoVia implements Serializable {

    alameda("AL", "ALAME"),
    aldea("AD", "ALDEA"),
    apartamentos("AP", "APART"),
    avenida("AV", "AVENI"),
    barrio("BA", "BARRI"),
    bloque("BL", "BLOQU"),
    calle("CL", "CALLE"),
    camino("CA", "CAMIN"),
    carretera("CR", "CARRE"),
    chalet("CH", "CHALE"),
    colonia("CO", "COLON"),
    cuesta("CU", "CUEST"),
    edificio("ED", "EDIFI"),
    glorieta("GL", "GLORI"),
    lugar("LU", "LUGAR"),
    mercado("ME", "MERCA"),
    parque("PQ", "PARQU"),
    pasaje("PJ", "PASAJ"),
    paseo("PS", "PASEO"),
    plaza("PZ", "PLAZA"),
    poblado("PB", "POBLA"),
    poligono("PG", "POLIG"),
    rambla("RB", "RAMBL"),
    ronda("RD", "RONDA"),
    travesia("TR", "TRAVE"),
    urbanizacion("UB", "URBAN"),
    nada("","");
    private String corto;
    private String largo;

    /**
     * Returns the constant name in capitals, e.g. calle gives "CALLE", which differs from its
     * getCorto value "CL".
     */
    @Override
    public String toString() {
        return name().toUpperCase();
    }

    /**
     * Returns the first constant whose short code equals the argument. An unknown value or null
     * yields calle, and "" yields nada.
     */
    public static TipoVia desde(String corto) {
        TipoVia ret = calle;
        for (TipoVia tv : TipoVia.values()) {
            if (tv.getCorto().equals(corto)) {
                ret = tv;
                break;
            }
        }
        return ret;
    }

    /**
     * Runs the same search on the long code and falls back to calle in the same cases.
     */
    public static TipoVia desdeLargo(String largo) {
        TipoVia ret = calle;
        for (TipoVia tv : TipoVia.values()) {
            if (tv.getLargo().equals(largo)) {
                ret = tv;
                break;
            }
        }
        return ret;
    }

    public String getCorto() {
        if (corto == null) {
            corto = "";
        }
        return corto.trim();
    }

    public String getLargo() {
        if (largo == null) {
            largo = "";
        }
        return largo.trim();
    }
    private TipoVia() {

    }
    private TipoVia(String corto, String largo) {
        this.corto = corto;
        this.largo = largo;
    }
    private static List<TipoVia> lista;
    /**
     * Builds the list on the first call and returns the same list object afterwards, so changes
     * one caller makes to it are seen by later callers.
     */
    public List<TipoVia> getLista(){
        if(lista==null){
            lista=new ArrayList<>();
            for(TipoVia el:TipoVia.values()){
                lista.add(el);
            }
        }
        return lista;
    }
}
