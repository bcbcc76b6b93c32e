/*
 * Lists provinces, each with a display name, its region from TipoComunidad and a plate-style code;
 * C00 stands for undefined and C99 for non-residents. getCodigo is derived from declaration order,
 * while getTipo and porCodigo read the constant name, so the two kinds of code are not
 * interchangeable. getDatoMsj and getTexto expose the code and name for messages. The por* methods
 * scan every constant for a match.
 */
package es.talrelor.domicilio;

import es.talrelor.util.Mensajeable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum TipoProvincia implements Mensajeable {

    C00("Sin Definir",TipoComunidad.CA_00,""),
    C01("ALAVA",TipoComunidad.CA_16,"VI"),
    C02("ALBACETE",TipoComunidad.CA_08,"AB"),
    C03("ALICANTE-ALACANT",TipoComunidad.CA_10,"A"),
    C04("ALMERIA",TipoComunidad.CA_01,"AL"),
    C05("AVILA",TipoComunidad.CA_07,"AV"),
    C06("BADAJOZ",TipoComunidad.CA_11,"BA"),
    C07("ILLES BALEARS",TipoComunidad.CA_04,"IB"),
    C08("BARCELONA",TipoComunidad.CA_09,"B"),
    C09("BURGOS",TipoComunidad.CA_07,"BU"),
    C10("CACERES",TipoComunidad.CA_11,"CC"),
    C11("CADIZ",TipoComunidad.CA_01,"CA"),
    C12("CASTELLON-CASTELLO",TipoComunidad.CA_10,"CS"),
    C13("CIUDAD REAL",TipoComunidad.CA_08,"CR"),
    C14("CORDOBA",TipoComunidad.CA_01,"CO"),
    C15("A CORUÑA",TipoComunidad.CA_12,"C"),
    C16("CUENCA",TipoComunidad.CA_08,"CU"),
    C17("GIRONA",TipoComunidad.CA_09,"GI"),
    C18("GRANADA",TipoComunidad.CA_01,"GR"),
    C19("GUADALAJARA",TipoComunidad.CA_08,"GU"),
    C20("GUIPUZCOA",TipoComunidad.CA_16,"SS"),
    C21("HUELVA",TipoComunidad.CA_01,"H"),
    C22("HUESCA",TipoComunidad.CA_02,"HU"),
    C23("JAEN",TipoComunidad.CA_01,"J"),
    C24("LEON",TipoComunidad.CA_07,"LE"),
    C25("LLEIDA",TipoComunidad.CA_09,"L"),
    C26("LA RIOJA",TipoComunidad.CA_17,"LO"),
    C27("LUGO",TipoComunidad.CA_12,"LU"),
    C28("MADRID",TipoComunidad.CA_13,"M"),
    C29("MALAGA",TipoComunidad.CA_01,"MA"),
    C30("MURCIA",TipoComunidad.CA_14,"MU"),
    C31("NAVARRA",TipoComunidad.CA_15,"NA"),
    C32("OURENSE",TipoComunidad.CA_12,"OU"),
    C33("ASTURIAS",TipoComunidad.CA_03,"O"),
    C34("PALENCIA",TipoComunidad.CA_07,"P"),
    C35("LAS PALMAS",TipoComunidad.CA_05,"GC"),
    C36("PONTEVEDRA",TipoComunidad.CA_12,"PO"),
    C37("SALAMANCA",TipoComunidad.CA_07,"SA"),
    C38("S CRUZ DE TENERIFE",TipoComunidad.CA_05,"TF"),
    C39("CANTABRIA",TipoComunidad.CA_06,"S"),
    C40("SEGOVIA",TipoComunidad.CA_07,"SG"),
    C41("SEVILLA",TipoComunidad.CA_01,"SE"),
    C42("SORIA",TipoComunidad.CA_07,"SO"),
    C43("TARRAGONA",TipoComunidad.CA_09,"T"),
    C44("TERUEL",TipoComunidad.CA_02,"TE"),
    C45("TOLEDO",TipoComunidad.CA_08,"TO"),
    C46("VALENCIA",TipoComunidad.CA_10,"V"),
    C47("VALLADOLID",TipoComunidad.CA_07,"VA"),
    C48("VIZCAYA",TipoComunidad.CA_16,"BI"),
    C49("ZAMORA",TipoComunidad.CA_07,"ZA"),
    C50("ZARAGOZA",TipoComunidad.CA_02,"Z"),
    C51("CEUTA",TipoComunidad.CA_18,"CE"),
    C52("MELILLA",TipoComunidad.CA_19,"ML"),
    C99("NO RESIDENTE",TipoComunidad.CA_00,"NR");
    
    private String nombre;
    private TipoComunidad ccaa;
    private String matricula;

        private TipoProvincia(String nombre, TipoComunidad ccaa, String matricula) {
        this.nombre = nombre;
        this.ccaa = ccaa;
        this.matricula = matricula;
    }
       @Override
    
    public String toString() {
        return getCodigo() + " - " + getNombre();
    }

    /**
     * Returns a new list on each call, in declaration order.
     */
    public List<TipoProvincia> getTodas() {
        return new ArrayList<>(Arrays.asList(TipoProvincia.values()));
    }

    public String getNombre() {
        return nombre;
    }

    /**
     * Left-pads the ordinal to two digits: C07, with ordinal 7, gives "007" and then "07". Because
     * the code comes from position, C99, declared 54th, returns "53". Inserting or reordering
     * constants changes every code after that point.
     */
    public String getCodigo() {
        String ret="00"+ordinal();
        ret=ret.substring(ret.length()-2);
        return ret;
    }
     /**
      * Strips the leading "C" from the name, so C99 gives "99".
      */
     public String getTipo() {
        return name().substring(1);
    }

    @Override
    public String getDatoMsj() {
        return getCodigo();
    }

    @Override
    public String getTexto() {
        return getNombre();
    }

    /**
     * Matches nombre exactly and case-sensitively, such as "MADRID", and returns null when nothing
     * matches.
     */
    public TipoProvincia porTexto(String texto) {
        for(TipoProvincia tipo:TipoProvincia.values()){
            if(tipo.getTexto().equals(texto)){
                return tipo;
            }
        }
        return null;
    }
    /**
     * The first match wins, so an empty string returns C00.
     */
    public TipoProvincia porMatricula(String texto) {
        for(TipoProvincia tipo:TipoProvincia.values()){
            if(tipo.getMatricula().equals(texto)){
                return tipo;
            }
        }
        return null;
    }
     /**
      * Compares against the full constant name, so "C28" finds MADRID. A two-digit getCodigo value
      * such as "28" finds nothing and returns null.
      */
     public TipoProvincia porCodigo(String texto) {
        for(TipoProvincia tipo:TipoProvincia.values()){
            if(tipo.name().equals(texto)){
                return tipo;
            }
        }
        return null;
    }
    public TipoComunidad getCcaa() {
        return ccaa;
    }

    /**
     * Each enum constant is a single shared instance, so these setters change the value that every
     * user of that constant sees.
     */
    public void setCcaa(TipoComunidad ccaa) {
        this.ccaa = ccaa;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }
}
