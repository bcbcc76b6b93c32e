package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tipoVia.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="tipoVia">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ND"/>
 *     &lt;enumeration value="CALLE"/>
 *     &lt;enumeration value="ALQUERIA"/>
 *     &lt;enumeration value="ALTO"/>
 *     &lt;enumeration value="ANDADOR"/>
 *     &lt;enumeration value="ARCO"/>
 *     &lt;enumeration value="ARRABAL"/>
 *     &lt;enumeration value="ATZUCAC"/>
 *     &lt;enumeration value="AUZOA"/>
 *     &lt;enumeration value="BAJADA"/>
 *     &lt;enumeration value="BARRIADA"/>
 *     &lt;enumeration value="BLOQUES"/>
 *     &lt;enumeration value="CALLEPAR"/>
 *     &lt;enumeration value="CALLEJONES"/>
 *     &lt;enumeration value="CALLEJUELA"/>
 *     &lt;enumeration value="CALZADA"/>
 *     &lt;enumeration value="CAMIN"/>
 *     &lt;enumeration value="CAMINET"/>
 *     &lt;enumeration value="CAMINOVI"/>
 *     &lt;enumeration value="CAMPAE"/>
 *     &lt;enumeration value="CAMPING"/>
 *     &lt;enumeration value="CAMPO"/>
 *     &lt;enumeration value="CANELLA"/>
 *     &lt;enumeration value="CARRERO"/>
 *     &lt;enumeration value="CASAS"/>
 *     &lt;enumeration value="CHALETS"/>
 *     &lt;enumeration value="CIRCUNVALACION"/>
 *     &lt;enumeration value="COBERTIZO"/>
 *     &lt;enumeration value="CONVENTO"/>
 *     &lt;enumeration value="COOPERATIVA"/>
 *     &lt;enumeration value="CORRALILLO"/>
 *     &lt;enumeration value="CORREDOIRA"/>
 *     &lt;enumeration value="CORREDORCILLO"/>
 *     &lt;enumeration value="CORTIJO"/>
 *     &lt;enumeration value="COSTAE"/>
 *     &lt;enumeration value="COSTERA"/>
 *     &lt;enumeration value="CUADRA"/>
 *     &lt;enumeration value="CUEVAS"/>
 *     &lt;enumeration value="EDIFICIOS"/>
 *     &lt;enumeration value="EIRADO"/>
 *     &lt;enumeration value="ENTRADA"/>
 *     &lt;enumeration value="ENTRADAS"/>
 *     &lt;enumeration value="ESCALAS"/>
 *     &lt;enumeration value="ESCALERAS"/>
 *     &lt;enumeration value="ESPALDA"/>
 *     &lt;enumeration value="ESPIGO"/>
 *     &lt;enumeration value="ESTARTA"/>
 *     &lt;enumeration value="ESTRADA"/>
 *     &lt;enumeration value="EXPLANADA"/>
 *     &lt;enumeration value="GRUPOS"/>
 *     &lt;enumeration value="JARDINES"/>
 *     &lt;enumeration value="NAGUSIA"/>
 *     &lt;enumeration value="KALEXKA"/>
 *     &lt;enumeration value="LOMA"/>
 *     &lt;enumeration value="MALECON"/>
 *     &lt;enumeration value="MASIA"/>
 *     &lt;enumeration value="MIRADOR"/>
 *     &lt;enumeration value="MOLL"/>
 *     &lt;enumeration value="MONASTERIO"/>
 *     &lt;enumeration value="MUELLE"/>
 *     &lt;enumeration value="NAVES"/>
 *     &lt;enumeration value="NUCLEO"/>
 *     &lt;enumeration value="NUDO"/>
 *     &lt;enumeration value="PALACIO"/>
 *     &lt;enumeration value="PANTA"/>
 *     &lt;enumeration value="PANTANO"/>
 *     &lt;enumeration value="PARCELAS"/>
 *     &lt;enumeration value="PARTIDA"/>
 *     &lt;enumeration value="PASAJE"/>
 *     &lt;enumeration value="PASARELA"/>
 *     &lt;enumeration value="PASEABIDE"/>
 *     &lt;enumeration value="PASEOMAR"/>
 *     &lt;enumeration value="PASILLO"/>
 *     &lt;enumeration value="PASO"/>
 *     &lt;enumeration value="PATIO"/>
 *     &lt;enumeration value="PLA"/>
 *     &lt;enumeration value="PLAYA"/>
 *     &lt;enumeration value="PLAZOLETA"/>
 *     &lt;enumeration value="POLIGONOIND"/>
 *     &lt;enumeration value="PORTAL"/>
 *     &lt;enumeration value="PORTICO"/>
 *     &lt;enumeration value="PORTILLO"/>
 *     &lt;enumeration value="PUEBLO"/>
 *     &lt;enumeration value="RACO"/>
 *     &lt;enumeration value="RAMAL"/>
 *     &lt;enumeration value="RAMBLETA"/>
 *     &lt;enumeration value="RAVAL"/>
 *     &lt;enumeration value="REPLACETA"/>
 *     &lt;enumeration value="RESIDENCIAL"/>
 *     &lt;enumeration value="RIBERA"/>
 *     &lt;enumeration value="RIERA"/>
 *     &lt;enumeration value="RONDIN"/>
 *     &lt;enumeration value="RUA"/>
 *     &lt;enumeration value="RUEIRO"/>
 *     &lt;enumeration value="RUELA"/>
 *     &lt;enumeration value="SANTUARIO"/>
 *     &lt;enumeration value="SENDERO"/>
 *     &lt;enumeration value="TORRENT"/>
 *     &lt;enumeration value="TRANSITO"/>
 *     &lt;enumeration value="TRAVESA"/>
 *     &lt;enumeration value="TRAVESSERA"/>
 *     &lt;enumeration value="TUNEL"/>
 *     &lt;enumeration value="VIADUCTO"/>
 *     &lt;enumeration value="VIAL"/>
 *     &lt;enumeration value="VIVIENDAS"/>
 *     &lt;enumeration value="ACCE"/>
 *     &lt;enumeration value="ACEQUIA"/>
 *     &lt;enumeration value="ACERA"/>
 *     &lt;enumeration value="ADARRA"/>
 *     &lt;enumeration value="ALAM"/>
 *     &lt;enumeration value="ALDAPA"/>
 *     &lt;enumeration value="ALDEA"/>
 *     &lt;enumeration value="APTOS"/>
 *     &lt;enumeration value="ARROY"/>
 *     &lt;enumeration value="AUTOP"/>
 *     &lt;enumeration value="AUTOV"/>
 *     &lt;enumeration value="AVDA"/>
 *     &lt;enumeration value="BARRA"/>
 *     &lt;enumeration value="BARO"/>
 *     &lt;enumeration value="BLQUE"/>
 *     &lt;enumeration value="BULEV"/>
 *     &lt;enumeration value="CALJA"/>
 *     &lt;enumeration value="CALJN"/>
 *     &lt;enumeration value="CMNO"/>
 *     &lt;enumeration value="CAMPA"/>
 *     &lt;enumeration value="CANAL"/>
 *     &lt;enumeration value="CANTO"/>
 *     &lt;enumeration value="CANAD"/>
 *     &lt;enumeration value="CARRE"/>
 *     &lt;enumeration value="CTRA"/>
 *     &lt;enumeration value="CARRI"/>
 *     &lt;enumeration value="CASER"/>
 *     &lt;enumeration value="CERRO"/>
 *     &lt;enumeration value="CHLET"/>
 *     &lt;enumeration value="CSRIO"/>
 *     &lt;enumeration value="COL"/>
 *     &lt;enumeration value="COMPL"/>
 *     &lt;enumeration value="CONJU"/>
 *     &lt;enumeration value="COSTA"/>
 *     &lt;enumeration value="CUSTA"/>
 *     &lt;enumeration value="DISEM"/>
 *     &lt;enumeration value="EDIFC"/>
 *     &lt;enumeration value="ESCAL"/>
 *     &lt;enumeration value="ESTAC"/>
 *     &lt;enumeration value="ESTAD"/>
 *     &lt;enumeration value="EXTRA"/>
 *     &lt;enumeration value="FINCA"/>
 *     &lt;enumeration value="FUENTE"/>
 *     &lt;enumeration value="GALER"/>
 *     &lt;enumeration value="GTA"/>
 *     &lt;enumeration value="GRANV"/>
 *     &lt;enumeration value="GRUPO"/>
 *     &lt;enumeration value="GRVP"/>
 *     &lt;enumeration value="JARDI"/>
 *     &lt;enumeration value="LUGAR"/>
 *     &lt;enumeration value="MERC"/>
 *     &lt;enumeration value="MONTE"/>
 *     &lt;enumeration value="MONUM"/>
 *     &lt;enumeration value="PARAJ"/>
 *     &lt;enumeration value="PQUE"/>
 *     &lt;enumeration value="PARTIC"/>
 *     &lt;enumeration value="PASAD"/>
 *     &lt;enumeration value="PSAJE"/>
 *     &lt;enumeration value="PASEO"/>
 *     &lt;enumeration value="PISTA"/>
 *     &lt;enumeration value="PLAZA"/>
 *     &lt;enumeration value="PLAZU"/>
 *     &lt;enumeration value="PBDO"/>
 *     &lt;enumeration value="POLIG"/>
 *     &lt;enumeration value="PROL"/>
 *     &lt;enumeration value="PUENT"/>
 *     &lt;enumeration value="PUETA"/>
 *     &lt;enumeration value="PUETO"/>
 *     &lt;enumeration value="RBLA"/>
 *     &lt;enumeration value="RINCO"/>
 *     &lt;enumeration value="RINCA"/>
 *     &lt;enumeration value="RIO"/>
 *     &lt;enumeration value="ROND"/>
 *     &lt;enumeration value="ROTON"/>
 *     &lt;enumeration value="SALID"/>
 *     &lt;enumeration value="SECTO"/>
 *     &lt;enumeration value="SENDA"/>
 *     &lt;enumeration value="SITIO"/>
 *     &lt;enumeration value="SUBID"/>
 *     &lt;enumeration value="TRANS"/>
 *     &lt;enumeration value="TRASE"/>
 *     &lt;enumeration value="TRVA"/>
 *     &lt;enumeration value="URB"/>
 *     &lt;enumeration value="VERED"/>
 *     &lt;enumeration value="VIA"/>
 *     &lt;enumeration value="ZONA"/>
 *     &lt;enumeration value="CENTRO"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "tipoVia")
