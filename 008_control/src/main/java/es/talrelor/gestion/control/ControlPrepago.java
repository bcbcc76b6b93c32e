package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.CanalVenta;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.GestorComercial;
import es.talrelor.gestion.entidades.Prepago;
import es.talrelor.gestion.entidades.Promocion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Matricula;
import es.talrelor.gestion.enums.TipoEstadoPrepago;
import es.talrelor.utils.Utils;
import es.talrelor.ws.entidad.WsRedimir;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.hibernate.Query;

import pasoprepago.PasoPrepago;
import pasoprepago.ws.Exception_Exception;
import pasoprepago.ws.WsPrepago;

/**
 * Clase control para los prepagos.
 *
 */
public class ControlPrepago extends ControlEntidad {

    public ControlPrepago() {
        setClase(Prepago.class);
    }

    /**
     * Recupera un prepago por su referencia
     *
     * @param ref Referencia del prepago
     * @return Prepago actual o nulo si no existe
     */
    public Prepago getPorReferencia(String ref) {
        Query q = getEm().createQuery("SELECT a FROM Prepago a WHERE a.referencia=:ref");
        q.setParameter("ref", ref);
        // Limiting to one row keeps uniqueResult from throwing on a repeated reference. Which of
        // the duplicates comes back is not defined by the query.
        q.setMaxResults(1);
        return (Prepago) q.uniqueResult();
    }

    /**
     * Recupera un Prepago por su referencia de factura
     * 
     * @param iden Referencia de factura a la que esta relacionado
     * @return Prepago o nulo
     */
    public Prepago getPorFactura(String iden) {
        Prepago prepago = new Prepago();
        Query q = this.getEm().createQuery("SELECT a FROM Prepago a WHERE a.factura=:fra AND (a.tep is null OR a.tep!=:estado)");
        q.setParameter("fra", iden);
        q.setParameter("estado", TipoEstadoPrepago.A);
        // Annulled prepagos keep their factura reference, so they are skipped here. This query
        // has no row limit, so two other prepagos linked to the same factura make uniqueResult
        // throw instead of returning one.
        prepago = (Prepago) q.uniqueResult();
        if (prepago == null) {
            prepago = new Prepago();
            return null;
        } else {
            LOG.debug("porfactura :" + prepago.getId());
        }
        return prepago;
    }

    /**
     * Crea un nuevo Prepago sin guardar en BD
     * 
     * @return Prepago nuevo
     */
    @Override
    public Object nuevo() {
        return new Prepago();
    }
    
        /** 
     * Recupera los prepagos de una matricula dentro del WS.
     * 
     * @param matricula Matricula del prepago
     * @param propis Propiedades para conectar al WS
     * @return Lista de prepagos
     * @throws Exception_Exception Excepcion del WS
     * @throws ParseException Error de formato
     * @throws Exception Excepcion cualquiera saltada
     */
    public List<WsPrepago> getListaPrepagoWs(String matricula, Properties propis) throws Exception_Exception, ParseException, Exception {
        // The connection properties are set before every WS call, because the PasoPrepago calls
        // themselves take none.
        PasoPrepago.ponePropiedades(propis, null);
        return PasoPrepago.listaPrepagos(matricula);
    }
    /** 
     * Recupera los prepagos de una matricula dentro del WS y a una determinada estacion
     * 
     * @param matricula Matrícula a buscar
     * @param estacion Estacion de retirada
     * @param propis Fichero de properties para establecer la conexion
     * @return Lista de prepagos
     * @throws Exception_Exception Saltada en el WS
     * @throws ParseException Error de formato
     * @throws Exception Si salta alguna excepcion en general
     */
    public List<WsPrepago> getListaPrepagoEstacionWs(String matricula, String estacion, Properties propis) throws Exception_Exception, ParseException, Exception {
        PasoPrepago.ponePropiedades(propis, null);
        return PasoPrepago.listaPrepagosEstacion(matricula, estacion);
    }

    /** 
     * Liga un prepago del WS con una factura
     * 
     * @param prepago Prepago del WS
     * @param iden Identificador de factura a ligar
     * @param propis Fichero de propiedades
     * @return Cadena resultado del WS
     * @throws Exception_Exception Saltada en el WS
     * @throws Exception Saltada en general
     */
    public String ligarPrepagoWs(WsPrepago prepago, String iden, Properties propis) throws Exception_Exception, Exception {
        PasoPrepago.ponePropiedades(propis, null);
        return PasoPrepago.ligarPrepago(prepago.getIdPrepago(), iden);
    }

