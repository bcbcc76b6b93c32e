/*
 * Lists street types, each constant carrying a display text, with ND holding empty text for no
 * type. Lookups go by that text, not by constant name, and poneCampos writes the text into a field
 * map under a key derived from a prefix. The Campoable comparison, initialisation and copy
 * operations are not supported and throw.
 */
package es.talrelor.gestion.enums;

import es.talrelor.gestion.interfaces.Campoable;

import java.util.List;
import java.util.Map;

import org.hibernate.Session;

public enum TipoVia implements Campoable{

    /**
     * Because getPorTexto trims its input, a blank or all-whitespace text resolves to ND.
     */
    ND(""),
    CALLE("CALLE"),
    ALQUERIA("ALQUERIA"),
    ALTO("ALTO"),
    ANDADOR("ANDADOR"),
    ARCO("ARCO"),
    ARRABAL("ARRABAL"),
    ATZUCAC("ATZUCAC"),
    AUZOA("AUZOA"),
    BAJADA("BAJADA"),
    BARRIADA("BARRIADA"),
    BLOQUES("BLOQUES"),
    /**
     * Constant names are often shorter than their texts, as CALLEPAR becomes "CALLE PARTICULAR",
     * so stored texts must be resolved with getPorTexto rather than valueOf.
     */
    CALLEPAR("CALLE PARTICULAR"),
    CALLEJONES("CALLEJONES"),
    CALLEJUELA("CALLEJUELA"),
    CALZADA("CALZADA"),
    CAMIN("CAMIN"),
    CAMINET("CAMINET"),
    CAMINOVI("CAMINO VIEJO"),
    /**
     * Names and texts overlap across constants: valueOf("CAMPA") gives the constant whose text is
     * "CAMPAMENTO", while getPorTexto("CAMPA") gives this one.
     */
    CAMPAE("CAMPA"),
    CAMPING("CAMPING"),
    CAMPO("CAMPO"),
    CANELLA("CANELLA"),
    CARRERO("CARRERO"),
    CASAS("CASAS"),
    CHALETS("CHALETS"),
    CIRCUNVALACION("CIRCUNVALACION"),
    COBERTIZO("COBERTIZO"),
    CONVENTO("CONVENTO"),
    COOPERATIVA("COOPERATIVA"),
    CORRALILLO("CORRALILLO"),
    CORREDOIRA("CORREDOIRA"),
    CORREDORCILLO("CORREDORCILLO"),
    CORTIJO("CORTIJO"),
    /**
     * The same trap as CAMPAE: getPorTexto("COSTA") returns COSTAE, but valueOf("COSTA") returns
     * the constant whose text is "COSTANILLA".
     */
    COSTAE("COSTA"),
    COSTERA("COSTERA"),
    CUADRA("CUADRA"),
    CUEVAS("CUEVAS"),
    EDIFICIOS("EDIFICIOS"),
    EIRADO("EIRADO"),
    ENTRADA("ENTRADA"),
    ENTRADAS("ENTRADAS"),
    ESCALAS("ESCALAS"),
    ESCALERAS("ESCALERAS"),
    ESPALDA("ESPALDA"),
    ESPIGO("ESPIGO"),
    ESTARTA("ESTARTA"),
    ESTRADA("ESTRADA"),
    EXPLANADA("EXPLANADA"),
    GRUPOS("GRUPOS"),
    JARDINES("JARDINES"),
    NAGUSIA("KALE NAGUSIA"),
    KALEXKA("KALEXKA"),
    LOMA("LOMA"),
    MALECON("MALECON"),
    MASIA("MASIA"),
    MIRADOR("MIRADOR"),
    MOLL("MOLL"),
    MONASTERIO("MONASTERIO"),
    MUELLE("MUELLE"),
    NAVES("NAVES"),
    NUCLEO("NUCLEO"),
    NUDO("NUDO"),
    PALACIO("PALACIO"),
    PANTA("PANTA"),
    PANTANO("PANTANO"),
    PARCELAS("PARCELA(S)"),
    PARTIDA("PARTIDA"),
    PASAJE("PASAJE PARTICULAR"),
    PASARELA("PASARELA"),
    PASEABIDE("PASEABIDE"),
    PASEOMAR("PASEO MARITIMO"),
    PASILLO("PASILLO"),
    PASO("PASO"),
    PATIO("PATIO"),
    PLA("PLA"),
    PLAYA("PLAYA"),
    PLAZOLETA("PLAZOLETA"),
    POLIGONOIND("POLIGONO INDUSTRIAL"),
    PORTAL("PORTAL"),
    PORTICO("PORTICO"),
    PORTILLO("PORTILLO"),
    PUEBLO("PUEBLO"),
    RACO("RACO"),
    RAMAL("RAMAL"),
    RAMBLETA("RAMBLETA"),
    RAVAL("RAVAL"),
    REPLACETA("REPLACETA"),
    RESIDENCIAL("RESIDENCIAL"),
    RIBERA("RIBERA"),
    RIERA("RIERA"),
    RONDIN("RONDIN"),
    RUA("RUA"),
    RUEIRO("RUEIRO"),
    RUELA("RUELA"),
    SANTUARIO("SANTUARIO"),
    SENDERO("SENDERO"),
    TORRENT("TORRENT"),
    TRANSITO("TRANSITO"),
    TRAVESA("TRAVESA"),
    TRAVESSERA("TRAVESSERA"),
    TUNEL("TUNEL"),
    VIADUCTO("VIADUCTO"),
    VIAL("VIAL"),
    VIVIENDAS("VIVIENDAS"),
    ACCE("ACCESO"),
    ACEQUIA("ACEQUIA"),
    ACERA("ACERA"),
    ADARRA("ADARRA"),
    ALAM("ALAMEDA"),
    ALDAPA("ALDAPA"),
    ALDEA("ALDEA"),
    APTOS("APARTAMENTOS"),
    ARROY("ARROYO"),
    AUTOP("AUTOPISTA"),
    AUTOV("AUTOVIA"),
    AVDA("AVENIDA"),
    BARRA("BARRANCO"),
    BARO("BARRIO"),
    BLQUE("BLOQUE"),
    BULEV("BULEVAR"),
    CALJA("CALLEJA"),
    CALJN("CALLEJON"),
    CMNO("CAMINO"),
    CAMPA("CAMPAMENTO"),
    CANAL("CANAL"),
    CANTO("CANTON"),
    /**
     * Its text contains Ñ, so matching it needs that exact character in the input.
     */
    CANAD("CAÑADA"),
    CARRE("CARRERA"),
    CTRA("CARRETERA"),
    CARRI("CARRIL"),
    CASER("CASERIO"),
    CERRO("CERRO"),
    CHLET("CHALET"),
    CSRIO("CSRIO"),
    COL("COLONIA"),
    COMPL("COMPLEJO"),
    CONJU("CONJUNTO"),
    COSTA("COSTANILLA"),
    CUSTA("CUESTA"),
    DISEM("DISEMINADO"),
    EDIFC("EDIFICIO"),
    ESCAL("ESCALINATA"),
    ESTAC("ESTACION"),
    ESTAD("ESTADIO"),
    EXTRA("EXTRARRADIO"),
    FINCA("FINCA"),
    FUENTE("FUENTE"),
    GALER("GALERIA"),
    GTA("GLORIETA"),
    GRANV("GRAN VIA"),
    GRUPO("GRUPO"),
    GRVP("GRVP"),
    JARDI("JARDIN"),
    LUGAR("LUGAR"),
    MERC("MERCADO"),
    MONTE("MONTE"),
    MONUM("MONUMENTO"),
    PARAJ("PARAJE"),
    PQUE("PARQUE"),
    PARTIC("PARTICULAR"),
    PASAD("PASADIZO"),
    PSAJE("PASAJE"),
    PASEO("PASEO"),
    PISTA("PISTA"),
    PLAZA("PLAZA"),
    PLAZU("PLAZUELA"),
    PBDO("POBLADO"),
    POLIG("POLIGONO"),
    PROL("PROLONGACION"),
    PUENT("PUENTE"),
    PUETA("PUERTA"),
    PUETO("PUERTO"),
    RBLA("RAMBLA"),
    RINCO("RINCON"),
    RINCA("RINCONADA"),
    RIO("RIO"),
    ROND("RONDA"),
    ROTON("ROTONDA"),
    SALID("SALIDA"),
    SECTO("SECTOR"),
    SENDA("SENDA"),
    SITIO("SITIO"),
    SUBID("SUBIDA"),
    TRANS("TRANSVERSAL"),
    TRASE("TRASERA"),
    TRVA("TRAVESIA"),
    URB("URBANIZACION"),
    VERED("VEREDA"),
    VIA("VIA"),
    ZONA("ZONA"),
    CENTRO("CENTRO");

    /**
     * The text fixed by the constructor is the only value that lookups and poneCampos use.
     */
    private String tipoAsString;

    private TipoVia(String cadena) {
        tipoAsString = cadena;
    }

    public String getTexto() {
        return tipoAsString;
    }

    public String getDatoMsj() {
        return getTexto();
    }

    /**
     * An instance method that searches all constants, so it can be called on any constant, for
     * example ND. The comparison is exact and case-sensitive after trimming; a null argument
     * throws NullPointerException and an unknown text returns null.
     */
    public TipoVia getPorTexto(String texto) {
        texto = texto.trim();
        for (TipoVia t : this.values()) {
            if (t.getDatoMsj().equals(texto)) {
                return t;
            }
        }
        return null;
    }

    @Override
    public void poneCampos(Map campos, String prefijo, Boolean recursivo) {
        // The recursivo flag is ignored: with prefix "dir", AVDA stores "AVENIDA" under the key
        // "dir_tipovia".
        campos.put(prefijo + "_tipovia", this.getTexto());
    }

    @Override
    public List<String> comparaCampos(Campoable otra) {
        throw new UnsupportedOperationException("Not supported yet.");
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
