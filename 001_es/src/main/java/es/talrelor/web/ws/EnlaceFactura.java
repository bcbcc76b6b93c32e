/*
 * Declares the remote SOAP operations this client can call, as a JAX-WS endpoint interface. The
 * operations create inspections, vehicles and invoices, mark records, and query reservations,
 * fingerprints and payment settings. A proxy built from this interface turns each Java call into a
 * request element named by @RequestWrapper, sends it with the input action URI from @Action, and
 * reads the matching response wrapper back into the return value. A server fault whose action
 * matches a @FaultAction entry is rethrown as Exception_Exception or ParseException_Exception. The
 * interface holds no state, and it requires no order among its calls.
 */
package es.talrelor.web.ws;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.FaultAction;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "EnlaceFactura", targetNamespace = "http://ws.web.talrelor.es/")
@XmlSeeAlso({ ObjectFactory.class })
public interface EnlaceFactura {

	/**
	 * 
	 * @param inspeccion
	 * @param agrupaciones
	 * @param coditv
	 * @param email
	 * @return returns java.util.List<java.lang.String>
	 * @throws Exception_Exception
	 * @throws ParseException_Exception
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "creaInspeccionGson", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.CreaInspeccionGson")
	@ResponseWrapper(localName = "creaInspeccionGsonResponse", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.CreaInspeccionGsonResponse")
	@Action(input = "http://ws.web.talrelor.es/EnlaceFactura/creaInspeccionGsonRequest", output = "http://ws.web.talrelor.es/EnlaceFactura/creaInspeccionGsonResponse", fault = {
			@FaultAction(className = Exception_Exception.class, value = "http://ws.web.talrelor.es/EnlaceFactura/creaInspeccionGson/Fault/Exception"),
			@FaultAction(className = ParseException_Exception.class, value = "http://ws.web.talrelor.es/EnlaceFactura/creaInspeccionGson/Fault/ParseException") })
	public List<String> creaInspeccionGson(
			@WebParam(name = "inspeccion", targetNamespace = "") WsInspeccionCobol inspeccion,
			@WebParam(name = "agrupaciones", targetNamespace = "") List<String> agrupaciones,
			@WebParam(name = "coditv", targetNamespace = "") String coditv,
			@WebParam(name = "email", targetNamespace = "") boolean email
			)
			throws Exception_Exception, ParseException_Exception;
	
	/**
	 * 
	 * @param numero
	 * @param centro
	 * @param iden
	 * @param inspeccion
	 * @return returns java.lang.String
	 * @throws Exception_Exception
	 */
	 
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "marcaPrepagoInspeccion", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.MarcaPrepagoInspeccion")
	@ResponseWrapper(localName = "marcaPrepagoInspeccionResponse", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.MarcaPrepagoInspeccionResponse")
	@Action(input = "http://ws.web.talrelor.es/EnlaceFactura/marcaPrepagoInspeccionRequest", output = "http://ws.web.talrelor.es/EnlaceFactura/marcaPrepagoInspeccionResponse", fault = @FaultAction(className = Exception_Exception.class, value = "http://ws.web.talrelor.es/EnlaceFactura/marcaPrepagoInspeccion/Fault/Exception"))
	public String marcaPrepagoInspeccion(
			@WebParam(name = "numero", targetNamespace = "") String numero,
			@WebParam(name = "centro", targetNamespace = "") String centro,
			@WebParam(name = "iden", targetNamespace = "") String iden,
			@WebParam(name = "inspeccion", targetNamespace = "") String inspeccion)
			throws Exception_Exception;

	/**
	 * 
	 * @param inspeccion
	 * @param impresora
	 * @return returns java.lang.String
	 * @throws Exception_Exception
	 */
	 
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "imprimeInspeccion", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.ImprimeInspeccion")
	@ResponseWrapper(localName = "imprimeInspeccionResponse", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.ImprimeInspeccionResponse")
	@Action(input = "http://ws.web.talrelor.es/EnlaceFactura/imprimeInspeccionRequest", output = "http://ws.web.talrelor.es/EnlaceFactura/imprimeInspeccionResponse", fault = @FaultAction(className = Exception_Exception.class, value = "http://ws.web.talrelor.es/EnlaceFactura/imprimeInspeccion/Fault/Exception"))
	public String imprimeInspeccion(
			@WebParam(name = "inspeccion", targetNamespace = "") Long inspeccion,
			@WebParam(name = "impresora", targetNamespace = "") String impresora)
			throws Exception_Exception;

	/**
	 * 
	 * @param inspeccione
	 * @param centro
	 * @return returns int
	 * @throws Exception_Exception
	 */
	 
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "getHuella", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.GetHuella")
	@ResponseWrapper(localName = "getHuellaResponse", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.GetHuellaResponse")
	@Action(input = "http://ws.web.talrelor.es/EnlaceFactura/getHuellaRequest", output = "http://ws.web.talrelor.es/EnlaceFactura/getHuellaResponse", fault = @FaultAction(className = Exception_Exception.class, value = "http://ws.web.talrelor.es/EnlaceFactura/getHuella/Fault/Exception"))
	public int getHuella(
			@WebParam(name = "inspeccion", targetNamespace = "") String inspeccione,
			@WebParam(name = "centro", targetNamespace = "") String centro)
			throws Exception_Exception;

	/**
	 * 
	 * @param inspeccione
	 * @param centro
	 * @return returns java.util.List<java.lang.Integer>
	 * @throws Exception_Exception
	 */
	 
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "getHuellas", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.GetHuellas")
	@ResponseWrapper(localName = "getHuellasResponse", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.GetHuellasResponse")
	@Action(input = "http://ws.web.talrelor.es/EnlaceFactura/getHuellasRequest", output = "http://ws.web.talrelor.es/EnlaceFactura/getHuellasResponse", fault = @FaultAction(className = Exception_Exception.class, value = "http://ws.web.talrelor.es/EnlaceFactura/getHuellas/Fault/Exception"))
	public List<Integer> getHuellas(
			@WebParam(name = "inspeccion", targetNamespace = "") String inspeccione,
			@WebParam(name = "centro", targetNamespace = "") String centro)
			throws Exception_Exception;

	/**
	 * 
	 * @param agrupacion
	 * @return returns java.lang.String
	 * @throws Exception_Exception
	 */
	 
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "recibeAgrupacion", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.RecibeAgrupacion")
	@ResponseWrapper(localName = "recibeAgrupacionResponse", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.RecibeAgrupacionResponse")
	@Action(input = "http://ws.web.talrelor.es/EnlaceFactura/recibeAgrupacionRequest", output = "http://ws.web.talrelor.es/EnlaceFactura/recibeAgrupacionResponse", fault = @FaultAction(className = Exception_Exception.class, value = "http://ws.web.talrelor.es/EnlaceFactura/recibeAgrupacion/Fault/Exception"))
	public String recibeAgrupacion(
			@WebParam(name = "parameter", targetNamespace = "") Agrupacion agrupacion)
			throws Exception_Exception;

	/**
	 * 
	 * @param inspeccion
	 * @param coditv
	 * @param email
	 * @return returns es.talrelor.web.ws.WsInspeccionCobol
	 * @throws Exception_Exception
	 * @throws ParseException_Exception
	 */
	 
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "creaInspeccion", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.CreaInspeccion")
	@ResponseWrapper(localName = "creaInspeccionResponse", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.CreaInspeccionResponse")
	@Action(input = "http://ws.web.talrelor.es/EnlaceFactura/creaInspeccionRequest", output = "http://ws.web.talrelor.es/EnlaceFactura/creaInspeccionResponse", fault = {
			@FaultAction(className = Exception_Exception.class, value = "http://ws.web.talrelor.es/EnlaceFactura/creaInspeccion/Fault/Exception"),
			@FaultAction(className = ParseException_Exception.class, value = "http://ws.web.talrelor.es/EnlaceFactura/creaInspeccion/Fault/ParseException") })
	public WsInspeccionCobol creaInspeccion(
			@WebParam(name = "inspeccion", targetNamespace = "") WsInspeccionCobol inspeccion,
			@WebParam(name = "coditv", targetNamespace = "") String coditv,
			@WebParam(name = "email", targetNamespace = "") boolean email
			)
			throws Exception_Exception, ParseException_Exception;

	/**
	 * 
	 * @param numero
	 * @param centro
	 * @return returns java.lang.String
	 * @throws Exception_Exception
	 */
	 
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "marcaProcesada", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.MarcaProcesada")
	@ResponseWrapper(localName = "marcaProcesadaResponse", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.MarcaProcesadaResponse")
	@Action(input = "http://ws.web.talrelor.es/EnlaceFactura/marcaProcesadaRequest", output = "http://ws.web.talrelor.es/EnlaceFactura/marcaProcesadaResponse", fault = @FaultAction(className = Exception_Exception.class, value = "http://ws.web.talrelor.es/EnlaceFactura/marcaProcesada/Fault/Exception"))
	public String marcaProcesada(
			@WebParam(name = "numero", targetNamespace = "") String numero,
			@WebParam(name = "centro", targetNamespace = "") String centro)
			throws Exception_Exception;

	/**
	 * 
	 * @param fecha
	 * @param centro
	 * @return returns java.util.List<java.lang.String>
	 * @throws Exception_Exception
	 * @throws ParseException_Exception
	 */
	 
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "listaReservadas", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.ListaReservadas")
	@ResponseWrapper(localName = "listaReservadasResponse", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.ListaReservadasResponse")
	@Action(input = "http://ws.web.talrelor.es/EnlaceFactura/listaReservadasRequest", output = "http://ws.web.talrelor.es/EnlaceFactura/listaReservadasResponse", fault = {
			@FaultAction(className = Exception_Exception.class, value = "http://ws.web.talrelor.es/EnlaceFactura/listaReservadas/Fault/Exception"),
			@FaultAction(className = ParseException_Exception.class, value = "http://ws.web.talrelor.es/EnlaceFactura/listaReservadas/Fault/ParseException") })
	public List<String> listaReservadas(
			@WebParam(name = "fecha", targetNamespace = "") String fecha,
			@WebParam(name = "centro", targetNamespace = "") String centro)
			throws Exception_Exception, ParseException_Exception;

	/**
	 * 
	 * @param numero
	 * @param centro
	 * @param iden
	 * @return returns java.lang.String
	 * @throws Exception_Exception
	 */
	 
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "marcaPrepago", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.MarcaPrepago")
	@ResponseWrapper(localName = "marcaPrepagoResponse", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.MarcaPrepagoResponse")
	@Action(input = "http://ws.web.talrelor.es/EnlaceFactura/marcaPrepagoRequest", output = "http://ws.web.talrelor.es/EnlaceFactura/marcaPrepagoResponse", fault = @FaultAction(className = Exception_Exception.class, value = "http://ws.web.talrelor.es/EnlaceFactura/marcaPrepago/Fault/Exception"))
	public String marcaPrepago(
			@WebParam(name = "numero", targetNamespace = "") String numero,
			@WebParam(name = "centro", targetNamespace = "") String centro,
			@WebParam(name = "iden", targetNamespace = "") String iden)
			throws Exception_Exception;

	/**
	 * 
	 * @param matricula
	 * @param fecha
	 * @return returns es.talrelor.web.ws.Inspeccion
	 * @throws Exception_Exception
	 */
	 
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "reservadaInspeccion", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.ReservadaInspeccion")
	@ResponseWrapper(localName = "reservadaInspeccionResponse", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.ReservadaInspeccionResponse")
	@Action(input = "http://ws.web.talrelor.es/EnlaceFactura/reservadaInspeccionRequest", output = "http://ws.web.talrelor.es/EnlaceFactura/reservadaInspeccionResponse", fault = @FaultAction(className = Exception_Exception.class, value = "http://ws.web.talrelor.es/EnlaceFactura/reservadaInspeccion/Fault/Exception"))
	public Inspeccion reservadaInspeccion(
			@WebParam(name = "matricula", targetNamespace = "") String matricula,
			@WebParam(name = "fecha", targetNamespace = "") String fecha)
			throws Exception_Exception;

	/**
	 * 
	 * @param factura
	 * @param esalbaran
	 * @return returns java.lang.String
	 * @throws Exception_Exception
	 */
	 
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "creaFacturaGson", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.CreaFacturaGson")
	@ResponseWrapper(localName = "creaFacturaGsonResponse", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.CreaFacturaGsonResponse")
	@Action(input = "http://ws.web.talrelor.es/EnlaceFactura/creaFacturaGsonRequest", output = "http://ws.web.talrelor.es/EnlaceFactura/creaFacturaGsonResponse", fault = @FaultAction(className = Exception_Exception.class, value = "http://ws.web.talrelor.es/EnlaceFactura/creaFacturaGson/Fault/Exception"))
	public String creaFacturaGson(
			@WebParam(name = "factura", targetNamespace = "") String factura,
			@WebParam(name = "esalbaran", targetNamespace = "") Boolean esalbaran)
			throws Exception_Exception;

	/**
	 * 
	 * @param vehiculo
	 * @param coditv
	 * @return returns es.talrelor.web.ws.WsVehiculo
	 * @throws Exception_Exception
	 */
	 
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "creaVehiculo", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.CreaVehiculo")
	@ResponseWrapper(localName = "creaVehiculoResponse", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.CreaVehiculoResponse")
	@Action(input = "http://ws.web.talrelor.es/EnlaceFactura/creaVehiculoRequest", output = "http://ws.web.talrelor.es/EnlaceFactura/creaVehiculoResponse", fault = @FaultAction(className = Exception_Exception.class, value = "http://ws.web.talrelor.es/EnlaceFactura/creaVehiculo/Fault/Exception"))
	public WsVehiculo creaVehiculo(
			@WebParam(name = "vehiculo", targetNamespace = "") WsVehiculo vehiculo,
			@WebParam(name = "coditv", targetNamespace = "") String coditv)
			throws Exception_Exception;

	/**
	 * 
	 * @param factura
	 * @return returns es.talrelor.web.ws.WsFactura
	 * @throws Exception_Exception
	 */
	 
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "creaFactura", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.CreaFactura")
	@ResponseWrapper(localName = "creaFacturaResponse", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.CreaFacturaResponse")
	@Action(input = "http://ws.web.talrelor.es/EnlaceFactura/creaFacturaRequest", output = "http://ws.web.talrelor.es/EnlaceFactura/creaFacturaResponse", fault = @FaultAction(className = Exception_Exception.class, value = "http://ws.web.talrelor.es/EnlaceFactura/creaFactura/Fault/Exception"))
	public WsFactura creaFactura(
			@WebParam(name = "factura", targetNamespace = "") WsFactura factura)
			throws Exception_Exception;

	/**
	 * 
	 * @param inspeccion
	 * @param centro
	 * @return returns int
	 * @throws Exception_Exception
	 */
	 
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "getHuellaFactura", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.GetHuellaFactura")
	@ResponseWrapper(localName = "getHuellaFacturaResponse", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.GetHuellaFacturaResponse")
	@Action(input = "http://ws.web.talrelor.es/EnlaceFactura/getHuellaFacturaRequest", output = "http://ws.web.talrelor.es/EnlaceFactura/getHuellaFacturaResponse", fault = @FaultAction(className = Exception_Exception.class, value = "http://ws.web.talrelor.es/EnlaceFactura/getHuellaFactura/Fault/Exception"))
	public int getHuellaFactura(
			@WebParam(name = "inspeccion", targetNamespace = "") String inspeccion,
			@WebParam(name = "centro", targetNamespace = "") String centro)
			throws Exception_Exception;

	/**
	 * 
	 * @param clave
	 * @param referencia
	 * @return returns java.lang.Boolean
	 * @throws Exception_Exception
	 */
	 
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "setFormaPago", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.SetFormaPago")
	@ResponseWrapper(localName = "setFormaPagoResponse", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.SetFormaPagoResponse")
	@Action(input = "http://ws.web.talrelor.es/EnlaceFactura/setFormaPagoRequest", output = "http://ws.web.talrelor.es/EnlaceFactura/setFormaPagoResponse", fault = @FaultAction(className = Exception_Exception.class, value = "http://ws.web.talrelor.es/EnlaceFactura/setFormaPago/Fault/Exception"))
	public Boolean setFormaPago(
			@WebParam(name = "clave", targetNamespace = "") String clave,
			@WebParam(name = "referencia", targetNamespace = "") String referencia)
			throws Exception_Exception;

	/**
	 * 
	 * @param inspeccion
	 * @param centro
	 * @return returns java.lang.Boolean
	 * @throws Exception_Exception
	 */
	 
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "hayInspeccion", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.HayInspeccion")
	@ResponseWrapper(localName = "hayInspeccionResponse", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.HayInspeccionResponse")
	@Action(input = "http://ws.web.talrelor.es/EnlaceFactura/hayInspeccionRequest", output = "http://ws.web.talrelor.es/EnlaceFactura/hayInspeccionResponse", fault = @FaultAction(className = Exception_Exception.class, value = "http://ws.web.talrelor.es/EnlaceFactura/hayInspeccion/Fault/Exception"))
	public Boolean hayInspeccion(
			@WebParam(name = "inspeccion", targetNamespace = "") String inspeccion,
			@WebParam(name = "centro", targetNamespace = "") String centro)
			throws Exception_Exception;

	/**
	 * 
	 * @param inspeccion
	 * @return returns es.talrelor.web.ws.WsFactura
	 * @throws Exception_Exception
	 */
	 
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "consultaInspeccion", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.ConsultaInspeccion")
	@ResponseWrapper(localName = "consultaInspeccionResponse", targetNamespace = "http://ws.web.talrelor.es/", className = "es.talrelor.web.ws.ConsultaInspeccionResponse")
	@Action(input = "http://ws.web.talrelor.es/EnlaceFactura/consultaInspeccionRequest", output = "http://ws.web.talrelor.es/EnlaceFactura/consultaInspeccionResponse", fault = @FaultAction(className = Exception_Exception.class, value = "http://ws.web.talrelor.es/EnlaceFactura/consultaInspeccion/Fault/Exception"))
	public WsFactura consultaInspeccion(
			@WebParam(name = "inspeccion", targetNamespace = "") String inspeccion)
			throws Exception_Exception;

}
