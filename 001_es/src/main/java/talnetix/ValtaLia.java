/*
 * Turns an inspection and its COBOL result into a WsFactura and sends it to the invoicing web
 * service. It saves the Base64 PDF in the reply to disk and returns its path. Settings, the
 * station code and the SOAP port are static and shared by all instances. They are loaded once by
 * ponePropiedades and reused afterwards. In valtaLia, the order is: fill the header and clients,
 * run the COBOL program that writes the XML, load that XML as labels, call the service, mark the
 * inspection and any prepayment, then write the PDF.
 */
package talnetix;

import es.talrelor.cobol.Llamable;
import es.talrelor.itv.sociales.Propietario;
import es.talrelor.itv.tactil4.ResultadoCOBOL;
import es.talrelor.utils.Utils;
import es.talrelor.web.ws.EnlaceFactura;
import es.talrelor.web.ws.EnlaceFactura_Service;
import es.talrelor.web.ws.Exception_Exception;
import es.talrelor.web.ws.Inspeccion;
import es.talrelor.web.ws.LineaTarifa;
import es.talrelor.web.ws.WsCliente;
import es.talrelor.web.ws.WsConcepto;
import es.talrelor.web.ws.WsEtiqueta;
import es.talrelor.web.ws.WsFactura;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.BindingProvider;

import org.apache.commons.codec.binary.Base64;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * Builds a WsFactura from the inspection and its COBOL result, sends it to the invoicing web
 * service and saves the returned PDF. setRes and setInspeccion must be called before
 * valtaLia.
 */
public class ValtaLia {
    private ResultadoCOBOL res;
    private Inspeccion inspeccion;

    /**
     * Shared by every caller. Once it holds any key, ponePropiedades returns it without reading a
     * file again.
     */
    public static Properties propis = new Properties();
    static String estacion = "";
    static String dirXML = "/ALFA/tmp/FACTURAS/";
    static String dirXMLTMP = "/ALFA/tmp/FACGEN/";
    static String formato = "";
    static String url = "";
    static EnlaceFactura_Service service = new EnlaceFactura_Service();
    /**
     * The port is created when the class loads. Its endpoint changes only when enlace.url is
     * non-blank.
     */
    static EnlaceFactura port = service.getEnlaceFacturaPort();

    /**
     * Lee las propiedades de ajustes.properties
     *
     * @return Properties
     */
    public static Properties ponePropiedades() {
        return ponePropiedades("ajustes.properties", null);
    }