    /**
     * Termina el prepago en el WS
     * 
     * @param prepago Prepago del WS a terminar
     * @param iden Referencia de inspeccion de la factura
     * @param propis Fichero de propierties de conexion al WS
     * @return Cadena con el resultado
     * @throws Exception_Exception Saltada en el WS
     * @throws Exception Saltada en cualquier punto del método
     */
    public String terminarPrepagoWs(WsPrepago prepago, String iden, Properties propis) throws Exception_Exception, Exception {
        PasoPrepago.ponePropiedades(propis, null);
        return PasoPrepago.terminarPrepago(prepago.getIdPrepago(), iden);
    }
    /**
     * Deshace la terminacion de un prepago en el WS.
     * 
     * @param prepago Prepago a desterminar
     * @param iden Identificador de la factura
     * @param propis Parametros properties de conexion a WS
     * @return Cadena con el resultado del WS
     * @throws Exception_Exception Saltada en el WS
     * @throws Exception Si salta algún error en general
     */
    public String desTerminarPrepagoWs(WsPrepago prepago, String iden, Properties propis) throws Exception_Exception, Exception {
        PasoPrepago.ponePropiedades(propis, null);
        return PasoPrepago.desTerminarPrepago(prepago.getIdPrepago(), iden);
    }

    /**
     * Recupera los prepagos pendientes de los dos ultimos meses por su
     * matricula y la estacion de retirada
     * 
     * @param mat Matricula
     * @param estacion Estacion donde estar siendo utilizado
     * @return Lista de prepagos encontrados
     */
    public List<Prepago> getListaPrepagos(String mat, String estacion) {
        Calendar cal = Calendar.getInstance();
        // Calendar clamps to the last valid day of the month. For example, 31 March minus two
        // months is 31 January, and 30 April minus two months is the end of February.
        cal.add(Calendar.MONTH, -2);
        Date fecha2M = cal.getTime();
        List<Prepago> lPrepago = new ArrayList<Prepago>();
        // NOT(fechaCompra <= fec) keeps only purchases strictly after the cutoff. In SQL, rows
        // with a null fechaCompra evaluate to unknown and are excluded too. Results come newest
        // first.
        Query q = getEm().createQuery("SELECT a FROM Prepago a WHERE a.matricula=:mat AND a.tep=:estado AND NOT(a.fechaCompra<=:fec) ORDER BY a.fechaCompra DESC");
        q.setParameter("mat", mat);
        q.setParameter("estado", TipoEstadoPrepago.P);
        q.setParameter("fec", fecha2M);
        if (estacion != null) {
            ControlCentro controlc = new ControlCentro();
            controlc.setEm(getEm());
            Centro destino = controlc.getPorCodigo(estacion);
            // An unknown station code yields an empty list, not the unfiltered list.
            if (destino == null)
                return lPrepago;
            for (Object aux : q.list()) {
                Prepago prep = (Prepago) aux;
                // A station matches by zone and NIF of the prepago's centre, not by the exact
                // centre. Any centre sharing both values qualifies.
                if (prep.getCentro().getZona().equals(destino.getZona()) && prep.getCentro().getNif().equals(destino.getNif())) {
                    lPrepago.add(prep);
                }
            }
        } else if (q.list().size() > 0)
            lPrepago = q.list();
        return lPrepago;
    }

    /**
     * Recupera une lista de prepagos por su matricula
     * 
     * @param mat Matricula de la que obtener los prepagos
     * @return Lista de prepagos encontrados
     */
    public List<Prepago> getListaPrepagos(String mat) {
        return getListaPrepagos(mat, null);
    }

