/*
 * Reads inspection records from an indexed COBOL file, builds an invoice request from each one,
 * sends it to a SOAP invoicing service, and writes the returned totals, per-concept amounts,
 * promotion and invoice or delivery-note number back into the COBOL files. main loads the
 * environment and properties, then picks one of three modes: query an existing invoice by
 * inspection (lee), send one inspection, or send every inspection in a date range (both inicio).
 * All configuration lives in static fields that ponePropiedades fills once and every instance
 * shares. ponePropiedades must run before any invoice is built, because it sets the station code,
 * the service endpoint and the reference keys. Optional tag XML files in dirXML are parsed into
 * invoice labels, and a COBOL program is run to generate a file when it is missing or unreadable.
 */
package valtalia;

import es.talrelor.cobol.DatosConexion;
import es.talrelor.cobol.Llamable;
import es.talrelor.cobol.TipoUso;
import es.talrelor.cobol.it.FIT05C;
import es.talrelor.cobol.it.InterFit08;
import es.talrelor.cobol.it.InterFit08a;
import es.talrelor.cobol.it.InterFit08h;
import es.talrelor.cobol.it.InterFitcta;
import es.talrelor.itv.economicos.Concepto;
import es.talrelor.itv.economicos.Factura;
import es.talrelor.itv.estacion.CargadorInspeccion;
import es.talrelor.itv.sociales.Propietario;
import es.talrelor.itv.tactil4.ResultadoCOBOL;
import es.talrelor.utils.Utils;
import es.talrelor.web.ws.EnlaceFactura;
import es.talrelor.web.ws.EnlaceFactura_Service;
import es.talrelor.web.ws.Exception_Exception;
import es.talrelor.web.ws.WsCliente;
import es.talrelor.web.ws.WsConcepto;
import es.talrelor.web.ws.WsEtiqueta;
import es.talrelor.web.ws.WsFactura;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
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

import caldadex.ResultadoConfiguracion;
import caldadex.ResultadoProgramaCOBOL;

public class ValtaLia {

    /**
     * COBOL program session created at the start of each entry method and closed with fin() at its
     * end; pitfac builds its program caller from it, so pitfac only works while an entry method is
     * running.
     */
    private ResultadoProgramaCOBOL sesion;
    /**
     * Filled once by ponePropiedades; besides the enlace.* settings it holds the concept reference
     * codes enlace.ref00 to enlace.ref06 that tomaReferencia and reponeImportes match against.
     */
    public static Properties propis = new Properties();
    static ResultadoConfiguracion ecp;
    static String estacion = "";
    /**
     * Folder for the per-inspection tag XML files and the decoded PDFs; enlace.facturas overrides
     * this default.
     */
    static String dirXML = "/ALFA/tmp/FACTURAS/";
    static String formato = "";
    /**
     * Whether pasaUna writes the service totals back to the COBOL files; ponePropiedades only ever
     * turns it off, when enlace.recalcular is NO.
     */
    static boolean repone = true;
    /**
     * Starts true, but ponePropiedades sets it false unless enlace.historico is SI; when true, the
     * existing invoice or delivery-note number is sent instead of letting the service assign one.
     */
    static boolean historico = true;
    /**
     * Form of payment used for delivery notes and for a paying agency that has none of its own;
     * enlace.credito overrides it.
     */
    static String credito = "PC";
    static String contado = "";
    /**
     * Set by lee and both inicio methods; pasaUna reads it to open the delivery-note file when
     * writing amounts back, so it must be set before pasaUna sends with repone on.
     */
    DatosConexion conexionCOBOL;
    static Boolean etiquetas = false;
    static String url = "";
    static Boolean cta = false;
    /**
     * Width to zero-pad numeric tax codes to, 0 meaning none; for example with 4 the code "7"
     * becomes "0007".
     */
    static Integer rellena = 0;
    /**
     * Created when the class loads, so a single service port serves every call; ponePropiedades
     * sets its endpoint and timeouts through the request context.
     */
    static EnlaceFactura_Service service = new EnlaceFactura_Service();
    static EnlaceFactura port = service.getEnlaceFacturaPort();

    /**
     * @param sesion the sesion to set
     */
    public void setSesion(ResultadoProgramaCOBOL sesion) {
        this.sesion = sesion;
    }

    /**
     * @return the sesion
     */
    public ResultadoProgramaCOBOL getSesion() {
        return sesion;
    }