    /**
     * Lee las propiedades del fichero indicado
     *
     * @param fichero fichero de propiedades
     * @param cod estación; si es null se toma de las propiedades
     * @return Properties
     */
    public static Properties ponePropiedades(String fichero, String cod) {
        //Ya cargadas: no se recargan
        if (!propis.isEmpty()) {
            // Because of this early return, the fichero and cod of later calls are ignored, and
            // estacion keeps its first value. If the first load failed, propis is still empty and
            // the next call tries again.
            return propis;
        }
        // A missing or unreadable file is only logged. Execution continues with empty properties,
        // so estacion (when cod is null) and formato end up null, and url ends up empty.
        try (FileInputStream in = new FileInputStream(new File(fichero))) {
            propis.load(in);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(ValtaLia.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(ValtaLia.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Only the exact zone id "CET" is replaced. Any other default zone is left as it is.
        if (TimeZone.getDefault().getID().equals("CET")) {
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
        }
        if (cod == null) {
            estacion = propis.getProperty("enlace.estacion");
        } else {
            estacion = cod;
        }
        // dirXML falls back to its current value, while dirXMLTMP always falls back to the fixed
        // path literal.
        dirXML = propis.getProperty("enlace.facturas", dirXML);
        dirXMLTMP = propis.getProperty("enlace.facturastmp", "/ALFA/tmp/FACGEN/");
        formato = propis.getProperty("enlace.formato");
        url= propis.getProperty("enlace.url","");
        
         // A blank url leaves the port on the address built into the generated service.
         if( !url.trim().isEmpty())
        {
             System.out.println("URL: "+url);
            ((BindingProvider) port).getRequestContext().put
            ( BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);
        }
        return propis;
    }
      
    /**
     * Requires setRes and setInspeccion first, or the first dereference throws
     * NullPointerException. Returns the path of the PDF written. Exceptions from the web service,
     * from the XML parse and from file writing propagate to the caller.
     */
    public String valtaLia() throws Exception
    {  
        // Ensures formato, dirXML, dirXMLTMP and estacion are loaded before they are used below.
        ponePropiedades();
        WsFactura fuente = new WsFactura();
        fuente.setCentro(inspeccion.getCentro().getCodigo());
        GregorianCalendar c = new GregorianCalendar();        
        c.setTime(res.getInspeccion().getFac().getFecha());
        // DatatypeFactory.newInstance can throw DatatypeConfigurationException, which propagates
        // out of valtaLia.
        XMLGregorianCalendar date2 = DatatypeFactory.newInstance().newXMLGregorianCalendar(c);          
        fuente.setFecha(date2);
        fuente.setReferencia(res.getCodInspeccion());
        fuente.setUser("ITVDIGITAL");
        fuente.setIdentidad(res.getVehiculo().getMat().getHumanstr());
        fuente.setServicio(res.getInspeccion().getTipo().getDescripcion());
        fuente.setClasificacion(res.getInspeccion().getClasificacion().getCodigo());
        fuente.setTipoCombustible(res.getInspeccion().getCombustible().name());
        if(inspeccion.getPromo()!=null)
        {
            fuente.setPromo(inspeccion.getPromo().getCodigo());
           // For example, promo code "P1" with 25.0 paid becomes "P1 -- 25.0". A zero or null
           // amount leaves the bare code.
           if(inspeccion.getPago() != null && inspeccion.getPago().getImmporte()!=null && inspeccion.getPago().getImmporte().doubleValue() != 0.0)
           {
               //el importe pagado se añade al código de la promoción
              fuente.setPromo(fuente.getPromo()+ " -- "+inspeccion.getPago().getImmporte().doubleValue());
           }
        }
        if(inspeccion.getGestor()!=null)
            fuente.setGestor(inspeccion.getGestor().getReferencia());
        if(inspeccion.getFormaPago() != null)
            fuente.setFormaPago(inspeccion.getFormaPago().getReferencia());
        if(inspeccion.getPago() != null)
        {
            String iden = inspeccion.getPago().getIdentificador();
            if(!Utils.isVacia(iden))
            {
                // A non-numeric identifier throws NumberFormatException here, before any web
                // service call.
                fuente.setPrePago(Long.parseLong(iden));
            }
        }
        Propietario taller = res.getInspeccion().getTaller();
        Propietario gestoria = res.getInspeccion().getGestoria();
        Propietario prop = res.getInspeccion().getPropietario();
        Propietario pagador = null;
        // The gestoría becomes the payer only when it is a sujeto pasivo. Otherwise no separate
        // payer is sent.
        if (gestoria != null) {
            //La gestoría solo paga si es sujeto pasivo
            pagador = gestoria;
            if(!pagador.getSujetoPasivo())
                pagador=null;
        }
        // A workshop replaces the owner as the invoiced client.
        if (taller != null) {
            prop = taller;
        }
        // The payer is sent only when its code differs from the client's. For example, gestoría 7
        // and client 7 produce no pagador element.
        if(pagador!=null &&pagador.getCodigo().intValue() != prop.getCodigo().intValue())
        {
            WsCliente paga = new WsCliente();
            fuente.setPagador(paga);
            pasaCliente(paga, pagador);
        }
        WsCliente cli = new WsCliente();
        fuente.setCliente(cli);
        pasaCliente(cli, prop);
        //
        //Solo se cogen las líneas con cantidad distinta de cero
        //
        fuente.setSimplificada(res.getInspeccion().getFac().getSimplificada());
        int orden =0;
        for(LineaTarifa lin : inspeccion.getTarifa().getLineas())
        {
            // Quantity is used only to skip lines. Base is taken from getPrecio alone, and lines
            // with null or zero quantity send nothing.
            if(lin.getCantidad()!=null && lin.getCantidad().doubleValue()!=0)
            {
                WsConcepto aux = new WsConcepto();
                aux.setBase(lin.getPrecio().doubleValue());
                // The integer VAT group is sent as a Double; for example, group 2 becomes 2.0.
                aux.setTiva(new Double(lin.getArticulo().getGrupoIva().intValue()));
                aux.setReferencia(lin.getArticulo().getReferencia()); 
                fuente.getConceptos().add(aux);           
            }
            orden++;
        }
        //
        //Generar XML y cargarlo en la factura mediante etiquetas
        pitfac(formato, res.getCodInspeccion());
        File aux = new File(dirXML + "/" +res.getCodInspeccion() + ".XML");
        //
        cargaEtiquetas(fuente, aux.getAbsolutePath());
        // The request carries the literal "IMPRIMIR" in its pdf field. The PDF content is read
        // from the returned invoice below.
        fuente.setPdf("IMPRIMIR");
        //
        WsFactura ret = creaFactura(fuente); //Conexion al WS
        // Reached only if creaFactura returned. A service failure leaves the inspection unmarked.
        EnlaceFacturaWs.marcaProcesada("" + inspeccion.getId(), estacion);
        // A failure to mark the prepayment is only printed and does not stop the PDF from being
        // saved.
        if (!Utils.isVacia(fuente.getPrePago())) {
            // Se ha emitido justificante de pago, marcarlo como usado
            try {
                EnlaceFacturaWs.marcaPrepago(""+fuente.getPrePago(), inspeccion.getCentro().getCodigo().trim(), ret.getIdentificacion(), ""+inspeccion.getNumero());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        //
        // Guardar el PDF devuelto por el servicio
        //
        String nombrePdf = dirXMLTMP + "/" + ret.getNumero() + ".pdf";
        // Creates the output folder if needed, so the FileOutputStream below can open the file.
        File fich = new File(nombrePdf).getParentFile();
        fich.mkdirs();
        FileOutputStream bufout = new FileOutputStream(nombrePdf);
        try {
        // The returned pdf string is Base64 text. Its bytes are decoded and written, and the
        // finally block closes the stream even if decoding or writing fails.
        byte[] auxb = ret.getPdf().getBytes();
        byte[] cadena = Base64.decodeBase64(auxb);
        bufout.write(cadena);
        } finally {
        bufout.close();  
        }
        return nombrePdf;


    }

        /**
         * Replaces all existing labels with ones read from the XML file at path in. External
         * entities and external DTD loading are disabled before parsing. Only two levels are
         * walked. Each root child adds a label whose value is all of its descendant text
         * concatenated, and then each of its direct children adds its own label. For example,
         * <A><B>1</B><C>2</C></A> gives A=12, B=1, C=2. Repeated names are kept as separate
         * labels.
         */
        public void cargaEtiquetas(WsFactura agru, String in) throws JDOMException, IOException
        {
        agru.getEtiquetas().removeAll(agru.getEtiquetas());
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document document = builder.build(in);
        Element rootNode = document.getRootElement();
        List list = rootNode.getChildren();
        for (int i = 0; i < list.size(); i++) {
            Element tabla = (Element) list.get(i);
            WsEtiqueta eti = new WsEtiqueta();
            eti.setClave(tabla.getName());
            eti.setValor(tabla.getValue());
            agru.getEtiquetas().add(eti);
           

            List lista_campos = tabla.getChildren();
            for (int j = 0; j < lista_campos.size(); j++) {
                Element campo = (Element) lista_campos.get(j);
                WsEtiqueta eti1 = new WsEtiqueta();
                eti1.setClave(campo.getName());
                eti1.setValor(campo.getValue());
                agru.getEtiquetas().add(eti1);
            }
        }
    }      
 /**
  * Needs non-null domicilio, telefonos, codProvincia and codigo on prop. With no fechaAlta, the
  * new GregorianCalendar keeps the current time, so today's date is sent. If the datatype factory
  * fails, this is logged and fechaAlta is left unset.
  */
 public static void pasaCliente(WsCliente cli, Propietario prop) {
        cli.setCodPostal(prop.getDomicilio().getCodigoPostal());
        cli.setCuentaBanco(prop.getCccStr());
        cli.setIban(prop.getIban());
        cli.setDireccion(prop.getDomicilio().getDireccion());
        cli.setEmail(prop.getTelefonos().getMail());
        cli.setFax(prop.getTelefonos().getFax());
        cli.setIntraComunitario(prop.getIntraComunitario());
        cli.setMovil(prop.getTelefonos().getMovil());
        cli.setNif(prop.getDni());
        cli.setPoblacion(prop.getDomicilio().getMunicipioStr());
        cli.setPorAlbaran(prop.getFacturar());
        cli.setProvincia(prop.getDomicilio().getCodProvincia().getCodigo());
        cli.setRazon(prop.getRazonSocial());
        cli.setReferencia(prop.getCodigo().toString());
        cli.setTel(prop.getTelefonos().getFijo());
        GregorianCalendar c = new GregorianCalendar();
        if(prop.getFechaAlta() != null)
        {
            c.setTime(prop.getFechaAlta());
        }
        try {
            XMLGregorianCalendar date2 = DatatypeFactory.newInstance().newXMLGregorianCalendar(c);
            cli.setFechaAlta(date2);
        } catch (DatatypeConfigurationException ex) {
            Logger.getLogger(ValtaLia.class.getName()).log(Level.SEVERE, null, ex);
        }
    }      
    
     /**
      * Runs the COBOL program named by formato, with the inspection code as its only parameter. It
      * blocks in esperaalfinal until the program ends. Any exception is logged and not rethrown.
      */
     private void pitfac(String formato, String inspeccion) {
        try {
            Llamable llamador = res.crearLlamador();
            llamador.setDatosConexion(res.getSesion());
            llamador.setNombreprograma(formato);
            llamador.addParametro(inspeccion);
            llamador.iniciar();
            llamador.esperaalfinal();
        } catch (Exception ex) {
            Logger.getLogger(ValtaLia.class.getName()).log(Level.SEVERE, null, ex);
        }
    }    
         /**
          * A synchronous call on the shared port, so it uses whatever endpoint ponePropiedades
          * configured.
          */
         private static WsFactura creaFactura(WsFactura factura)  throws Exception_Exception {
         return port.creaFactura(factura); 
    }    

    /**
     * @return the res
     */
    public ResultadoCOBOL getRes() {
        return res;
    }

    /**
     * @param res the res to set
     */
    public void setRes(ResultadoCOBOL res) {
        this.res = res;
    }

    /**
     * @return the inspeccion
     */
    public Inspeccion getInspeccion() {
        return inspeccion;
    }

    /**
     * @param inspeccion the inspeccion to set
     */
    public void setInspeccion(Inspeccion inspeccion) {
        this.inspeccion = inspeccion;
    }
}
