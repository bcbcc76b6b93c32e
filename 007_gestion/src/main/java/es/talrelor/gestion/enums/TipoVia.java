/*
 * Catalogue of street-type codes, each constant holding the text shown for it. getTexto and
 * getDatoMsj both return that text, getPorTexto maps a text back to a constant by scanning every
 * value, and poneCampos writes the text into a field map under a prefixed key. The other three
 * Campoable methods have empty bodies or return null, so no state or session is involved.
 */
package es.talrelor.gestion.enums;

import es.talrelor.gestion.interfaces.Campoable;

import java.util.List;
import java.util.Map;

import org.hibernate.Session;

public enum TipoVia implements Campoable {
	/**
	 * Lookup goes by the text, not by the constant name, and the two often differ: COSTAE carries
	 * "COSTA" while COSTA carries "COSTANILLA", and CAMPA carries "CAMPAMENTO". Keep texts
	 * distinct, since getPorTexto returns the first match in declaration order.
	 */
	ND(""), CALLE("CALLE"), ACCE("ACCESO"), ACEQUIA("ACEQUIA"), ACERA(
			"ACERA"), ADARRA("ADARRA"), ALAM("ALAMEDA"), ALDAPA("ALDAPA"), ALDEA(
			"ALDEA"), ALQUERIA("ALQUERIA"), ALTO("ALTO"), ANDADOR(
			"ANDADOR"), APTOS("APARTAMENTOS"), ARCO("ARCO"), ARRABAL(
			"ARRABAL"), ARROY("ARROYO"), ATZUCAC("ATZUCAC"), AUTOP(
			"AUTOPISTA"), AUTOV("AUTOVIA"), AUZOA("AUZOA"), AVDA(
			"AVENIDA"), BAJADA("BAJADA"), BARRA("BARRANCO"), BARRIADA(
			"BARRIADA"), BARO("BARRIO"), BLQUE("BLOQUE"), BLOQUES(
			"BLOQUES"), BULEV("BULEVAR"), CALLEPAR("CALLE PARTICULAR"), CALJA(
			"CALLEJA"), CALJN("CALLEJON"), CALLEJONES("CALLEJONES"), CALLEJUELA(
			"CALLEJUELA"), CALZADA("CALZADA"), CAMIN("CAMIN"), CAMINET(
			"CAMINET"), CMNO("CAMINO"), CAMINOVI("CAMINO VIEJO"), CAMPAE(
			"CAMPA"), CAMPA("CAMPAMENTO"), CAMPING("CAMPING"), CAMPO("CAMPO"), CANAL(
			"CANAL"), CANELLA("CANELLA"), CANTO("CANTON"), CANAD(
			"CAÑADA"), CARRE("CARRERA"), CARRERO("CARRERO"), CTRA(
			"CARRETERA"), CARRI("CARRIL"), CASAS("CASAS"), CASER(
			"CASERIO"), CHLET("CHALET"), CHALETS("CHALETS"), CENTRO(
			"CENTRO"), CERRO("CERRO"), CIRCUNVALACION("CIRCUNVALACION"), COBERTIZO(
			"COBERTIZO"), COL("COLONIA"), COMPL("COMPLEJO"), CONJU(
			"CONJUNTO"), CONVENTO("CONVENTO"), COOPERATIVA("COOPERATIVA"), CORRALILLO(
			"CORRALILLO"), CORREDOIRA("CORREDOIRA"), CORREDORCILLO(
			"CORREDORCILLO"), CORTIJO("CORTIJO"), COSTAE("COSTA"), COSTA(
			"COSTANILLA"), COSTERA("COSTERA"), CSRIO("CSRIO"), CUADRA(
			"CUADRA"), CUSTA("CUESTA"), CUEVAS("CUEVAS"), DISEM("DISEMINADO"), EDIFC(
			"EDIFICIO"), EDIFICIOS("EDIFICIOS"), EIRADO("EIRADO"), ENTRADA(
			"ENTRADA"), ENTRADAS("ENTRADAS"), ESCALAS("ESCALAS"), ESCALERAS(
			"ESCALERAS"), ESCAL("ESCALINATA"), ESPALDA("ESPALDA"), ESPIGO(
			"ESPIGO"), ESTAC("ESTACION"), ESTAD("ESTADIO"), ESTARTA(
			"ESTARTA"), ESTRADA("ESTRADA"), EXPLANADA("EXPLANADA"), EXTRA(
			"EXTRARRADIO"), FINCA("FINCA"), FUENTE("FUENTE"), GALER(
			"GALERIA"), GTA("GLORIETA"), GRANV("GRAN VIA"), GRUPO("GRUPO"), GRUPOS(
			"GRUPOS"), GRVP("GRVP"), JARDI("JARDIN"), JARDINES("JARDINES"), NAGUSIA(
			"KALE NAGUSIA"), KALEXKA("KALEXKA"), LOMA("LOMA"), LUGAR("LUGAR"), MALECON(
			"MALECON"), MASIA("MASIA"), MERC("MERCADO"), MIRADOR("MIRADOR"), MOLL(
			"MOLL"), MONTE("MONTE"), MONUM("MONUMENTO"), MONASTERIO(
			"MONASTERIO"), MUELLE("MUELLE"), NAVES("NAVES"), NUCLEO("NUCLEO"), NUDO(
			"NUDO"), PALACIO("PALACIO"), PANTA("PANTA"), PANTANO("PANTANO"), PARAJ(
			"PARAJE"), PARCELAS("PARCELA(S)"), PARTIC("PARTICULAR"), PARTIDA(
			"PARTIDA"), PQUE("PARQUE"), PASAD("PASADIZO"), PSAJE("PASAJE"), PASAJE(
			"PASAJE PARTICULAR"), PASARELA("PASARELA"), PASEABIDE("PASEABIDE"), PASEO(
			"PASEO"), PASEOMAR("PASEO MARITIMO"), PASILLO("PASILLO"), PASO(
			"PASO"), PATIO("PATIO"), PISTA("PISTA"), PLA("PLA"), PLAYA(
			"PLAYA"), PLAZA("PLAZA"), PLAZOLETA("PLAZOLETA"), PLAZU(
			"PLAZUELA"), PBDO("POBLADO"), POLIG("POLIGONO"), POLIGONOIND(
			"POLIGONO INDUSTRIAL"), PORTAL("PORTAL"), PORTICO("PORTICO"), PORTILLO(
			"PORTILLO"), PROL("PROLONGACION"), PUEBLO("PUEBLO"), PUENT(
			"PUENTE"), PUETA("PUERTA"), PUETO("PUERTO"), RACO("RACO"), RAMAL(
			"RAMAL"), RBLA("RAMBLA"), RAMBLETA("RAMBLETA"), RAVAL("RAVAL"), REPLACETA(
			"REPLACETA"), RESIDENCIAL("RESIDENCIAL"), RIBERA("RIBERA"), RIERA(
			"RIERA"), RINCO("RINCON"), RINCA("RINCONADA"), RIO("RIO"), ROND(
			"RONDA"), RONDIN("RONDIN"), ROTON("ROTONDA"), RUA("RUA"), RUEIRO(
			"RUEIRO"), RUELA("RUELA"), SALID("SALIDA"), SANTUARIO(
			"SANTUARIO"), SECTO("SECTOR"), SENDA("SENDA"), SENDERO(
			"SENDERO"), SITIO("SITIO"), SUBID("SUBIDA"), TORRENT(
			"TORRENT"), TRANSITO("TRANSITO"), TRANS("TRANSVERSAL"), TRASE(
			"TRASERA"), TRAVESA("TRAVESA"), TRAVESSERA("TRAVESERA"), TRVA(
			"TRAVESIA"), TUNEL("TUNEL"), URB("URBANIZACION"), VERED(
			"VEREDA"), VIA("VIA"), VIADUCTO("VIADUCTO"), VIAL("VIAL"), VIVIENDAS(
			"VIVIENDAS"), ZONA("ZONA");