    /**
     * Copies the owner's identity, address, phones, bank data and representative into the service
     * client. When the owner has no registration date, the calendar keeps its initial value, the
     * current moment, so that is what is sent. The authorisation date is only sent when present,
     * and a failure to convert it silently leaves it unset.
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
        cli.setSufijoNif(prop.getSufijoNif());
        cli.setPoblacion(prop.getDomicilio().getMunicipioStr());
        cli.setPorAlbaran(prop.getFacturar());
        cli.setProvincia(prop.getDomicilio().getCodProvincia().getCodigo());
        cli.setRazon(prop.getRazonSocial());
        cli.setReferencia(prop.getCodigo().toString());
        cli.setTel(prop.getTelefonos().getFijo());
        GregorianCalendar c = new GregorianCalendar();
        if (prop.getFechaAlta() != null) {
            c.setTime(prop.getFechaAlta());
        }
        try {
            XMLGregorianCalendar date2 = DatatypeFactory.newInstance().newXMLGregorianCalendar(c);
            cli.setFechaAlta(date2);
        } catch (DatatypeConfigurationException ex) {
            Logger.getLogger(ValtaLia.class.getName()).log(Level.SEVERE, null, ex);
        }
        cli.setDniRepre(prop.getDniRepre());
        cli.setNombreRepre(prop.getNombreRepre());
        cli.setNoFirmaRepre(prop.getFirmaRepre());
        if (prop.getFechaAutoriza() != null) {
            GregorianCalendar c1 = new GregorianCalendar();
            c1.setTime(prop.getFechaAutoriza());
            try {
                XMLGregorianCalendar date3 = DatatypeFactory.newInstance().newXMLGregorianCalendar(c1);
                cli.setFechaFirmaConsen(date3);
            } catch (DatatypeConfigurationException ex) {
            }
        }
    }

    /**
     * Fills the rectified invoice (credit note) attached to an invoice from a stored Factura,
     * using the same concept rules as pasaUna. Its reference is the inspection code followed by
     * "A", and it is always sent as an invoice, never as a delivery note.
     */
    private void pasaFactura(WsFactura fac, Factura auxf, ResultadoCOBOL res, InterFitcta fitcta) throws DatatypeConfigurationException, Exception {
        GregorianCalendar c = new GregorianCalendar();
        c.setTime(auxf.getFecha());
        XMLGregorianCalendar date2 = DatatypeFactory.newInstance().newXMLGregorianCalendar(c);
        fac.setFecha(date2);
        fac.setCentro(estacion);
        fac.setReferencia(res.getCodInspeccion() + "A");
        fac.setUser(auxf.getUser());
        fac.setIdentidad(res.getVehiculo().getMat().getHumanstr());
        fac.setServicio(res.getInspeccion().getTipo().getDescripcion());
        fac.setClasificacion(res.getInspeccion().getClasificacion().getCodigo());
        fac.setTipoCombustible(res.getInspeccion().getCombustible().name());
        fac.setFormaPago("");
        if (auxf.getFormaPago() != null) {
            fac.setFormaPago(auxf.getFormaPago());
        }
        WsCliente cli = new WsCliente();
        fac.setCliente(cli);
        pasaCliente(cli, auxf.getPropietario());
        fac.setNumero(auxf.getNumero());
        fac.setSimplificada(auxf.getSimplificada());
        // orden counts every concept, skipped ones included, so the default reference keeps
        // matching the concept's slot; if the first concept is skipped, the second still gets
        // ref02.
        int orden = 0;
        String cod = res.getInspeccion().getTipo().getCodigo();
        for (Concepto con : auxf.getConceptos()) {
            // Concepts with zero base and either no tax code or tax code "0" are not sent. Both
            // kinds still advance orden, the first through the shared increment after the if.
            if (con.getBase() == 0 && Utils.isVacia(con.getCodTasa())) {
            } else {
                if (con.getBase() == 0 && con.getCodTasa().trim().equals("0")) {
                    orden++;
                    continue;
                }
                WsConcepto aux = new WsConcepto();
                aux.setBase(con.getBase());
                aux.setTiva(con.getIva());
                aux.setReferencia(con.getRef().trim());
                // The reference starts as the concept's own ref and is replaced by the tax code
                // when one exists. With padding on, a non-numeric tax code makes Integer.parseInt
                // throw, which aborts the whole invoice.
                if (!Utils.isVacia(con.getCodTasa())) {
                    aux.setReferencia(con.getCodTasa().trim());
                    if (!rellena.equals(0)) {
                        aux.setReferencia(String.format("%0" + rellena + "d", Integer.parseInt(con.getCodTasa().trim())));
                    }
                }
                // With the account option off, the reference is cleared, so the concept always
                // takes its reference from tomaReferencia below.
                if (!cta) {
                    aux.setReferencia(null);
                }
                // The account record is looked up by the concept's ref, not by the tax code. As
                // elsewhere in this class, READ returning false means the record was found, and
                // then the description, the account and an "R"-prefixed account reference replace
                // the earlier values.
                if ((aux.getReferencia() != null) && !aux.getReferencia().trim().isEmpty()) {
                    fitcta.getBitcta().setClave(con.getRef().trim());
                    if (!fitcta.READ()) {
                        aux.setDescripcion(fitcta.getBitcta().getDescripcion().trim());
                        aux.setCuenta(fitcta.getBitcta().getCuenta().trim());
                        aux.setReferencia("R" + fitcta.getBitcta().getCuenta().trim());
                    }
                } else {
                    aux.setReferencia(tomaReferencia(orden, cod));
                }
                fac.getConceptos().add(aux);
            }
            orden++;
        }
        fac.setNumeroAbono(auxf.getNumeroAbono());
        fac.setAlbaran(false);
    }

