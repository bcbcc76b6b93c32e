// Stand-in for the DGT ATEX service: the vehicle answers are files that a user writes in
// <conexion.pathroot>/ATEX/: <MATRICULA>.xml or <BASTIDOR>.xml hold the vehicle XML (generated.Vehiculo,
// letters and digits only in the name), and <MATRICULA>.<tipoDocumento>.pdf the requested document.
package es.trafico.servicios.vehiculos.consulta.atex.webservices;

import generated.Vehiculo;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.EndpointReference;

/**
 * Consulta ATEX sobre ficheros: la respuesta es el XML del vehiculo, o null si no lo hay.
 */
public class PuertoATEX implements ConsultaATEX, BindingProvider {

    private final File carpeta;
    private final Map<String, Object> contexto = new HashMap<>();

    public PuertoATEX(Properties propis) {
        carpeta = new File(propis.getProperty("conexion.pathroot", "/ALFA/DGT/XML"), "ATEX");
    }

    @Override
    public RespuestaAtex consultaATEXVehiculo(SolicitudConsultaVehiculoAtex solicitud) {
        CriteriosConsultaVehiculo criterio = solicitud.getCriteriosConsultaVehiculo();
        String clave = criterio.getMatricula() != null ? criterio.getMatricula() : criterio.getBastidor();
        RespuestaAtex ret = new RespuestaAtex();
        File fich = new File(carpeta, limpia(clave) + ".xml");
        try {
            if (fich.exists()) {
                ret.setRespuesta(new String(Files.readAllBytes(fich.toPath()), StandardCharsets.UTF_8));
            }
        } catch (IOException ex) {
            Logger.getLogger(PuertoATEX.class.getName()).log(Level.SEVERE, fich.getPath(), ex);
        }
        return ret;
    }

    @Override
    public RespuestaAtex consultaATEXDocumento(SolicitudConsultaDocumentoAtex solicitud) {
        CriteriosConsultaDocumento criterio = solicitud.getCriteriosConsultaDocumento();
        RespuestaAtex ret = new RespuestaAtex();
        File fich = new File(carpeta, limpia(criterio.getMatricula()) + "." + criterio.getTipoDocumento() + ".pdf");
        try {
            if (fich.exists()) {
                Vehiculo vehi = new Vehiculo();
                vehi.setDatosTecnicos(new Vehiculo.DatosTecnicos());
                vehi.getDatosTecnicos().setDocumentos(new Vehiculo.DatosTecnicos.Documentos());
                vehi.getDatosTecnicos().getDocumentos().setTarjetaItvDefinitiva(new Vehiculo.DatosTecnicos.Documentos.TarjetaItvDefinitiva());
                vehi.getDatosTecnicos().getDocumentos().getTarjetaItvDefinitiva().setDatos(Files.readAllBytes(fich.toPath()));
                StringWriter texto = new StringWriter();
                JAXBContext.newInstance(Vehiculo.class).createMarshaller().marshal(vehi, texto);
                ret.setRespuesta(texto.toString());
            }
        } catch (IOException | JAXBException ex) {
            Logger.getLogger(PuertoATEX.class.getName()).log(Level.SEVERE, fich.getPath(), ex);
        }
        return ret;
    }

    private static String limpia(String texto) {
        return texto == null ? "" : texto.replaceAll("[^A-Za-z0-9]", "").toUpperCase();
    }

    @Override
    public Map<String, Object> getRequestContext() {
        // Entries put here, such as the endpoint address, are kept but never read by this stub,
        // unlike a JAX-WS proxy, which uses them on each call.
        return contexto;
    }

    @Override
    public Map<String, Object> getResponseContext() {
        // A new empty map on each call here, whereas a JAX-WS proxy returns the context of the
        // last response.
        return new HashMap<>();
    }

    @Override
    public Binding getBinding() {
        // Null in this stub, whereas a JAX-WS proxy returns its binding.
        return null;
    }

    @Override
    public EndpointReference getEndpointReference() {
        return null;
    }

    @Override
    public <T extends EndpointReference> T getEndpointReference(Class<T> clazz) {
        return null;
    }
}
