/*
 * Holds one payment of a record for the list that ContaBusiness exports. It is a plain bean with a
 * get/set pair for each field and no logic of its own. ContaBusiness fills it by calling, for each
 * PagoTpv getter, the setter here that has the matching name, and then sets fechaOperacion itself
 * as formatted text. A field with no matching getter, or whose copy fails, keeps the initial value
 * given below.
 */
package es.talrelor.gestion.control.conta.business;

public class WsPagoBusiness {
	/**
	 * Nearly every field starts with a non-null value, so one that reflection does not reach still
	 * has content: empty text, 0 for Integer fields, 0.0 for importe and false for most Boolean
	 * fields. A setter call can still store null, because ContaBusiness passes null getter results
	 * through.
	 */
	private Integer intRespuesta = 0;
	private String tipoPago = "";
	/**
	 * Stays 0.0 unless PagoTpv's getImporte returns a Double or a double. A double arrives boxed
	 * from Method.invoke and is accepted, while any other type makes the reflective set throw and
	 * leaves this value in place.
	 */
	private Double importe = new Double(0.0);
	/**
	 * The lowercase s in getsImporte and setsImporte keeps the get-to-set name mapping working,
	 * because only the prefix changes.
	 */
	private String sImporte = "";
	private String moneda = "";
	private String tarjetaClienteRecibo = "";
	private String tarjetaComercioRecibo = "";
	private String marcaTarjeta = "";
	private String caducidad = "";
	private String comercio = "";
	private Integer terminal = 0;
	private String pedido = "";
	private String pedidoBase = "";
	private String tipoTadaAplicada = "";
	private String identificadorRTS = "";
	private String identificadorRTSBase = "";
	private String factura = "";
	/**
	 * One of the two fields with no initial value. ContaBusiness always assigns it after the
	 * reflective copy, so it holds the operation time as text and not as a date.
	 */
	private String fechaOperacion;
	private String titularTarjeta = "";
	private String estado = "";
	private String resultado = "";
	private String codigoRespuesta = "";
	private String firma = "";
	/**
	 * Boolean fields use get-style accessors. The copy still reaches setOpercionemv and the other
	 * Boolean setters when PagoTpv exposes them as isX, since both prefixes map to set.
	 */
	private Boolean opercionemv = false;
	private String resverificacion = "";
	private String conttrans = "";
	private String sectarjeta = "";
	private String idapp = "";
	private String etiquetaApp = "";
	private String operContactLess = "";
	private Boolean autenticadoPorPin = false;
	private String literal = "";
	private String literalAPP = "";
	private String codrespauto = "";
	private String textoEstado = "";
	private String textoRespuesta = "";
	private String codigoNodoError = "";
	private String descripcionNodoError = "";
	private String codigoError = "";
	private String textoError = "";
	private String pedidoAnterior = "";
	private Integer resultadoOperacion = 0;
	private String mensajeOperacion = "";
	/**
	 * This is the only Boolean that starts as true. A payment whose PagoTpv has no matching getter
	 * is exported as valid.
	 */
	private Boolean valido = true;
	private String mensajeXML = "";
	private String operacion = "";
	private String archivo = "";
	private Boolean reciboOpcional = false;
	private Boolean reciboSoloCliente = false;
	private String texto = "";
	private String codigoDivisa = "";
	private String importeDivisa = "";
	private String tasaCambio = "";
	private String tasaDivisaSinComision = "";
	private String porcentajeComision = "";
	private String linlitTrans = "";
	private String linlitDivisa = "";
	private String linMarca = "";
	private String linMarkUp = "";
	private String linLitComision = "";
	private String linLitEntidad = "";
	private String linCambio = "";
	private String linLitInf = "";
	private String nombreDivisa = "";
	private String simboloDivisa = "";
	private String formatoDivisa = "";
	private String csb = "";
	private String tasaDivisaConComision = "";
	private String nombreEntTermAct = "";
	private String auxPaisTarjeta = "";
	private String auxMarcaTarjeta = "";
	private String auxTipoTarjeta = "";
	private String auxNumeroTarjeta = "";
	private String auxNombreMarcaTarjeta = "";
	/**
	 * Starts as null, unlike most fields, so it stays null in the export unless PagoTpv supplies a
	 * value.
	 */
	private String localizador;
	