    /**
     * Builds the invoice for the current record and always sends it to the service.
     */
    public WsFactura pasaUna(InterFit08 fit08, InterFit08h fit08h, ResultadoCOBOL res, FIT05C fit05c, InterFitcta fitcta) throws JDOMException, IOException, Exception {
        return pasaUna(fit08, fit08h, res, fit05c, fitcta, true);
    }

    /**
     * Builds the service invoice for the inspection in fit08 and, when llama is true, sends it and
     * writes the results back. Inspection data is reloaded from the record key when it is missing,
     * has no number or has no invoice date. The entry methods clear the number before each call,
     * so every record is reloaded.
     */
    public WsFactura pasaUna(InterFit08 fit08, InterFit08h fit08h, ResultadoCOBOL res, FIT05C fit05c, InterFitcta fitcta, Boolean llama) throws JDOMException, IOException, Exception {
        if ((res.getInspeccion() == null) || (res.getInspeccion().getNumero() == null) || (res.getInspeccion().getFac().getFecha() == null)) {
            res.cargaDatosInspeccion(fit08.getBit08().getRit08_01());
        }
        WsFactura fuente = new WsFactura();
        fuente.setCentro(estacion);
        GregorianCalendar c = new GregorianCalendar();
        c.setTime(res.getInspeccion().getFac().getFecha());
        XMLGregorianCalendar date2 = DatatypeFactory.newInstance().newXMLGregorianCalendar(c);
        fuente.setFecha(date2);
        fuente.setReferencia(fit08.getBit08().getRit08_01());
        fuente.setUser(res.getInspeccion().getFac().getUser());
        fuente.setIdentidad(res.getVehiculo().getMat().getHumanstr());
        fuente.setServicio(res.getInspeccion().getTipo().getDescripcion());
        fuente.setClasificacion(res.getInspeccion().getClasificacion().getCodigo());
        fuente.setTipoCombustible(res.getInspeccion().getCombustible().name());
        fuente.setObservaciones(fit08h.getBit08h().getRit08h_obsfac());
        // Payer rules: an agency that is not a taxable party only lends its form of payment and is
        // not sent as payer. A taxable agency becomes the payer with its own form of payment, or
        // with credito when it has none.
        String formaPago = "";
        if (res.getInspeccion().getGestoria() != null) {
            if (!res.getInspeccion().getGestoria().getSujetoPasivo()) {
                formaPago = res.getInspeccion().getGestoria().getFormaPago();
            }
        }
        fuente.setPromo(res.getInspeccion().getFac().getCodPromo());
        Propietario taller = res.getInspeccion().getTaller();
        Propietario gestoria = res.getInspeccion().getGestoria();
        Propietario prop = res.getInspeccion().getPropietario();
        Propietario pagador = null;
        if (gestoria != null) {
            pagador = gestoria;
            if (!pagador.getSujetoPasivo()) {
                formaPago = pagador.getFormaPago();
                pagador = null;
            } else {
                if (pagador.getFormaPago() != null && !pagador.getFormaPago().trim().isEmpty()) {
                    formaPago = pagador.getFormaPago();
                } else {
                    formaPago = credito;
                }
            }
        }
        // A workshop, when present, replaces the owner as the invoiced client.
        if (taller != null) {
            prop = taller;
        }
        WsCliente cli = new WsCliente();
        fuente.setCliente(cli);
        pasaCliente(cli, prop);
        // A separate payer block is only sent when the payer's code differs from the client's; an
        // agency that is also the client is sent once.
        if ((pagador != null) && (pagador.getCodigo().intValue() != prop.getCodigo().intValue())) {
            WsCliente paga = new WsCliente();
            fuente.setPagador(paga);
            pasaCliente(paga, pagador);
        }
        // Cash payment is the fallback only when no other form of payment was chosen and
        // enlace.contado is configured.
        if (Utils.isVacia(formaPago) && !Utils.isVacia(contado)) {
            formaPago = contado;
        }
        fuente.setFormaPago(formaPago);
        // The stored invoice number is only sent in historical mode and when the inspection has a
        // non-blank tariff; otherwise the number is left to the service.
        if (historico && (res.getInspeccion().getTarifa() != null) && !res.getInspeccion().getTarifa().trim().isEmpty()) {
            fuente.setNumero(res.getInspeccion().getFac().getNumero());
        }
        fuente.setSimplificada(res.getInspeccion().getFac().getSimplificada());
        int orden = 0;
        String cod = res.getInspeccion().getTipo().getCodigo();
        for (Concepto con : res.getInspeccion().getFac().getConceptos()) {
            if (con.getBase() == 0 && Utils.isVacia(con.getCodTasa())) {
            } else {
                if (con.getBase() == 0 && con.getCodTasa().trim().equals("0")) {
                    orden++;
                    continue;
                }
                WsConcepto aux = new WsConcepto();
                aux.setBase(con.getBase());
                // Each negative concept appends one " -- N" marker to the promotion code, so two
                // discounts add two markers.
                if (aux.getBase() < 0) {
                    fuente.setPromo(fuente.getPromo() + " -- N");
                }
                aux.setTiva(con.getIva());
                aux.setReferencia(con.getRef().trim());
                if (!Utils.isVacia(con.getCodTasa())) {
                    aux.setReferencia(con.getCodTasa().trim());
                    if (!rellena.equals(0)) {
                        aux.setReferencia(String.format("%0" + rellena + "d", Integer.parseInt(con.getCodTasa().trim())));
                    }
                }
                if (!cta) {
                    aux.setReferencia(null);
                }
                if ((aux.getReferencia() != null) && !aux.getReferencia().trim().isEmpty()) {
                    fitcta.getBitcta().setClave(con.getRef().trim());
                    if (!fitcta.READ()) {
                        aux.setDescripcion(fitcta.getBitcta().getDescripcion().trim());
                        aux.setCuenta(fitcta.getBitcta().getCuenta().trim());
                        aux.setReferencia("R" + fitcta.getBitcta().getCuenta().trim());
                    }
                } else {
                    aux.setReferencia(tomaReferencia(orden, cod));
                }
                fuente.getConceptos().add(aux);
            }
            orden++;
        }
        // Three cases, checked in order. A non-zero invoice number gives an invoice. Failing that,
        // a non-zero delivery-note number gives a delivery note paid on credit, with that number
        // sent in historical mode. With neither, a delivery note is sent. In the first two cases
        // an empty concept list gets a single zero concept with reference enlace.ref00; in the
        // third that zero concept is always added.
        if (res.getInspeccion().getNumeroFactura().signum() != 0) {
            fuente.setAlbaran(Boolean.FALSE);
            if (fuente.getConceptos().size() == 0) {
                WsConcepto aux = new WsConcepto();
                aux.setBase(0.0);
                aux.setTiva(0.0);
                aux.setReferencia(propis.getProperty("enlace.ref00"));
                fuente.getConceptos().add(aux);
                System.out.println("Factura 0: -- Inspección: " + fit08.getBit08().getRit08_01());
            } else {
                System.out.println("Factura: " + res.getInspeccion().getNumeroFactura() + " -- Inspección: " + fit08.getBit08().getRit08_01());
            }
        } else if (res.getInspeccion().getNumeroAlbaran().signum() != 0) {
            fuente.setAlbaran(Boolean.TRUE);
            fuente.setFormaPago(credito);
            if (historico) {
                fuente.setNumero(res.getInspeccion().getNumeroAlbaran().intValue());
            }
            if (fuente.getConceptos().size() == 0) {
                WsConcepto aux = new WsConcepto();
                aux.setBase(0.0);
                aux.setTiva(0.0);
                aux.setReferencia(propis.getProperty("enlace.ref00"));
                fuente.getConceptos().add(aux);
                System.out.println("Sin factura: -- Inspección: " + fit08.getBit08().getRit08_01());
            } else {
                System.out.println("Crédito -- Inspección: " + fit08.getBit08().getRit08_01());
            }
        } else {
            fuente.setAlbaran(Boolean.TRUE);
            System.out.println("Sin factura: -- Inspección: " + fit08.getBit08().getRit08_01());
            WsConcepto aux = new WsConcepto();
            aux.setBase(0.0);
            aux.setTiva(0.0);
            aux.setReferencia(propis.getProperty("enlace.ref00"));
            fuente.getConceptos().add(aux);
        }
        // The tag file is named after the inspection reference. An existing file that fails to
        // parse is regenerated by the COBOL program and parsed once more, and a second failure
        // propagates. A missing file is generated only when labels are enabled. When labels are
        // off, cargaEtiquetas ignores even an existing file.
        File aux = new File(dirXML + "/" + fit08.getBit08().getRit08_01() + ".XML");
        if (aux.exists()) {
            try {
                cargaEtiquetas(fuente, aux.getAbsolutePath());
            } catch (Exception ex) {
                pitfac(formato, fit08.getBit08().getRit08_01());
                cargaEtiquetas(fuente, aux.getAbsolutePath());
            }
        } else if (etiquetas) {
            pitfac(formato, fit08.getBit08().getRit08_01());
            cargaEtiquetas(fuente, aux.getAbsolutePath());
        }
        // When the inspection carries a credit note, it is attached as the rectified invoice and
        // gets the same labels as the main invoice.
        if (res.getInspeccion().getAbono() != null) {
            WsFactura abono = new WsFactura();
            fuente.setRectifica(abono);
            pasaFactura(abono, res.getInspeccion().getAbono(), res, fitcta);
            if (aux.exists()) {
                try {
                    cargaEtiquetas(abono, aux.getAbsolutePath());
                } catch (Exception ex) {
                    pitfac(formato, fit08.getBit08().getRit08_01());
                    cargaEtiquetas(abono, aux.getAbsolutePath());
                }
            } else if (etiquetas) {
                pitfac(formato, fit08.getBit08().getRit08_01());
                cargaEtiquetas(abono, aux.getAbsolutePath());
            }

        }
        //FACTURAR
        if (llama) {
            // A null reply skips the write-back. A total that differs from the inspection's is
            // only reported on standard error, and the returned values have already been written
            // back by then.
            WsFactura ret = creaFactura(fuente);
            if (ret != null) {
                if (repone) {
                    reponeImportes(ret, fit08, conexionCOBOL.getSesionITV().usaFit08a(TipoUso.BUSQUEDA), fit08h);
                }
                // Avisa si el total devuelto no coincide con el de la inspección
                if (ret.getTotalFactura().doubleValue() != res.getInspeccion().getTotalFactura().doubleValue()) {
                    System.err.println(ret.getTotalFactura() + " -- " + res.getInspeccion().getTotalFactura().doubleValue());
                }
            }
        }
        return fuente;
    }