    /**
     * Toma la informacion del prepago de la base de datos local y la pasa a un
     * objeto del WS
     * 
     * @param pre Prepago local
     * @return Prepago de la capa servicio con datos del local
     * @throws ParseException Exception si el formato de las fecha no es correcto
     */
    public es.talrelor.ws.entidad.WsPrepago tomaPrepagoWs(Prepago pre) throws ParseException {
        // The class is fully qualified because the simple name WsPrepago already refers to the
        // imported pasoprepago.ws type.
        es.talrelor.ws.entidad.WsPrepago ret = new es.talrelor.ws.entidad.WsPrepago();
        ret.setCanal(pre.getCanalVenta().getReferencia());
        ret.setCanalDescripcion(pre.getCanalVenta().getDescripcion());
        ret.setCombustible(pre.getCombustible());
        ret.setDescompra(pre.getDescripcionCompra());
        ret.setEstacion(pre.getCentro().getCodigo().trim());
        ret.setFcita(Utils.getDiaMesAno(pre.getFechaCitaPrevia()));
        ret.setFecha(Utils.getDiaMesAno(pre.getFechaCompra()));
        ret.setGestor(pre.getComercial().getReferencia());
        ret.setImpbruto(pre.getImpbruto());
        ret.setImpneto(pre.getImpneto());
        ret.setImpmonedero(pre.getImpmonedero());
        ret.setImpaux1(pre.getImpaux1());
        ret.setCodAux1(pre.getCodAux1());
        ret.setImppromo(pre.getImppromo());
        ret.setImpdto(pre.getImpdto());
        ret.setMatricula(pre.getMatricula());
        ret.setNcita(pre.getNumeroCitaPrevia());
        ret.setNpedido(pre.getNumeroPedido());
        ret.setNumautbco(pre.getNumeroAutBco());
        ret.setPromocion(pre.getPromocion().getCodigo());
        ret.setReferencia(pre.getReferencia());
        ret.setTipVehiculo(pre.getTipoVehiculo());
        ret.setIdPrepago(pre.getId());
        // The estado field is left unset when the local prepago has no state.
        if (pre.getTep() != null)
            ret.setEstado(pre.getTep().getTexto());
        return ret;
    }

    /**
     * Convierte un prepago del WS en un prepago local sin guardarlo
     * 
     * @param pre Prepago del WS
     * @return Prepago local
     * @throws ParseException Saltada por formato incorrecto de las fechas
     */
    private Prepago pasoPrepagoWs(es.talrelor.ws.entidad.WsPrepago pre) throws ParseException {
        Query q;
        // Busco gestor comercial
        q = getEm().createQuery("SELECT a FROM GestorComercial a WHERE a.referencia=:ref");
        q.setParameter("ref", pre.getGestor().trim());
        q.setMaxResults(1);
        GestorComercial comercial = (GestorComercial) q.uniqueResult();
        if (comercial == null) {
            LOG.debug("Buscamos gestor comercial por like -" + pre.getGestor().trim() + "-");
            q = getEm().createQuery("SELECT a FROM GestorComercial a WHERE a.referencia like :ref");
            // The pattern wraps the trimmed gestor in % on both sides, so "12" also matches
            // "A123". Only the first row returned is taken.
            q.setParameter("ref", "%" + pre.getGestor().trim() + "%");
            q.setMaxResults(1);
            comercial = (GestorComercial) q.uniqueResult();
            if (comercial == null) {
                LOG.debug("Buscamos gestor comercial por id -" + pre.getGestor().trim() + "-");
                comercial = getEm().get(GestorComercial.class, 1482722538L);
                LOG.debug("Encontrado gestor comercial por id -" + comercial.getReferencia() + "-");
            } else {
                LOG.debug("Encontrado gestor comercial por like -" + comercial.getReferencia() + "-");
            }
        }
        // Busco canal
        q = getEm().createQuery("SELECT a FROM CanalVenta a WHERE a.referencia=:ref");
        q.setParameter("ref", pre.getCanal().trim());
        q.setMaxResults(1);
        CanalVenta canalventa = (CanalVenta) q.uniqueResult();
        // Busco centro
        q = getEm().createQuery("SELECT a FROM Centro a WHERE a.codigo=:ref");
        q.setParameter("ref", pre.getEstacion().trim());
        q.setMaxResults(1);
        Centro centro = (Centro) q.uniqueResult();
        // Busco promocion
        q = getEm().createQuery("SELECT a FROM Promocion a WHERE a.codigo=:ref");
        q.setParameter("ref", pre.getPromocion().trim());
        q.setMaxResults(1);
        Promocion promo = (Promocion) q.uniqueResult();
        if (comercial == null)
            LOG.debug("No encuentra gestor -" + pre.getGestor().trim() + "-");
        else
            LOG.debug("Gestor encontrado " + comercial.getReferencia() + "-- " + comercial.getId());
        Prepago prepago = new Prepago();
        prepago.setCanalVenta(canalventa);
        prepago.setComercial(comercial);
        prepago.setReferencia(pre.getReferencia().trim());
        Matricula mat = new Matricula();
        // The plate is passed through Matricula and stored in the form getHumanstr returns.
        // Searches by matricula compare against that form.
        mat.setHumanstr(pre.getMatricula().trim(), false);

        prepago.setMatricula(mat.getHumanstr());
        prepago.setCombustible(pre.getCombustible());
        prepago.setTipoVehiculo(pre.getTipVehiculo());
        prepago.setImpneto(pre.getImpneto());
        prepago.setImpbruto(pre.getImpbruto());
        prepago.setImpdto(pre.getImpdto());
        prepago.setImppromo(pre.getImppromo());
        prepago.setImpmonedero(pre.getImpmonedero());
        prepago.setImpaux1(pre.getImpaux1());
        prepago.setCodAux1(pre.getCodAux1());
        prepago.setNumeroPedido(pre.getNpedido());
        prepago.setNumeroAutBco(pre.getNumautbco());
        prepago.setDescripcionCompra(pre.getDescompra());
        prepago.setCentro(centro);
        prepago.setPromocion(promo);
        // The appointment date is optional and is parsed only when present. The purchase date
        // below is always parsed, and a bad format surfaces in altaPrepago as "Fecha incorrecta".
        if (!Utils.isVacia(pre.getFcita()))
            prepago.setFechaCitaPrevia(Utils.diaMesAno.parse(pre.getFcita()));
        prepago.setNumeroCitaPrevia(pre.getNcita());
        prepago.setFechaCompra(Utils.diaMesAno.parse(pre.getFecha()));
        // Every prepago created from the WS starts as pending (P).
        prepago.setTep(TipoEstadoPrepago.P);

        return prepago;
    }

