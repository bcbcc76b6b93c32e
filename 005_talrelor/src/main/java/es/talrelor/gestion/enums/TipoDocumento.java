/*
 * Catalogues document types, each with a display name, a message key, a boolean cyl flag, a
 * numeric central type and, for some, a mint type. Lookups find a constant by key (D plus a
 * number) or by mint type. getTipo and getCodigo cut codes out of the display name and the
 * constant name. Setters change the shared constants, so any change is seen by every user of the
 * enum.
 */
package es.talrelor.gestion.enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum TipoDocumento {
	/**
	 * Several constants share the message DOCUMENTO_GRAFICO and central type 39, so neither value
	 * identifies a single document; the mint types are all distinct.
	 */
	D0("[0]-Copia Informe", "COPIA_INFORME", false, 0),
	D1("1-FichaTecnica", "FICHA_TECNICA", true, 1, "titv-new"),
	D2("[2]-Solicitud Inspección", "SOLICITUD_INSPECCION", true, 24),
	D3("[3]-Proyecto", "PROYECTO", true, 9),
	D4("[4]-Declaración Responsable Ingeniero Proyecto", "DECLARACION_RESPONSABLE_INGENIERO_PROYECTO", true, 26),
	D5("[5]-Dirección Obra", "DIRECCION_OBRA", true, 27),
	D6("[6]-Declaración Responsable Ingeniero Dirección Obra", "DECLARACION_RESPONSABLE_INGENIERO_DIRECCION_OBRA",
			true, 28),
	D7("[7]-Informe Conformidad", "INFORME_CONFORMIDAD", true, 29),
	D8("[8]-Certificado Taller", "CERTIFICADO_TALLER", true, 23),
	D9("[9]-Hoja Datos Campo", "HOJA_DATOS_CAMPO", true, 31),
	D10("[10]-Documentación Adicional", "DOCUMENTACION_ADICIONAL", true, 32),
	D11("[11]-Documentación Vehículo", "DOCUMENTACION_VEHICULO", true, 33),
	D12("[12]-COC", "COC", true, 3, "coc"),
	D13("[13]-Documento Tráfico", "DOCUMENTO_TRAFICO", true, 19),
	D14("[14]-Informe Cotas Carrocería", "INFORME_COTAS_CARROCERIA", true, 34),
	D15("[15]-Informe Geometría Dirección", "INFORME_GEOMETRIA_DIRECCION", true, 35),
	D16("[16]-Hoja Datos Campo Normalizada", "HOJA_DATOS_CAMPO_NORMALIZADA", true, 36),
	D17("[17]-Oficio Tráfico", "OFICIO_TRAFICO", true, 37),
	D18("[18]-Ficha Reducida", "FICHA_REDUCIDA",2, "reduced"),
	D19("[19]-Homologación Individual", "HOMOLOGACION_INDIVIDUAL",4, "single-approval"),
	D20("[20]-Factura", "FACTURA",5),
	D21("[21]-Hoja de huella facsímil", "HUELLA_FACSIMIL",6),
	D22("[22]-Ticket de pesaje", "TICKET_PESAJE",7),
	D23("[23]-FICHA DE FABRICANTE O CERTIFICADO PARA CARROZADO", "FICHA_FABRICANTE_CERTIFICADO_PARA_CARROZADO",8),
	D24("[24]-A13", "A13",10),
	D25("[25]-DUA", "DUA",17),
	D26("[26]-Permiso de circulación", "PERMISO_CIRCULACION",18),
	D27("[27]-Acta de adjudicación", "ACTA_ADJUDICACION",21),
	D28("[28]-Certificado de características de la reforma", "CARACTERISTICAS_REFORMA",22, "cdc"),
	D29("[29]-Documento gráfico", "DOCUMENTO_GRAFICO",39),
	D30("[30]-Consentimiento RGPD", "CONSENTIMIENTO_RGPD",40),
	D31("[31]-Certificado Adeudo Aduanas", "CERTIFICADO_ADEUDO",20),
	D32("[32]-Foto cuenta kilómetros", "DOCUMENTO_GRAFICO",false,39),
	D33("[33]-Foto Báscula", "DOCUMENTO_GRAFICO",false,39),
	D34("[34]-Estado Neumáticos", "DOCUMENTO_GRAFICO",false,39),
	D35("[35]-Estado alumbrado y señalización", "DOCUMENTO_GRAFICO",false,39),
	D36("[36]-Estado de la carrocería y luna", "DOCUMENTO_GRAFICO",false,39),
	D37("[37]-Estado de los elementos de dirección  y suspensión", "DOCUMENTO_GRAFICO",false,39),
	D38("[38]-Informe de inspeccion origen", "INFORME_INSPECCION_ORIGEN",true, 41),
	D39("[39]-Negacion expresa recogida de datos OBFCM", "NEGACION_DATOS_OBFCM",false, 42),
	D40("[40]-Declaracion reparacion", "DECLARACION_REPARACION",false, 43),
	D41("[41]-Foto bastidor", "DOCUMENTO_GRAFICO",false,44),
	D42("[42]-Verificacion del tacografo", "DOCUMENTO_GRAFICO",false,45),
	D43("[43]-Decelerometro", "DOCUMENTO_GRAFICO",false,39),
	D44("[44]-Dinamometro", "DOCUMENTO_GRAFICO",false,39);

	private String nombre;
	private String mensaje;
	private Boolean cyl;
	private int tipoCentral;
	private String tipoMint;

	/**
	 * Constructors without a cyl argument set it to false, and those without a mint argument leave
	 * tipoMint null.
	 */
	TipoDocumento(String nombre, String mensaje,int tipoCentral) {
		this.nombre = nombre;
		this.mensaje = mensaje;
		this.cyl = false;
		this.tipoCentral=tipoCentral;
	}

	TipoDocumento(String nombre, String mensaje,int tipoCentral,String tipoMint) {
		this.nombre = nombre;
		this.mensaje = mensaje;
		this.cyl = false;
		this.tipoCentral=tipoCentral;
		this.tipoMint=tipoMint;
	}

	/**
	 * Instance method that builds the constant name, so 12 gives D12 (COC). It does not search by
	 * tipoCentral, and it returns null for numbers with no constant, such as 45.
	 */
	public TipoDocumento getPorClave(int cual) {
		String texto = "D" + cual;
		for (TipoDocumento t : TipoDocumento.values()) {
			if (t.name().equals(texto))
				return t;
		}
		return null;
	}

	TipoDocumento(String nombre, String mensaje, Boolean cyl,int tipoCentral) {
		this.nombre = nombre;
		this.mensaje = mensaje;
		this.cyl = cyl;
		this.tipoCentral=tipoCentral;
	}

	TipoDocumento(String nombre, String mensaje, Boolean cyl,int tipoCentral,String tipoMint) {
		this.nombre = nombre;
		this.mensaje = mensaje;
		this.cyl = cyl;
		this.tipoCentral=tipoCentral;
		this.tipoMint=tipoMint;
	}

	/**
	 * Strips the leading D from the constant name: D12 gives 12.
	 */
	public String getCodigo() {
		return name().substring(1);
	}

	/**
	 * Takes the display-name text before the first hyphen and trims it: [12]-COC gives [12] and
	 * 1-FichaTecnica gives 1. A name without a hyphen would make substring throw.
	 */
	public String getTipo() {
		return getNombre().substring(0, getNombre().indexOf("-")).trim();
	}

	/**
	 * Returns the display name, so lists and string concatenation show it instead of the constant
	 * name.
	 */
	@Override
	public String toString() {
		return getNombre();
	}

	public String getNombre() {
		return this.nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getMensaje() {
		return this.mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}

	/**
	 * Returns a new modifiable list on each call, so callers may change it without affecting the
	 * enum.
	 */
	public List<TipoDocumento> getTodas() {
		return new ArrayList<TipoDocumento>(Arrays.asList(TipoDocumento.values()));
	}

	public Boolean getCyl() {
		return cyl;
	}

	public void setCyl(Boolean cyl) {
		this.cyl = cyl;
	}

	public int getTipoCentral() {
		return tipoCentral;
	}

	public void setTipoCentral(int tipoCentral) {
		this.tipoCentral = tipoCentral;
	}

	public String getTipoMint() {
		return tipoMint;
	}
	public void setTipoMint(String tipoMint) {
		this.tipoMint = tipoMint;
	}

	/**
	 * Skips constants with no mint type; coc gives D12, and an unknown or null value gives null.
	 */
	public static TipoDocumento getPorMint(String cual) {
		for(TipoDocumento t:TipoDocumento.values()) {
			if((t.tipoMint!=null) && (t.tipoMint.equals(cual)))
				return t;
		}
		return null;
	}
}