    /**
     * Query mode: when the inspection record is found, the service is asked for its invoice under
     * a nine-digit zero-padded number, for example 1234 becomes "000001234", and the returned
     * amounts and numbers are written back. Nothing is sent to create an invoice.
     */
    public void lee(ResultadoConfiguracion ecp, BigDecimal inspeccion) throws Exception {
        setSesion(new ResultadoProgramaCOBOL(ecp));
        ResultadoCOBOL res = (ResultadoCOBOL) (Object) getSesion().getInspectorEntrada();
        //Cargamos propiedades
        CobolSesion sesionG = new CobolSesion(ecp);
        sesionG.getConfiguracion().toProperties();
        conexionCOBOL = sesionG.getSesionCobol();
        InterFit08 fit08 = conexionCOBOL.getSesionITV().usaFit08(TipoUso.BUSQUEDA);
        InterFit08a fit08a = conexionCOBOL.getSesionITV().usaFit08a(TipoUso.BUSQUEDA);
        InterFit08h fit08h = conexionCOBOL.getSesionITV().usaFit08h(TipoUso.BUSQUEDA);
        conexionCOBOL.getSesionITV().usaFitcta(TipoUso.BUSQUEDA);

        conexionCOBOL.getSesionITV();
        // The primary key must be set before READ, which fetches the record by it.
        fit08.getBit08().setRit08_01_01(inspeccion);

        if (!fit08.READ()) {
            try {
                String insp = String.format("%09d", inspeccion.intValue());
                WsFactura factura = leeFactura(insp);
                if (factura != null) {
                    reponeImportes(factura, fit08, fit08a, fit08h);
                }
            } catch (Exception ex) {
                System.out.println("Error :" + fit08.getBit08().getRit08_01());
                ex.printStackTrace();
            }

        }
        sesionG.fin();
        getSesion().fin();
    }