    /**
     * Método del WS para dar de alta un nuevo prepago
     * 
     * @param pre Prepago a guardar
     * @param usuario Usuario que lo recibe
     * @return Cadena con el resultado
     */
    public String altaPrepago(es.talrelor.ws.entidad.WsPrepago pre, String usuario) {
        // comprobamos que se han rellenado los datos
        // hay que validar que impbruto - impdto - impmonedero + impaux1 = impneto
        // hay que validar que impdto + imppromo = impbruto
        if (pre.getImpbruto() == null)
            return "KO -- Importe bruto no informado";
        if (pre.getImpneto() == null)
            return "KO -- Importe neto no informado";
        if (pre.getImppromo() == null)
            return "KO -- Importe promocionado no informado";
        if (pre.getImpdto() == null)
            return "KO -- Importe descuento no informado";
        if (pre.getImpmonedero() == null)
            return "KO -- Importe monedero no informado";
        // A missing aux1 is treated as 0. The value is written back into the incoming request
        // object, not only used locally.
        if (pre.getImpaux1() == null)
            pre.setImpaux1(0.0);
        
        Double cal = pre.getImpbruto() - pre.getImpdto() - pre.getImpmonedero()+pre.getImpaux1();
        // BigDecimal takes the exact binary value of the double and then rounds half up to cents.
        // This absorbs subtraction noise such as 84.99999999999999, which becomes 85.00.
        BigDecimal aux = new BigDecimal(cal).setScale(2, RoundingMode.HALF_UP);
        // The check is exact after rounding to two decimals: neto must equal bruto - dto -
        // monedero + aux1. For example, bruto 100.00, dto 10.00, monedero 5.00 and aux1 2.00 give
        // 87.00, so neto 87.00 passes and 87.01 is rejected.
        if (pre.getImpneto() != aux.doubleValue())
            return "KO -- Importe neto no coincide";

        cal = pre.getImpbruto() - pre.getImpdto();
        aux = new BigDecimal(cal).setScale(2, RoundingMode.HALF_UP);
        // A second rule on the same amounts: promo must equal bruto - dto after rounding to two
        // decimals. For example, bruto 100.00 and dto 10.00 require promo 90.00.
        if (pre.getImppromo() != aux.doubleValue())
            return "KO -- Importe promocionado no coincide";

        // The duplicate check skips annulled (A) prepagos. The reference of an annulled prepago
        // can therefore be registered again, while one in any other state blocks the alta.
        Query q = getEm().createQuery("SELECT a FROM Prepago a WHERE a.referencia=:ref AND a.tep!=:estado");
        q.setParameter("ref", pre.getReferencia().trim());
        q.setParameter("estado", TipoEstadoPrepago.A);
        q.setMaxResults(1);
        Prepago prepago = (Prepago) q.uniqueResult();
        if (prepago != null) {
            return "KO -- Ya existe prepago";
        }
        // The same rule applies to the order number: only prepagos that are not annulled count as
        // duplicates.
        q = getEm().createQuery("SELECT a FROM Prepago a WHERE a.numeroPedido=:ref AND a.tep!=:estado");
        q.setParameter("ref", pre.getNpedido());
        q.setParameter("estado", TipoEstadoPrepago.A);
        q.setMaxResults(1);
        prepago = (Prepago) q.uniqueResult();
        if (prepago != null) {
            return "KO -- Ya existe ese numero de pedido";
        }
        try {
            prepago = pasoPrepagoWs(pre);
            prepago.setUsuario(usuario);
            // Compruebo que todos los campos de argumentos del prepago son correctos.
            String faltan = "";
            // Every missing lookup is collected into one message, so the caller sees all of them
            // at once. Nothing is saved if any lookup is missing.
            if (prepago.getCanalVenta() == null)
                faltan = "KO -- NO existe canal";
            if (prepago.getCentro() == null)
                faltan = faltan + " KO -- No existe centro";
            if (prepago.getPromocion() == null)
                faltan = faltan + " KO -- No existe promocion";
            if (prepago.getComercial() == null)
                faltan = faltan + " KO -- No existe gestor comercial";
            if (!Utils.isVacia(faltan))
                return faltan;
        } catch (ParseException ex) {
            Logger.getLogger(ControlPrepago.class.getName()).log(Level.SEVERE, null, ex);
            return "KO -- Fecha incorrecta ";
        }
        // On success the generated id is returned as text. Every failure starts with "KO", which
        // is how callers tell the two apart.
        if (salvar(prepago))
            return prepago.getId() + "";
        else
            return "KO - No salvado ";
    }

