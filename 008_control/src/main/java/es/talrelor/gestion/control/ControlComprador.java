package es.talrelor.gestion.control;

import valdafen.dat.bd.Comprador;
import valdafen.dat.bd.TasasC;
import valdafen.dat.bd.TasasL;

import es.talrelor.gestion.control.itici.DgtWSGestionPagos;
import es.talrelor.gestion.email.EnviaCorreo;
import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.pdf.DirnomSalida;
import es.talrelor.utils.Utils;
import es.trafico.servicios.sic.ingresos.productos.webservices.Busqueda;
import es.trafico.servicios.sic.ingresos.productos.webservices.DocumentoOperacionTasas;
import es.trafico.servicios.sic.ingresos.productos.webservices.EstadoTasa;
import es.trafico.servicios.sic.ingresos.productos.webservices.FormatoDocumento;
import es.trafico.servicios.sic.ingresos.productos.webservices.IndiServicioException;
import es.trafico.servicios.sic.ingresos.productos.webservices.ResultadoConsultaPedidos;
import es.trafico.servicios.sic.ingresos.productos.webservices.ResultadoConsultaTasas;
import es.trafico.servicios.sic.ingresos.productos.webservices.SolicitudConsultaPedidos;
import es.trafico.servicios.sic.ingresos.productos.webservices.SolicitudConsultaTasas;
import es.trafico.servicios.sic.ingresos.productos.webservices.Tasa;
import es.trafico.servicios.sic.ingresos.productos.webservices.pagos.ResultadoRealizarPago;
import es.trafico.servicios.sic.ingresos.productos.webservices.pagos.ResultadoTasa;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.MessagingException;

import org.apache.commons.codec.binary.Base64;
import org.hibernate.Query;
import org.hibernate.Transaction;

/**
 * Controlador de la entidad Comprador
 */
public class ControlComprador extends ControlEntidad {

    public ControlComprador() {
        setClase(Comprador.class);
    }
    
    public Comprador getPorCodigo(String ref) {
        Query q = getEm().createQuery("SELECT a FROM Comprador a WHERE a.referencia=:ref");
        q.setParameter("ref", ref);
        // Limiting to one row keeps uniqueResult from throwing on duplicate references. The result
        // is null when none exists.
        q.setMaxResults(1);
        return (Comprador) q.uniqueResult();
    }

    @Override
    public Object nuevo() {
        Comprador aux = new Comprador();

        return aux;
    }