    /**
     * Sends the single inspection whose number is given, if its record exists.
     */
    public void inicio(ResultadoConfiguracion ecp, BigDecimal inspeccion) throws Exception {
        setSesion(new ResultadoProgramaCOBOL(ecp));
        ResultadoCOBOL res = (ResultadoCOBOL) (Object) getSesion().getInspectorEntrada();
        //Cargamos propiedades
        CobolSesion sesionG = new CobolSesion(ecp);
        sesionG.getConfiguracion().toProperties();
        conexionCOBOL = sesionG.getSesionCobol();
        InterFit08 fit08 = conexionCOBOL.getSesionITV().usaFit08(TipoUso.BUSQUEDA);
        InterFit08h fit08h = conexionCOBOL.getSesionITV().usaFit08h(TipoUso.BUSQUEDA);
        InterFitcta fitcta = conexionCOBOL.getSesionITV().usaFitcta(TipoUso.BUSQUEDA);

        FIT05C fit05c = res.getFIT05C();
        conexionCOBOL.getSesionITV();
        fit08.getBit08().setRit08_01_01(inspeccion);

        if (!fit08.READ()) {
            try {
                // The observations record is read with the same inspection number. When it is
                // missing (READ true), it is cleared so pasaUna sends empty observations instead
                // of those of an earlier record.
                fit08h.getBit08h().setRit08h_01(fit08.getBit08().getRit08_01_01());
                if (fit08h.READ()) {
                    fit08h.getBit08h().initAll();
                }
                // Clearing the number forces pasaUna to reload the inspection data from this
                // record.
                if (res.getInspeccion() != null) {
                    res.getInspeccion().setNumero(null);
                }
                pasaUna(fit08, fit08h, res, fit05c, fitcta);
            } catch (Exception ex) {
                System.out.println("Error :" + fit08.getBit08().getRit08_01());
                ex.printStackTrace();
            }
        }
        sesionG.fin();
        getSesion().fin();
    }