    /**
     * API REST prepago. Redime un prepago
     *
     * @param idPrepago Prepago
     * @param usuario Login del usuario
     * @return Objeto WebService redimir
     */
    public WsRedimir redimirPrepago(Long idPrepago, String usuario) {
        // An empty message means success. Each rejection fills the message and returns without
        // changing the prepago.
        WsRedimir wsr = new WsRedimir();
        wsr.setMensaje("");
        Prepago prepago = getEm().get(Prepago.class, idPrepago);
        if (prepago == null) {
            wsr.setMensaje("KO -- NO existe prepago");
            return wsr;
        }
        // The order of checks sets which message wins: redeemed, then annulled, then anything
        // other than facturado (F). Only after that is the creator checked.
        if (prepago.getTep().equals(TipoEstadoPrepago.R)) {
            wsr.setMensaje("KO -- Este pago está ya Redimido");
            return wsr;
        }
        if (prepago.getTep().equals(TipoEstadoPrepago.A)) {
            wsr.setMensaje("KO -- Este pago está anulado");
            return wsr;
        }
        if (!prepago.getTep().equals(TipoEstadoPrepago.F)) {
            wsr.setMensaje("KO -- Este pago NO está facturado");
            return wsr;
        }
        if (!Utils.isIgual(prepago.getUsuario(), usuario)) {
            wsr.setMensaje("KO -- Este usuario no ha creado el prepago");
            return wsr;
        }
        ControlAgrupacion controla = new ControlAgrupacion();
        controla.setEm(getEm());
        // The linked factura must exist locally; without it the prepago stays in F.
        Factura factura = controla.getFacturaIden(prepago.getFactura());
        if (factura == null) {
            wsr.setMensaje("KO -- Factura no actualizada");
            return wsr;
        }
        ControlInspeccion controli = new ControlInspeccion();
        controli.setEm(getEm());
        Inspeccion inspeccion = controli.getPorReferencia(factura.getReferencia(), factura.getCentro());
        wsr.setFecha(Utils.diaMesAno.format(factura.getFecha()));
        // When no inspection matches the factura reference and centre, the inspection field
        // carries the factura reference and the result stays unset.
        if (inspeccion != null) {
            wsr.setInspeccion(inspeccion.getNumeroFormateado());
            wsr.setResultado(inspeccion.getResultado().getTexto());
        } else {
            wsr.setInspeccion(factura.getReferencia());
        }
        wsr.setnFactura(factura.getClave().toString());
        wsr.setiFactura(factura.getImportes().getTotalAlbaran().doubleValue());
        // The response is already filled before saving. If the save fails, the caller still
        // receives the factura data, but with a KO message.
        prepago.setTep(TipoEstadoPrepago.R);
        prepago.setFechaRedimir(new Date());
        if (!salvar(prepago))
            wsr.setMensaje("KO - Error de transacción. No grabado");

        return wsr;
    }

