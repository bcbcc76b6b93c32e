/*
 * Declares a JAX-WS service contract whose five operations the runtime maps to SOAP request and
 * response messages. Each call's arguments are copied into the request wrapper bean named in its
 * annotations and sent under the service namespace. The result is read back from the matching
 * response wrapper bean. The vehicle lookups come in pairs, a plain one and one that also takes
 * centro: two return ConsultaVehiculoRTA and two return Vehiculo, while consumeTasa returns a
 * string. A fault from any operation surfaces as Exception_Exception.
 */
package es.talrelor.dgtitici;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.FaultAction;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://ws.vendor.example/", name = "DgtItici")
@XmlSeeAlso({ObjectFactory.class, es.trafico.servicios.vehiculos.anotacionesitv.atex.beans.webservice.ObjectFactory.class, es.trafico.servicios.vehiculos.anotacionesitv.beans.ObjectFactory.class, es.trafico.servicios.vehiculos.anotacionesitv.beans.dtos.ObjectFactory.class, generated.ObjectFactory.class})
public interface DgtItici {

    // Parameter and result elements use an empty namespace, so matricula is an unqualified child
    // of the consultaDgt wrapper, while the wrapper itself sits in the service namespace. The
    // input, output and fault Action URIs must match those the peer uses for this operation.
    @WebMethod
    @Action(input = "http://ws.vendor.example/DgtItici/consultaDgtRequest", output = "http://ws.vendor.example/DgtItici/consultaDgtResponse", fault = {@FaultAction(className = Exception_Exception.class, value = "http://ws.vendor.example/DgtItici/consultaDgt/Fault/Exception")})
    @RequestWrapper(localName = "consultaDgt", targetNamespace = "http://ws.vendor.example/", className = "es.talrelor.dgtitici.ConsultaDgt")
    @ResponseWrapper(localName = "consultaDgtResponse", targetNamespace = "http://ws.vendor.example/", className = "es.talrelor.dgtitici.ConsultaDgtResponse")
    @WebResult(targetNamespace = "")
    public es.trafico.servicios.vehiculos.anotacionesitv.beans.dtos.ConsultaVehiculoRTA consultaDgt(

        @WebParam(name = "matricula", targetNamespace = "")
        java.lang.String matricula
    ) throws Exception_Exception;

    // Takes the same request shape as consultaDgt, but the reply is bound to this package's
    // Vehiculo bean rather than the ConsultaVehiculoRTA DTO.
    @WebMethod
    @Action(input = "http://ws.vendor.example/DgtItici/consultaAtexRequest", output = "http://ws.vendor.example/DgtItici/consultaAtexResponse", fault = {@FaultAction(className = Exception_Exception.class, value = "http://ws.vendor.example/DgtItici/consultaAtex/Fault/Exception")})
    @RequestWrapper(localName = "consultaAtex", targetNamespace = "http://ws.vendor.example/", className = "es.talrelor.dgtitici.ConsultaAtex")
    @ResponseWrapper(localName = "consultaAtexResponse", targetNamespace = "http://ws.vendor.example/", className = "es.talrelor.dgtitici.ConsultaAtexResponse")
    @WebResult(targetNamespace = "")
    public es.talrelor.dgtitici.Vehiculo consultaAtex(

        @WebParam(name = "matricula", targetNamespace = "")
        java.lang.String matricula
    ) throws Exception_Exception;

    // Adds a second unqualified element, centro, after matricula. Each WebParam name has to line
    // up with a property of the ConsultaAtexProp wrapper bean so the runtime can fill it.
    @WebMethod
    @Action(input = "http://ws.vendor.example/DgtItici/consultaAtexPropRequest", output = "http://ws.vendor.example/DgtItici/consultaAtexPropResponse", fault = {@FaultAction(className = Exception_Exception.class, value = "http://ws.vendor.example/DgtItici/consultaAtexProp/Fault/Exception")})
    @RequestWrapper(localName = "consultaAtexProp", targetNamespace = "http://ws.vendor.example/", className = "es.talrelor.dgtitici.ConsultaAtexProp")
    @ResponseWrapper(localName = "consultaAtexPropResponse", targetNamespace = "http://ws.vendor.example/", className = "es.talrelor.dgtitici.ConsultaAtexPropResponse")
    @WebResult(targetNamespace = "")
    public es.talrelor.dgtitici.Vehiculo consultaAtexProp(

        @WebParam(name = "matricula", targetNamespace = "")
        java.lang.String matricula,
        @WebParam(name = "centro", targetNamespace = "")
        java.lang.String centro
    ) throws Exception_Exception;

    // Counterpart of consultaDgt that also carries centro. Both return ConsultaVehiculoRTA, so
    // callers can treat their replies alike.
    @WebMethod
    @Action(input = "http://ws.vendor.example/DgtItici/consultaDgtPropRequest", output = "http://ws.vendor.example/DgtItici/consultaDgtPropResponse", fault = {@FaultAction(className = Exception_Exception.class, value = "http://ws.vendor.example/DgtItici/consultaDgtProp/Fault/Exception")})
    @RequestWrapper(localName = "consultaDgtProp", targetNamespace = "http://ws.vendor.example/", className = "es.talrelor.dgtitici.ConsultaDgtProp")
    @ResponseWrapper(localName = "consultaDgtPropResponse", targetNamespace = "http://ws.vendor.example/", className = "es.talrelor.dgtitici.ConsultaDgtPropResponse")
    @WebResult(targetNamespace = "")
    public es.trafico.servicios.vehiculos.anotacionesitv.beans.dtos.ConsultaVehiculoRTA consultaDgtProp(

        @WebParam(name = "matricula", targetNamespace = "")
        java.lang.String matricula,
        @WebParam(name = "centro", targetNamespace = "")
        java.lang.String centro
    ) throws Exception_Exception;

    // Sends four string elements, comprador, passwd, estacion and inspeccion, in that declared
    // order, and returns the reply as a bare string. Like the other operations, it reports a fault
    // as Exception_Exception with its own fault action URI.
    @WebMethod
    @Action(input = "http://ws.vendor.example/DgtItici/consumeTasaRequest", output = "http://ws.vendor.example/DgtItici/consumeTasaResponse", fault = {@FaultAction(className = Exception_Exception.class, value = "http://ws.vendor.example/DgtItici/consumeTasa/Fault/Exception")})
    @RequestWrapper(localName = "consumeTasa", targetNamespace = "http://ws.vendor.example/", className = "es.talrelor.dgtitici.ConsumeTasa")
    @ResponseWrapper(localName = "consumeTasaResponse", targetNamespace = "http://ws.vendor.example/", className = "es.talrelor.dgtitici.ConsumeTasaResponse")
    @WebResult(targetNamespace = "")
    public java.lang.String consumeTasa(

        @WebParam(name = "comprador", targetNamespace = "")
        java.lang.String comprador,
        @WebParam(name = "passwd", targetNamespace = "")
        java.lang.String passwd,
        @WebParam(name = "estacion", targetNamespace = "")
        java.lang.String estacion,
        @WebParam(name = "inspeccion", targetNamespace = "")
        java.lang.String inspeccion
    ) throws Exception_Exception;
}