	public Integer getIntRespuesta() {
		return intRespuesta;
	}
	public void setIntRespuesta(Integer intRespuesta) {
		this.intRespuesta = intRespuesta;
	}
	public String getTipoPago() {
		return tipoPago;
	}
	public void setTipoPago(String tipoPago) {
		this.tipoPago = tipoPago;
	}
	public Double getImporte() {
		return importe;
	}
	/**
	 * Takes the wrapper type, so it accepts the boxed result that Method.invoke gives for a
	 * primitive getter and also accepts null.
	 */
	public void setImporte(Double importe) {
		this.importe = importe;
	}
	public String getsImporte() {
		return sImporte;
	}
	public void setsImporte(String sImporte) {
		this.sImporte = sImporte;
	}
	public String getMoneda() {
		return moneda;
	}
	public void setMoneda(String moneda) {
		this.moneda = moneda;
	}
	public String getTarjetaClienteRecibo() {
		return tarjetaClienteRecibo;
	}
	public void setTarjetaClienteRecibo(String tarjetaClienteRecibo) {
		this.tarjetaClienteRecibo = tarjetaClienteRecibo;
	}
	public String getTarjetaComercioRecibo() {
		return tarjetaComercioRecibo;
	}
	public void setTarjetaComercioRecibo(String tarjetaComercioRecibo) {
		this.tarjetaComercioRecibo = tarjetaComercioRecibo;
	}
	public String getMarcaTarjeta() {
		return marcaTarjeta;
	}
	public void setMarcaTarjeta(String marcaTarjeta) {
		this.marcaTarjeta = marcaTarjeta;
	}
	public String getCaducidad() {
		return caducidad;
	}
	public void setCaducidad(String caducidad) {
		this.caducidad = caducidad;
	}
	public String getComercio() {
		return comercio;
	}
	public void setComercio(String comercio) {
		this.comercio = comercio;
	}
	public Integer getTerminal() {
		return terminal;
	}
	/**
	 * Integer parameter. A terminal read from PagoTpv as text or as a long does not match, the
	 * reflective call throws, and terminal stays 0.
	 */
	public void setTerminal(Integer terminal) {
		this.terminal = terminal;
	}
	public String getPedido() {
		return pedido;
	}
	public void setPedido(String pedido) {
		this.pedido = pedido;
	}
	public String getPedidoBase() {
		return pedidoBase;
	}
	public void setPedidoBase(String pedidoBase) {
		this.pedidoBase = pedidoBase;
	}
	public String getTipoTadaAplicada() {
		return tipoTadaAplicada;
	}
	public void setTipoTadaAplicada(String tipoTadaAplicada) {
		this.tipoTadaAplicada = tipoTadaAplicada;
	}
	public String getIdentificadorRTS() {
		return identificadorRTS;
	}
	public void setIdentificadorRTS(String identificadorRTS) {
		this.identificadorRTS = identificadorRTS;
	}
	public String getIdentificadorRTSBase() {
		return identificadorRTSBase;
	}
	public void setIdentificadorRTSBase(String identificadorRTSBase) {
		this.identificadorRTSBase = identificadorRTSBase;
	}
	public String getFactura() {
		return factura;
	}
	public void setFactura(String factura) {
		this.factura = factura;
	}
	public String getFechaOperacion() {
		return fechaOperacion;
	}
	/**
	 * Called once more after the reflective loop, so that later call sets the value that remains
	 * in the field.
	 */
	public void setFechaOperacion(String fechaOperacion) {
		this.fechaOperacion = fechaOperacion;
	}
	public String getTitularTarjeta() {
		return titularTarjeta;
	}
	public void setTitularTarjeta(String titularTarjeta) {
		this.titularTarjeta = titularTarjeta;
	}
	public String getEstado() {
		return estado;
	}
	public void setEstado(String estado) {
		this.estado = estado;
	}
	public String getResultado() {
		return resultado;
	}
	public void setResultado(String resultado) {
		this.resultado = resultado;
	}
	public String getCodigoRespuesta() {
		return codigoRespuesta;
	}
	public void setCodigoRespuesta(String codigoRespuesta) {
		this.codigoRespuesta = codigoRespuesta;
	}
	public String getFirma() {
		return firma;
	}
	public void setFirma(String firma) {
		this.firma = firma;
	}
	public Boolean getOpercionemv() {
		return opercionemv;
	}
	public void setOpercionemv(Boolean opercionemv) {
		this.opercionemv = opercionemv;
	}
	public String getResverificacion() {
		return resverificacion;
	}
	public void setResverificacion(String resverificacion) {
		this.resverificacion = resverificacion;
	}
	public String getConttrans() {
		return conttrans;
	}
	public void setConttrans(String conttrans) {
		this.conttrans = conttrans;
	}
	public String getSectarjeta() {
		return sectarjeta;
	}
	public void setSectarjeta(String sectarjeta) {
		this.sectarjeta = sectarjeta;
	}
	public String getIdapp() {
		return idapp;
	}
	public void setIdapp(String idapp) {
		this.idapp = idapp;
	}
	public String getEtiquetaApp() {
		return etiquetaApp;
	}
	public void setEtiquetaApp(String etiquetaApp) {
		this.etiquetaApp = etiquetaApp;
	}
	public String getOperContactLess() {
		return operContactLess;
	}
	public void setOperContactLess(String operContactLess) {
		this.operContactLess = operContactLess;
	}
	public Boolean getAutenticadoPorPin() {
		return autenticadoPorPin;
	}
	public void setAutenticadoPorPin(Boolean autenticadoPorPin) {
		this.autenticadoPorPin = autenticadoPorPin;
	}
	public String getLiteral() {
		return literal;
	}
	public void setLiteral(String literal) {
		this.literal = literal;
	}
	public String getLiteralAPP() {
		return literalAPP;
	}
	public void setLiteralAPP(String literalAPP) {
		this.literalAPP = literalAPP;
	}
	public String getCodrespauto() {
		return codrespauto;
	}
	public void setCodrespauto(String codrespauto) {
		this.codrespauto = codrespauto;
	}
	public String getTextoEstado() {
		return textoEstado;
	}
	public void setTextoEstado(String textoEstado) {
		this.textoEstado = textoEstado;
	}
	public String getTextoRespuesta() {
		return textoRespuesta;
	}
	public void setTextoRespuesta(String textoRespuesta) {
		this.textoRespuesta = textoRespuesta;
	}
	public String getCodigoNodoError() {
		return codigoNodoError;
	}
	public void setCodigoNodoError(String codigoNodoError) {
		this.codigoNodoError = codigoNodoError;
	}
	public String getDescripcionNodoError() {
		return descripcionNodoError;
	}
	public void setDescripcionNodoError(String descripcionNodoError) {
		this.descripcionNodoError = descripcionNodoError;
	}
	public String getCodigoError() {
		return codigoError;
	}
	public void setCodigoError(String codigoError) {
		this.codigoError = codigoError;
	}
	public String getTextoError() {
		return textoError;
	}
	public void setTextoError(String textoError) {
		this.textoError = textoError;
	}
	public String getPedidoAnterior() {
		return pedidoAnterior;
	}
	public void setPedidoAnterior(String pedidoAnterior) {
		this.pedidoAnterior = pedidoAnterior;
	}
	public Integer getResultadoOperacion() {
		return resultadoOperacion;
	}
	/**
	 * Like terminal, this keeps 0 when the value from PagoTpv is not an Integer or an int.
	 */
	public void setResultadoOperacion(Integer resultadoOperacion) {
		this.resultadoOperacion = resultadoOperacion;
	}
	public String getMensajeOperacion() {
		return mensajeOperacion;
	}
	public void setMensajeOperacion(String mensajeOperacion) {
		this.mensajeOperacion = mensajeOperacion;
	}
	public Boolean getValido() {
		return valido;
	}
	/**
	 * Accepts null, which would replace the default true if PagoTpv's matching getter returned a
	 * null Boolean.
	 */
	public void setValido(Boolean valido) {
		this.valido = valido;
	}
	public String getMensajeXML() {
		return mensajeXML;
	}
	public void setMensajeXML(String mensajeXML) {
		this.mensajeXML = mensajeXML;
	}
	public String getOperacion() {
		return operacion;
	}
	public void setOperacion(String operacion) {
		this.operacion = operacion;
	}
	public String getArchivo() {
		return archivo;
	}
	public void setArchivo(String archivo) {
		this.archivo = archivo;
	}
	public Boolean getReciboOpcional() {
		return reciboOpcional;
	}
	public void setReciboOpcional(Boolean reciboOpcional) {
		this.reciboOpcional = reciboOpcional;
	}
	public Boolean getReciboSoloCliente() {
		return reciboSoloCliente;
	}
	public void setReciboSoloCliente(Boolean reciboSoloCliente) {
		this.reciboSoloCliente = reciboSoloCliente;
	}
	public String getTexto() {
		return texto;
	}
	public void setTexto(String texto) {
		this.texto = texto;
	}
	public String getCodigoDivisa() {
		return codigoDivisa;
	}
	public void setCodigoDivisa(String codigoDivisa) {
		this.codigoDivisa = codigoDivisa;
	}
	public String getImporteDivisa() {
		return importeDivisa;
	}
	public void setImporteDivisa(String importeDivisa) {
		this.importeDivisa = importeDivisa;
	}
	public String getTasaCambio() {
		return tasaCambio;
	}
	public void setTasaCambio(String tasaCambio) {
		this.tasaCambio = tasaCambio;
	}
	public String getTasaDivisaSinComision() {
		return tasaDivisaSinComision;
	}
	public void setTasaDivisaSinComision(String tasaDivisaSinComision) {
		this.tasaDivisaSinComision = tasaDivisaSinComision;
	}
	public String getPorcentajeComision() {
		return porcentajeComision;
	}
	public void setPorcentajeComision(String porcentajeComision) {
		this.porcentajeComision = porcentajeComision;
	}
	public String getLinlitTrans() {
		return linlitTrans;
	}
	public void setLinlitTrans(String linlitTrans) {
		this.linlitTrans = linlitTrans;
	}
	public String getLinlitDivisa() {
		return linlitDivisa;
	}
	public void setLinlitDivisa(String linlitDivisa) {
		this.linlitDivisa = linlitDivisa;
	}
	public String getLinMarca() {
		return linMarca;
	}
	public void setLinMarca(String linMarca) {
		this.linMarca = linMarca;
	}
	public String getLinMarkUp() {
		return linMarkUp;
	}
	public void setLinMarkUp(String linMarkUp) {
		this.linMarkUp = linMarkUp;
	}
	public String getLinLitComision() {
		return linLitComision;
	}
	public void setLinLitComision(String linLitComision) {
		this.linLitComision = linLitComision;
	}
	public String getLinLitEntidad() {
		return linLitEntidad;
	}
	public void setLinLitEntidad(String linLitEntidad) {
		this.linLitEntidad = linLitEntidad;
	}
	public String getLinCambio() {
		return linCambio;
	}
	public void setLinCambio(String linCambio) {
		this.linCambio = linCambio;
	}
	public String getLinLitInf() {
		return linLitInf;
	}
	public void setLinLitInf(String linLitInf) {
		this.linLitInf = linLitInf;
	}
	public String getNombreDivisa() {
		return nombreDivisa;
	}
	public void setNombreDivisa(String nombreDivisa) {
		this.nombreDivisa = nombreDivisa;
	}
	public String getSimboloDivisa() {
		return simboloDivisa;
	}
	public void setSimboloDivisa(String simboloDivisa) {
		this.simboloDivisa = simboloDivisa;
	}
	public String getFormatoDivisa() {
		return formatoDivisa;
	}
	public void setFormatoDivisa(String formatoDivisa) {
		this.formatoDivisa = formatoDivisa;
	}
	public String getCsb() {
		return csb;
	}
	public void setCsb(String csb) {
		this.csb = csb;
	}
	public String getTasaDivisaConComision() {
		return tasaDivisaConComision;
	}
	public void setTasaDivisaConComision(String tasaDivisaConComision) {
		this.tasaDivisaConComision = tasaDivisaConComision;
	}
	public String getNombreEntTermAct() {
		return nombreEntTermAct;
	}
	public void setNombreEntTermAct(String nombreEntTermAct) {
		this.nombreEntTermAct = nombreEntTermAct;
	}
	public String getAuxPaisTarjeta() {
		return auxPaisTarjeta;
	}
	public void setAuxPaisTarjeta(String auxPaisTarjeta) {
		this.auxPaisTarjeta = auxPaisTarjeta;
	}
	public String getAuxMarcaTarjeta() {
		return auxMarcaTarjeta;
	}
	public void setAuxMarcaTarjeta(String auxMarcaTarjeta) {
		this.auxMarcaTarjeta = auxMarcaTarjeta;
	}
	public String getAuxTipoTarjeta() {
		return auxTipoTarjeta;
	}
	public void setAuxTipoTarjeta(String auxTipoTarjeta) {
		this.auxTipoTarjeta = auxTipoTarjeta;
	}
	public String getAuxNumeroTarjeta() {
		return auxNumeroTarjeta;
	}
	public void setAuxNumeroTarjeta(String auxNumeroTarjeta) {
		this.auxNumeroTarjeta = auxNumeroTarjeta;
	}
	public String getAuxNombreMarcaTarjeta() {
		return auxNombreMarcaTarjeta;
	}
	public void setAuxNombreMarcaTarjeta(String auxNombreMarcaTarjeta) {
		this.auxNombreMarcaTarjeta = auxNombreMarcaTarjeta;
	}
	public String getLocalizador() {
		return localizador;
	}
	/**
	 * ContaBusiness passes text here already trimmed, or passes null unchanged.
	 */
	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}
	
}