    /**
     * API REST prepago. Desliga un prepago de su factura.
     *
     * @param idPrepago Identificador de prepago
     * @return String con el resultado de la operación
     */
    public String desligarPrepago(Long idPrepago) {
        Prepago prepago = getEm().get(Prepago.class, idPrepago);
        if (prepago == null) {
            return "KO -- NO existe prepago";
        }
        // Only a facturado prepago can be unlinked. It returns to pending and loses its factura
        // reference.
        if (!prepago.getTep().equals(TipoEstadoPrepago.F)) {
            return "KO -- No se puede desligar " + prepago.getTep().getTexto();
        }
        prepago.setTep(TipoEstadoPrepago.P);
        prepago.setFactura(null);
        if (salvar(prepago)) {
            return "OK Desligado";
        } else {
            return "KO - No Desligado ";
        }
    }

    /**
     * API REST prepago. Liga un prepago con una factura, con el id del
     * prepago.
     *
     * @param idPrepago Prepago a actualizar
     * @param iden Número de factura a ligar
     * @return ok si lo liga y ko el resto.
     */
    public String ligarPrepago(Long idPrepago, String iden) {
        Prepago prepago = getEm().get(Prepago.class, idPrepago);
        if (prepago == null) {
            return "KO -- NO existe prepago";
        }
        // Both pending and facturado are accepted. Linking an already facturado prepago replaces
        // its factura reference.
        if (!prepago.getTep().equals(TipoEstadoPrepago.F) && !prepago.getTep().equals(TipoEstadoPrepago.P)) {
            return "KO -- No se puede ligar " + prepago.getTep().getTexto();
        }
        prepago.setTep(TipoEstadoPrepago.F);
        prepago.setFactura(iden);
        if (salvar(prepago)) {
            return "OK Ligado";
        } else {
            return "KO - No Ligado ";
        }
    }

    /**
     * API REST prepago. Anula un prepago siempre que no esté redimido y el
     * usuario sea quien lo creó
     *
     * @param idPrepago prepago a anular
     * @param usuario Login del usuario que anula
     * @return String con el resultado de la operación
     */
    public String anularPrepago(Long idPrepago, String usuario) {
        Prepago prepago = getEm().get(Prepago.class, idPrepago);
        if (prepago == null) {
            return "KO -- NO existe prepago";
        }
        // Any state except redeemed can be annulled, including facturado. The factura reference is
        // kept as it is.
        if (prepago.getTep().equals(TipoEstadoPrepago.R)) {
            return "KO -- El pago está redimido no se puede anular";
        }
        if (!Utils.isIgual(prepago.getUsuario(), usuario)) {
            return "KO -- El usuario no ha creado el prepago";
        }
        prepago.setTep(TipoEstadoPrepago.A);
        if (salvar(prepago)) {
            return "OK Anulado";
        } else {
            return "KO - No anulado ";
        }
    }

    /**
     * API REST prepago. Lee un prepago desde su id y devuelve un objeto
     *
     * @param idPrepago id del prepago
     * @return Prepago con el registro o null.
     */
    public Prepago leerPrepago(Long idPrepago) {
        Prepago prepago = getEm().get(Prepago.class, idPrepago);
        return prepago;
    }
    /**
     * Lee un prepago por su id Web Service.
     * 
     * @param idPrepago Identificador del prepago pendiente web
     * @param propis Propiedades de conexion de servicio
     * @return WsPrepago o null
     * @throws pasoprepago.ws.Exception_Exception Saltada por WS
     * @throws Exception Saltada por un fallo general
     */
    public WsPrepago leerPrepagoWs(Long idPrepago, Properties propis) throws Exception_Exception, Exception {
        PasoPrepago.ponePropiedades(propis, null);
        return PasoPrepago.leerPrepago(idPrepago);
    }
    /**
     * Desliga un prepago pendiente de WS para modificar la factura
     * 
     * @param idPrepago Identificador de prepago en el WS
     * @param propis Fichero de properties para comunicar con el WS
     * @return Cadena con el resultado
     * @throws Exception_Exception Saltada en el WS
     * @throws Exception Saltada por un error general
     */
    public String desligarPrepagoWs(Long idPrepago, Properties propis) throws Exception_Exception, Exception {
        PasoPrepago.ponePropiedades(propis, null);
        return PasoPrepago.desligarPrepago(idPrepago);
    }