    @Override
    public Object getPrimero(Object id) {
        Comprador comprador = (Comprador) id;
        // Only a persisted buyer is refreshed. Apart from that, the argument does not affect which
        // row is returned.
        if (comprador.getId() != null) {
            refrescar(id);
        }
        Query q = getEm().createQuery("SELECT a FROM " + getClase().getName() + " a ORDER BY a.id");
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    @Override
    public Object getAnterior(Object id) {
        Comprador comprador = (Comprador) id;
        if (comprador.getId() != null) {
            refrescar(id);
        }
        Query q = getEm().createQuery("SELECT a FROM " + getClase().getName() + " a WHERE a.id<:cod ORDER BY a.id DESC ");
        // For an unsaved buyer the id is null, the comparison matches no row, and the same buyer
        // comes back.
        q.setParameter("cod", ((Comprador) id).getId());
        q.setMaxResults(1);
        Object aux = q.uniqueResult();
        // With no earlier row, the current buyer is returned.
        if (aux == null) {
            return comprador;
        } else {
            return aux;
        }
    }

    @Override
    public Object getSiguiente(Object id) {
        Comprador comprador = (Comprador) id;
        if (comprador.getId() != null) {
            refrescar(id);
        }
        Query q = getEm().createQuery("SELECT a FROM " + getClase().getName() + " a WHERE a.id>:cod ORDER BY a.id ");
        q.setParameter("cod", ((Comprador) id).getId());
        q.setMaxResults(1);
        Object aux = q.uniqueResult();
        // With no later row, the current buyer is returned.
        if (aux == null) {
            return comprador;
        } else {
            return aux;
        }
    }

    @Override
    public Object getUltimo(Object id) {
        Comprador comprador = (Comprador) id;
        if (comprador.getId() != null) {
            refrescar(id);
        }
        Query q = getEm().createQuery("SELECT a FROM " + getClase().getName() + " a ORDER BY a.id DESC");
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    /**
     * Toma y graba un documento de Pago o Autoliquidación (o su justificante de
     * pago). Actualiza la información en la tasa
     *
     * @param tasa La tasa del documento
     * @param prop Propiedades de configuración
     * @param dir Directorio donde salvar el documento
     * @param cual 0 Documento Autoliquidación, 1 Documento Pago
     * @throws IOException
     * @throws IndiServicioException
     * @throws Exception
     */
    private void tomaDocumento(TasasC tasa, Properties prop, String dir, int cual) throws IOException, IndiServicioException, Exception {
        // Está anexo al comprador
        Comprador compra = tasa.getComprador();
        // Se crea el acceso a WS
        DgtWSGestionPagos pag = creaPagos(compra, prop);
        byte[] datos = null; // Serán los datos del fichero PDF
        String nomFich = ""; // Para el nombre de salida
        // Only 0 and 1 are handled; the sole caller, documentoTasa, passes no other value.
        switch (cual) {
            case 0: {
                DocumentoOperacionTasas ret = pag.obtenerDocumentoTasas(compra.getCompradorNif(), tasa.getAutoliNum(), FormatoDocumento.PDF);
                datos = ret.getDatosJustificante();
                nomFich = tasa.getAutoliNum();
                break;
            }
            case 1: {
                DocumentoOperacionTasas justificante = pag.obtenerJustificantePago(compra.getCompradorNif(), tasa.getAutoliNum());
                datos = justificante.getDatosJustificante();
                // The "P" suffix keeps the receipt's file name apart from the document's, which
                // uses the bare autoliquidación number.
                nomFich = tasa.getAutoliNum() + "P";
                break;
            }
        }
        DirnomSalida sal = new DirnomSalida(nomFich, dir, true);
        OutputStream bufout = new FileOutputStream(sal.getNombreSalidaPDF());
        bufout.write(datos);
        bufout.close();
        switch (cual) {
            case 0: {
                tasa.setRutaDocumento(sal.getNombreSalidaPDF());
                break;
            }
            case 1: {
                tasa.setRutaJustificante(sal.getNombreSalidaPDF());
                break;
            }
        }
        // Storing the path lets documentoTasa return this file on later calls without contacting
        // the service.
        Transaction utx = getEm().beginTransaction();
        getEm().saveOrUpdate(tasa);
        utx.commit();
    }

    /**
     * Devuelve la ruta del documento de Autoliquidación (o su justificante de
     * pago) o lo crea si no existe, lo graba y lo devuelve
     *
     * @param tasa La tasa del documento
     * @param prop Propiedades de configuración
     * @param dir Directorio donde salvar el documento
     * @param cual 0 Documento Autoliquidación, 1 Documento Pago
     * @return Ruta al documento
     * @throws IOException
     * @throws IndiServicioException
     * @throws Exception
     */
    public String documentoTasa(TasasC tasa, Properties prop, String dir, int cual) throws IOException, IndiServicioException, Exception {
        // A stored path is returned as it is; the file is fetched and saved only when the path is
        // empty. Values other than 0 and 1 return null.
        switch (cual) {
            case 0: {
                if (!Utils.isVacia(tasa.getRutaDocumento())) {
                    return tasa.getRutaDocumento();
                }
                tomaDocumento(tasa, prop, dir, cual);
                return tasa.getRutaDocumento();
            }
            case 1: {
                if (!Utils.isVacia(tasa.getRutaJustificante())) {
                    return tasa.getRutaJustificante();
                }
                tomaDocumento(tasa, prop, dir, cual);
                return tasa.getRutaJustificante();
            }
            default:
                return null;
        }
    }

    /**
     * Actualiza información sobre los pedidos realizados por este comprador
     * (tasas compradas). Consulta los pedidos desde 30 días antes hasta 5 días
     * después de la fecha actual y registra los que no existan en la base de
     * datos junto con sus líneas.
     *
     * @param comprador Comprador
     * @param prop Propiedades de configuración
     * @return Número de pedidos nuevos registrados
     * @throws Exception
     */
    public int actualizaPedidosTasas(Comprador comprador, Properties prop) throws Exception {
        // Clearing the session makes the lookups below read the database instead of cached
        // entities.
        getEm().clear();
        int retorno = 0;
        // La consulta de pedidos necesita un objeto de entrada con algunos datos.
        SolicitudConsultaPedidos solicitud = new SolicitudConsultaPedidos();
        solicitud.setBusqueda(Busqueda.FECHA);
        Calendar cal = Calendar.getInstance();
        // Calendar is lenient, so going below day 1 rolls into the previous year. For example, 10
        // January minus 30 days gives 11 December.
        cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) - 30);
        // The window starts at midnight 30 days back; adding 35 days ends it at midnight 5 days
        // ahead.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        solicitud.setFechaDesde(Utils.pasaXmlFecha(cal.getTime()));
        // Rango de 35 días
        cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + 35);
        solicitud.setFechaHasta(Utils.pasaXmlFecha(cal.getTime()));
        solicitud.setIdentificador(comprador.getCompradorNif());
        DgtWSGestionPagos pag = creaPagos(comprador, prop);
        List<ResultadoConsultaPedidos> ret = pag.obtenerPedidosUsuario(solicitud);
        // Si hay pedidos, se actualiza
        ControlTasa controlt = new ControlTasa();
        controlt.setEm(getEm());
        for (ResultadoConsultaPedidos ped : ret) {
            // Orders already stored under this autoliquidación number are skipped entirely, so
            // their lines are not refreshed here.
            TasasC tasa = controlt.getPorCodigo(ped.getAutoliquidacion());
            // Si no existe, se crea
            if (tasa == null) {
                tasa = new TasasC();
                // Every new header is counted, even when the detail lookup below fails.
                retorno++;
                tasa.setAplicacion("ITVS");
                tasa.setEntidadNif(comprador.getCompradorNif());
                // A non-numeric group code throws outside the try below and ends the whole update.
                tasa.setGrupo(Integer.parseInt(comprador.getGrupoTasa()));
                tasa.setNumTarjeta(comprador.getTarjeta());
                tasa.setAutoliNum(ped.getAutoliquidacion());
                tasa.setComprador(comprador);
                tasa.setNrc(ped.getNrc());
                tasa.setFechaLiq(ped.getFecha().toGregorianCalendar().getTime());
                tasa.setFechaPago(ped.getFecha().toGregorianCalendar().getTime());
                tasa.setTotalImp(new BigDecimal(ped.getImporte().doubleValue()));
                SolicitudConsultaTasas lista = new SolicitudConsultaTasas();
                lista.setIdentificador(comprador.getCompradorNif());
                lista.setNumeroAutoliquidacion(ped.getAutoliquidacion());
                tasa.setTipo(comprador.getTipoTasa());
                tasa.setCuentaBanco(comprador.getCuentaBanco());
                tasa.setMensajeRespuesta("Actualizado");
                try {
                    // Buscando los detalles se puede actualizar el total y calcular las consumidas
                    ResultadoConsultaTasas resLista = pag.obtenerRelacionTasas(lista);
                    tasa.setTotalTasas(resLista.getListaTasas().size());
                    // Es obligatorio tener la cabecera como registrada para mantener las líneas
                    // Se actualiza cuando se salve
                    getEm().saveOrUpdate(tasa);
                    for (Tasa latasa : resLista.getListaTasas()) {
                        TasasL lin = new TasasL();
                        lin.setTasaLin(latasa.getNumeroTasa());
                        lin.setPrecioTasa(latasa.getImporte());
                        lin.setTasasC(tasa);
                        // Only PAGADA means the tasa is still free. Any other state is stored as
                        // consumed, dated with the service's last update.
                        if (latasa.getEstado().equals(EstadoTasa.PAGADA)) {
                            lin.setConsumida(false);
                        } else {
                            lin.setConsumida(Boolean.TRUE);
                            lin.setFechaConsumo(Utils.fechaUTIL(latasa.getFechaActualizacion()));
                        }
                        getEm().saveOrUpdate(lin);
                    }
                    // Beginning and committing flushes the header and lines saved above.
                    Transaction utx = getEm().beginTransaction();
                    utx.commit();
                } catch (Exception ex) {
                    // The exception is only printed, and the loop goes on with the next order.
                    ex.printStackTrace();
                    // Lo grabado de este pedido se descarta para no dejar líneas incompletas
                    Transaction deshacer = getEm().beginTransaction();
                    deshacer.rollback();
                    getEm().clear();
                }
            }
        }
        return retorno;
    }

    public static DgtWSGestionPagos creaPagos(Comprador compra, Properties prop) throws Exception {
        // Primero montamos el fichero de propiedades para conectarnos
        DgtWSGestionPagos pag = new DgtWSGestionPagos();
        // These values are written into the caller's Properties, so that object keeps this buyer's
        // settings after the call.
        prop.setProperty("security.keystore.password", compra.getClaveEn());
        prop.setProperty("security.keystore.cert.password", compra.getClaveEn());
        prop.setProperty("conexion.urlcompratasas", compra.getUrlCompra());
        prop.setProperty("conexion.urlconsultatasas", compra.getUrlConsulta());
        // Tenemos el certificado como cadena Base64, lo grabamos
        byte[] aux = compra.getCertificadoFirma().getBytes();
        // The stored certificate is Base64 text. The decoded bytes go to a .p12 file named after
        // the buyer reference, replacing any earlier one, and that path becomes the keystore
        // location.
        byte[] cadena = Base64.decodeBase64(aux);
        FileOutputStream fos = new FileOutputStream("/ALFA/tmp/" + compra.getReferencia() + ".p12");
        fos.write(cadena);
        fos.close();
        prop.setProperty("security.keystore.location", "/ALFA/tmp/" + compra.getReferencia() + ".p12");
        prop.setProperty("security.keystore.cert.alias", compra.getAlias());
        // Cargamos los parametros propios de WebServices
        pag.iniciarServicio(prop);
        return pag;
    }

    public Boolean enviaEmail(Comprador compra, String cuenta) {
        // Returns false when no mail server is configured or sending fails, and true otherwise.
        // Each call sends to one address.
        if (!Utils.isVacia(compra.getEmailServidor())) {
            // Creamos un correo para enviar
            EnviaCorreo envi = new EnviaCorreo();
            envi.setServidor(compra.getEmailServidor());
            envi.setPuerto(compra.getEmailPuerto());
            envi.setUsuario(compra.getEmailUser());
            envi.setRemite(compra.getEmailRemite());
            envi.setPassword(compra.getEmailPasswordEn());
            envi.setSsl(compra.getEmailSsh());
            envi.setStarttls(compra.getEmailStarttls());
            envi.setNoAuth(compra.getEmailNoauth());
            envi.setCuenta(cuenta);
            envi.setAsunto("Error compra tasas DGT " + compra.getComprador() + " " + compra.getCuentaContableVenta());
            String texto = "Se han detectado errores en la compra de tasas empleando el comprador " + compra.getReferencia()
                    + " de la empresa " + compra.getComprador() + ".\nEl proceso de compra se ha detenido.";
            envi.setTexto(texto);
            try {
                envi.generaCorreo();
            } catch (MessagingException ex) {
                Logger.getLogger(ControlComprador.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            }
        } else { // No tiene servidor de correo definido
            return false;
        }
        return true;
    }

    /**
     * Compra una cantidad de tasas y las graba en la base de datos y genera los
     * TasasL para esta compra
     *
     * @param cuantas Número de Tasas a comprar
     * @param compra Comprador
     * @param prop Propiedades de configuración
     * @return Datos correctos o mensaje de error
     * @throws IndiServicioException
     * @throws Exception
     */
    public String compraTasas(Integer cuantas, Comprador compra, Properties prop)
            throws es.trafico.servicios.sic.ingresos.productos.webservices.pagos.IndiServicioException, Exception {
        // Nos aseguramos de que no supera el número de errores
        if (compra.getNumeroErrores() != null && compra.getNumeroErrores().intValue() >= 2) {
            // Exactly 2 errors sends one notice and moves the counter to 3. Later calls return the
            // refusal without emailing again.
            if (compra.getNumeroErrores().intValue() == 2) { // Se envía email de aviso
                compra.setNumeroErrores(compra.getNumeroErrores().intValue() + 1);
                getEm().saveOrUpdate(compra);
                Transaction utx = getEm().beginTransaction();
                try {
                    utx.commit();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    utx.rollback();
                }
                // Genera email
                if (!Utils.isVacia(compra.getEmailNotificacion())) {
                    String[] dires = compra.getEmailNotificacion().split(";");
                    for (String dir : dires) {
                        enviaEmail(compra, dir.trim());
                    }
                }
            }
            return "Mas de dos errores en el proceso de compra.";
        }
        if (compra.getNumeroErrores() == null) {
            compra.setNumeroErrores(0);
        }
        // The counter is raised and committed before the service is called, so a purchase that
        // throws or returns no tasas leaves it raised. It goes back to 0 only when every requested
        // tasa comes back. After two failed calls the count is 2, and the third call is refused.
        compra.setNumeroErrores(compra.getNumeroErrores().intValue() + 1);
        getEm().saveOrUpdate(compra);
        Transaction utx = getEm().beginTransaction();
        try {
            utx.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            utx.rollback();
            return "Error al grabar en la base de datos";
        }
        DgtWSGestionPagos pag = creaPagos(compra, prop);
        ResultadoRealizarPago ret = pag.realizarPagoTasas(compra, cuantas);
        // Se guarda la cabecera
        if (ret.getTasas() != null && !ret.getTasas().isEmpty()) {
            TasasC tasas = new TasasC();
            tasas.setComprador(compra);
            tasas.setAplicacion("ITVS");
            tasas.setAutoliNum(ret.getNumeroAutoliquidacion());
            tasas.setCsv(ret.getCsv());
            tasas.setCuentaBanco(compra.getCuentaBanco());
            tasas.setEntidadNif(compra.getCompradorNif());
            tasas.setFechaLiq(new Date());
            tasas.setFechaPago(ret.getFechaPago().toGregorianCalendar().getTime());
            tasas.setGrupo(Integer.parseInt(compra.getGrupoTasa()));
            tasas.setMensajeRespuesta(ret.getMensajeRespuesta());
            tasas.setNrc(ret.getNrc());
            tasas.setNumTarjeta(compra.getTarjeta());
            tasas.setTipo(compra.getTipoTasa());
            // Importe total según el número de tasas solicitadas
            tasas.setTotalImp((new BigDecimal(cuantas.intValue() * compra.getImporteTasa().doubleValue())).setScale(2, RoundingMode.HALF_UP));
            // This is also the requested count, even when the service returned fewer lines.
            tasas.setTotalTasas(cuantas);
            getEm().saveOrUpdate(tasas);
            // Ahora las lineas
            if (ret.getTasas() != null) {
                if (!ret.getTasas().isEmpty()) {
                    // Inicializar la tarjeta a cero errores si la compra ha ido bien
                    if (ret.getTasas().size() == cuantas) {
                        compra.setNumeroErrores(0);
                        getEm().saveOrUpdate(compra);
                    }
                    for (ResultadoTasa resTasa : ret.getTasas()) {
                        TasasL lin = new TasasL();
                        lin.setTasasC(tasas);
                        lin.setConsumida(false);
                        lin.setPrecioTasa(resTasa.getImporte());
                        lin.setTasaLin(resTasa.getNumeroTasa());
                        tasas.getLineasTasas().add(lin);
                        getEm().saveOrUpdate(lin);
                    }
                }
            }
            // Se procesa la cadena de comandos tras la compra
            try {
                // A failure in the command chain is only printed and does not stop the commit
                // below.
                ControlTasa controlt = new ControlTasa();
                controlt.procesaComando(tasas);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // This commit flushes the header, its lines and any counter reset together.
            utx = getEm().beginTransaction();
            try {
                utx.commit();
                return "OK Compra correcta";
            } catch (Exception ex) {
                ex.printStackTrace();
                utx.rollback();
                return "Error al grabar en la base de datos";
            }
        }
        // Error en el proceso de compra
        return "Error en el proceso de compra";
    }

    /**
     * Devuelve la tasa ya consumida por la inspección en la estación o, si no
     * la hay, toma una tasa libre y la marca como consumida. Si quedan muy
     * pocas libres se compran las tasas necesarias
     *
     * @param comprador Comprador de tasas.
     * @param estacion Identificador de la estación
     * @param propis Propiedades del proyecto
     * @param inspec Cadena con el número de inspección
     * @return Línea de Tasa
     * @throws Exception
     */
    public TasasL poneTasaReferencia(Comprador comprador, String estacion, String inspec, Properties propis) throws Exception {
        // The lock is on the class, so every instance in this JVM waits here: two inspections can
        // never take the same free line, and low stock starts at most one purchase at a time.
        synchronized (ControlComprador.class) {
            ControlTasa controlt = new ControlTasa();
            controlt.setEm(getEm());
            TasasL tasa = controlt.getConsumida(inspec, estacion);
            if (tasa == null) { // No tiene tasa asignada
                Date fecha = new Date();
                Timestamp fechaHora = new Timestamp(fecha.getTime());

                // Contamos las tasas libres
                Integer cuantas = controlt.getCuantasLibre(comprador.getTipoTasa(), comprador);
                LOG.debug("Tasas libres: " + cuantas);
                if (cuantas < 1 || cuantas < comprador.getUmbralTasas()) {
                    try {
                        if (Boolean.parseBoolean(propis.getProperty("compra.comprobar", "true"))) {
                            // Reconciling with the service happens only when the purchase check is
                            // on (default true) and the usual batch exceeds 99. Otherwise the
                            // local count is used as it stands.
                            if (comprador.getNumTasas() > 99) {
                                // Primero se comprueban las compras hechas y se comparan con la tabla
                                actualizaPedidosTasas(comprador, propis);
                                // Tomamos el número de tasas libres ahora actualizado
                                cuantas = controlt.getCuantasLibre(comprador.getTipoTasa(), comprador);
                            }
                        }
                        // Compra obligatoria?
                        if (cuantas < 1 || cuantas < comprador.getUmbralTasas()) {
                            LOG.debug("A comprar tasa");
                            // Se compran las que falten por umbral, o el número normal si es mayor
                            Integer porUmbral = comprador.getUmbralTasas() - cuantas;
                            if (comprador.getNumTasas() > porUmbral) {
                                porUmbral = comprador.getNumTasas();
                            }
                            LOG.debug("Comprando " + porUmbral);
                            compraTasas(porUmbral, comprador, propis);
                        }
                    } catch (Exception ex) {
                        LOG.debug(ex.getMessage());
                    }
                }
                // Se toma una tasa libre y se marca como consumida
                tasa = controlt.getLibre(comprador);
                if (tasa != null) {
                    TasasC cabTasas = tasa.getTasasC();
                    // A line without a header is returned without being marked as consumed.
                    if (cabTasas != null) {
                        tasa.setConsumida(Boolean.TRUE);
                        tasa.setInspeccion(inspec);
                        tasa.setFechaConsumo(fechaHora);
                        tasa.setEstacion(estacion);
                        Integer consu = cabTasas.getTotalConsumidas();
                        if (consu == null) {
                            consu = 0;
                        }
                        cabTasas.setTotalConsumidas(consu+1);
                        getEm().saveOrUpdate(cabTasas);
                        getEm().saveOrUpdate(tasa);
                    }
                }
                // The commit flushes the saveOrUpdate calls made above in this session.
                Transaction utx = getEm().beginTransaction();
                utx.commit();
            }
            return tasa;
        }
    }
}