	/**
	 * Set once by the constructor and returned unchanged by getTexto; poneCampos also writes it
	 * out.
	 */
	private String tipoAsString;

	TipoVia(String cadena) {
		tipoAsString = cadena;
	}

	public String getTexto() {
		return tipoAsString;
	}

	/**
	 * Same value as getTexto; this is the text getPorTexto compares against, so changing it
	 * changes lookup.
	 */
	public String getDatoMsj() {
		return this.getTexto();
	}

	/**
	 * Instance method that ignores its own constant, so any constant can be used to call it. Only
	 * surrounding spaces are forgiven: " AVENIDA " finds AVDA, but "Avenida" returns null because
	 * the match is exact and case-sensitive. A null argument throws NullPointerException at trim.
	 */
	public TipoVia getPorTexto(String texto) {
		// quito espacios en algún "baro " y similares
		texto = texto.trim();
		// Linear scan over all values on each call.
		for (TipoVia t : TipoVia.values()) {
			if (t.getDatoMsj().equals(texto))
				return t;
		}
		return null;
	}

	/**
	 * The raw map receives one entry, prefijo followed by "_tipovia": with prefijo "dom", AVDA
	 * puts "dom_tipovia" -> "AVENIDA". recursivo is not used.
	 */
	public void poneCampos(@SuppressWarnings("rawtypes") Map campos,String prefijo, Boolean recursivo) {
		campos.put(prefijo + "_tipovia", this.getTexto());

	}

	public List<String> comparaCampos(Campoable otra) {
		return null;
	}

	/**
	 * Empty body: the enum has nothing to load from the session.
	 */
	public void inicializaCampos(Session em, Boolean recursivo) {
		// no sirve de nada
	}

	public void pasaCampos(Object destino, Session em) {
		// no hay nada que pasar
	}

}