     /**
     * Redime el prepago con códigos locales
     * 
     * @param id Identificador del prepago local
     * @param inspeccion Referencia de la inspeccion
     * @param propis Fichero de properties para conectar al redime
     * @return Cadena con el resultado
     */
    public String redimePrepago(Long id, String inspeccion, Properties propis) {
        try {
            String res = conectaRedime(propis.getProperty("prepago.urlredime"), propis.getProperty("prepago.token"), id + "", inspeccion);
            // Any response containing "OK" counts as success. Only then is the local prepago
            // marked redeemed. An HTTP status other than 200 throws RuntimeException in
            // conectaRedime, which this catch does not handle.
            if (res.contains("OK")) {
                Prepago pre = (Prepago) getEntidad(id);
                pre.setFechaRedimir(new Date());
                pre.setTep(TipoEstadoPrepago.R);
                if (!salvar(pre))
                    return "KO - No salvado ";
            }
            return res;
        } catch (IOException ex) {
            Logger.getLogger(ControlPrepago.class.getName()).log(Level.SEVERE, null, ex);
            // On an I/O failure the exception message is returned in place of the service
            // response, and the local state is unchanged.
            return ex.getMessage();
        }
    }
    /**
     * Desredime el prepago con códigos locales
     * 
     * @param id Identificador de prepago local
     * @param inspeccion Referencia de la inspección de la factura
     * @param propis Fichero de configuración
     * @return Cadena con el resultado
     */
    public String desRedimePrepago(Long id, String inspeccion, Properties propis) {
        try {
            String res = conectaRedime(propis.getProperty("prepago.urldesredime"), propis.getProperty("prepago.token"), id + "", inspeccion);
            if (res.contains("OK")) {
                Prepago pre = (Prepago) getEntidad(id);
                pre.setFechaRedimir(null);
                // Undoing a redemption returns the prepago to facturado (F), not to pending, and
                // clears the redemption date.
                pre.setTep(TipoEstadoPrepago.F);
                if (!salvar(pre))
                    return "KO - No salvado ";
            }
            return res;
        } catch (IOException ex) {
            Logger.getLogger(ControlPrepago.class.getName()).log(Level.SEVERE, null, ex);
            return ex.getMessage();
        }
    }
    /**
     * Se conecta a la URL de redime y devuelve el resultado
     * 
     * @param laurl Url para redimir
     * @param token Token a utilizar
     * @param prepago Prepago a redimir
     * @param inspeccion Referencia de la inspección
     * @return cadena con el resultado
     * @throws MalformedURLException Url incorrecto
     * @throws IOException Error de entrada/salida
     */
    public String conectaRedime(String laurl, String token, String prepago, String inspeccion) throws MalformedURLException, IOException {
        // Without a URL or token no connection is made. This reply contains no "OK", so the
        // callers leave the local state alone.
        if (Utils.isVacia(laurl) || Utils.isVacia(token))
            return "Sin parámetros";
        
        URL url = new URL(laurl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStreamWriter osw = new OutputStreamWriter(conn.getOutputStream());
        // The form body is built by plain concatenation. For id 15 and inspection R1 it is
        // token=<token>&t=15&i=R1.
        String pasa = "token=" + token + "&t=" + prepago + "&i=" + inspeccion;
        // El token no se escribe en el log
        String traza = "t=" + prepago + "&i=" + inspeccion;
        LOG.debug("A redimir: " + traza);
        osw.write(pasa);
        osw.flush();
        osw.close();
        // Any status other than 200 throws RuntimeException rather than IOException.
        if (conn.getResponseCode() != 200) {
            throw new RuntimeException("Failed : HTTP error code : " + conn.getResponseCode());
        }
        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        String res = "";
        String output;
        // Response lines are joined with no separator between them.
        try {
        while ((output = br.readLine()) != null) {
            res += output;
        }
        } finally {
            br.close();
        }
        LOG.debug("Redimido: " + traza);
        return res;
        } finally {
            conn.disconnect();
        }
    }

}