    /**
     * Batch mode: positions the file on the date alternate key at the first record dated on or
     * after fechaIni, then sends each record until NEXT reports end of file or a date past
     * fechaFin, so both ends are inclusive.
     */
    public void inicio(ResultadoConfiguracion ecp, Date fechaIni, Date fechaFin) throws Exception {
        setSesion(new ResultadoProgramaCOBOL(ecp));
        ResultadoCOBOL res = (ResultadoCOBOL) (Object) getSesion().getInspectorEntrada();
        //Cargamos propiedades
        CobolSesion sesionG = new CobolSesion(ecp);
        sesionG.getConfiguracion().toProperties();
        conexionCOBOL = sesionG.getSesionCobol();
        InterFit08 fit08 = conexionCOBOL.getSesionITV().usaFit08(TipoUso.BUSQUEDA);
        InterFit08h fit08h = conexionCOBOL.getSesionITV().usaFit08h(TipoUso.BUSQUEDA);
        InterFitcta fitcta = conexionCOBOL.getSesionITV().usaFitcta(TipoUso.BUSQUEDA);

        FIT05C fit05c = res.getFIT05C();
        fit08.getBit08().setRit08_03(fechaIni);
        fit08.START_NO_MENOR_KEY_IS(fit08.getRegistro().getAlterKey("rit08_03"));
        int i = 0;
        // NEXT runs first in the condition, so the date test always looks at the record just read.
        while (!fit08.NEXT() && (fit08.getBit08().getRit08_03().before(fechaFin) || fit08.getBit08().getRit08_03().equals(fechaFin))) {
            try {
                fit08h.getBit08h().setRit08h_01(fit08.getBit08().getRit08_01_01());
                if (fit08h.READ()) {
                    fit08h.getBit08h().initAll();
                }
                if (res.getInspeccion() != null) {
                    res.getInspeccion().setNumero(null);
                }
                pasaUna(fit08, fit08h, res, fit05c, fitcta);
            } catch (Exception ex) {
                System.out.println("Error :" + fit08.getBit08().getRit08_01());
                ex.printStackTrace();
            }
        }
        sesionG.fin();
        getSesion().fin();
    }

    /**
     * Writes the service's totals into the inspection record, rounded to two decimals half-up, so
     * 21.456 is stored as 21.46. The six concept slots are reset to zero and refilled from the
     * reply. The promotion goes to the observations file, and the number goes either to the
     * invoice field or, for a delivery note, to the delivery-note file. The inspection record is
     * written last.
     */
    private void reponeImportes(WsFactura ret, InterFit08 fit08, InterFit08a fit08a, InterFit08h fit08h) throws Exception {
        fit08.getBit08().setRit08_tote(new BigDecimal(ret.getTotalFactura()).setScale(2, RoundingMode.HALF_UP));
        fit08.getBit08().setRit08_base(new BigDecimal(ret.getTotalBase()).setScale(2, RoundingMode.HALF_UP));
        fit08.getBit08().setRit08_tase(new BigDecimal(ret.getTotalTasa()).setScale(2, RoundingMode.HALF_UP));
        fit08.getBit08().setRit08_ivae(new BigDecimal(ret.getTotalIva()).setScale(2, RoundingMode.HALF_UP));
        //pone base imponible y tasas
        for (int i = 0; i < 6; i++) {
            fit08.getBit08().setRit08_10_01e(BigDecimal.ZERO, i);
            fit08.getBit08().setRit08_10_02(BigDecimal.ZERO, i);
        }
        //para cada conceptos
        for (WsConcepto con : ret.getConceptos()) {
            // The slot is the position of the first reference key among enlace.ref01 to
            // enlace.ref06 that matches; a reference matching none goes to slot 0. Concepts
            // sharing a slot overwrite each other, so only the last one is kept.
            int orden = 0;
            if (con.getReferencia().trim().equals(propis.getProperty("enlace.ref01"))) {
                orden = 0;
            }
            if (con.getReferencia().trim().equals(propis.getProperty("enlace.ref02"))) {
                orden = 1;
            }
            if (con.getReferencia().trim().equals(propis.getProperty("enlace.ref03"))) {
                orden = 2;
            }
            if (con.getReferencia().trim().equals(propis.getProperty("enlace.ref04"))) {
                orden = 3;
            }
            if (con.getReferencia().trim().equals(propis.getProperty("enlace.ref05"))) {
                orden = 4;
            }
            if (con.getReferencia().trim().equals(propis.getProperty("enlace.ref06"))) {
                orden = 5;
            }
            fit08.getBit08().setRit08_10_01e(new BigDecimal(con.getBase()).setScale(2, RoundingMode.HALF_UP), orden);
            fit08.getBit08().setRit08_10_02(new BigDecimal(con.getTiva()).setScale(2, RoundingMode.HALF_UP), orden);
        }
        System.out.println("Promocion: " + ret.getPromo());
        if ((ret.getPromo() != null) && !ret.getPromo().trim().isEmpty()) {
            // The record is read first so existing observations are kept. If it is missing, it is
            // cleared and the key is set again after initAll, so the written record carries it.
            // WRITE returning true falls back to REWRITE of the existing record.
            fit08h.getBit08h().setRit08h_01(fit08.getBit08().getRit08_01_01());
            if (fit08h.READ()) {
                fit08h.getBit08h().initAll();
            }
            fit08h.getBit08h().setRit08h_01(fit08.getBit08().getRit08_01_01());
            fit08h.getBit08h().setRit08h_promo(ret.getPromo());
            if (fit08h.WRITE()) {
                fit08h.REWRITE();
            }
        }
        // For a delivery note, the invoice number field is zeroed and the number returned by the
        // service is stored in the delivery-note file under the inspection number; otherwise that
        // number becomes the invoice number.
        if (ret.isAlbaran() != null && ret.isAlbaran()) {
            fit08.getBit08().setRit08_12(BigDecimal.ZERO);
            fit08a.getBit08a().setRit08a_ins_n(fit08.getBit08().getRit08_01_01());
            if (fit08a.READ()) {
                fit08a.getBit08a().initAll();
            }
            fit08a.getBit08a().setRit08a_ins_n(fit08.getBit08().getRit08_01_01());
            fit08a.getBit08a().setRit08a_alb_n(new BigDecimal(ret.getNumero()));
            if (fit08a.WRITE()) {
                fit08a.REWRITE();
            }

        } else {
            fit08.getBit08().setRit08_12(new BigDecimal(ret.getNumero()));
        }

        if (fit08.WRITE()) {
            fit08.REWRITE();
        }
    }