@XmlEnum
public enum TipoVia {

    ND,
    CALLE,
    ALQUERIA,
    ALTO,
    ANDADOR,
    ARCO,
    ARRABAL,
    ATZUCAC,
    AUZOA,
    BAJADA,
    BARRIADA,
    BLOQUES,
    CALLEPAR,
    CALLEJONES,
    CALLEJUELA,
    CALZADA,
    CAMIN,
    CAMINET,
    CAMINOVI,
    CAMPAE,
    CAMPING,
    CAMPO,
    CANELLA,
    CARRERO,
    CASAS,
    CHALETS,
    CIRCUNVALACION,
    COBERTIZO,
    CONVENTO,
    COOPERATIVA,
    CORRALILLO,
    CORREDOIRA,
    CORREDORCILLO,
    CORTIJO,
    COSTAE,
    COSTERA,
    CUADRA,
    CUEVAS,
    EDIFICIOS,
    EIRADO,
    ENTRADA,
    ENTRADAS,
    ESCALAS,
    ESCALERAS,
    ESPALDA,
    ESPIGO,
    ESTARTA,
    ESTRADA,
    EXPLANADA,
    GRUPOS,
    JARDINES,
    NAGUSIA,
    KALEXKA,
    LOMA,
    MALECON,
    MASIA,
    MIRADOR,
    MOLL,
    MONASTERIO,
    MUELLE,
    NAVES,
    NUCLEO,
    NUDO,
    PALACIO,
    PANTA,
    PANTANO,
    PARCELAS,
    PARTIDA,
    PASAJE,
    PASARELA,
    PASEABIDE,
    PASEOMAR,
    PASILLO,
    PASO,
    PATIO,
    PLA,
    PLAYA,
    PLAZOLETA,
    POLIGONOIND,
    PORTAL,
    PORTICO,
    PORTILLO,
    PUEBLO,
    RACO,
    RAMAL,
    RAMBLETA,
    RAVAL,
    REPLACETA,
    RESIDENCIAL,
    RIBERA,
    RIERA,
    RONDIN,
    RUA,
    RUEIRO,
    RUELA,
    SANTUARIO,
    SENDERO,
    TORRENT,
    TRANSITO,
    TRAVESA,
    TRAVESSERA,
    TUNEL,
    VIADUCTO,
    VIAL,
    VIVIENDAS,
    /**
     * From here the constants are short forms listed separately from the long forms above, so
     * PLAZA and PLAZOLETA, or PASEO and PASEOMAR, are distinct values. fromValue never maps one to
     * another.
     */
    ACCE,
    ACEQUIA,
    ACERA,
    ADARRA,
    ALAM,
    ALDAPA,
    ALDEA,
    APTOS,
    ARROY,
    AUTOP,
    AUTOV,
    AVDA,
    BARRA,
    BARO,
    BLQUE,
    BULEV,
    CALJA,
    CALJN,
    CMNO,
    CAMPA,
    CANAL,
    CANTO,
    CANAD,
    CARRE,
    CTRA,
    CARRI,
    CASER,
    CERRO,
    CHLET,
    CSRIO,
    COL,
    COMPL,
    CONJU,
    COSTA,
    CUSTA,
    DISEM,
    EDIFC,
    ESCAL,
    ESTAC,
    ESTAD,
    EXTRA,
    FINCA,
    FUENTE,
    GALER,
    GTA,
    GRANV,
    GRUPO,
    GRVP,
    JARDI,
    LUGAR,
    MERC,
    MONTE,
    MONUM,
    PARAJ,
    PQUE,
    PARTIC,
    PASAD,
    PSAJE,
    PASEO,
    PISTA,
    PLAZA,
    PLAZU,
    PBDO,
    POLIG,
    PROL,
    PUENT,
    PUETA,
    PUETO,
    RBLA,
    RINCO,
    RINCA,
    RIO,
    ROND,
    ROTON,
    SALID,
    SECTO,
    SENDA,
    SITIO,
    SUBID,
    TRANS,
    TRASE,
    TRVA,
    URB,
    VERED,
    VIA,
    ZONA,
    /**
     * CENTRO is the last constant. Adding new constants after it leaves the existing ordinals
     * unchanged.
     */
    CENTRO;

    /**
     * Equals name(), so the text written to XML is exactly the constant as spelled, for example
     * "AVDA".
     */
    public String value() {
        return name();
    }

    /**
     * Exact, case-sensitive match on the constant name, so "calle" fails while "CALLE" succeeds.
     * Unknown text throws IllegalArgumentException and null throws NullPointerException. Callers
     * reading free text must normalise it or catch these.
     */
    public static TipoVia fromValue(String v) {
        return valueOf(v);
    }

}
