/*
 * Lists provinces, each with a name text and a short plate code, plus an empty entry and a
 * non-resident entry. Callers resolve a constant from either value through getPorTexto or
 * getPorMatricula, and poneCampos writes the name into a field map under a prefixed key. The other
 * Campoable operations throw.
 */
package es.talrelor.gestion.enums;

import es.talrelor.gestion.interfaces.Campoable;

import java.util.List;
import java.util.Map;

import org.hibernate.Session;

public enum TipoProvincia implements Campoable {

    /**
     * C00 has empty name and code, so a blank input resolves to it through either lookup.
     */
    C00("", ""),
    C01("ALAVA-ARABA", "VI"),
    C02("ALBACETE", "AB"),
    C03("ALICANTE-ALACANT", "A"),
    C04("ALMERIA", "AL"),
    C05("AVILA", "AV"),
    C06("BADAJOZ", "BA"),
    C07("ILLES BALEARS", "IB"),
    C08("BARCELONA", "B"),
    C09("BURGOS", "BU"),
    C10("CACERES", "CC"),
    C11("CADIZ", "CA"),
    C12("CASTELLON-CASTELLO", "CS"),
    C13("CIUDAD REAL", "CR"),
    C14("CORDOBA", "CO"),
    C15("A CORUÑA", "C"),
    C16("CUENCA", "CU"),
    C17("GIRONA", "GI"),
    C18("GRANADA", "GR"),
    C19("GUADALAJARA", "GU"),
    C20("GUIPUZCOA-GIPUZKOA", "SS"),
    C21("HUELVA", "H"),
    C22("HUESCA", "HU"),
    C23("JAEN", "J"),
    C24("LEON", "LE"),
    C25("LLEIDA", "L"),
    C26("LA RIOJA", "LO"),
    C27("LUGO", "LU"),
    C28("MADRID", "M"),
    C29("MALAGA", "MA"),
    C30("MURCIA", "MU"),
    C31("NAVARRA", "NA"),
    C32("OURENSE", "OU"),
    C33("ASTURIAS", "O"),
    C34("PALENCIA", "P"),
    C35("LAS PALMAS", "GC"),
    C36("PONTEVEDRA", "PO"),
    C37("SALAMANCA", "SA"),
    /**
     * At exactly 20 characters, this name stays within the limit noted on getDatosFace.
     */
    C38("SANTA CRUZ DE TENERI", "TF"),
    C39("CANTABRIA", "S"),
    C40("SEGOVIA", "SG"),
    C41("SEVILLA", "SE"),
    C42("SORIA", "SO"),
    C43("TARRAGONA", "T"),
    C44("TERUEL", "TE"),
    C45("TOLEDO", "TO"),
    C46("VALENCIA", "V"),
    C47("VALLADOLID", "VA"),
    C48("VIZCAYA-BIZKAIA", "BI"),
    C49("ZAMORA", "ZA"),
    C50("ZARAGOZA", "Z"),
    C51("CEUTA", "CE"),
    C52("MELILLA", "ML"),
    C99("NO RESIDENTE", "NR");
    private String tipoAsString;
    /**
     * Set by the constructor but writable through setMatricula; changing it alters the constant
     * for every user and changes what getPorMatricula finds.
     */
    private String matricula;

    private TipoProvincia(String cadena, String mat) {
        tipoAsString = cadena;
        matricula = mat;
    }

    public String getTexto() {
        return tipoAsString;
    }

    public String getDatoMsj() {
        return getTexto();
    }

    /** Nombre de la provincia en la Facturae (Province, hasta 20 caracteres). */
    public String getDatosFace() {
        return getTexto();
    }

    /**
     * The name comparison is case-sensitive after trimming, so "madrid" returns null while
     * "MADRID" returns C28; a null argument throws NullPointerException.
     */
    public TipoProvincia getPorTexto(String texto) {
        texto = texto.trim();
        for (TipoProvincia t : this.values()) {
            if (t.getDatoMsj().equals(texto)) {
                return t;
            }
        }
        return null;
    }

    /**
     * The input is trimmed and upper-cased first: " ma " becomes "MA" and resolves to C29. An
     * unknown code gives null.
     */
    public TipoProvincia getPorMatricula(String texto) {
        texto = texto.trim();
        texto = texto.toUpperCase();
        for (TipoProvincia t : this.values()) {
            if (t.getMatricula().equals(texto)) {
                return t;
            }
        }
        return null;
    }

    @Override
    public void poneCampos(Map campos, String prefijo, Boolean recursivo) {
        // With prefix "cli", C08 stores "BARCELONA" under "cli_provincia"; recursivo is ignored.
        campos.put(prefijo + "_provincia", this.getTexto());
    }

    @Override
    public List<String> comparaCampos(Campoable otra) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * @return the matricula
     */
    public String getMatricula() {
        return matricula;
    }

    /**
     * @param matricula the matricula to set
     */
    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    @Override
    public void inicializaCampos(Session em, Boolean recursivo) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void pasaCampos(Object destino, Session em) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