    /**
     * Decodes the Base64 PDF returned in the invoice and writes it as referencia.pdf inside
     * dirXML, creating the folder first.
     */
    private void guardaFichero(WsFactura fuente) throws FileNotFoundException, IOException {
        FileOutputStream bufout = null;
        String nombrePdf = dirXML + "/" + fuente.getReferencia() + ".pdf";
        File fich = new File(nombrePdf).getParentFile();
        fich.mkdirs();
        bufout = new FileOutputStream(nombrePdf);
        byte[] aux = fuente.getPdf().getBytes();
        byte[] cadena = Base64.decodeBase64(aux);
        bufout.write(cadena);
        bufout.close();
    }

    /**
     * Uses ajustes.properties in the working directory and takes the station code from the file.
     */
    public static Properties ponePropiedades() {
        return ponePropiedades("ajustes.properties", null);
    }

    /**
     * Loads the properties only on the first call; later calls return them unchanged and ignore
     * both arguments. A failed load is logged, the defaults below apply, and because the
     * properties stay empty the next call tries to load again. A non-null cod replaces
     * enlace.estacion as the station code.
     */
    public static Properties ponePropiedades(String fichero, String cod) {
        if (!propis.isEmpty()) {
            return propis;
        }
        try {
            try (FileInputStream in = new FileInputStream(new File(fichero))) {
                propis.load(in);
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(ValtaLia.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(ValtaLia.class.getName()).log(Level.SEVERE, null, ex);
        }
        // A plain CET default zone is replaced by Europe/Madrid, so invoice dates follow Spanish
        // daylight-saving rules.
        if (TimeZone.getDefault().getID().equals("CET")) {
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
        }

        if (cod == null) {
            estacion = propis.getProperty("enlace.estacion");
        } else {
            estacion = cod;
        }
        dirXML = propis.getProperty("enlace.facturas", dirXML);
        formato = propis.getProperty("enlace.formato");
        credito = propis.getProperty("enlace.credito", "PC");
        contado = propis.getProperty("enlace.contado", "");
        etiquetas = Boolean.parseBoolean(propis.getProperty("enlace.etiquetas", "false"));
        url = propis.getProperty("enlace.url", "");
        // The timeout is read in seconds, default 30, and passed to the port in milliseconds, so
        // 30 becomes 30000.
        CreaInspeccionWs.timeout = Integer.parseInt(propis.getProperty("enlace.timeout", "30"));
        System.out.println("Timeout: " + CreaInspeccionWs.timeout);
        // The endpoint and timeouts are only set when enlace.url is not blank; otherwise the port
        // keeps the address it was built with.
        if (!url.trim().isEmpty()) {
            System.out.println("URL: " + url);
            ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);
            ((BindingProvider) port).getRequestContext().put("SO_TIMEOUT", CreaInspeccionWs.timeout * 1000);
            ((BindingProvider) port).getRequestContext().put("CONNECTION_TIMEOUT", CreaInspeccionWs.timeout * 1000);
        }
        cta = Boolean.parseBoolean(propis.getProperty("enlace.cta", "false"));
        rellena = Integer.parseInt(propis.getProperty("enlace.rellena", "0"));
        if (propis.getProperty("enlace.recalcular", "SI").equalsIgnoreCase("NO")) {
            repone = false;
        }
        if (propis.getProperty("enlace.historico", "NO").equalsIgnoreCase("SI")) {
            historico = true;
        } else {
            historico = false;
        }
        return propis;
    }

    /**
     * args[0] is the environment file. With three arguments and a third argument of L, args[1] is
     * an inspection to query. With three arguments otherwise, args[1] and args[2] are a dd-MM-yyyy
     * date range to send. With two arguments, args[1] is a single inspection to send. Any other
     * count does nothing. The process always ends with exit code 0, even after an error.
     */
    public static void main(String[] args) {
        CargadorInspeccion.GRABA = false;
        if (TimeZone.getDefault().getID().equals("CET")) {
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
        }

        try {
            ecp = entradaTodos(args);
            ponePropiedades();
            if (args.length == 3) {
                if (args[2].toUpperCase().equals("L")) {
                    new ValtaLia().lee(ecp, new BigDecimal((args[1])));
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    Date fechaIni = sdf.parse(args[1]);
                    Date fechaFin = sdf.parse(args[2]);
                    new ValtaLia().inicio(ecp, fechaIni, fechaFin);
                }
            } else {
                if (args.length == 2) {
                    new ValtaLia().inicio(ecp, new BigDecimal(args[1]));
                }

            }
        } catch (Exception ex) {
            Logger.getLogger(ValtaLia.class.getName()).log(Level.SEVERE, null, ex);
        }
        System.exit(0);
    }

    /**
     * Picks the environment file (args[0] or estacion.properties), sets it on the configuration,
     * copies the project folder and version data into the environment and system properties, then
     * loads the whole file into the system properties. Each step logs its failure and lets the
     * next one run.
     */
    public static ResultadoConfiguracion entradaTodos(String[] args) {
        String fileprop = "";
        fileprop = "estacion.properties";
        if (args.length > 0) {
            fileprop = args[0];
        }
        ResultadoConfiguracion ecp = new ResultadoConfiguracion();
        try {
            ecp.setNombreFileEntorno(fileprop);
        } catch (Exception ex) {
            Logger.getLogger(ValtaLia.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            ecp.getEntornoCobol().getEntornoLocal().setCarpetaProyecto(ecp.getVersionAlfa().getCarpeta());
            System.setProperty("tactil4.version", ecp.getVersionAlfa().getVersion());
            System.setProperty("tactil4.actualizacion", ecp.getVersionAlfa().getActualizacion());
        } catch (Exception ex) {
            Logger.getLogger(ValtaLia.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            try (FileInputStream in = new FileInputStream(new File(ecp.getNombreFileEntorno()))) {
                System.getProperties().load(in);
            }
        } catch (IOException ex) {
            Logger.getLogger(ValtaLia.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ecp;
    }

    /**
     * Sends the invoice to the service and returns its reply, whose totals, concepts, number and
     * promotion reponeImportes writes back.
     */
    private static WsFactura creaFactura(es.talrelor.web.ws.WsFactura fuente) throws Exception_Exception {
        return port.creaFactura(fuente);
    }

    /**
     * Asks the service for the invoice already stored for an inspection, given as its nine-digit
     * reference.
     */
    private static WsFactura leeFactura(java.lang.String inspeccion) throws Exception_Exception {
        return port.consultaInspeccion(inspeccion);
    }

    /**
     * Does nothing when labels are disabled. Otherwise it replaces the invoice's labels with one
     * per child of the XML root and one per grandchild, each keyed by element name. The value is
     * the element's full text, nested text included, so <a><b>1</b></a> gives both a=1 and b=1,
     * and deeper elements only show up inside those values. External entities and DTDs are not
     * loaded.
     */
    public void cargaEtiquetas(WsFactura agru, String in) throws JDOMException, IOException {
        if (!etiquetas) {
            return;
        }

        agru.getEtiquetas().removeAll(agru.getEtiquetas());
        SAXBuilder builder = new SAXBuilder();
        // No se resuelven entidades ni DTD externos
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document document = builder.build(in);
        Element rootNode = document.getRootElement();
        //Cada hijo del raíz y cada uno de sus hijos se añade como etiqueta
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
     * Runs the COBOL program named in enlace.formato with the inspection reference and waits for
     * it to finish. Failures are only logged, so a file it did not produce makes the caller's next
     * parse fail instead.
     */
    private void pitfac(String formato, String inspeccion) {
        try {
            Llamable llamador = getSesion().getSesionCobol().getSesion().crearLlamador();
            llamador.setDatosConexion(getSesion().getSesionCobol());
            llamador.setNombreprograma(formato);
            llamador.addParametro(inspeccion);
            llamador.iniciar();
            llamador.esperaalfinal();
        } catch (Exception ex) {
            Logger.getLogger(ResultadoCOBOL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * @return the historico
     */
    public boolean isHistorico() {
        return historico;
    }

    /**
     * @param historico the historico to set
     */
    public void setHistorico(boolean historico) {
        ValtaLia.historico = historico;
    }

    /**
     * Default concept reference for a slot: first the key specific to the inspection type, then
     * the generic one, else null. For example orden 2 with type X tries enlaceX.ref03 and then
     * enlace.ref03.
     */
    private String tomaReferencia(int orden, String tipo) {
        String ret = null;
        String toca = ".ref0" + (1 + orden);
        ret = propis.getProperty("enlace" + tipo + toca);
        if (ret == null) {
            ret = propis.getProperty("enlace" + toca);
        }
        return ret;
    }
}
