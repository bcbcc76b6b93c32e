/*
 * Stores, queries and rebuilds vehicle inspection records (Inspeccion) through the Hibernate
 * session inherited from ControlEntidad, and links them to web-service payloads, invoices,
 * card-terminal payments, email and validity-date rules. Inbound data enters through
 * solicitaInspeccion, which creates a booking with result O, or through mapeoInspeccion, which
 * clears and refills a full record under a per-centre lock. Both end in salvar, which writes the
 * inspection and each child collection in one transaction and draws a series number through
 * numeroSiguiente when the record needs one. generarFactura and aplicaTarifa turn the tariff block
 * that applies on the presentation date into invoice lines, and ponerFechaValidez combines
 * calculaFechaValidez with the miraDecreto750 and miraAplica750 checks to set the next validity
 * date. The props field holds switches read by the validity rules, so setProps must run before
 * those methods for anything other than the default behaviour.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.control.itici.VehiculoDgtMapeo;
import es.talrelor.gestion.ctrol.UtilCriteria;
import es.talrelor.gestion.email.EnviaCorreo;
import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Albaran;
import es.talrelor.gestion.entidades.BloqueTarifa;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.ClienteAbstract;
import es.talrelor.gestion.entidades.Contador;
import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.Domicilio;
import es.talrelor.gestion.entidades.Empleado;
import es.talrelor.gestion.entidades.EnvioEmail;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.FormaPago;
import es.talrelor.gestion.entidades.GestorComercial;
import es.talrelor.gestion.entidades.Impresion;
import es.talrelor.gestion.entidades.LineaAgrupacion;
import es.talrelor.gestion.entidades.LineaTarifa;
import es.talrelor.gestion.entidades.PagoTpv;
import es.talrelor.gestion.entidades.ParamCentro;
import es.talrelor.gestion.entidades.Prepago;
import es.talrelor.gestion.entidades.Promocion;
import es.talrelor.gestion.entidades.Serie;
import es.talrelor.gestion.entidades.Tarifa;
import es.talrelor.gestion.entidades.Tpvpc;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.CodigoReforma;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Defecto;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.DocumentoInspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.EnvioInspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.FaseInspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.ImpresionInspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Linea;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Medida;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Menu;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.ObservacionMedida;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Pago;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.PuntoInspeccionado;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Reforma;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.TipoInspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.TipoPunto;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Visto;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Categoria;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Clasificacion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Matricula;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Periodicidad;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo;
import es.talrelor.gestion.enums.TipoCombustible;
import es.talrelor.gestion.enums.TipoDocumento;
import es.talrelor.gestion.enums.TipoFormaPago;
import es.talrelor.gestion.enums.TipoMedida;
import es.talrelor.gestion.enums.TipoProvincia;
import es.talrelor.gestion.enums.TipoResultado;
import es.talrelor.mensajes.MensajeEnviado;
import es.talrelor.pdf.DirnomSalida;
import es.talrelor.utils.ControlRunSystem;
import es.talrelor.utils.Utils;
import es.talrelor.ws.entidad.WsCliente;
import es.talrelor.ws.entidad.WsDocumentoDigital;
import es.talrelor.ws.entidad.WsInspeccion;
import es.talrelor.ws.entidad.WsInspeccionBipAndDrive;
import es.talrelor.ws.entidad.inspeccion.WsDefectoMedida;
import es.talrelor.ws.entidad.inspeccion.WsDefectosMiradosNodo;
import es.talrelor.ws.entidad.inspeccion.WsDocumento;
import es.talrelor.ws.entidad.inspeccion.WsFaseInspeccion;
import es.talrelor.ws.entidad.inspeccion.WsImpresionInspeccion;
import es.talrelor.ws.entidad.inspeccion.WsInspeccionCobol;
import es.talrelor.ws.entidad.inspeccion.WsMedida;
import es.talrelor.ws.entidad.inspeccion.WsObservacionMedida;
import es.talrelor.ws.historico.WsInspeccionHis;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;

import tpvpc.DatosTPVSalida;

/**
 * Controller bound to the Inspeccion entity; getEm, getEntidad, borrar and the base salvar used
 * for email records come from ControlEntidad.
 */
public class ControlInspeccion extends ControlEntidad {

    /**
     * Rule switches read by calculaFechaValidez ("aplicard26") and miraDecreto750 ("salta750"); it
     * starts empty, so both switches read as false until setProps replaces it.
     */
    private Properties props = new Properties();
    
    String nada = "";

    /**
     * Registering Inspeccion here makes the generic base methods and getFiltrados' getClase() work
     * on the inspection table.
     */
    public ControlInspeccion() {
        setClase(Inspeccion.class);
    }

    /**
     * Builds an unsaved inspection dated now, in phase 1, with result S and both billing flags on,
     * so that aplicaTarifa and generarFactura include safety and emission articles unless a caller
     * turns them off.
     */
    public Object nuevo() {
        Inspeccion aux = new Inspeccion();
        aux.setFechaPresen(new Date());
        aux.setFechaSol(new Date());
        aux.setHoraInicial(new Date());
        aux.setFase(1);
        aux.setFacSeguridad(true);
        aux.setFacEmisiones(true);
        aux.setResultado(TipoResultado.S);
        aux.setNueva(Boolean.TRUE);

        return aux;
    }

    /**
     * The payment id arrives as text and is parsed with Long.parseLong, so a non-numeric value
     * throws NumberFormatException; setMaxResults(1) keeps uniqueResult from failing when several
     * inspections point at the same payment.
     */
    public Inspeccion getPorPago(String pago) {
        Query q = getEm().createQuery("SELECT a FROM Inspeccion a WHERE a.pago.id=:pago");
        q.setParameter("pago", Long.parseLong(pago));
        q.setMaxResults(1);
        return (Inspeccion) q.uniqueResult();
    }

    /**
     * Matches on the exact stored presentation Date and only on result O, so the caller must pass
     * a Date equal to the stored value, including any time part.
     */
    public Inspeccion getReservada(String matricula, Date fecha) {
        Query q = getEm().createQuery("SELECT a FROM Inspeccion a WHERE a.vehi.matricula=:matricula AND a.fechaPresen =:fecha AND a.resultado=:resul ORDER BY a.fechaPresen");
        q.setParameter("matricula", matricula);
        q.setParameter("fecha", fecha);
        q.setParameter("resul", TipoResultado.O);
        q.setMaxResults(1);
        return (Inspeccion) q.uniqueResult();
   }

    /**
     * The centre argument may carry a suffix after "/": "1234" returns result O rows for that day,
     * while "1234/x" looks up centre "1234" with result P instead.
     */
    public List<Inspeccion> getListaReservadas(Date fecha, String centro) {
        TipoResultado tipo = TipoResultado.O;
        if (centro.contains("/")) {
            String[] trozos = centro.split("/");
            centro = trozos[0];
            tipo = TipoResultado.P;
        }
        Query q = getEm().createQuery("SELECT a FROM Inspeccion a WHERE a.centro.codigo=:centro AND a.fechaPresen =:fecha AND a.resultado=:resul ORDER BY a.fechaPresen");
        q.setParameter("fecha", fecha);
        q.setParameter("centro", centro);
        q.setParameter("resul", tipo);
        return (List<Inspeccion>) q.list();
    }

    /**
     * Same "/" convention as the dated overload; with the suffix it returns every result P row of
     * the centre with no date limit, and without it returns result O rows presented in the last
     * year reduced to one per plate.
     */
    public List<Inspeccion> getListaReservadas(String centro) {
        TipoResultado tipo = TipoResultado.O;
        if (centro.contains("/")) {
            String[] trozos = centro.split("/");
            centro = trozos[0];
            tipo = TipoResultado.P;
            Query q = getEm().createQuery("SELECT a FROM Inspeccion a WHERE a.centro.codigo=:centro AND a.resultado=:resul ORDER BY a.fechaPresen");
            q.setParameter("centro", centro);
            q.setParameter("resul", tipo);
            return (List<Inspeccion>) q.list();
        } else {
            Query q = getEm().createQuery("SELECT a FROM Inspeccion a WHERE a.centro.codigo=:centro AND a.resultado=:resul AND a.fechaPresen >:fecha ORDER BY a.fechaPresen");
            q.setParameter("centro", centro);
            q.setParameter("resul", tipo);
            // Moves the calendar back exactly one year from now; only bookings with a presentation
            // date after that moment are returned.
            java.util.Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 1);
            q.setParameter("fecha", cal.getTime());

            List<Inspeccion> lista = q.list();
            List<Inspeccion> ret = new ArrayList<>();
            // Keyed by plate so each vehicle appears once; the returned list follows HashMap
            // iteration order, not the ORDER BY of the query.
            Map<String, Inspeccion> mapa = new HashMap<>();
            for (Inspeccion cada : lista) {
                String mat = cada.getVehi().getMatricula();
                Inspeccion vale = mapa.get(mat);
                // A row replaces the stored one only when its presentation date is strictly later,
                // so of two rows with the same date the first one read is kept.
                if (vale == null || (vale.getFechaPresen().before(cada.getFechaPresen()))) {
                    mapa.put(mat, cada);
                }
            }
            for (Inspeccion cada : mapa.values()) {
                ret.add(cada);
            }
            return ret;
        }
    }

    /**
     * Lists one centre's inspections for an exact presentation date and result, in id order.
     */
    public List<Inspeccion> getListaEstado(Date fecha, Centro centro, TipoResultado tipo) {
        Query q = getEm().createQuery("SELECT a FROM Inspeccion a WHERE a.fechaPresen =:fecha AND a.resultado=:resul AND a.centro=:centro ORDER BY a.id");
        q.setParameter("fecha", fecha);
        q.setParameter("resul", tipo);
        q.setParameter("centro", centro);
        return (List<Inspeccion>) q.list();
    }

    public Inspeccion getPorReferencia(Long ref, Centro centro) {
        // Sin centro (lineas MAHA y TEKBER) vale el numero de cualquier centro
        Query q = getEm().createQuery("SELECT a FROM Inspeccion a WHERE a.numero=:ref" + (centro == null ? "" : " AND a.centro =:centro"));
        // With no centre and a number used at several centres, setMaxResults(1) returns the first
        // row the database yields.
        q.setParameter("ref", ref);
        if (centro != null) q.setParameter("centro", centro);
        q.setMaxResults(1);
        return (Inspeccion) q.uniqueResult();
    }

    /**
     * The ref argument is the entity id, not the inspection number; only a result O record moves
     * to P, and no transaction is opened here, so the change reaches the database on the session's
     * next flush or commit.
     */
    public Inspeccion marcaProcesada(String ref, Centro centro) {
        Inspeccion insp = (Inspeccion) getEntidad(Long.parseLong(ref));
        if (insp != null && insp.getResultado().equals(TipoResultado.O)) {
            insp.setResultado(TipoResultado.P);
            getEm().saveOrUpdate(insp);
        }
        return insp;
    }

    /**
     * Text variant of the lookup: a reference that is not a whole number, such as "12A", returns
     * null instead of throwing.
     */
    public Inspeccion getPorReferencia(String ref, Centro centro) {
        Long numero = null;
        try {
            numero = Long.parseLong(ref);
        } catch (Exception ex) {
            return null;
        }

        return getPorReferencia(numero, centro);
    }

    /**
     * Deletes each child row and then swaps the child collections for empty lists, so a later
     * salvar does not try to save the deleted objects again; no transaction is opened here, so
     * callers such as eliminar must provide one or rely on a later commit.
     */
    public void limpiar(Inspeccion ins) {
        for (Defecto aux : ins.getDefectos()) {
            getEm().delete(aux);
        }
        for (ImpresionInspeccion aux : ins.getImpresiones()) {
            getEm().delete(aux);
        }
        for (FaseInspeccion aux : ins.getFases()) {
            getEm().delete(aux);
        }
        for (Medida aux : ins.getMedidas()) {
            getEm().delete(aux);
        }
        for (Reforma ref : ins.getReformas()) {
            getEm().delete(ref);
        }
        for (EnvioEmail envio : ins.getEnvioEmails()) {
            getEm().delete(envio);
        }
        // Each inspected point is deleted together with the Visto rows that record which inspector
        // saw it on which line.
        for (PuntoInspeccionado aux : ins.getPuntos()) {
            getEm().delete(aux);
            for (Visto vis : aux.getVistoEn()) {
                getEm().delete(vis);
            }
        }
        for (Medida aux : ins.getMedidas()) {
            getEm().delete(aux);
            for (ObservacionMedida obs : aux.getObservaciones()) {
                getEm().delete(obs);
            }
            aux.setObservaciones(new ArrayList<ObservacionMedida>());
        }
        for (DocumentoInspeccion aux : ins.getDocumentos()) {
            getEm().delete(aux);
        }
        ins.setDefectos(new ArrayList<Defecto>());
        ins.setFases(new ArrayList<FaseInspeccion>());
        ins.setImpresiones(new ArrayList<ImpresionInspeccion>());
        ins.setMedidas(new ArrayList<Medida>());
        ins.setPuntos(new ArrayList<PuntoInspeccionado>());
        ins.setReformas(new ArrayList<Reforma>());
        ins.setDocumentos(new ArrayList<DocumentoInspeccion>());
    }

    /**
     * Saves the inspection graph: the payment is saved first, a number is drawn if needed, and
     * then the parent and every child collection are saved inside one transaction that is
     * committed at the end.
     */
    @Override
    public Boolean salvar(Object id) {
        Inspeccion ins = (Inspeccion) id;
        // The payment is written before the transaction starts, so it is queued in the session
        // ahead of the inspection that refers to it.
        if (ins.getPago() != null) {
            getEm().saveOrUpdate(ins.getPago());
        }
        // Only a record not yet stored, with no number (null or 0) and with a centre, gets a
        // number, and results O, P and N are skipped; a new result S record is numbered while a
        // result O booking stays unnumbered.
        if (ins.getId() == null && (ins.getNumero() == null || ins.getNumero() == 0l) && ins.getCentro() != null) {
            if (!ins.getResultado().equals(TipoResultado.O) && !ins.getResultado().equals(TipoResultado.P) && !ins.getResultado().equals(TipoResultado.N)) {
                // numeroSiguiente commits its own transaction, so the counter moves forward even
                // if the commit below fails.
                numeroSiguiente(ins);
            }
        }
        Transaction utx = getEm().beginTransaction();
        // momento is stamped only on the first save, so later saves keep the original moment.
        if (ins.getMomento() == null) {
            ins.setMomento(new Date());
        }
        getEm().saveOrUpdate(id);
        for (Defecto aux : ins.getDefectos()) {
            getEm().saveOrUpdate(aux);
        }
        for (ImpresionInspeccion aux : ins.getImpresiones()) {
            getEm().saveOrUpdate(aux);
        }
        for (FaseInspeccion aux : ins.getFases()) {
            getEm().saveOrUpdate(aux);
        }
        for (Reforma aux : ins.getReformas()) {
            getEm().saveOrUpdate(aux);
        }
        for (PuntoInspeccionado aux : ins.getPuntos()) {
            getEm().saveOrUpdate(aux);
            for (Visto vis : aux.getVistoEn()) {
                getEm().saveOrUpdate(vis);
            }
        }

        for (Medida aux : ins.getMedidas()) {
            getEm().saveOrUpdate(aux);
            for (ObservacionMedida obs : aux.getObservaciones()) {
                getEm().saveOrUpdate(obs);
            }
        }
        for (ObservacionMedida obs : ins.getObservaciones()) {
            getEm().saveOrUpdate(obs);
        }
        for (DocumentoInspeccion obs : ins.getDocumentos()) {
            getEm().saveOrUpdate(obs);
        }
        for (EnvioInspeccion envio : ins.getEnvios()) {
            getEm().saveOrUpdate(envio);
        }
        for (PagoTpv pago : ins.getPagosTpv()) {
            getEm().saveOrUpdate(pago);
        }
        getEm().saveOrUpdate(ins);
        // On a failed commit the transaction is rolled back and the session cleared, which
        // detaches every entity the caller still holds; the caller only sees false.
        try {
            utx.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            utx.rollback();
            getEm().clear();

            return false;
        }
        return true;
    }

    /**
     * Finds the Visto for the given inspector and line by a linear scan using equals on Empleado
     * and Linea; mapeoInspeccion uses it to avoid adding the same inspector and line twice to one
     * point.
     */
    public Visto buscaVisto(PuntoInspeccionado punto, Empleado inspector, Linea lin) {
        for (Visto aux : punto.getVistoEn()) {
            if (aux.getInspector().equals(inspector) && aux.getLinea().equals(lin)) {
                return aux;
            }
        }
        return null;
    }

    /**
     * Returns one page of inspections for a grid and stores the total row count through
     * setCuantosHay; it works in its own session, which the finally block always closes.
     */
    public List<Object> getFiltrados(int first, int pageSize, String sortField, String order, Map<String, Object> filters) {
        Session emAux = HibernateUtil.getErpFactory().openSession();
        try {
            Criteria cri = emAux.createCriteria(getClase());
            // The second criteria counts rows and gets the same aliases and filters as cri, so the
            // count describes the same set of rows as the page.
            Criteria cuantos = emAux.createCriteria(getClase());
            cuantos = cuantos.setProjection(org.hibernate.criterion.Projections.rowCount());
            cri = cri.createAlias("vehi", "vehi", CriteriaSpecification.LEFT_JOIN).setFetchMode("vehi", FetchMode.JOIN);
            cuantos = cuantos.createAlias("vehi", "vehi", CriteriaSpecification.LEFT_JOIN).setFetchMode("vehi", FetchMode.JOIN);
            cri = cri.createAlias("tipo", "tipo", CriteriaSpecification.LEFT_JOIN).setFetchMode("tipo", FetchMode.JOIN);
            cuantos = cuantos.createAlias("tipo", "tipo", CriteriaSpecification.LEFT_JOIN).setFetchMode("tipo", FetchMode.JOIN);
            cri = cri.createAlias("centro", "centro", CriteriaSpecification.LEFT_JOIN).setFetchMode("centro", FetchMode.JOIN);
            cuantos = cuantos.createAlias("centro", "centro", CriteriaSpecification.LEFT_JOIN).setFetchMode("centro", FetchMode.JOIN);

            Long datol;
            // Filters go into a disjunction, so a row matches when any one filter matches, not all
            // of them.
            org.hibernate.criterion.Junction dis = Restrictions.disjunction();
            if (filters != null && !filters.isEmpty()) {
                for (Map.Entry<String, Object> entry : filters.entrySet()) {
                    if (entry.getValue() != null) {
                        if(entry.getKey().equals("id")) {
                            // Keys "id" and any key containing "numero" are parsed as Long; a
                            // non-numeric value throws NumberFormatException out of the method.
                            datol = Long.parseLong((String) entry.getValue());
                            dis.add(org.hibernate.criterion.Restrictions.eq(entry.getKey(), datol));
                        // Mirar número
                        } else if (entry.getKey().contains("numero")) {
                            datol = Long.parseLong((String) entry.getValue());
                            dis.add(org.hibernate.criterion.Restrictions.eq(entry.getKey(), datol));
                        } else if(entry.getKey().contains("matricula")) {
                           // The typed plate is normalised through Matricula and upper-cased, and
                           // the query accepts either that form or the raw text as typed.
                           String dato = (String) entry.getValue();
                           Matricula mat = new Matricula();
                           mat.setHumanstr(dato, false);
                           dato = mat.getHumanstr().toUpperCase();
                            dis.add(Restrictions.or(
                                    org.hibernate.criterion.Restrictions.eq("vehi.matricula", dato),
                                    org.hibernate.criterion.Restrictions.eq("vehi.matricula", (String) entry.getValue())
                            ));
                        } else if(entry.getKey().contains("resultado")) {
                            String dato = (String) entry.getValue();
                            // Result filters are text mapped through getPorTexto; text that maps
                            // to no result adds no condition at all.
                            TipoResultado resul = TipoResultado.C.getPorTexto(dato);
                            if(resul!=null) {
                                 dis.add(org.hibernate.criterion.Restrictions.eq("resultado", resul));
                            }
                        } else if (entry.getKey().contains("fecha")) {
                            // Date filters must be written dd-MM-yyyy and match the stored date
                            // exactly; a value that cannot be parsed is logged and the filter is
                            // dropped.
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                            try {
                                Date fecha = sdf.parse((String) entry.getValue());
                                dis.add(org.hibernate.criterion.Restrictions.eq(entry.getKey(), fecha));
                            } catch (ParseException ex) {
                                Logger.getLogger(ControlAgrupacion.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        } else {
                            // Every other key becomes a case-insensitive "contains" match, e.g.
                            // "abc" is searched as %abc%.
                            String dato = (String) entry.getValue();
                            dis.add(org.hibernate.criterion.Restrictions.ilike(entry.getKey(), ("%" + dato + "%")));
                        }
                    }
                }
                cri = cri.add(dis);
                cuantos = cuantos.add(dis);
            }

            if (sortField != null) {
                // Any order value other than "DESCENDING" sorts ascending; with no sort field the
                // newest id comes first.
                if (order.equals("DESCENDING")) {
                    cri = cri.addOrder(org.hibernate.criterion.Order.desc(sortField));
                } else {
                    cri = cri.addOrder(org.hibernate.criterion.Order.asc(sortField));
                }
            } else {
                cri = cri.addOrder(org.hibernate.criterion.Order.desc("id"));
            }

            // The conjunction is empty, so adding it puts no extra condition on either query.
            org.hibernate.criterion.Junction des = Restrictions.conjunction();

            cri.add(des);
            cuantos.add(des);
            cuantos.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

            // On a central installation the count query is skipped and the total is fixed at 100.
            if (getEsCentral()) {
                setCuantosHay(100);
            } else {
                setCuantosHay((Integer) ((Long) cuantos.list().get(0)).intValue());
            }
            cri.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            // first is the row offset and pageSize both the fetch size and the row limit of the
            // page.
            cri.setFirstResult(first);
            cri.setFetchSize(pageSize);
            cri.setMaxResults(pageSize);

            return cri.list();
        } finally {
            HibernateUtil.cierraSesion(emAux, this);
        }
    }

    /**
     * Draws the next number from the Contador row of the centre's inspection series with year 0,
     * so the numbering runs on across years; the lock on Contador.class only serialises callers
     * inside this JVM.
     */
    private void numeroSiguiente(Inspeccion agru) {

        synchronized (Contador.class) {
            Serie serie = null;
            //Se toma el centro
            Centro centro = agru.getCentro();
            serie = centro.getSerieInspeccion();

            String sq = "SELECT c FROM Contador c WHERE c.clave.ano=:ano AND c.clave.serie=:serie";
            Query q = getEm().createQuery(sq);
            q.setParameter("serie", serie);
            q.setParameter("ano", 0);
            q.setMaxResults(1);
            Contador conta = (Contador) q.uniqueResult();
            // With no counter row yet, one is created and, when the series has a non-zero initial
            // number, starts there, so an initial number of 5000 makes the first issued number
            // 5001.
            if (conta == null) {
                conta = new Contador();
                conta.getClave().setAno(0);
                conta.getClave().setSerie(serie);
                if (serie.getNumeroInicial() != null && serie.getNumeroInicial() != 0) {
                    conta.getClave().setNumero(serie.getNumeroInicial());
                }
            } else {
                // An existing counter is refreshed so the increment starts from the value now in
                // the database rather than a cached copy.
                getEm().refresh(conta);
            }

            int numero;
            numero = conta.getClave().getNumero() + 1;
            if (agru.getNumero() == null || agru.getNumero() == 0) {
                agru.setNumero((long) numero);
                conta.getClave().setNumero(numero);
            } else // Como ya viene numerado, vemos qué número poner al contador
            {
                // For a record that already has a number, the counter only moves forward: with the
                // counter at 120, a record numbered 150 sets it to 150, while one numbered 90
                // leaves it at 120.
                if (agru.getNumero() >= numero) {
                    conta.getClave().setNumero(agru.getNumero().intValue());
                }
            }

            // The counter is committed in its own transaction before the inspection itself is
            // saved.
            Transaction utx = getEm().beginTransaction();
            getEm().saveOrUpdate(conta);
            utx.commit();
            agru.setSerie(serie);
        }
    }

    /**
     * Rebuilds an existing invoice's lines from the tariff block that applies on the inspection's
     * presentation date; an invoice with no inspection is left untouched, and the old lines are
     * deleted without opening a transaction.
     */
    public void aplicaTarifa(Agrupacion factura) {
        if (factura.getInspeccion() == null) {
            return;
        }
        Inspeccion insp = factura.getInspeccion();
        for (LineaAgrupacion cada : factura.getLineas()) {
            getEm().delete(cada);
        }
        factura.setLineas(new ArrayList<LineaAgrupacion>());

        // If no tariff block applies on that date, the invoice ends up with no lines at all.
        BloqueTarifa listaLineas = insp.getTarifa().getBloqueAplica(insp.getFechaPresen());
        List<LineaTarifa> listaAux = new ArrayList<>();
        if (listaLineas != null) {
            for (LineaTarifa lin : listaLineas.getLineas()) {
                // Tariff lines without an article are ignored, and articles marked as safety or
                // emissions are dropped when the inspection's matching billing flag is off.
                if (lin.getArticulo() != null) {
                    // Vemos si procede el artículo
                    if (lin.getArticulo().getEsSeguridad() && !insp.getFacSeguridad()) {
                        continue;
                    }
                    if (lin.getArticulo().getEsEmisiones() && !insp.getFacEmisiones()) {
                        continue;
                    }
                    listaAux.add(lin);
                }
            }
        }
        for (LineaTarifa lin : listaAux) {
            LineaAgrupacion aux = new LineaAgrupacion();
            aux.setArticulo(lin.getArticulo());
            aux.setCantidad(lin.getCantidad());
            aux.setPrecio(lin.getPrecio());
            aux.setIva(lin.getArticulo().getGrupoIva());
            aux.setConcepto(lin.getArticulo().getDescripcion());
            aux.setAgrupacion(factura);
            factura.getLineas().add(aux);
        }
    }

    /**
     * Builds, but does not save, an invoice or delivery note for an inspection that has none; when
     * the inspection already has one it returns null.
     */
    public Agrupacion generarFactura(Inspeccion insp, String emple, String tipoFac, Boolean cerquo, FormaPago pago) {
        if (insp.getFac() == null) {
            ControlAgrupacion controla = new ControlAgrupacion();
            controla.setEm(getEm());
            Cliente cli = insp.getPropietario();
            // The customer is the owner unless a workshop is recorded, in which case the workshop
            // is the customer.
            if (insp.getTaller() != null) {
                cli = insp.getTaller();
            }
            // tipoFac "1" or "2" makes an invoice ("FAC"); any other value makes a delivery note
            // ("ALB").
            if (tipoFac.equals("1") || tipoFac.equals("2")) {
                controla.setTipo("FAC");
            } else {
                controla.setTipo("ALB");
            }
            Agrupacion agru = (Agrupacion) controla.nuevo();

            agru.setPagador(insp.getGestoria());
            // With cerquo set on an invoice the roles swap: the owner becomes the customer and the
            // workshop becomes the payer in place of the agency.
            if (cerquo && (tipoFac.equals("1") || tipoFac.equals("2"))) {
                cli = insp.getPropietario();
                agru.setPagador(insp.getTaller());
            }
            agru.setCliente(cli);
            agru.setReferencia("" + insp.getNumero());
            agru.setCentro(insp.getCentro());
            // The customer's own payment method is kept unless its document type is P01 or P19; in
            // that case, or when there is none, the pago argument is used.
            if (cli.getPago() != null && cli.getPago().getDocumentoPago() != null && !cli.getPago().getDocumentoPago().equals(TipoFormaPago.P01) && !cli.getPago().getDocumentoPago().equals(TipoFormaPago.P19)) {
                agru.setFormaPago(cli.getPago());
            }
            ControlFormaPago cf = new ControlFormaPago();
            cf.setEm(getEm());

            if (agru.getFormaPago() == null) {
                agru.setFormaPago(pago);
            }
            agru.setFecha(new Date());
            agru.setServicio(insp.getTipo().getDescripcion());
            if (insp.getVehi().getClasificacion() != null) {
                agru.setClasificacion(insp.getVehi().getClasificacion().getReferencia());
            }
            agru.setTipoCombustible(insp.getVehi().getCombustible());
            agru.setIdentidad(insp.getVehi().getMatricula());

            if (agru instanceof Factura) {
                Factura auxf = (Factura) agru;
                auxf.setEsSimplificada(Boolean.FALSE);
                // Only tipoFac "2" makes a simplified invoice; "1" gives a full one.
                if (tipoFac.equals("2")) {
                    auxf.setEsSimplificada(true);
                }
            }

            //Es albarán
            if (agru instanceof Albaran) {
                // A delivery note always gets the pending payment method, replacing whatever was
                // chosen above.
                agru.setFormaPago(cf.getFormaPendiente());
            }
            agru.setObservaciones(insp.getObservacionesAlta());

            BloqueTarifa listaLineas = insp.getTarifa().getBloqueAplica(insp.getFechaPresen());
            List<LineaTarifa> listaAux = new ArrayList<>();

            if (listaLineas != null) {
                for (LineaTarifa lin : listaLineas.getLineas()) {
                    if (lin.getArticulo() != null) {
                        // Vemos si procede el artículo
                        if (lin.getArticulo().getEsSeguridad() && !insp.getFacSeguridad()) {
                            continue;
                        }
                        if (lin.getArticulo().getEsEmisiones() && !insp.getFacEmisiones()) {
                            continue;
                        }
                        listaAux.add(lin);
                    }
                }
            }

            for (LineaTarifa lin : listaAux) {
                LineaAgrupacion aux = new LineaAgrupacion();
                aux.setArticulo(lin.getArticulo());
                aux.setCantidad(lin.getCantidad());
                aux.setPrecio(lin.getPrecio());
                aux.setIva(lin.getArticulo().getGrupoIva());
                aux.setConcepto(lin.getArticulo().getDescripcion());
                aux.setAgrupacion(agru);
                agru.getLineas().add(aux);
            }
            // emple is trimmed before use, so a null employee code throws NullPointerException.
            agru.setUsuario(emple.trim());

            if (cli.getPromociones() != null && !cli.getPromociones().isEmpty()) {
            }

            return agru;
        }
        return null;
    }

    private void poneEtiquetas(Inspeccion insp, Agrupacion agru) {
        agru.setEtiquetas(new ArrayList<>());
    }

    /**
     * Loads every inspection that has an estadoViva and keeps them by the three flags: state 0
     * needs abiertas, 1 needs impresion and 2 needs firma; any other state value is always kept.
     */
    public List<Inspeccion> buscaVivas(Boolean abiertas, Boolean impresion, Boolean firma) {
        String sq = "SELECT i FROM Inspeccion i WHERE i.estadoViva is not null ORDER BY i.numero";
        Query q = getEm().createQuery(sq);
        List<Inspeccion> lista = new ArrayList<Inspeccion>();
        for (Object ob : q.list()) {
            Inspeccion aux = (Inspeccion) ob;
            Integer estado = aux.getEstadoViva();
            if (estado == 0 && !abiertas) {
                continue;
            }
            if (estado == 1 && !impresion) {
                continue;
            }
            if (estado == 2 && !firma) {
                continue;
            }
            lista.add(aux);
        }
        return lista;
    }

    /**
     * Reduces the recorded defects to one per inspection point, keeping the most severe: critical
     * over serious over minor, so a minor then a serious defect on the same point leaves the
     * serious one.
     */
    public Map<TipoPunto, Defecto> listaDefectosGrabados(Inspeccion insp) {
        ControlTipoPunto controltipo = new ControlTipoPunto();
        controltipo.setEm(getEm());
        Map<TipoPunto,Defecto> defectos = new HashMap<>();
        for(Defecto def : insp.getDefectos()) {
            Defecto auxd = defectos.get(def.getTipoPunto());
            if(def.getLeve() && auxd==null) {
                defectos.put(def.getTipoPunto(), def);
            }
            if(def.getGrave() && (auxd==null || auxd.getLeve())) {
                defectos.put(def.getTipoPunto(), def);
            }
            if(def.getCritico() && (auxd==null || auxd.getLeve() || auxd.getGrave())) {
                defectos.put(def.getTipoPunto(), def);
            }
        }
        return defectos;
    }
    
    /**
     * Works out, without touching the inspection, which defects its measurements would cause: each
     * measurement with a value and a limit is mapped to a point type by the manual's reference
     * plus the limit's defect code, in the centre's zone.
     */
    public Map<TipoPunto, Defecto> listaDefectosMedidas(Inspeccion insp) {
        ControlTipoPunto controltipo = new ControlTipoPunto();
        controltipo.setEm(getEm());
        Map<TipoPunto,Defecto> defectos = new HashMap<>();
        for(Medida med : insp.getMedidas()) {
            if(med.getValor()!=null && med.getLimite()!=null) {
                TipoPunto tipo = controltipo.getPorReferencia(insp.getVehi().getManual().getReferencia() + med.getLimite().getDefecto(), insp.getCentro().getZona());
                if(tipo != null) {
                    // auxd is read once before the three range checks, so for a point not yet in
                    // the map a value inside both the minor and serious ranges ends with the
                    // serious defect, because each put overwrites the previous one.
                    Defecto auxd = defectos.get(tipo);
                    if(med.getLeve()!=null && med.getLeve().isEnRango(med.getValor())) {
                        Defecto def = new Defecto();
                        def.setTipoPunto(tipo);
                        def.setLeve(true);
                        if(auxd==null) {
                            defectos.put(tipo, def);
                        }
                    } 
                    if(med.getGrave()!=null && med.getGrave().isEnRango(med.getValor())) {
                        Defecto def = new Defecto();
                        def.setTipoPunto(tipo);
                        def.setGrave(true);
                        if(auxd==null || auxd.getLeve()) {
                            defectos.put(tipo, def);
                        }
                    } 
                    if(med.getCritico()!=null && med.getCritico().isEnRango(med.getValor())) {
                        Defecto def = new Defecto();
                        def.setTipoPunto(tipo);
                        def.setCritico(true);
                        if(auxd==null || auxd.getLeve() || auxd.getGrave()) {
                            defectos.put(tipo, def);
                        }
                    } 
                }
            }
        }    
        return defectos;
    }
    
    /**
     * Same mapping as listaDefectosMedidas, but it writes the results into the inspection through
     * poneDefecto with "L", "G" or "C", using the given inspector.
     */
    public void valorarMedidas(Inspeccion insp, Empleado inspector) {
        
        ControlTipoPunto controltipo = new ControlTipoPunto();
        controltipo.setEm(getEm());
 
        for(Medida med : insp.getMedidas()) {
            if(med.getValor()!=null && med.getLimite()!=null) {
                TipoPunto tipo = controltipo.getPorReferencia(insp.getVehi().getManual().getReferencia() + med.getLimite().getDefecto(), insp.getCentro().getZona());
                if(tipo != null) {
                    Boolean defecto = false;
                    if(med.getLeve()!=null && med.getLeve().isEnRango(med.getValor())) {
                        insp.poneDefecto(tipo, "L", inspector); 
                        defecto = true;
                    }
                    if(med.getGrave()!=null && med.getGrave().isEnRango(med.getValor())) {
                        insp.poneDefecto(tipo, "G", inspector); 
                        defecto = true;
                    }
                    if(med.getCritico()!=null && med.getCritico().isEnRango(med.getValor())) {
                        insp.poneDefecto(tipo, "C", inspector); 
                        defecto = true;
                    }
                    // When the value lies in none of the ranges, the first defect already recorded
                    // for that point is removed, whether it came from a measurement or not; later
                    // defects for the same point stay.
                    if(!defecto) {
                        // Si hemos llegado aquí y no había defecto, lo podemos eliminar
                        Defecto aux = null;
                        for(Defecto def : insp.getDefectos()) {
                            if(def.getTipoPunto().equals(tipo)) {
                                aux = def;
                                break;
                            }
                        } 
                        if(aux!=null) { 
                            insp.getDefectos().remove(aux);
                        }
                    }
                }
            }
        }    
    }

    /**
     * Merges incoming client data into cli and returns the client that should be used; when either
     * argument is null, cli comes back unchanged.
     */
    private Cliente pasaCliente(WsCliente fuente, Cliente cli, ControlCliente controlc, Boolean porTelefono) {
        if (cli != null && fuente != null) {
            if (porTelefono) {
                // In phone mode the current client is kept if the incoming phone or mobile equals
                // either stored phone; e.g. stored landline 911 and incoming phone 911 keeps it,
                // otherwise a client is looked up by mobile, then phone, then email, or a new one
                // is created.
                if (Utils.isVacia(fuente.getTel()) || (!Utils.isIgual(cli.getDomicilioSocial().getTelFijo(), fuente.getTel()) && !Utils.isIgual(cli.getDomicilioSocial().getTelMovil(), fuente.getTel()))) {
                    if (Utils.isVacia(fuente.getMovil()) || (!Utils.isIgual(cli.getDomicilioSocial().getTelFijo(), fuente.getMovil()) && !Utils.isIgual(cli.getDomicilioSocial().getTelMovil(), fuente.getMovil()))) {
                        Cliente aux = controlc.getClienteTel(fuente.getMovil());
                        if (aux == null) {
                            aux = controlc.getClienteTel(fuente.getTel());
                        }
                        if (aux == null) {
                            aux = controlc.getClienteMail(fuente.getEmail());
                        }
                        if (aux == null) {
                            aux = (Cliente) controlc.nuevo();
                        }
                        cli = aux;
                    }
                }
                // Blocked clients are never overwritten; unblocked ones are filled from the
                // payload and saved at once.
                if (!cli.getBloqueado()) {
                    controlc.pasaDatos(fuente, cli, null, false);
                    controlc.salvar(cli);
                }
            } else {
                Boolean mismo = false;
                // Outside phone mode the client counts as the same one when the NIF matches and
                // the stored suffix is empty or equal, when the company name matches and there is
                // no stored suffix, or when the email matches.
                if(!Utils.isVacia(fuente.getNif())) {
                    if(Utils.isIgual(fuente.getNif(), cli.getNif())) {
                        if(Utils.isVacia(cli.getSufijoNif()) || Utils.isIgual(cli.getSufijoNif(), (fuente.getSufijoNif()))) {
                            mismo = true;
                        }
                    }
                }
                if(!Utils.isVacia(fuente.getRazon())) {
                    if(Utils.isIgual(fuente.getRazon(), cli.getRaSoc())) {
                        if(Utils.isVacia(cli.getSufijoNif())) {
                            mismo = true;
                        }
                    }
                }
                if(!Utils.isVacia(fuente.getEmail())) {
                    if(Utils.isIgual(cli.getDomicilioSocial().getEmail(), fuente.getEmail())) {
                            mismo = true;
                    }
                }
                // If no identity check matched, the same lookup chain as phone mode picks or
                // creates the client.
                if(!mismo) {
                    Cliente aux = controlc.getClienteTel(fuente.getMovil());
                    if (aux == null) {
                        aux = controlc.getClienteTel(fuente.getTel());
                    }
                    if (aux == null) {
                        aux = controlc.getClienteMail(fuente.getEmail());
                    }
                    if (aux == null) {
                        aux = (Cliente) controlc.nuevo();
                    }
                    cli = aux;
                }
                if (!cli.getBloqueado()) {
                    controlc.pasaDatos(fuente, cli, null, true);
                    controlc.salvar(cli);
                }
            }
            return cli;
        }
        return cli;
    }

    /**
     * Creates a booking (result O) from a web-service request and returns "OK - " with the new id
     * or a "KO -- " reason; the enlace.altatelefono property switches pasaCliente into phone mode.
     */
    public String solicitaInspeccion(WsInspeccion fuente, Properties prop) {
        Boolean porTelefono = Boolean.parseBoolean(prop.getProperty("enlace.altatelefono", "false"));

        Inspeccion insp = (Inspeccion) nuevo();
        ControlVehiculo controlv = new ControlVehiculo();
        controlv.setEm(getEm());
        Matricula mat = new Matricula();
        // The plate is normalised through Matricula before lookup, so the request may send it in a
        // different layout from the stored one.
        mat.setHumanstr(fuente.getMatricula(), false);
        Vehiculo vehi = controlv.getPorMatricula(mat.getHumanstr());
        if (vehi == null) {
            // An unknown vehicle is refused unless the request carries vehicle data or comes from
            // centre code 2831; in phone mode only that centre may continue with an unknown
            // vehicle.
            if (fuente.getVehiculo() == null && !fuente.getCentro().trim().equals("2831")) {
                return "KO -- Vehículo no encontrado";
            }
        }
        Boolean nuevoVehi = false;
        ControlCentro controlce = new ControlCentro();
        controlce.setEm(getEm());
        Centro centro = controlce.getPorCodigo(fuente.getCentro());
        if (vehi == null) {
            if (porTelefono && !fuente.getCentro().trim().equals("2831")) {
                return "KO -- Vehículo no encontrado";
            }
            vehi = new Vehiculo();
            vehi.setMatricula(fuente.getMatricula());
            nuevoVehi = true;
            // For an unknown vehicle the registry lookup in VehiculoDgtMapeo must find it, and its
            // data is copied into the new Vehiculo through a throwaway inspection and the centre's
            // parameters.
            VehiculoDgtMapeo mapeo = new VehiculoDgtMapeo();
            mapeo.setProp(prop);
            mapeo.setEm(getEm());
            mapeo.setMatricula(fuente.getMatricula());
            mapeo.consultaMatricula();

            if (mapeo.getVehi() == null) {
                return "KO -- Vehículo no encontrado";
            }
            Inspeccion inspaux = new Inspeccion();
            inspaux.setVehi(vehi);
            ControlParamCentro controlp = new ControlParamCentro();
            controlp.setEm(getEm());
            ParamCentro param = controlp.getParamCentro(centro);
            mapeo.pasoDgtVehiculo(inspaux, null, true, false, param);
        } else {
            // For a known vehicle the latest inspection is checked: a result O booking presented
            // within the last two months blocks the request.
            Inspeccion ultima = buscaUltima(vehi);
            if (ultima != null && ultima.getResultado().equals(TipoResultado.O)) {
                Date fecha = ultima.getFechaPresen();
                Calendar cal = Calendar.getInstance();
                // Two months back from now, e.g. a request in April compares against the same day
                // of February, so a booking presented in March blocks it.
                cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - 2);
                if (fecha.after(cal.getTime())) {
                    return "KO -- Vehículo con inspección pendiente";
                } else {
                    // An older unfinished booking is closed as result N; the commit that follows
                    // flushes that change straight away.
                    ultima.setResultado(TipoResultado.N);
                    getEm().saveOrUpdate(ultima);
                    Transaction utx = getEm().beginTransaction();
                    utx.commit();
                }
            }
        }

        ControlCliente controlc = new ControlCliente();
        controlc.setEm(getEm());
        Cliente cli = vehi.getProp();
        // A vehicle with no owner gets an empty client saved first, so pasaCliente always has a
        // client to fill.
        if (cli == null) {
            cli = (Cliente) controlc.nuevo();
            cli.setDomicilioSocial(new Domicilio());
            getEm().saveOrUpdate(cli);
        }

        cli = pasaCliente(fuente.getCliente(), cli, controlc, porTelefono);
        vehi.setProp(cli);
        insp.setPropietario(cli);

        
        Cliente gestoria = vehi.getGestoria();
        // An agency record is created only when the request names one; the vehicle keeps any
        // agency it already had, but the inspection is linked to it only when the request names
        // one.
        if (gestoria == null && fuente.getGestoria() != null) {
            gestoria = (Cliente) controlc.nuevo();
            gestoria.setDomicilioSocial(new Domicilio());
            getEm().saveOrUpdate(gestoria);
        }
        gestoria = pasaCliente(fuente.getGestoria(), gestoria, controlc, porTelefono);
        vehi.setGestoria(gestoria);
        if (fuente.getGestoria() != null) {
            insp.setGestoria(gestoria);
        }

        // The workshop follows the same rule as the agency.
        Cliente taller = vehi.getTaller();
        if (taller == null && fuente.getTaller() != null) {
            taller = (Cliente) controlc.nuevo();
            taller.setDomicilioSocial(new Domicilio());
            getEm().saveOrUpdate(taller);
        }
        taller = pasaCliente(fuente.getTaller(), taller, controlc, porTelefono);
        vehi.setTaller(taller);
        if (fuente.getTaller() != null) {
            insp.setTaller(taller);
        }
        insp.setVehi(vehi);

        ControlGestorComercial controlg = new ControlGestorComercial();
        controlg.setEm(getEm());
        GestorComercial ges = controlg.getGestorComercialRef(fuente.getGestor());
        insp.setGestor(ges);
        // Payment dates use yyyyMMdd while the appointment and the payment moment use yyyyMMdd
        // HHmmss; a bad appointment string is only logged, leaving the presentation date set to
        // now by nuevo.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat hora = new SimpleDateFormat("yyyyMMdd HHmmss");
        insp.setFechaSol(new Date());
        try {
            insp.setCitado(hora.parse(fuente.getCitado()));
            insp.setFechaPresen(insp.getCitado());
        } catch (ParseException ex) {
            Logger.getLogger(ControlInspeccion.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Aquí haremos el pago si lo hay
        if (fuente.getPago() != null) {
            Pago pago = new Pago();
            pago.setAuth(fuente.getPago().getAuth());
            pago.setComercio(fuente.getPago().getComercio());
            try {
                pago.setFecha(sdf.parse(fuente.getPago().getFecha()));
            } catch (ParseException ex) {
                Logger.getLogger(ControlInspeccion.class.getName()).log(Level.SEVERE, null, ex);
            }
            pago.setFuc(fuente.getPago().getFuc());
            // The order reference is used to find a prepayment, and that prepayment's id is stored
            // as the payment identifier.
            if (!Utils.isVacia(fuente.getPago().getPedido())) {
                ControlPrepago controlp = new ControlPrepago();
                controlp.setEm(getEm());
                Prepago pre = controlp.getPorReferencia(fuente.getPago().getPedido());
                if(pre!=null) {
                    pago.setIdentificador(""+pre.getId());
                }
            }
            pago.setIdioma(fuente.getPago().getIdioma());
            // The amount and the paid figure are both taken from the request's paid value.
            pago.setImmporte(fuente.getPago().getPagado());
            pago.setPagado(fuente.getPago().getPagado());
            try {
                pago.setMomentoPago(hora.parse(fuente.getPago().getMomentoPago()));
            } catch (ParseException ex) {
                Logger.getLogger(ControlInspeccion.class.getName()).log(Level.SEVERE, null, ex);
            }
            pago.setPais(fuente.getPago().getPais());
            pago.setPedido(fuente.getPago().getPedido());
            pago.setRespuesta(fuente.getPago().getRespuesta());
            pago.setSeguro(fuente.getPago().getSeguro());
            pago.setTerminal(fuente.getPago().getTerminal());
            pago.setTipo(fuente.getPago().getTipo());
            pago.setTipoTarjeta(fuente.getPago().getTipoTarjeta());
            insp.setPago(pago);
        }
        insp.setCentro(centro);
        ControlTipoInspeccion controltipo = new ControlTipoInspeccion();
        controltipo.setEm(getEm());
        // The inspection type is looked up by reference within the centre's zone.
        TipoInspeccion tipo = controltipo.getPorReferencia(fuente.getTipoInspeccion(), centro.getZona());
        insp.setTipo(tipo);
        insp.setFase(fuente.getFase());
        
        ControlFormaPago controlfp = new ControlFormaPago();
        controlfp.setEm(getEm());
        FormaPago fp = controlfp.getFormaRef(fuente.getFormaPago());
        insp.setFormaPago(fp);
        insp.setReformas(new ArrayList<Reforma>());
        // The start time is cleared because the booking has not started, and result O keeps salvar
        // from giving it a number.
        insp.setHoraInicial(null);
        insp.setResultado(TipoResultado.O);
        insp.setManual(vehi.getManual());
        
        ControlPromocion controlp = new ControlPromocion();
        controlp.setEm(getEm());
        Promocion promo = controlp.getPorCodigo(fuente.getPromocion());
        insp.setPromo(promo);
        
        ControlTarifa controlt = new ControlTarifa();
        controlt.setEm(getEm());
        Tarifa tar = null;
        // An explicit tariff reference for the centre wins; without one, or when it is not found,
        // the first tariff from buscaTarifas is used, and none leaves the tariff null.
        if(fuente.getTarifa()!=null) {
            tar = controlt.getPorReferencia(fuente.getTarifa(), centro);
        }
        if(tar==null) {
            List<Tarifa> tarifas = controlt.buscaTarifas(insp);
            if(tarifas != null && tarifas.size()>0) {
                tar = tarifas.get(0);
            }
        }
        insp.setTarifa(tar);
        
        insp.setPideAlbaran(fuente.getAlbaran());
        insp.setPideNominativa(fuente.getNominativa());
        
       
        // Vehicle and inspection are saved before the documents so the inspection id exists to
        // name the document folder.
        getEm().saveOrUpdate(vehi);
        getEm().saveOrUpdate(insp);
        
        if(fuente.getDocumentos()!=null && !fuente.getDocumentos().isEmpty()) {
            for(WsDocumentoDigital cada : fuente.getDocumentos()) {
                DocumentoInspeccion aux = new DocumentoInspeccion();
                aux.setInspeccion(insp);
                aux.setTipo(cada.getTipo());
                aux.setContenido(cada.getContenido());
                aux.cargaContenido();
                // The enlace.dirdocs property has %centro% replaced by the trimmed centre code,
                // and DirnomSalida derives a folder from the inspection id.
                String eldir = prop.getProperty("enlace.dirdocs");
                eldir = eldir.replaceAll("%centro%", centro.getCodigo().trim());
                DirnomSalida dir = new DirnomSalida(""+insp.getId(), eldir, true);
                String destino = dir.getNombreDir() + "/" + cada.getNombre();
                // estaDentroDe refuses names that resolve outside that folder, such as "../x.pdf";
                // such a document, or one whose write fails, is logged and skipped.
                if (!estaDentroDe(dir.getNombreDir(), destino)) {
                    Logger.getLogger(ControlInspeccion.class.getName()).log(Level.WARNING, "Nombre de documento no válido: {0}", cada.getNombre());
                    continue;
                }
                try {
                    Utils.stringToFile(destino, cada.getContenido());
                } catch (IOException ex) {
                    Logger.getLogger(ControlInspeccion.class.getName()).log(Level.SEVERE, null, ex);
                    continue;
                }
                aux.setRuta(destino);
                getEm().saveOrUpdate(aux);
            }
        }
        
        // The final salvar commits everything queued above; if that fails the caller gets a KO
        // message.
        if (!salvar(insp)) {
            return "KO -- No se ha podido guardar la inspección";
        }

        return "OK - "+insp.getId();
    }

    /**
     * Returns the vehicle's latest inspection by presentation date, ties broken by the higher id,
     * so two on the same day with ids 10 and 12 give 12; rows without a date are ignored and an
     * unsaved vehicle gives null without a query.
     */
    public Inspeccion buscaUltima(Vehiculo vehi) {
        if (vehi.getId() == null) {
            return null;
        }
        Query q = getEm().createQuery("SELECT i FROM Inspeccion i WHERE i.vehi=:vehiculo");
        q.setParameter("vehiculo", vehi);
        Inspeccion ultima = null;
        for (Object aux : q.list()) {
            Inspeccion insp = (Inspeccion) aux;
            if (insp.getFechaPresen() == null) {
                continue;
            }
            if (ultima == null || (ultima.getFechaPresen().before(insp.getFechaPresen()) || (ultima.getFechaPresen().equals(insp.getFechaPresen()) && ultima.getId() < insp.getId()))) {
                ultima = insp;
            }
        }
        if (ultima != null) {
            // The chosen row is refreshed so callers read its current database state, such as a
            // result changed elsewhere.
            getEm().refresh(ultima);
        }
        return ultima;
    }

    /**
     * Latest inspection with a favourable result; on equal dates the first one read is kept, and
     * no refresh is done.
     */
    public Inspeccion buscaUltimaFavorable(Vehiculo vehi) {
        if (vehi.getId() == null) {
            return null;
        }
        Query q = getEm().createQuery("SELECT i FROM Inspeccion i WHERE i.vehi=:vehiculo");
        q.setParameter("vehiculo", vehi);
        Inspeccion ultima = null;
        for (Object aux : q.list()) {
            Inspeccion insp = (Inspeccion) aux;
            if (insp.getFechaPresen() == null) {
                continue;
            }
            if (insp.getEsFavorable() && (ultima == null || ultima.getFechaPresen().before(insp.getFechaPresen()))) {
                ultima = insp;
            }
        }
        return ultima;
    }

    /**
     * Latest inspection in phase 1, refreshed before it is returned; on equal dates the first one
     * read is kept.
     */
    public Inspeccion buscaUltimaPrimeraFase(Vehiculo vehi) {
        if (vehi.getId() == null) {
            return null;
        }
        Query q = getEm().createQuery("SELECT i FROM Inspeccion i WHERE i.vehi=:vehiculo");
        q.setParameter("vehiculo", vehi);
        Inspeccion ultima = null;
        for (Object aux : q.list()) {
            Inspeccion insp = (Inspeccion) aux;
            if (insp.getFechaPresen() == null) {
                continue;
            }
            if (insp.getFase() == 1 && (ultima == null || ultima.getFechaPresen().before(insp.getFechaPresen()))) {
                ultima = insp;
            }
        }

        if (ultima != null) {
            getEm().refresh(ultima);
        }
        return ultima;
    }

    /**
     * Reports a booking's state as the result name and text, e.g. "O -- " plus its text, only when
     * the vehicle's latest inspection is a result O booking at the same centre (codes compared
     * trimmed).
     */
    public String compruebaSolicitud(String matricula, String centro, String fecha) {
        try {
            ControlVehiculo controlv = new ControlVehiculo();
            controlv.setEm(getEm());
            Matricula mat = new Matricula();
            mat.setHumanstr(matricula, false);
            Vehiculo vehi = controlv.getPorMatricula(mat.getHumanstr());
            if (vehi == null) {
                return "KO -- Vehículo no existe";
            }
            Query q = getEm().createQuery("SELECT i FROM Inspeccion i WHERE i.vehi=:vehiculo");
            q.setParameter("vehiculo", vehi);
            Inspeccion ultima = buscaUltima(vehi);
            if (ultima == null || !ultima.getResultado().equals(TipoResultado.O) || !ultima.getCentro().getCodigo().trim().equals(centro.trim())) {
                return "KO -- Inspección no encontrada";
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            // The date is parsed as yyyyMMdd and compared to the millisecond, so it matches only
            // when the stored request date has no time part.
            Date cuando = sdf.parse(fecha);
            if (ultima.getFechaSol().compareTo(cuando) != 0) {
                return "KO -- No coincide la fecha de solicitud";
            }
            String estado = ultima.getResultado().name() + " -- " + ultima.getResultado().getTexto();

            return estado;
        } catch (ParseException ex) {
            Logger.getLogger(ControlInspeccion.class.getName()).log(Level.SEVERE, null, ex);
        }
        return "KO -- Fecha incorrecta";
    }

    /**
     * Same checks as compruebaSolicitud, then deletes the booking through the base borrar; a
     * refusal there gives a KO message.
     */
    public String anulaSolicitud(String matricula, String centro, String fecha) {
        try {
            ControlVehiculo controlv = new ControlVehiculo();
            controlv.setEm(getEm());
            Matricula mat = new Matricula();
            mat.setHumanstr(matricula, false);
            Vehiculo vehi = controlv.getPorMatricula(mat.getHumanstr());
            if (vehi == null) {
                return "KO -- Vehículo no existe";
            }
            Query q = getEm().createQuery("SELECT i FROM Inspeccion i WHERE i.vehi=:vehiculo");
            q.setParameter("vehiculo", vehi);
            Inspeccion ultima = buscaUltima(vehi);
            if (ultima == null || !ultima.getResultado().equals(TipoResultado.O) || !ultima.getCentro().getCodigo().trim().equals(centro.trim())) {
                return "KO -- Inspección no encontrada";
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date cuando = sdf.parse(fecha);
            if (ultima.getFechaSol().compareTo(cuando) != 0) {
                return "KO -- No coincide la fecha de solicitud";
            }
            if (!borrar(ultima)) {
                return "KO -- No se permite borrar la inspección";
            }
            return "OK";
        } catch (ParseException ex) {
            Logger.getLogger(ControlInspeccion.class.getName()).log(Level.SEVERE, null, ex);
        }
        return "KO -- Fecha incorrecta";
    }

    /**
     * Checks a booking by id at a centre and returns its plate, owner name and appointment time;
     * the inspection text is parsed with Long.parseLong, so a non-numeric id throws.
     */
    public String compruebaInspeccion(String inspeccion, String centro, Integer minutos) {
        Long id = Long.parseLong(inspeccion);
        Inspeccion ultima = (Inspeccion) getEntidad(id);
        if (ultima == null) {
            return "KO -- Inspección no existe";
        }
        if (!ultima.getResultado().equals(TipoResultado.O) || !ultima.getCentro().getCodigo().trim().equals(centro.trim())) {
            return "KO -- Inspección no encontrada";
        }
        if (ultima.getCitado() == null) {
            return "KO -- Inspección sin cita";
        }
        Date ahora = new Date();
        // The gap is taken in absolute value, so being early counts like being late; minutes are
        // truncated, and minutos 0 turns the check off.
        Long dif = ahora.getTime() - ultima.getCitado().getTime();
        if (dif < 0) {
            dif = dif * -1;
        }
        Double min = dif / 60000.0;
        // With the appointment at 10:00, now 10:47 and minutos 30, the gap is 47 and the result is
        // "KO -- Cita caducada en 47 minutos".
        if (minutos != 0 && min.intValue() > minutos) {
            return "KO -- Cita caducada en " + min.intValue() + " minutos";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HHmmss");
        return "OK -- matricula=" + ultima.getVehi().getMatricula() + ";titular=" + ultima.getPropietario().getRaSoc() + ";citado=" + sdf.format(ultima.getCitado());
    }

    /**
     * Same appointment check found by plate, and here minutos 0 is not special: it accepts only
     * gaps under one minute, because 0.9 minutes truncates to 0.
     */
    public String compruebaMatricula(String matricula, String centro, Integer minutos) {
        ControlVehiculo controlv = new ControlVehiculo();
        controlv.setEm(getEm());
        Matricula mat = new Matricula();
        mat.setHumanstr(matricula, false);
        Vehiculo vehi = controlv.getPorMatricula(mat.getHumanstr());
        if (vehi == null) {
            return "KO -- Vehículo no existe";
        }
        Query q = getEm().createQuery("SELECT i FROM Inspeccion i WHERE i.vehi=:vehiculo");
        q.setParameter("vehiculo", vehi);
        Inspeccion ultima = buscaUltima(vehi);
        if (ultima == null || !ultima.getResultado().equals(TipoResultado.O) || !ultima.getCentro().getCodigo().trim().equals(centro.trim())) {
            return "KO -- Inspección no encontrada";
        }
        if (ultima.getCitado() == null) {
            return "KO -- Inspección sin cita";
        }
        Date ahora = new Date();
        Long dif = ahora.getTime() - ultima.getCitado().getTime();
        if (dif < 0) {
            dif = dif * -1;
        }
        Double min = dif / 60000.0;
        if (min.intValue() > minutos) {
            return "KO -- Cita caducada en " + min.intValue() + " minutos";
        }
        return "OK";
    }

    /**
     * Deletes an inspection and its children in one transaction, opened first so that limpiar and
     * delete both belong to it.
     */
    public String eliminar(Inspeccion ins, Properties prop) {
        Transaction utx = getEm().beginTransaction();
        limpiar(ins);
        getEm().delete(ins);
        String ret = "";
        Boolean sincro = false;
        // When sincro.fit08 is set the deletion is passed on through ControlPropagar, and any
        // reply other than "OK" rolls everything back and returns at once.
        if(prop!=null) {
            sincro = Boolean.parseBoolean(prop.getProperty("sincro.fit08","false"));
        }
            if(sincro) {
                 String ref = ControlPropagar.sincroEntidadSuper(prop, (Object) ins, "BorraFit08");
                 if(ref!=null && ref.equals("OK")) {
                     ret = "Inspección Sincronizada Eliminada";
                 } else {
                     ret = "Inspección Sincronizado no Eliminada. Ya impresa.";
                     utx.rollback();
                     getEm().clear();
                     return ret;
                 }
            } 
        try {
            utx.commit();
          } catch (Exception ex) {
            ex.printStackTrace();
            utx.rollback();
            getEm().clear();

            // On a failed commit the returned text is the sync message, if any, followed by the
            // failure text.
            return ret+"No se ha podido eliminar la inspección";
        }
        if (!sincro) {
            return "Inspeccion eliminada";
        }
        ret = ret + " Inspección eliminada";
        return ret;
    }

    /**
     * Rebuilds an inspection from an incoming payload: an existing one with the same number at the
     * centre is cleared and refilled, otherwise a new one is made, and the whole graph is saved at
     * the end; an unknown centre gives null.
     */
    public Inspeccion mapeoInspeccion(WsInspeccionCobol fuente, String codCentro, Vehiculo vehi, Agrupacion agru, String dirPdf, String dirFoto, String dirDocs, Boolean porCentro) throws ParseException {
        ControlCentro controlc = new ControlCentro();
        controlc.setEm(getEm());
        Centro centro = controlc.getPorCodigo(codCentro);
        if (centro == null) {
            return null;
        }
        // The lock is an interned string per centre code, so imports for the same centre run one
        // at a time in this JVM while other centres run in parallel.
        synchronized(("ControlInspeccion.centro." + centro.getCodigo().trim()).intern()) {
        Inspeccion insp = getPorReferencia(fuente.getNumero(), centro);
        if (insp == null) {
            insp = (Inspeccion) nuevo();
        } else {
            // A reused record whose result is S is marked new again.
            if (insp.getResultado() != null && insp.getResultado().equals(TipoResultado.S)) {
                insp.setNueva(true);
            }
        }
        limpiar(insp);

        if (agru != null) {
            LOG.debug("Factura Creada: " + agru.getIdentificacion());
        }
        insp.setFac(agru);
        insp.setVehi(vehi);
        ControlCliente controlcli = new ControlCliente();
        controlcli.setCentro(centro);
        controlcli.setEm(getEm());
        if (fuente.getPropietario() != null) {
            WsCliente cli = fuente.getPropietario();
            // Owner, agency and workshop are each mapped through ControlCliente.mapeoCliente with
            // the presentation date, and only when the payload carries them.
            Cliente prop = controlcli.mapeoCliente(cli, null, controlcli, fuente.getFechaPresen(), porCentro);
            insp.setPropietario(prop);
        }
        if (fuente.getGestoria() != null) {
            WsCliente cli = fuente.getGestoria();
            Cliente prop = controlcli.mapeoCliente(cli, null, controlcli, fuente.getFechaPresen(), porCentro);
            insp.setGestoria(prop);
        }
        if (fuente.getTaller() != null) {
            WsCliente cli = fuente.getTaller();
            Cliente prop = controlcli.mapeoCliente(cli, null, controlcli, fuente.getFechaPresen(), porCentro);
            insp.setTaller(prop);
        }
        insp.setNumero(fuente.getNumero());
        insp.setAnoAnt(fuente.getAnoAnt());
        insp.setFechaAnt(fuente.getFechaAnt());
        insp.setAntiguedad(fuente.getAntig());
        insp.setCentro(centro);
        insp.setCodOtraEstaAnt(fuente.getCodOtraEstaAnt());
        insp.setCodEstaAnt(fuente.getCodEstaAnt());
        insp.setFase(fuente.getFase());
        insp.setFaseTotal(fuente.getFaseTotal());
        insp.setFechaPresen(fuente.getFechaPresen());
        insp.setFechaProxFase(fuente.getFechaProxFase());
        insp.setFechaSol(fuente.getFechaSol());
        insp.setFechaTaxas(fuente.getFechaTaxas());
        insp.setFechaVal(fuente.getFechaVal());
        insp.setFechaValAnt(fuente.getFechaValAnt());
        insp.setNifPres(fuente.getNifPres());
        insp.setNomPres(fuente.getNomPres());
        insp.setHistorico(fuente.getHistorico());
        insp.setSinLogoEnac(fuente.getSinLogoEnac());
        insp.setUserAlta(fuente.getUserAlta());
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
        Calendar aux = Calendar.getInstance();
        Calendar fecha = Calendar.getInstance();
        Date fechaPresen = insp.getFechaPresen();
        if (fechaPresen == null) {
            fechaPresen = new Date();
        }

        // Auxiliary and entry times arrive as HH:mm:ss, final and initial times as HH:mm; each
        // gets the day of the presentation date (or today when there is none), so "09:15" becomes
        // 09:15 on that day, and bad text throws ParseException to the caller.
        if (fuente.getHoraAuxiliar() != null) {
            aux.setTime(sdf.parse(fuente.getHoraAuxiliar()));
            fecha.setTime(fechaPresen);
            aux.set(Calendar.YEAR, fecha.get(Calendar.YEAR));
            aux.set(Calendar.MONTH, fecha.get(Calendar.MONTH));
            aux.set(Calendar.DAY_OF_MONTH, fecha.get(Calendar.DAY_OF_MONTH));
            insp.setHoraAuxiliar(aux.getTime());
        }
        if (fuente.getHoraEntrada() != null) {
            aux.setTime(sdf.parse(fuente.getHoraEntrada()));
            fecha.setTime(fechaPresen);
            aux.set(Calendar.YEAR, fecha.get(Calendar.YEAR));
            aux.set(Calendar.MONTH, fecha.get(Calendar.MONTH));
            aux.set(Calendar.DAY_OF_MONTH, fecha.get(Calendar.DAY_OF_MONTH));
            insp.setHoraEntrada(aux.getTime());
        }
        if (fuente.getHoraFinal() != null) {
            aux.setTime(sdf1.parse(fuente.getHoraFinal()));
            fecha.setTime(fechaPresen);
            aux.set(Calendar.YEAR, fecha.get(Calendar.YEAR));
            aux.set(Calendar.MONTH, fecha.get(Calendar.MONTH));
            aux.set(Calendar.DAY_OF_MONTH, fecha.get(Calendar.DAY_OF_MONTH));
            insp.setHoraFinal(aux.getTime());
        }
        if (fuente.getHoraInicial() != null) {
            aux.setTime(sdf1.parse(fuente.getHoraInicial()));
            fecha.setTime(fechaPresen);
            aux.set(Calendar.YEAR, fecha.get(Calendar.YEAR));
            aux.set(Calendar.MONTH, fecha.get(Calendar.MONTH));
            aux.set(Calendar.DAY_OF_MONTH, fecha.get(Calendar.DAY_OF_MONTH));
            insp.setHoraInicial(aux.getTime());
        }
        // The payload's kilometre figure is stored as hours when the vehicle uses an hour meter.
        if (fuente.getVehi().getHoras()) {
            insp.setHoras(fuente.getKilometros());
        } else {
            insp.setKilometros(fuente.getKilometros());
        }
        insp.setInformeAnt("" + fuente.getInformeAnt());
        insp.setNada(fuente.getNada());
        insp.setNifReparador(fuente.getNifReparador());
        insp.setNumeroPrimera(fuente.getNumeroPrimera());
        insp.setNumeroSonoro(fuente.getNumeroSonoro());
        insp.setNumeroVal(fuente.getNumeroVal());

        if (fuente.getReformas() != null && fuente.getReformas().length > 0) {
            ControlCodigoReforma controlr = new ControlCodigoReforma();
            controlr.setEm(getEm());

            for (int i = 0; i < fuente.getReformas().length; i++) {
                // Reform codes are zero-padded to four digits, so "12" is looked up as "0012";
                // unknown codes are skipped, non-numeric ones throw NumberFormatException, and
                // each match is saved at once.
                String refor = String.format("%04d", Integer.valueOf(fuente.getReformas()[i]));
                CodigoReforma cod = controlr.getPorReferencia(refor);
                if (cod != null) {
                    Reforma ref = new Reforma();
                    ref.setCodigo(cod);
                    ref.setInspeccion(insp);
                    getEm().saveOrUpdate(ref);
                    insp.getReformas().add(ref);
                }
            }
        }
        insp.setObservacionesC(fuente.getObservacionesC());
        insp.setPiro(fuente.getPiro());
        insp.setRemolque(fuente.isRemolque());
        insp.setReparador(fuente.getReparador());
        // TipoResultado.valueOf throws IllegalArgumentException for a result name that is not a
        // constant.
        insp.setResultado(TipoResultado.valueOf(fuente.getResultado()));
        insp.setSonda(fuente.getSonda());
        insp.setCodEstaAntFase(fuente.getCodEstaAntFase());
        insp.setAnoAntFase(fuente.getAnoAntFase());
        insp.setFechaAntFase(fuente.getFechaAntFase());
        insp.setInformeAntFase(fuente.getInformeAntFase());
        insp.setLocalidadRepara(fuente.getLocalidadRepara());
        insp.setMunicipioRepara(fuente.getMunicipioRepara());
        if(fuente.getProvinciaReapra()!=null && !fuente.getProvinciaReapra().isEmpty()) {
            // The repair province is resolved from the payload's plate-style province code.
            insp.setProvinciaReapra(TipoProvincia.C00.getPorMatricula(fuente.getProvinciaReapra()));
        }
        insp.setCer0603(fuente.getCer0603());
        insp.setCer0605(fuente.getCer0605());
        insp.setCodZona(fuente.getCodZona());
        if(fuente.getCombustible()!=null && !fuente.getCombustible().trim().isEmpty()) {
            insp.setCombustible(TipoCombustible.valueOf(fuente.getCombustible()));
        }
        ControlCategoria ccate = new ControlCategoria();
        ccate.setEm(getEm());
        if(fuente.getTipoVehi()!=null && !fuente.getTipoVehi().trim().isEmpty()) {
            String categoria=fuente.getTipoVehi();
            String ref = categoria;
            String var = "";
            // A category string longer than five characters is split into a five-character
            // reference and a variant, e.g. "ABCDEF" gives "ABCDE" and "F"; shorter strings use an
            // empty variant.
            if(categoria!=null && categoria.length()>5) {
                ref = categoria.substring(0, 5);
                var = categoria.substring(5);
            }
            Categoria cate = ccate.getPorReferenciaVariante(ref,var);
            insp.setTipoVehi(cate);
        }
        if(fuente.getTipoVehiFrenos()!=null && !fuente.getTipoVehiFrenos().trim().isEmpty()) {
            String categoria=fuente.getTipoVehiFrenos();
            String ref = categoria;
            String var = "";
            if(categoria!=null && categoria.length()>5) {
                ref = categoria.substring(0, 5);
                var = categoria.substring(5);
            }
            Categoria cate = ccate.getPorReferenciaVariante(ref,var);
            insp.setTipoVehiFrenos(cate);
        }
        if(fuente.getClasificacion()!=null && !fuente.getClasificacion().trim().isEmpty()) {
            ControlClasificacion cclasi = new ControlClasificacion();
            cclasi.setEm(getEm());
            Clasificacion clasi = cclasi.getPorReferencia(fuente.getClasificacion());
            insp.setClasificacion(clasi);
        }
        insp.setSinKilometros(fuente.getSinKilometros());
        insp.setBastidorEobd(fuente.getBastidorEobd());
        insp.setCodTarifa(fuente.getCodTarifa());

        ControlTipoInspeccion controltipo = new ControlTipoInspeccion();
        controltipo.setEm(getEm());
        insp.setTipo(controltipo.getPorReferencia(fuente.getTipo(), centro.getZona()));

        ControlEmpleado controlin = new ControlEmpleado();
        controlin.setEm(getEm());
        Empleado firmante = controlin.getPorCodigoCentroAlta(fuente.getFirmante(), centro);
        insp.setFirmante(firmante);

        ControlMenu controlmenu = new ControlMenu();
        controlmenu.setEm(getEm());
        ControlTipoPunto controltp = new ControlTipoPunto();
        controltp.setEm(getEm());
        ControlManual controlmanu = new ControlManual();
        controlmanu.setEm(getEm());
        insp.setManual(vehi.getManual());
        ControlLinea controllinea = new ControlLinea();
        controllinea.setEm(getEm());
        
        for (WsDefectoMedida def : fuente.getDefectos()) {
            // Category "A" defects are not stored; "L", "G" and "C" set the matching severity, and
            // a defect whose point is unknown in the zone is dropped.
            if(!def.getCategoria().equals("A")) {
                Defecto auxd = new Defecto();
                TipoPunto tp = controltp.getPorReferencia(def.getGeneraDefecto(), centro.getZona());
                if(tp != null) {
                    auxd.setTipoPunto(tp);
                    auxd.setInspeccion(insp);
                    if(def.getCategoria().equals("L")) {
                        auxd.setLeve(true);
                    } else if(def.getCategoria().equals("G")) {
                        auxd.setGrave(true);
                    } else if(def.getCategoria().equals("C")) {
                        auxd.setCritico(true);
                    }
                    Empleado emp = controlin.getPorCodigoCentroAlta(def.getInspector(), centro);
                    auxd.setInspector(emp);
                    insp.getDefectos().add(auxd);
                }
            }
        }
        for (WsFaseInspeccion fase : fuente.getFases()) {
            FaseInspeccion auxf = new FaseInspeccion();
            auxf.setInspeccion(insp);
            Empleado inspec = controlin.getPorCodigoCentroAlta(fase.getInspector(), centro);
            // An unknown phase inspector is created as a "Provisional" employee with the given
            // code, so the phase still has an inspector.
            if (inspec == null) {
                inspec = new Empleado();
                inspec.setCentro(centro);
                inspec.setNombre("Provisional");
                inspec.setCod(fase.getInspector().trim());
                getEm().saveOrUpdate(inspec);
            }

            auxf.setInspector(inspec);
            auxf.setInicioM(fase.getInicio());
            auxf.setFinM(fase.getFin());
            auxf.setResultadoM(fase.getResultado());
            Menu menu = controlmenu.getPorReferencia(fase.getMenu().intValue(), centro);
            // A missing menu is created as "Auxiliar" with a three-digit reference, e.g. menu 7
            // becomes "007".
            if (menu == null) {
                menu = new Menu();
                menu.setCentro(centro);
                menu.setDescripcion("Auxiliar");
                String ref = String.format("%03d", fase.getMenu());
                menu.setReferencia(ref);
                getEm().saveOrUpdate(menu);
            }

            auxf.setMenu(menu);
            insp.getFases().add(auxf);
        }
        for (WsImpresionInspeccion imp : fuente.getImpresiones()) {
            ImpresionInspeccion auxim = new ImpresionInspeccion();
            auxim.setInspeccion(insp);
            auxim.setImpresion(imp.isImpresion());
            Empleado inspec = controlin.getPorCodigoCentroAlta(imp.getInspector(), centro);
            auxim.setInspector(inspec);
            auxim.setMomento(imp.getMomento());
            auxim.setObservacion(imp.getObservacion());
            auxim.setOrden(imp.getOrden());
            insp.getImpresiones().add(auxim);
        }
        for (WsDefectosMiradosNodo nodo : fuente.getMirados()) {
            // Point codes shorter than six characters after trimming are skipped.
            if (nodo.getCodigo().trim().length() < 6) {
                continue;
            }
            PuntoInspeccionado pinp = new PuntoInspeccionado();
            pinp.setInspeccion(insp);
            TipoPunto tp = controltp.getPorReferencia(nodo.getCodigo(), centro.getZona());
            pinp.setPunto(tp);
            boolean visto = false;
            // Up to four inspector and line pairs (tor1..tor4 with lin1..lin4) are read; blank or
            // unknown inspectors are ignored, a missing line is created, and a pair already
            // present on the point is not added twice.
            if (!nodo.getTor1().trim().isEmpty()) {
                Empleado inspec = controlin.getPorCodigoCentroAlta(nodo.getTor1(), centro);
                if (inspec != null) {
                    Linea lin = controllinea.getPorReferencia(nodo.getLin1().intValue(), centro);
                    if (lin == null) {
                        lin = new Linea();
                        lin.setCentro(centro);
                        lin.setReferencia("" + nodo.getLin1().intValue());
                        controllinea.salvar(lin);
                    }
                    if (buscaVisto(pinp, inspec, lin) == null) {
                        Visto vis = new Visto();
                        vis.setInspector(inspec);
                        vis.setLinea(lin);
                        vis.setPuntoInspeccionado(pinp);
                        vis.setInspeccion(pinp.getInspeccion());
                        vis.setPunto(pinp.getPunto());
                        pinp.getVistoEn().add(vis);
                        visto = true;
                    }
                }
            }
            if (!nodo.getTor2().trim().isEmpty()) {
                Empleado inspec = controlin.getPorCodigoCentroAlta(nodo.getTor2(), centro);
                if (inspec != null) {
                    Linea lin = controllinea.getPorReferencia(nodo.getLin2().intValue(), centro);
                    if (lin == null) {
                        lin = new Linea();
                        lin.setCentro(centro);
                        lin.setReferencia("" + nodo.getLin2().intValue());
                        controllinea.salvar(lin);
                    }
                    if (buscaVisto(pinp, inspec, lin) == null) {
                        Visto vis = new Visto();
                        vis.setInspector(inspec);
                        vis.setLinea(lin);
                        vis.setPuntoInspeccionado(pinp);
                        vis.setInspeccion(pinp.getInspeccion());
                        vis.setPunto(pinp.getPunto());
                            pinp.getVistoEn().add(vis);
                        visto = true;
                    }
                }
            }
            if (!nodo.getTor3().trim().isEmpty()) {
                Empleado inspec = controlin.getPorCodigoCentroAlta(nodo.getTor3(), centro);
                if (inspec != null) {
                    Linea lin = controllinea.getPorReferencia(nodo.getLin3().intValue(), centro);
                    if (lin == null) {
                        lin = new Linea();
                        lin.setCentro(centro);
                        lin.setReferencia("" + nodo.getLin3().intValue());
                        controllinea.salvar(lin);
                    }
                    if (buscaVisto(pinp, inspec, lin) == null) {
                        Visto vis = new Visto();
                        vis.setInspector(inspec);
                        vis.setLinea(lin);
                        vis.setPuntoInspeccionado(pinp);
                        vis.setInspeccion(pinp.getInspeccion());
                        vis.setPunto(pinp.getPunto());
                            pinp.getVistoEn().add(vis);
                        visto = true;
                    }
                }
            }
            if (!nodo.getTor4().trim().isEmpty()) {
                Empleado inspec = controlin.getPorCodigoCentroAlta(nodo.getTor4(), centro);
                if (inspec != null) {
                    Linea lin = controllinea.getPorReferencia(nodo.getLin4().intValue(), centro);
                    if (lin == null) {
                        lin = new Linea();
                        lin.setCentro(centro);
                        lin.setReferencia("" + nodo.getLin4().intValue());
                        controllinea.salvar(lin);
                    }
                    if (buscaVisto(pinp, inspec, lin) == null) {
                        Visto vis = new Visto();
                        vis.setInspector(inspec);
                        vis.setLinea(lin);
                        vis.setPuntoInspeccionado(pinp);
                        vis.setInspeccion(pinp.getInspeccion());
                        vis.setPunto(pinp.getPunto());
                        pinp.getVistoEn().add(vis);
                        visto = true;
                    }
                }
            }
            // The point is added only when at least one pair was recorded and no existing point
            // has the same code; a point with no type is added only while the inspection has no
            // points yet.
            if (visto) {
                try {
                    for (PuntoInspeccionado auxp : insp.getPuntos()) {
                        if (pinp.getPunto() != null) {
                            if (auxp.getPunto() == null || !auxp.getPunto().getCodigo().equals(pinp.getPunto().getCodigo())) {
                                continue;
                            }
                        }
                        visto = false;
                    }
                    if (visto) {
                        insp.getPuntos().add(pinp);
                    }
                } catch (Exception e) {
                }
            }
        }

        // Files are written before the measurements are mapped; a measurement error is logged and
        // the import still reaches salvar.
        ponePdf(fuente, insp, dirPdf);
        poneFoto(fuente, insp, dirFoto, 1);
        poneFoto(fuente, insp, dirFoto, 2);
        poneDocumentos(fuente, insp, dirDocs);
        try {
            pasaMediciones(fuente, insp);
        } catch (Exception ex) {
            Logger.getLogger(ControlInspeccion.class.getName()).log(Level.SEVERE, null, ex);
        }
        salvar(insp);
        return insp;
        }
    }

    /**
     * Turns each payload measurement into a Medida with a type, axle and order, then adds
     * inspector, box, machine and observation history.
     */
    private void pasaMediciones(WsInspeccionCobol fuente, Inspeccion insp) throws Exception {
        ControlEmpleado control = new ControlEmpleado();
        control.setEm(getEm());
        for (WsMedida med : fuente.getMedidas()) {
            Medida aux = new Medida();
            // Words TipoMedida recognises directly get that type on axle 0; the rest go through
            // the switch below.
            TipoMedida tipo = TipoMedida.getPorPalabra(med.getPalabra());
            if (tipo != null) {
                aux.setEje(0);
                aux.setTipo(tipo);
                aux.setInspeccion(insp);
                aux.setValor(med.getValor());
            } else {
                aux.setEje(0);
                aux.setInspeccion(insp);
                aux.setValor(med.getValor());
                // Weight-type words end in the axle digit, e.g. "MMA2" is MMA on axle 2, and no
                // digit means axle 0.
                switch (med.getPalabra()) {
                    case "MMA":
                        aux.setTipo(TipoMedida.MMA);
                        aux.setEje(0);
                        break;
                    case "MMA1":
                        aux.setTipo(TipoMedida.MMA);
                        aux.setEje(1);
                        break;
                    case "MMA2":
                        aux.setTipo(TipoMedida.MMA);
                        aux.setEje(2);
                        break;
                    case "MMA3":
                        aux.setTipo(TipoMedida.MMA);
                        aux.setEje(3);
                        break;
                    case "MMA4":
                        aux.setTipo(TipoMedida.MMA);
                        aux.setEje(4);
                        break;
                    case "MMAT":
                        aux.setTipo(TipoMedida.MMAT);
                        aux.setEje(0);
                        break;
                    case "MMAT1":
                        aux.setTipo(TipoMedida.MMAT);
                        aux.setEje(1);
                        break;
                    case "MMAT2":
                        aux.setTipo(TipoMedida.MMAT);
                        aux.setEje(2);
                        break;
                    case "MMAT3":
                        aux.setTipo(TipoMedida.MMAT);
                        aux.setEje(3);
                        break;
                    case "MMAT4":
                        aux.setTipo(TipoMedida.MMAT);
                        aux.setEje(4);
                        break;
                    case "MMAREM":
                        aux.setTipo(TipoMedida.MMAREM);
                        aux.setEje(0);
                        break;
                    case "MMAREM1":
                        aux.setTipo(TipoMedida.MMAREM);
                        aux.setEje(1);
                        break;
                    case "MMAREM2":
                        aux.setTipo(TipoMedida.MMAREM);
                        aux.setEje(2);
                        break;
                    case "MMAREM3":
                        aux.setTipo(TipoMedida.MMAREM);
                        aux.setEje(3);
                        break;
                    case "MMAREM4":
                        aux.setTipo(TipoMedida.MMAREM);
                        aux.setEje(4);
                        break;
                    case "SIMU":
                        aux.setTipo(TipoMedida.SIMU);
                        aux.setEje(0);
                        break;
                    case "SIMU1":
                        aux.setTipo(TipoMedida.SIMU);
                        aux.setEje(1);
                        break;
                    case "SIMU2":
                        aux.setTipo(TipoMedida.SIMU);
                        aux.setEje(2);
                        break;
                    case "SIMU3":
                        aux.setTipo(TipoMedida.SIMU);
                        aux.setEje(3);
                        break;
                    case "SIMU4":
                        aux.setTipo(TipoMedida.SIMU);
                        aux.setEje(4);
                        break;
                    case "PESO":
                        aux.setTipo(TipoMedida.PESO);
                        aux.setEje(0);
                        break;
                    case "PESO1":
                        aux.setTipo(TipoMedida.PESO);
                        aux.setEje(1);
                        break;
                    case "PESO2":
                        aux.setTipo(TipoMedida.PESO);
                        aux.setEje(2);
                        break;
                    case "PESO3":
                        aux.setTipo(TipoMedida.PESO);
                        aux.setEje(3);
                        break;
                    case "PESO4":
                        aux.setTipo(TipoMedida.PESO);
                        aux.setEje(4);
                        break;
                    // Numeric codes are fixed pairs of type and axle; e.g. "90012" gives DINP on
                    // axle 2 and "49203" gives FFD on axle 2.
                    case "30000":
                        aux.setTipo(TipoMedida.A1);
                        aux.setEje(1);
                        break;
                    case "30001":
                        aux.setTipo(TipoMedida.A1);
                        aux.setEje(2);
                        break;
                    case "30002":
                        aux.setTipo(TipoMedida.A1);
                        aux.setEje(3);
                        break;
                    case "30003":
                        aux.setTipo(TipoMedida.A1);
                        aux.setEje(4);
                        break;
                    case "90001":
                        aux.setTipo(TipoMedida.DINM);
                        aux.setEje(1);
                        break;
                    case "90002":
                        aux.setTipo(TipoMedida.DINP);
                        aux.setEje(1);
                        break;
                    case "90003":
                        aux.setTipo(TipoMedida.DIND);
                        aux.setEje(1);
                        break;
                    case "90011":
                        aux.setTipo(TipoMedida.DINM);
                        aux.setEje(2);
                        break;
                    case "90012":
                        aux.setTipo(TipoMedida.DINP);
                        aux.setEje(2);
                        break;
                    case "90013":
                        aux.setTipo(TipoMedida.DIND);
                        aux.setEje(2);
                        break;
                    case "90021":
                        aux.setTipo(TipoMedida.DINM);
                        aux.setEje(3);
                        break;
                    case "90022":
                        aux.setTipo(TipoMedida.DINP);
                        aux.setEje(3);
                        break;
                    case "90023":
                        aux.setTipo(TipoMedida.DIND);
                        aux.setEje(3);
                        break;
                    case "80001":
                        aux.setTipo(TipoMedida.OVDER);
                        aux.setEje(1);
                        break;
                    case "80002":
                        aux.setTipo(TipoMedida.OVIZQ);
                        aux.setEje(1);
                        break;
                    case "80003":
                        aux.setTipo(TipoMedida.OVDER);
                        aux.setEje(2);
                        break;
                    case "80004":
                        aux.setTipo(TipoMedida.OVIZQ);
                        aux.setEje(2);
                        break;
                    case "80005":
                        aux.setTipo(TipoMedida.OVDER);
                        aux.setEje(3);
                        break;
                    case "80006":
                        aux.setTipo(TipoMedida.OVIZQ);
                        aux.setEje(3);
                        break;
                    case "80007":
                        aux.setTipo(TipoMedida.OVDER);
                        aux.setEje(4);
                        break;
                    case "80008":
                        aux.setTipo(TipoMedida.OVIZQ);
                        aux.setEje(4);
                        break;

                    case "49001":
                        aux.setTipo(TipoMedida.FEXD);
                        aux.setEje(1);
                        break;
                    case "49002":
                        aux.setTipo(TipoMedida.FEXI);
                        aux.setEje(1);
                        break;
                    case "49003":
                        aux.setTipo(TipoMedida.FEXD);
                        aux.setEje(2);
                        break;
                    case "49004":
                        aux.setTipo(TipoMedida.FEXI);
                        aux.setEje(2);
                        break;
                    case "49005":
                        aux.setTipo(TipoMedida.FEXD);
                        aux.setEje(3);
                        break;
                    case "49006":
                        aux.setTipo(TipoMedida.FEXI);
                        aux.setEje(3);
                        break;
                    case "49007":
                        aux.setTipo(TipoMedida.FEXD);
                        aux.setEje(4);
                        break;
                    case "49008":
                        aux.setTipo(TipoMedida.FEXI);
                        aux.setEje(4);
                        break;

                    case "49011":
                        aux.setTipo(TipoMedida.FPB);
                        aux.setEje(1);
                        break;
                    case "49013":
                        aux.setTipo(TipoMedida.FPB);
                        aux.setEje(2);
                        break;
                    case "49015":
                        aux.setTipo(TipoMedida.FPB);
                        aux.setEje(3);
                        break;
                    case "49017":
                        aux.setTipo(TipoMedida.FPB);
                        aux.setEje(4);
                        break;
                    case "49201":
                        aux.setTipo(TipoMedida.FFD);
                        aux.setEje(1);
                        break;
                    case "49202":
                        aux.setTipo(TipoMedida.FFI);
                        aux.setEje(1);
                        break;
                    case "49203":
                        aux.setTipo(TipoMedida.FFD);
                        aux.setEje(2);
                        break;
                    case "49204":
                        aux.setTipo(TipoMedida.FFI);
                        aux.setEje(2);
                        break;
                    case "49205":
                        aux.setTipo(TipoMedida.FFD);
                        aux.setEje(3);
                        break;
                    case "49206":
                        aux.setTipo(TipoMedida.FFI);
                        aux.setEje(3);
                        break;
                    case "49207":
                        aux.setTipo(TipoMedida.FFD);
                        aux.setEje(4);
                        break;
                    case "49208":
                        aux.setTipo(TipoMedida.FFI);
                        aux.setEje(4);
                        break;

                    case "49101":
                        aux.setTipo(TipoMedida.DEJE);
                        aux.setEje(1);
                        break;
                    case "49102":
                        aux.setTipo(TipoMedida.DEJE);
                        aux.setEje(2);
                        break;
                    case "49103":
                        aux.setTipo(TipoMedida.DEJE);
                        aux.setEje(3);
                        break;
                    case "49104":
                        aux.setTipo(TipoMedida.DEJE);
                        aux.setEje(4);
                        break;

                    case "40000":
                        aux.setTipo(TipoMedida.FSD);
                        aux.setEje(1);
                        break;
                    case "40001":
                        aux.setTipo(TipoMedida.FSI);
                        aux.setEje(1);
                        break;
                    case "40010":
                        aux.setTipo(TipoMedida.FDES);
                        aux.setEje(1);
                        break;
                    case "41000":
                        aux.setTipo(TipoMedida.FED);
                        aux.setEje(1);
                        break;
                    case "41001":
                        aux.setTipo(TipoMedida.FEI);
                        aux.setEje(1);
                        break;
                    case "42100":
                        aux.setTipo(TipoMedida.FOD);
                        aux.setEje(1);
                        break;
                    case "42101":
                        aux.setTipo(TipoMedida.FOI);
                        aux.setEje(1);
                        break;

                    case "42000":
                        aux.setTipo(TipoMedida.FSD);
                        aux.setEje(2);
                        break;
                    case "42001":
                        aux.setTipo(TipoMedida.FSI);
                        aux.setEje(2);
                        break;
                    case "42010":
                        aux.setTipo(TipoMedida.FDES);
                        aux.setEje(2);
                        break;
                    case "41110":
                        aux.setTipo(TipoMedida.FED);
                        aux.setEje(2);
                        break;
                    case "41111":
                        aux.setTipo(TipoMedida.FEI);
                        aux.setEje(2);
                        break;
                    case "42200":
                        aux.setTipo(TipoMedida.FOD);
                        aux.setEje(2);
                        break;
                    case "42201":
                        aux.setTipo(TipoMedida.FOI);
                        aux.setEje(2);
                        break;

                    case "44000":
                        aux.setTipo(TipoMedida.FSD);
                        aux.setEje(3);
                        break;
                    case "44001":
                        aux.setTipo(TipoMedida.FSI);
                        aux.setEje(3);
                        break;
                    case "44010":
                        aux.setTipo(TipoMedida.FDES);
                        aux.setEje(3);
                        break;
                    case "41120":
                        aux.setTipo(TipoMedida.FED);
                        aux.setEje(3);
                        break;
                    case "41121":
                        aux.setTipo(TipoMedida.FEI);
                        aux.setEje(3);
                        break;
                    case "42300":
                        aux.setTipo(TipoMedida.FOD);
                        aux.setEje(3);
                        break;
                    case "42301":
                        aux.setTipo(TipoMedida.FOI);
                        aux.setEje(3);
                        break;

                    case "45000":
                        aux.setTipo(TipoMedida.FSD);
                        aux.setEje(4);
                        break;
                    case "45001":
                        aux.setTipo(TipoMedida.FSI);
                        aux.setEje(4);
                        break;
                    case "45010":
                        aux.setTipo(TipoMedida.FDES);
                        aux.setEje(4);
                        break;
                    case "41130":
                        aux.setTipo(TipoMedida.FED);
                        aux.setEje(4);
                        break;
                    case "41131":
                        aux.setTipo(TipoMedida.FEI);
                        aux.setEje(4);
                        break;
                    case "42400":
                        aux.setTipo(TipoMedida.FOD);
                        aux.setEje(4);
                        break;
                    case "42401":
                        aux.setTipo(TipoMedida.FOI);
                        aux.setEje(4);
                        break;

                    case "47000":
                        aux.setTipo(TipoMedida.DEC);
                        aux.setEje(0);
                        break;
                    case "47001":
                        aux.setTipo(TipoMedida.DEC);
                        aux.setEje(0);
                        break;

                    case "31001":
                        aux.setTipo(TipoMedida.SUSEFID);
                        aux.setEje(1);
                        break;
                    case "31000":
                        aux.setTipo(TipoMedida.SUSEFII);
                        aux.setEje(1);
                        break;
                    case "31101":
                        aux.setTipo(TipoMedida.SUSEFID);
                        aux.setEje(2);
                        break;
                    case "31100":
                        aux.setTipo(TipoMedida.SUSEFII);
                        aux.setEje(2);
                        break;
                    case "31010":
                        aux.setTipo(TipoMedida.SUSRECD);
                        aux.setEje(1);
                        break;
                    case "31011":
                        aux.setTipo(TipoMedida.SUSRECI);
                        aux.setEje(1);
                        break;
                    case "31110":
                        aux.setTipo(TipoMedida.SUSRECD);
                        aux.setEje(2);
                        break;
                    case "31111":
                        aux.setTipo(TipoMedida.SUSRECI);
                        aux.setEje(2);
                        break;
                    case "47003":
                        aux.setTipo(TipoMedida.VELVAL);
                        aux.setEje(0);
                        break;
                    case "47004":
                        aux.setTipo(TipoMedida.VELVAL);
                        aux.setEje(0);
                        break;

                    // Codes not listed are tried as diesel, then gas, then sound patterns; a word
                    // too short or with a non-digit second character throws inside them, the error
                    // is swallowed and the type stays null.
                    default:
                        try {
                            if (!pasaDieselOrden(med.getPalabra(), aux)) {
                                if (!pasaGasOrden(med.getPalabra(), aux)) {
                                    pasaSonoOrden(med.getPalabra(), aux);
                                }
                            }
                        } catch (Exception e) {
                        }
                }
            }
            ControlMaquina cmaq = new ControlMaquina();
            cmaq.setEm(getEm());

            // Inspectors are looked up by code within the inspection's centre, and the machine by
            // its reference.
            aux.setInspector(control.getPorCodigoCentroAlta(med.getInspector(), insp.getCentro()));
            aux.setBox(med.getBox());
            aux.setMaquina(cmaq.getPorReferenciaAlta(med.getMaquina()));
            if (med != null) {
                if (med.getObservaciones() != null && !med.getObservaciones().isEmpty()) {
                    for (WsObservacionMedida obsf : med.getObservaciones()) {
                        ObservacionMedida auxo = new ObservacionMedida();
                        auxo.setMedida(aux);
                        auxo.setInspector(control.getPorCodigoCentroAlta(obsf.getInspector(), insp.getCentro()));
                        auxo.setInspectorActual(control.getPorCodigoCentroAlta(obsf.getInspectorActual(), insp.getCentro()));
                        auxo.setMomento(obsf.getMomento());
                        auxo.setObservacion(obsf.getObservacion());
                        auxo.setOrden(obsf.getOrden());
                        auxo.setValorAnterior(obsf.getValorAnterior());
                        aux.getObservaciones().add(auxo);
                    }
                }
            }
            // A measurement is kept only when it has a type and either a value or at least one
            // observation.
            if (aux.getTipo() != null) {
                if (aux.getValor() != null || !aux.getObservaciones().isEmpty()) {
                    insp.getMedidas().add(aux);
                }
            }
        }
    }

    /**
     * Sound codes: the second character is the order and the last three digits give type and axle,
     * e.g. "53010" is SONVAL on axle 1 with order 3; x0 is the value, x1 the revs and 005, 088 and
     * 089 have their own types.
     */
    private Boolean pasaSonoOrden(String palabra, Medida aux) {
        int orden = Integer.parseInt(palabra.substring(1, 2));
        aux.setOrden(orden);
        aux.setEje(0);
        if (palabra.matches("5[0-9]000")) {
            aux.setTipo(TipoMedida.SONVAL);
        } else if (palabra.matches("5[0-9]001")) {
            aux.setTipo(TipoMedida.SONRPM);
        } else if (palabra.matches("5[0-9]010")) {
            aux.setTipo(TipoMedida.SONVAL);
            aux.setEje(1);
        } else if (palabra.matches("5[0-9]011")) {
            aux.setTipo(TipoMedida.SONRPM);
            aux.setEje(1);
        } else if (palabra.matches("5[0-9]020")) {
            aux.setTipo(TipoMedida.SONVAL);
            aux.setEje(2);
        } else if (palabra.matches("5[0-9]021")) {
            aux.setTipo(TipoMedida.SONRPM);
            aux.setEje(2);
        } else if (palabra.matches("5[0-9]030")) {
            aux.setTipo(TipoMedida.SONVAL);
            aux.setEje(3);
        } else if (palabra.matches("5[0-9]031")) {
            aux.setTipo(TipoMedida.SONRPM);
            aux.setEje(3);
        } else if (palabra.matches("5[0-9]040")) {
            aux.setTipo(TipoMedida.SONVAL);
            aux.setEje(4);
        } else if (palabra.matches("5[0-9]041")) {
            aux.setTipo(TipoMedida.SONRPM);
            aux.setEje(4);
        } else if (palabra.matches("5[0-9]050")) {
            aux.setTipo(TipoMedida.SONVAL);
            aux.setEje(5);
        } else if (palabra.matches("5[0-9]051")) {
            aux.setTipo(TipoMedida.SONRPM);
            aux.setEje(5);
        } else if (palabra.matches("5[0-9]060")) {
            aux.setTipo(TipoMedida.SONVAL);
            aux.setEje(6);
        } else if (palabra.matches("5[0-9]061")) {
            aux.setTipo(TipoMedida.SONRPM);
            aux.setEje(6);
        } else if (palabra.matches("5[0-9]005")) {
            aux.setTipo(TipoMedida.SONAMB);
        } else if (palabra.matches("5[0-9]088")) {
            aux.setTipo(TipoMedida.SONANTES);
        } else if (palabra.matches("5[0-9]089")) {
            aux.setTipo(TipoMedida.SONDESPUES);
        }
        if (aux.getTipo() == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Gas codes follow the same scheme with a leading 6: the second character is the order and the
     * last three digits pick the type, several of them mapping to GSCOR.
     */
    private Boolean pasaGasOrden(String palabra, Medida aux) {
        int orden = Integer.parseInt(palabra.substring(1, 2));
        aux.setOrden(orden);
        aux.setEje(0);
        if (palabra.matches("6[0-9]007")) {
            aux.setTipo(TipoMedida.GSCOR); // CO REGIMEN
        } else if (palabra.matches("6[0-9]087")) { // CO REGIMEN BIS
            aux.setTipo(TipoMedida.GSCOR);
        } else if (palabra.matches("6[0-9]077")) {
            aux.setTipo(TipoMedida.GSCOR);
        } else if (palabra.matches("6[0-9]024")) { // Temperatura acelerado
            aux.setTipo(TipoMedida.GSTEA);
        } else if (palabra.matches("6[0-9]025")) {
            aux.setTipo(TipoMedida.GSCOR);
        } else if (palabra.matches("6[0-9]037")) {
            aux.setTipo(TipoMedida.GSCOR);
        } else if (palabra.matches("6[0-9]008")) { // CO2
            aux.setTipo(TipoMedida.GSCO2R);
        } else if (palabra.matches("6[0-9]010")) { // HC
            aux.setTipo(TipoMedida.GSHCR);
        } else if (palabra.matches("6[0-9]013")) { // Lamnda
            aux.setTipo(TipoMedida.GSLAR);
        } else if (palabra.matches("6[0-9]014")) { // O2
            aux.setTipo(TipoMedida.GSO2R);
        } else if (palabra.matches("6[0-9]015")) { // Temperatura
            aux.setTipo(TipoMedida.GSTER);
        } else if (palabra.matches("6[0-9]005")) { // RPM Ralentí
            aux.setTipo(TipoMedida.GSRPMR);
        } else if (palabra.matches("6[0-9]006")) { // CO Ralentí
            aux.setTipo(TipoMedida.GSCOCR);
        } else if (palabra.matches("6[0-9]017")) {
            aux.setTipo(TipoMedida.GSCOA);
        } else if (palabra.matches("6[0-9]047")) {
            aux.setTipo(TipoMedida.GSCOA);
        } else if (palabra.matches("6[0-9]018")) {
            aux.setTipo(TipoMedida.GSCO2A);
        } else if (palabra.matches("6[0-9]019")) {
            aux.setTipo(TipoMedida.GSHCA);
        } else if (palabra.matches("6[0-9]020")) {
            aux.setTipo(TipoMedida.GSLAA);
        } else if (palabra.matches("6[0-9]021")) {
            aux.setTipo(TipoMedida.GSO2A);
        } else if (palabra.matches("6[0-9]024")) {
            aux.setTipo(TipoMedida.GSTEA);
        } else if (palabra.matches("6[0-9]023")) {
            aux.setTipo(TipoMedida.GSRPMA);
        } else if (palabra.matches("6[0-9]022")) {
            aux.setTipo(TipoMedida.GSCOCA);
        }

        if (aux.getTipo() == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Diesel codes follow the same scheme with a leading 7, e.g. "72005" is GO21 with order 2; 026
     * to 028 all give GOPA.
     */
    private Boolean pasaDieselOrden(String palabra, Medida aux) {
        int orden = Integer.parseInt(palabra.substring(1, 2));
        aux.setOrden(orden);
        aux.setEje(0);
        if (palabra.matches("7[0-9]002")) {
            aux.setTipo(TipoMedida.GO11); // n1
        } else if (palabra.matches("7[0-9]003")) {
            aux.setTipo(TipoMedida.GO12); // n2
        } else if (palabra.matches("7[0-9]004")) {
            aux.setTipo(TipoMedida.GO13); // n3
        } else if (palabra.matches("7[0-9]005")) {
            aux.setTipo(TipoMedida.GO21); // v1
        } else if (palabra.matches("7[0-9]006")) {
            aux.setTipo(TipoMedida.GO22); // v2
        } else if (palabra.matches("7[0-9]007")) {
            aux.setTipo(TipoMedida.GO23); // v3
        } else if (palabra.matches("7[0-9]008")) {
            aux.setTipo(TipoMedida.GO31); // h1
        } else if (palabra.matches("7[0-9]009")) {
            aux.setTipo(TipoMedida.GO32); // h2
        } else if (palabra.matches("7[0-9]010")) {
            aux.setTipo(TipoMedida.GO33); // h3
        } else if (palabra.matches("7[0-9]011")) {
            aux.setTipo(TipoMedida.GO41); // t1
        } else if (palabra.matches("7[0-9]012")) {
            aux.setTipo(TipoMedida.GO42); // t2
        } else if (palabra.matches("7[0-9]013")) {
            aux.setTipo(TipoMedida.GO43); // t3
        } else if (palabra.matches("7[0-9]014")) {
            aux.setTipo(TipoMedida.GO51); // ts
        } else if (palabra.matches("7[0-9]015")) {
            aux.setTipo(TipoMedida.GO52); // ts2
        } else if (palabra.matches("7[0-9]016")) {
            aux.setTipo(TipoMedida.GO53); // ts3
        } else if (palabra.matches("7[0-9]017")) {
            aux.setTipo(TipoMedida.GO61);
        } else if (palabra.matches("7[0-9]018")) {
            aux.setTipo(TipoMedida.GO62);
        } else if (palabra.matches("7[0-9]019")) {
            aux.setTipo(TipoMedida.GO63);
        } else if (palabra.matches("7[0-9]020")) {
            aux.setTipo(TipoMedida.GO71);
        } else if (palabra.matches("7[0-9]021")) {
            aux.setTipo(TipoMedida.GO72);
        } else if (palabra.matches("7[0-9]022")) {
            aux.setTipo(TipoMedida.GO73);
        } else if (palabra.matches("7[0-9]023")) {
            aux.setTipo(TipoMedida.GO81);
        } else if (palabra.matches("7[0-9]024")) {
            aux.setTipo(TipoMedida.GO82);
        } else if (palabra.matches("7[0-9]025")) {
            aux.setTipo(TipoMedida.GO83);
        } else if (palabra.matches("7[0-9]026")) {
            aux.setTipo(TipoMedida.GOPA);
        } else if (palabra.matches("7[0-9]027")) {
                aux.setTipo(TipoMedida.GOPA);
        } else if (palabra.matches("7[0-9]028")) {
            aux.setTipo(TipoMedida.GOPA);
        }
        if (aux.getTipo() == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Writes each payload document once into the folder named from the formatted number and
     * records one DocumentoInspeccion per type in the ";"-separated type list, all with the same
     * path.
     */
    private void poneDocumentos(WsInspeccionCobol fuente, Inspeccion destino, String dir) {
        for (WsDocumento doc : fuente.getDocumentos()) {
            String[] trozos = doc.getTipoDoc().split(";");
            DirnomSalida nombre = new DirnomSalida(destino.getNumeroFormateado(), dir + "/", false);
            String eldir = new File(nombre.getNombreDir()).getPath();
            String ruta = eldir + "/" + doc.getNombre();
            if (!estaDentroDe(eldir, ruta)) {
                Logger.getLogger(ControlInspeccion.class.getName()).log(Level.WARNING, "Nombre de documento no válido: {0}", doc.getNombre());
                continue;
            }
            File auxf = new File(ruta);
            // An existing file is not overwritten, so re-importing keeps the first copy.
            if (!auxf.exists()) {
                DirnomSalida.stringToPdf(ruta, doc.getContenido());
            }
            for (String cada : trozos) {
                DocumentoInspeccion aux = new DocumentoInspeccion();
                aux.setRuta(ruta);
                aux.setInspeccion(destino);
                // Underscores are removed before the enum lookup, so "AB_C" is looked up as "ABC";
                // an unknown type throws IllegalArgumentException out of mapeoInspeccion.
                aux.setTipo(TipoDocumento.valueOf(cada.replaceAll("_", "")));
                destino.getDocumentos().add(aux);
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and links, and requires the base plus a
     * separator as prefix, so for base /docs the paths /docs/a.pdf pass while /docs itself and
     * /docs2/a.pdf fail; an I/O error gives false.
     */
    private static boolean estaDentroDe(String base, String ruta) {
        try {
            String raiz = new File(base).getCanonicalPath();
            return new File(ruta).getCanonicalPath().startsWith(raiz + File.separator);
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * Writes photo 1 or 2 next to the output name from DirnomSalida with "xml" replaced by "jpg",
     * photo 2 taking ".2.jpg", and stores the path on the matching field.
     */
    private void poneFoto(WsInspeccionCobol fuente, Inspeccion destino, String dir, int cual) {

        String foto = null;
        switch (cual) {
            case 1:
                foto = fuente.getFoto1();
                break;
            case 2:
                foto = fuente.getFoto2();
                break;
            default:
                foto = null;
                break;

        }
        if (foto != null) {
            DirnomSalida nombre = new DirnomSalida(destino.getNumeroFormateado(), dir + "/", false);
            String sal = nombre.getNombreSalida().replaceAll("xml", "jpg");
            if (cual == 2) {
                sal = sal.replaceAll(".jpg", ".2.jpg");
            }
            File aux = new File(sal);
            if (!aux.exists()) {
                DirnomSalida.stringToPdf(sal, foto);
            }
            switch (cual) {
                case 1:
                    destino.setRutaFoto1(sal);
                    break;
                case 2:
                    destino.setRutaFoto2(sal);
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Attaches the payload PDF to the last print entry, or to a new one when there is none,
     * writing the file only if it does not exist yet.
     */
    private void ponePdf(WsInspeccionCobol fuente, Inspeccion destino, String dir) {
        if (fuente.getPdf() != null) {
            ImpresionInspeccion impresion = null;
            if (destino.getImpresiones().size() > 0) {
                impresion = destino.getImpresiones().get(destino.getImpresiones().size() - 1);
            } else {
                impresion = new ImpresionInspeccion();
                destino.getImpresiones().add(impresion);
            }
            impresion.setInspeccion(destino);
            DirnomSalida nombre = new DirnomSalida(destino.getNumeroFormateado(), dir + "/", false);
            File aux = new File(nombre.getNombreSalida().replaceAll("xml", "pdf"));
            if (!aux.exists()) {
                DirnomSalida.stringToPdf(nombre.getNombreSalida().replaceAll("xml", "pdf"), fuente.getPdf());
            }
            impresion.setRuta(nombre.getNombreSalida().replaceAll("xml", "pdf"));
        }
    }

    /**
     * The print with the highest id is taken as the latest; with no prints the result is null.
     */
    public ImpresionInspeccion getUltimaImpresion(Inspeccion agru) {
        ImpresionInspeccion ultima = null;
        for (ImpresionInspeccion imp : agru.getImpresiones()) {
            if (ultima == null || ultima.getId() < imp.getId()) {
                ultima = imp;
            }
        }
        return ultima;
    }

    /**
     * Sends a payment or refund request to the card terminal over the given object streams, blocks
     * for the reply and turns it into a saved PagoTpv; salvar(inspeccion) runs at the end in every
     * case that reaches the terminal.
     */
    public PagoTpv enviaPagoTpv(Tpvpc tpv, Inspeccion inspeccion, ObjectOutputStream salida, ObjectInputStream entrada, Boolean abono) throws IOException, ClassNotFoundException {
        MensajeEnviado mensa = new MensajeEnviado();
        mensa.setClave("CLAVE_TPV_PLACEHOLDER");
        mensa.setOperacion("PAGAR");
        // A payment sends "id;tariff amount"; a refund sends "order;RTS id;amount;id;terminal"
        // taken from the inspection's last payment.
        String envio = inspeccion.getId() + ";" + inspeccion.getTarifa().getImporteTarifa();
        if (abono) {
            mensa.setOperacion("PAGAR_ABONAR");
            PagoTpv pago = inspeccion.tomaUltimoPago();
            // With no previous payment, or one that is not valid, an unsaved PagoTpv carrying only
            // an error text is returned without contacting the terminal.
            if (pago == null) {
                pago = new PagoTpv();
                pago.setDescripcionNodoError("Inspección sin pago");
                return pago;
            }
            if (!pago.getValido()) {
                pago = new PagoTpv();
                pago.setDescripcionNodoError("Inspección sin pago completado");
                return pago;
            }
            envio = pago.getPedido() + ";" + pago.getIdentificadorRTS() + ";" + pago.getImporte() + ";" + inspeccion.getId() + ";" + pago.getTerminal();
        }
        mensa.setObjeto(envio);
        salida.writeObject(mensa);
        salida.flush();
        MensajeEnviado retorno = (MensajeEnviado) entrada.readObject();
        PagoTpv pago = new PagoTpv();
        if (retorno.getObjeto() instanceof DatosTPVSalida) {
            DatosTPVSalida datos = (DatosTPVSalida) retorno.getObjeto();
            pago.setInspeccion(inspeccion);
            pago.setTpv(tpv);
            // Copia por reflexión los getters de la respuesta a los setters del pago
            java.lang.reflect.Method[] allMethods = DatosTPVSalida.class.getMethods();
            // Every no-argument getX or isX on the reply, except those returning List, is copied
            // into the payment's setX of the same name; strings are trimmed and any failure is
            // logged at debug level and skipped.
            for (Method m : allMethods) {
                try {
                    if (m.getReturnType().isAssignableFrom(java.util.List.class) || m.getParameterCount() > 0) {
                        continue;
                    }
                    if (!m.getName().startsWith("get") && !m.getName().startsWith("is")) {
                        continue;
                    }
                    String nombre = m.getName().replaceAll("get", "set");
                    if (nombre.startsWith("is")) {
                        nombre = nombre.replaceAll("is", "set");
                    }
                    Object valor = m.invoke(datos);
                    Method aux = null;
                    for (Method maux : pago.getClass().getMethods()) {
                        if (maux.getName().equals(nombre)) {
                            aux = maux;
                            break;
                        }
                    }
                    if (aux != null) {
                        if (valor instanceof String) {
                            valor = ((String) valor).trim();
                        }
                        aux.invoke(pago, valor);
                    }
                } catch (Exception ex) {
                    LOG.debug(m.getName());
                }
            }
            // Receipt text lines are copied separately because List getters are excluded above.
            for (String str : datos.getLiterales()) {
                pago.getLiterales().add(str);
            }

            getEm().saveOrUpdate(pago);

        }
        salvar(inspeccion);
        return pago;
    }
    
    /**
     * Sends a satisfaction survey to verified owners of every inspection presented on the given
     * date with result F or L, reading them 100 at a time through UtilCriteria until getNext
     * returns null.
     */
    public void enviaEncuesta(Session em, Date fechaPresentacion, String rutaPlantilla) {
        setEm(em);
        Criteria cri = em.createCriteria(Inspeccion.class);
        cri.createAlias("propietario", "propietario");
        cri.add(org.hibernate.criterion.Restrictions.eq("fechaPresen", fechaPresentacion));
        cri.add(org.hibernate.criterion.Restrictions.or(
                Restrictions.eq("resultado", TipoResultado.F),
                Restrictions.eq("resultado", TipoResultado.L)
        ));
        cri.add(org.hibernate.criterion.Restrictions.eq("propietario.emailVerificado", true));
        
        UtilCriteria util = new UtilCriteria();
        util.setEm(em);
        util.setFetchSize(100);
        util.setCri(cri);
        Inspeccion insp = null;
        EnviaCorreo envi = new EnviaCorreo();
        String texto = null;
        do{
            insp = (Inspeccion) util.getNext();
            if(insp==null) return;
            // Buscamos en sus emails
            Boolean hayEmail = false;
            // A previous non-failed email with the survey subject skips the inspection, so running
            // this twice for one date does not send twice.
            if(insp.getEnvioEmails()!=null)
            for(EnvioEmail cada : insp.getEnvioEmails()) {
                if(cada.getError()) continue;
                if(cada.getAsunto().equals("Encuesta Satisfacción")) {
                    hayEmail = true;
                    break;
                }
            }
            if(hayEmail) continue;
            if(insp==null) continue;
            // Owners without an email are skipped; mail server settings come from each
            // inspection's centre.
            if(Utils.isVacia(insp.getPropietario().getDomicilioSocial().getEmail())) {
                continue;
            }
            Centro centro = insp.getCentro();
            envi.setServidor(centro.getEmailServidor());
            envi.setPuerto(centro.getEmailPuerto());
            envi.setUsuario(centro.getEmailUser());
            envi.setRemite(centro.getEmailRemite());
            envi.setPassword(centro.getEmailPasswordEn());
            envi.setSsl(centro.getEmailSsh());
            envi.setStarttls(centro.getEmailStarttls());
            envi.setCuenta(insp.getPropietario().getDomicilioSocial().getEmail());
            envi.setAsunto("Encuesta Satisfacción");
            
            try {
                // The template path has __codigo__ replaced by the trimmed centre code; a missing
                // template skips that inspection.
                texto = insp.ponePlantillaRecordatorio(rutaPlantilla.replaceAll("__codigo__", insp.getCentro().getCodigo().trim()));
            } catch (IOException ex) {
                System.out.println("Error plantilla " + 
                    insp.getCentro().getCodigo().trim() + " -- " + insp.getId() + " -- " +
                     insp.getPropietario().getDomicilioSocial().getEmail() + " -- " + insp.getPropietario().getEmailVerificado() + " -- " +
                            Utils.diaMesAno.format(insp.getFechaPresen())); 
                Logger.getLogger(ControlInspeccion.class.getName()).log(Level.SEVERE, null, ex);
                continue;
            }
            
            envi.setTexto(texto); 
            EnvioEmail envio = new EnvioEmail();
            envio.rellenaEnvio(envi);
            envio.setInsp(insp);

            try {
                System.out.println("Envía a " + 
                    insp.getCentro().getCodigo().trim() + " -- " + insp.getId() + " -- " + insp.getResultado().getTexto() + " -- " +
                     insp.getPropietario().getDomicilioSocial().getEmail() + " -- " + insp.getPropietario().getEmailVerificado() + " -- " +
                            Utils.diaMesAno.format(insp.getFechaPresen()));
                envi.generaCorreo();
            } catch (Exception ex) {
                Logger.getLogger(ControlAgrupacion.class.getName()).log(Level.SEVERE, null, ex);
                System.out.println("Error a " + 
                    insp.getCentro().getCodigo().trim() + " -- " + insp.getId() + " -- " +
                     insp.getPropietario().getDomicilioSocial().getEmail() + " -- " + insp.getPropietario().getEmailVerificado() + " -- " +
                            Utils.diaMesAno.format(insp.getFechaPresen()));
                // Each attempt is saved and flushed, flagged with the error text when sending
                // failed, so the check above can see it on the next run.
                envio.setError(true);
                envio.setTextoError(ex.getMessage());
            } finally {
                em.saveOrUpdate(envio);
                em.flush();
            }
        }while(insp!=null);
    }

    /**
     * Sends an email through the centre's mail settings; with adjunto it attaches the latest
     * inspection print and the latest print of each related invoice whose total is not zero.
     */
    public Boolean enviaEmail(Inspeccion agru, String asunto, String texto, Boolean adjunto, String cuenta, List<String> conCopia, List<String> conBcopia) {
        EnviaCorreo envi = new EnviaCorreo();
        Centro centro = agru.getCentro();
        envi.setServidor(centro.getEmailServidor());
        envi.setPuerto(centro.getEmailPuerto());
        envi.setUsuario(centro.getEmailUser());
        envi.setRemite(centro.getEmailRemite());
        envi.setPassword(centro.getEmailPasswordEn());
        envi.setSsl(centro.getEmailSsh());
        envi.setStarttls(centro.getEmailStarttls());
        envi.setCuenta(cuenta);
        envi.setCcopia(conCopia);
        envi.setBcopia(conBcopia);
        envi.setAsunto(asunto);
        envi.setTexto(texto);
        List<Agrupacion> enviadas = new ArrayList<>();
        if (adjunto) {
            File fich = new File(getUltimaImpresion(agru).getRuta());
            List<File> lista = new ArrayList<>();
            lista.add(fich);
            // Buscamos las facturas relacionadas
            ControlAgrupacion controlag = new ControlAgrupacion();
            controlag.setEm(getEm());
            for(Agrupacion fac : controlag.buscaInspecciones(agru.getNumeroFormateado(), agru.getCentro())) {
                if(fac==null) continue; 
                if(fac.getImportes().getTotalAlbaran().doubleValue() == 0d) continue;
                // La insertamos en el correo
                Impresion imp = controlag.getUltimaImpresion(fac);
                if(imp!=null) {
                    File fich2 = new File(imp.getRuta());
                    lista.add(fich2);
                    enviadas.add(fac);
                }
            }
            envi.setAttach(lista);
        }
        // One EnvioEmail is recorded for the inspection and one per attached invoice, all sharing
        // the same message data.
        List<EnvioEmail> envios = new ArrayList<>();
        EnvioEmail envio = new EnvioEmail();
        envio.rellenaEnvio(envi);
        envio.setInsp(agru);
        envios.add(envio);
        for(Agrupacion cada : enviadas) {
            EnvioEmail envioaux = new EnvioEmail();
            envioaux.rellenaEnvio(envi);
            envioaux.setFac(cada);
            envios.add(envioaux);
        }

        try {
            envi.generaCorreo();
        } catch (Exception ex) {
            Logger.getLogger(ControlAgrupacion.class.getName()).log(Level.SEVERE, null, ex);
            // On failure every record gets the error text, and the finally block saves all records
            // whether sending worked or not.
            for(EnvioEmail envioaux : envios) {
                envioaux.setError(true);
                envioaux.setTextoError(ex.getMessage());
            }
            return false;
        } finally {
            for(EnvioEmail envioaux : envios) {
                getEm().saveOrUpdate(envioaux);
                super.salvar(envioaux);
            }
        }
        return true;
    }

    /**
     * Sends without attachments.
     */
    public Boolean enviaVerificacionEmail(Inspeccion agru, String asunto, String texto, String cuenta, List<String> conCopia, List<String> conBcopia) {
        return enviaEmail(agru, asunto, texto, false, cuenta, conCopia, conBcopia);
    }

    /**
     * Sends with the inspection print and related invoice prints attached.
     */
    public Boolean enviaInspeccionEmail(Inspeccion agru, String asunto, String texto, String cuenta, List<String> conCopia, List<String> conBcopia) {
        return enviaEmail(agru, asunto, texto, true, cuenta, conCopia, conBcopia);
    }

    /**
     * Both ends of the date range are inclusive.
     */
    public List<Inspeccion> getListaInspec(Date fechaIni, Date fechaFin, Centro centro) {

        Query q = getEm().createQuery("SELECT f FROM Inspeccion f WHERE f.fechaPresen>=:iFecha AND f.fechaPresen<=:fFecha AND f.centro=:ctro ORDER BY f.id");
        q.setParameter("iFecha", fechaIni);
        q.setParameter("fFecha", fechaFin);
        q.setParameter("ctro", centro);
        return (List<Inspeccion>) q.list();
    }

    /**
     * Runs the command from enlace.intricom with "I" and the formatted number; its output is read
     * and not used.
     */
    public void enviaIntricom(Properties prop, Inspeccion insp) throws IOException, InterruptedException {
        ControlRunSystem run = new ControlRunSystem();
        String comando = prop.getProperty("enlace.intricom");
        run.setComandline(comando + " I " + insp.getNumeroFormateado());
        run.ejecuta();
        run.getSalida();
    }

    /**
     * Runs the same command with "L" and the locator passed twice, and returns its output.
     */
    public String consultaIntricom(Properties prop, String localizador) throws IOException, InterruptedException {
        ControlRunSystem run = new ControlRunSystem();
        String comando = prop.getProperty("enlace.intricom");
        run.setComandline(comando + " L " + localizador+" "+localizador);
        run.ejecuta();
        return run.getSalida();
    } 

    /**
     * Collects the inspection's own invoice and its credit notes first, then every Agrupacion at
     * the same centre whose reference equals the formatted number, skipping ones already in the
     * list by equals.
     */
    public List<Agrupacion> getListaFacturas(Inspeccion insp) {
        List<Agrupacion> aux = new ArrayList<>();
        if (insp.getFac() != null) {
            aux.add(insp.getFac());
            for (Agrupacion ag : insp.getFac().getListaAbonos()) {
                aux.add(ag);
            }
        }
        Query q = getEm().createQuery("SELECT a FROM Agrupacion a Where a.referencia=:insp AND a.centro=:centro ORDER BY a.id");
        q.setParameter("insp", insp.getNumeroFormateado());
        q.setParameter("centro", insp.getCentro());
        for (Object ob : q.list()) {
            if (!aux.contains((Agrupacion) ob)) {
                aux.add((Agrupacion) ob);
            }
        }
        return aux;
    }
    public Inspeccion getInspeccionDeFactura(Agrupacion agru) {
        Query q = getEm().createQuery("SELECT i FROM Inspeccion i Where i.fac=:agru");
        q.setParameter("agru", agru);
        q.setMaxResults(1);
        return (Inspeccion) q.uniqueResult();
    }
    /**
     * Counts back through the vehicle's inspections numbered up to this one, in reverse natural
     * order, until one in phase 1; that count becomes faseTotal and that inspection's number
     * becomes numeroPrimera.
     */
    public int faseReal(Inspeccion insp, List<Inspeccion> listaVehi) {
        int fase = 0;
        List<Inspeccion> lista = new ArrayList<>();
        for (Inspeccion ins : listaVehi) {
            if (ins.getNumero() <= insp.getNumero()) {
                lista.add(ins);
            }
        }
        Collections.sort(lista, java.util.Collections.reverseOrder());
        // With numbers 100 (phase 1), 105 and 110 listed newest first, checking 110 counts 110,
        // 105 and 100, giving faseTotal 3 and numeroPrimera 100.
        for (Inspeccion i : lista) {
            fase++;
            if (i.getFase() == 1) {
                insp.setNumeroPrimera(i.getNumero());
                break;
            }
        }
        // The stored phase is a floor, so the result is never lower than the inspection's own
        // phase.
        if (insp.getFase() > fase) {
            fase = insp.getFase();
        }
        insp.setFaseTotal(fase);
        return fase;
    }
    
    /**
     * Finds inspections by normalised plate, exact presentation date and the gestor reference of
     * their invoice; the path through i.fac leaves out inspections without an invoice.
     */
    public List<WsInspeccionBipAndDrive> buscaBipAndDrive(String matricula, Date fecha, String gestor) {
        Matricula mat = new Matricula();
        mat.setHumanstr(matricula, false);
        Query q = getEm().createQuery("SELECT i FROM Inspeccion i WHERE i.vehi.matricula=:matricula AND i.fechaPresen=:fecha AND i.fac.gestor.referencia=:gestor");
        q.setParameter("matricula", mat.getHumanstr());
        q.setParameter("fecha", fecha);
        q.setParameter("gestor", gestor);
        List<WsInspeccionBipAndDrive> lista = new ArrayList<>();
        for(Object aux : q.list()) {
            Inspeccion insp = (Inspeccion) aux;
            WsInspeccionBipAndDrive ret = new WsInspeccionBipAndDrive();
            ret.setItv(insp.getCentro().getCodigo().trim());
            ret.setMatricula(insp.getVehi().getMatricula());
            ret.setFechaInspeccion(Utils.getDiaMesAno(insp.getFechaPresen()));
            ret.setNumInforme(insp.getNumeroFormateado());
            ret.setHoraFin(Utils.getDiaHora(insp.getHoraFinal()));
            lista.add(ret);
        }
        return lista;
    }
    
    /**
     * Builds the history of a plate for a requester, keeping only results F, L, G and C and only
     * inspections where the NIF or name matches the owner, workshop or agency.
     */
    public List<WsInspeccionHis> buscaHistorico(String matricula, String nif, String razon) {
        Matricula mat = new Matricula();
        mat.setHumanstr(matricula, false);
        Query q = getEm().createQuery("SELECT i FROM Inspeccion i WHERE i.vehi.matricula=:matricula");
        q.setParameter("matricula", mat.getHumanstr());
        List<WsInspeccionHis> lista = new ArrayList<>();
        for(Object aux : q.list()) {
            Inspeccion insp = (Inspeccion) aux;
            if(insp.getResultado()!=TipoResultado.F && insp.getResultado()!=TipoResultado.L && insp.getResultado()!=TipoResultado.G && insp.getResultado()!=TipoResultado.C) continue;
            Boolean suma = false;
            if(insp.getPropietario()!=null && Utils.isIgual(insp.getPropietario().getNif(), nif)) suma=true;
            if(insp.getTaller()!=null && Utils.isIgual(insp.getTaller().getNif(), nif)) suma=true;
            if(insp.getGestoria()!=null && Utils.isIgual(insp.getGestoria().getNif(), nif)) suma=true;
            if(insp.getPropietario()!=null && Utils.isIgual(insp.getPropietario().getRaSoc(), razon)) suma=true;
            if(insp.getTaller()!=null && Utils.isIgual(insp.getTaller().getRaSoc(), razon)) suma=true;
            if(insp.getGestoria()!=null && Utils.isIgual(insp.getGestoria().getRaSoc(), razon)) suma=true;
            if(!suma) continue;
            WsInspeccionHis ret = new WsInspeccionHis();
            ret.setItv(insp.getCentro().getCodigo().trim());
            ret.setMatricula(insp.getVehi().getMatricula());
            ret.setFechaInspeccion(Utils.getDiaMesAno(insp.getFechaPresen()));
            ret.setNumInforme(insp.getNumeroFormateado());
            ret.setResultado(insp.getResultado());
            ret.setHoraFin(Utils.getDiaHora(insp.getHoraFinal()));
            try {
                // The latest print file is read as text; a read error is logged and the report is
                // left out.
                ret.setInforme(Utils.fileToString(getUltimaImpresion(insp).getRuta()));
            } catch (IOException ex) {
                Logger.getLogger(ControlInspeccion.class.getName()).log(Level.SEVERE, null, ex);
            }
            ControlAgrupacion controlag = new ControlAgrupacion();
            controlag.setEm(getEm());
            // An invoice print is included only when the customer or payer name matches razon;
            // read errors are ignored.
            for (Agrupacion agru : getListaFacturas(insp)) {
                Boolean sumaFac = false;
                if(agru.getCliente()!=null && Utils.isIgual(agru.getCliente().getRaSoc(), razon)) sumaFac=true;
                if(agru.getPagador()!=null && Utils.isIgual(agru.getPagador().getRaSoc(), razon)) sumaFac=true;
                if(!sumaFac) continue;
                Impresion imp = controlag.getUltimaImpresion(agru);
                try {
                    ret.getFacturas().add(Utils.fileToString(imp.getRuta()));
                } catch (Exception e) {}
            }
            lista.add(ret);
        }
        return lista;
    }

    /**
     * Computes the next validity date from the vehicle's age in months and the periodicity tables
     * of its classification, falling back to its category; a missing first-registration date gives
     * null.
     */
    public Date calculaFechaValidez(Categoria cate, Clasificacion grusub, Date fechaMat, Date fechaPre, Date fechaVal, Date fechaRef) {
        
        if(fechaMat==null) return null;
        Date fechaCalculo = new Date();
        fechaCalculo.setTime(fechaPre.getTime());
        Calendar cal = Calendar.getInstance();
        cal.setTime(fechaCalculo);
        // cal marks 31 days after presentation and limits the early-presentation rule below.
        cal.add(Calendar.DAY_OF_YEAR, 31);
        Boolean covid19 = false;
        Boolean los30dias = false;
        Boolean hayCovid = Boolean.parseBoolean(props.getProperty("aplicard26", "false"));
        // The extension rule applies only when the aplicard26 switch is on, presentation and
        // previous validity are after the extension start, and the previous validity is not after
        // the extension end.
        if(fechaPre.after(Inspeccion.fechaIniProrrogaCovid19)) {
            if(fechaVal!=null && fechaVal.after(Inspeccion.fechaIniProrrogaCovid19)) {
                covid19 = hayCovid;
            }
        }
        if(fechaVal!=null && fechaVal.after(Inspeccion.fechaFinCovid19)) {
            covid19 = false;
        }
        // Early presentation: after a fixed cutoff date, a previous validity later than
        // presentation but within 31 days of it becomes the base, so the vehicle keeps its usual
        // date.
        if(!covid19 && fechaPre.after(new Date("2018/05/20")) && fechaVal!=null && fechaVal.after(fechaPre) && fechaVal.before(cal.getTime())) {
            los30dias =true;
        }
        if(covid19 || los30dias) {
            fechaCalculo.setTime(fechaVal.getTime());
        }
      
        Calendar calmat = Calendar.getInstance();
        calmat.setTime(fechaMat);
        Calendar calpre = Calendar.getInstance();
        calpre.setTime(fechaCalculo);
        // Age counts calendar months only, e.g. registration in month 0 and base in month 30 gives
        // 30 whatever the days are.
        int nmesesmat = calmat.get(Calendar.YEAR)*12+calmat.get(Calendar.MONTH);
        int nmesespre = calpre.get(Calendar.YEAR)*12+calpre.get(Calendar.MONTH);
        int nmesesagu = nmesespre-nmesesmat;
        int masmeses = 0;
        int antagu=999;
        // Primero vemos la sub categoria, si la trae
        if(grusub!=null) {
            for(Periodicidad peri : grusub.getPeriodicidades()) {
                int def = peri.getAntiguedad();
                int met = peri.getMeses();
                // Rows are read in order: 999 is a catch-all, the first row whose age limit
                // exceeds the age wins, and an equal age wins only if the registration day is not
                // before the base day; passed rows leave their limit in antagu.
                if(def==999) {
                    masmeses = met;
                    break;
                }
                if(nmesesagu < def) {
                    masmeses = met;
                    break;
                }
                if(nmesesagu == def) {
                    if(calmat.get(Calendar.DAY_OF_MONTH)>=calpre.get(Calendar.DAY_OF_MONTH)) {
                        masmeses = met;
                        break;
                    }
                }
                antagu=def;
             }
        }
        // The category table is used only when the classification gives no interval.
        if(masmeses==0) {
            if(cate!=null) {
                for(Periodicidad peri : cate.getPeriodicidades()) {
                    int def = peri.getAntiguedad();
                    int met = peri.getMeses();
                    if(def==999) {
                        masmeses = met;
                        break;
                    }
                    if(nmesesagu < def) {
                        masmeses = met;
                        break;
                    }
                    if(nmesesagu == def) {
                        if(calmat.get(Calendar.DAY_OF_MONTH)>=calpre.get(Calendar.DAY_OF_MONTH)) {
                            masmeses = met;
                            break;
                        }
                    }
                    antagu=def;
                }
            }
        }
        // With table (48, 24), (999, 12), age 30 takes 24 months and antagu stays 999, so the
        // check below fails and the result is base plus 24; age 60 takes 12 with antagu 48.
        int agupre = nmesesagu*100+calpre.get(Calendar.DAY_OF_MONTH);
        int agumat = antagu*100+calmat.get(Calendar.DAY_OF_MONTH);
        int pasa = masmeses +antagu;
        // For age 60, pasa is 60, so calmat moves to registration plus 60 months and the base is
        // pushed there if earlier, before the 12 months are added.
        if(nmesesagu <= pasa &&  antagu!=0 && agupre >= agumat) {
            calmat.add(Calendar.MONTH, pasa);
            // La fecha de cálculo no puede quedar antes del cambio de tramo
            if(calpre.getTime().compareTo(calmat.getTime()) < 0) {
                calpre.setTime(calmat.getTime());
            }
        }
        calpre.add(Calendar.MONTH, masmeses);
        Date ret = calpre.getTime();
        // If the result is not after fechaRef, it is recomputed with the presentation date as
        // previous validity, which turns off the early-presentation rule.
        if(!ret.after(fechaRef)) {
            if(masmeses>0) {
                ret = calculaFechaValidez(cate, grusub, fechaMat, fechaPre, fechaPre, fechaRef);
            }
        }
        return ret;
    }

    /**
     * Returns false when the candidate validity falls after presentation plus a limit in years set
     * by the category prefix (and for M1 by characters 3 and 4 of the classification); categories
     * with no limit always pass.
     */
    private Boolean miraAplica750(String cate, String clasi, Date fechaVal, Date fechaPresen) {
        int limite = 0;
        String cad2 = clasi.substring(2,4);
        
        if (cate.startsWith("M1")) {
            limite = 2;
            // M1 with classification digits 40 to 43 gets a one-year limit instead of two; a
            // classification shorter than four characters throws.
            if(cad2.equals("40") || cad2.equals("41") || cad2.equals("42") || cad2.equals("43")) {
                limite = 1;
            }
        } else if (cate.startsWith("N1")) {
            limite = 2;
        } else if (cate.startsWith("M2") || cate.startsWith("M3") || cate.startsWith("N2") || cate.startsWith("N3") || cate.startsWith("O3") || cate.startsWith("O4")) {
            limite = 1;
        } else if (cate.startsWith("T1b") || cate.startsWith("T2b") || cate.startsWith("T3b") || cate.startsWith("T4.1b") || cate.startsWith("T4.2b") || cate.startsWith("T4.3b")) {
            limite = 2;
        }
        if(limite == 0) return true;
        java.util.Calendar cal = Calendar.getInstance();
        cal.setTime(fechaPresen);
        cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + limite);
        Date fechaLimite = cal.getTime();
        if(fechaLimite.before(fechaVal)) return false;
        return true;
    }
    
    /**
     * Returns how many days the reduced validity granted earlier fell short of the computed one,
     * or 0 when presentation is before a fixed start date, salta750 is set, any of the three
     * vehicle dates is missing, or the previous validity lies outside a fixed window.
     */
    private Integer miraDecreto750(Categoria cate, Clasificacion grusub, Date fechaMat, Inspeccion insp) throws Exception {
        
        Date fechaAplica750 = new Date("2022/09/27");
        if(insp.getFechaPresen().before(fechaAplica750)) return 0;
        Boolean no750 = Boolean.parseBoolean(props.getProperty("salta750", "false"));
        if(no750) return 0;
        if(insp.getVehi().getFechaInspMinorado()==null) return 0;
        if(insp.getVehi().getFechaValAnt()==null) return 0;
        if(insp.getVehi().getFechaValMinorado()==null) return 0;
        if(insp.getVehi().getFechaValAnt().before(new Date("2020/03/14"))) return 0;
        if(insp.getVehi().getFechaValAnt().after(new Date("2020/06/20"))) return 0;
        Date tocaba = calculaFechaValidez(cate, grusub, fechaMat, insp.getVehi().getFechaInspMinorado(), insp.getVehi().getFechaValAnt(), insp.getVehi().getFechaInspMinorado());
        Date dieron = insp.getVehi().getFechaValMinorado();
        Long diferencia = tocaba.getTime() - dieron.getTime();
        // The millisecond difference is divided into whole days with truncation, so 10.7 days
        // gives 10; a negative result is left negative and ignored by the caller.
        diferencia = diferencia/(1000 * 60 * 60 *24);
        return diferencia.intValue();
    }
    
    
    /**
     * Sets the validity date on the inspection and the vehicle; non-periodic inspections need
     * calcularfvnp in the centre's parameters, and only result S records are processed.
     */
    public void ponerFechaValidez(Inspeccion insp) throws Exception {
        if(!insp.isPeriodica()) {
            ControlParamCentro controlp = new ControlParamCentro();
            controlp.setEm(getEm());
            ParamCentro param = controlp.getParamCentro(insp.getCentro());
            if(param==null || !param.getCalcularfvnp()) return;
        }
        if(!insp.getResultado().equals(TipoResultado.S)) return;
        Date valedero = calculaFechaValidez(insp.getVehi().getCategoria(), insp.getVehi().getClasificacion(), insp.getVehi().getFirstMat(), insp.getFechaPresen(), insp.getFechaValAnt(), insp.getFechaPresen());
        // The previous category and classification, when present, are used to recompute the
        // reduced validity, falling back to the current ones.
        Categoria cate = insp.getVehi().getCategoriaAnt();
        if(cate==null) cate = insp.getVehi().getCategoria();
        Clasificacion clasi = insp.getVehi().getClasificacionAnt();
        if(clasi==null) clasi = insp.getVehi().getClasificacion();
        Integer minorado = miraDecreto750(cate, clasi, insp.getVehi().getFirstMat(), insp); 
        if(minorado>0) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(valedero);
            // Lenient Calendar rolls past the year end, so day 360 plus 10 lands early in the next
            // year; the added days are kept only if miraAplica750 accepts the new date.
            cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR)+minorado);
            Date aumentado = cal.getTime();
            if(miraAplica750(insp.getVehi().getCategoria().toString(), insp.getVehi().getClasificacion().getReferencia(), aumentado, insp.getFechaPresen()))
              valedero = cal.getTime();
        }
        insp.setFechaVal(valedero);
        insp.getVehi().setValidez(valedero);
    }

    public Properties getProps() {
        return props;
    }

    /**
     * Replaces the whole rule set read by calculaFechaValidez and miraDecreto750.
     */
    public void setProps(Properties prop) {
        this.props = prop;
    }

    /**
     * Counts phase 1 inspections of types in group "P" since the client's points start date,
     * numbered and with result F, L, G or C; null when the client has no start date.
     */
    public Integer getLlevaInspecciones(ClienteAbstract cli, Boolean prop) {
        if(cli.getFechaComienzoPuntos()==null) return null;
        Criteria cri = getEm().createCriteria(Inspeccion.class);
        cri.add(org.hibernate.criterion.Restrictions.ge("fechaPresen", cli.getFechaComienzoPuntos()));
        // Fase 1
        Criterion cfase = org.hibernate.criterion.Restrictions.eq("fase", 1);
        // Periodicas
        DetachedCriteria userSubquery = DetachedCriteria.forClass(TipoInspeccion.class, "tipo")
                .setProjection(Projections.property("tipo.id"));
        // The subquery returns the ids of inspection types linked to group "P", and the outer
        // query keeps inspections whose type is among them.
        userSubquery = userSubquery.createAlias("tipo.grupos", "grupo");
        Set<String> grupoSet = new HashSet<>();
        grupoSet.add("P");
        userSubquery.add(org.hibernate.criterion.Restrictions.in("grupo.referencia", grupoSet));
        Criterion periodicas = org.hibernate.criterion.Restrictions.
                and(new Criterion[]{Subqueries.propertyIn("tipo.id", userSubquery)});
        Criterion periodicasFase1 = org.hibernate.criterion.Restrictions.and(periodicas, cfase);
        cri.add(periodicasFase1);
        // Numerada
        cri.add(org.hibernate.criterion.Restrictions.isNotNull("numero"));
        // Con resultado
        Criterion resultado = org.hibernate.criterion.Restrictions.
                or(
                    org.hibernate.criterion.Restrictions.eq("resultado", TipoResultado.F),
                    org.hibernate.criterion.Restrictions.eq("resultado", TipoResultado.L),
                    org.hibernate.criterion.Restrictions.eq("resultado", TipoResultado.G),
                    org.hibernate.criterion.Restrictions.eq("resultado", TipoResultado.C)
                );
        cri.add(resultado);
        // Criterio del cliente
        if((Object) cli instanceof Cliente) {
            // A Cliente is matched as owner when prop is true and as agency otherwise; any other
            // client kind is matched as the gestor of the inspection's invoice.
            if(prop) {
                  cri.add(org.hibernate.criterion.Restrictions.eq("propietario", cli));
            } else {
                  cri.add(org.hibernate.criterion.Restrictions.eq("gestoria", cli));
            }
        } else {
            cri.createAlias("fac", "fac");
            cri.add(org.hibernate.criterion.Restrictions.eq("fac.gestor", cli));
        }
        @SuppressWarnings("CheckReturnValue")
        org.hibernate.criterion.Projection cuantos = org.hibernate.criterion.Projections.projectionList().add(org.hibernate.criterion.Projections.count("id"));
        cri.setProjection(cuantos);
        return ((Long) cri.list().get(0)).intValue();
    }
    
    /**
     * Same count as getLlevaInspecciones, limited to inspections whose invoice has base3 equal to
     * zero.
     */
    public Integer getLlevaRegaladas(ClienteAbstract cli, Boolean prop) {
        if(cli.getFechaComienzoPuntos()==null) return null;
        Criteria cri = getEm().createCriteria(Inspeccion.class);
        cri.add(org.hibernate.criterion.Restrictions.ge("fechaPresen", cli.getFechaComienzoPuntos()));
        // Fase 1
        Criterion cfase = org.hibernate.criterion.Restrictions.eq("fase", 1);
        // Periodicas
        DetachedCriteria userSubquery = DetachedCriteria.forClass(TipoInspeccion.class, "tipo")
                .setProjection(Projections.property("tipo.id"));
        userSubquery = userSubquery.createAlias("tipo.grupos", "grupo");
        Set<String> grupoSet = new HashSet<>();
        grupoSet.add("P");
        userSubquery.add(org.hibernate.criterion.Restrictions.in("grupo.referencia", grupoSet));
        Criterion periodicas = org.hibernate.criterion.Restrictions.
                and(new Criterion[]{Subqueries.propertyIn("tipo.id", userSubquery)});
        Criterion periodicasFase1 = org.hibernate.criterion.Restrictions.and(periodicas, cfase);
        cri.add(periodicasFase1);
        // Numerada
        cri.add(org.hibernate.criterion.Restrictions.isNotNull("numero"));
        // Con resultado
        Criterion resultado = org.hibernate.criterion.Restrictions.
                or(
                    org.hibernate.criterion.Restrictions.eq("resultado", TipoResultado.F),
                    org.hibernate.criterion.Restrictions.eq("resultado", TipoResultado.L),
                    org.hibernate.criterion.Restrictions.eq("resultado", TipoResultado.G),
                    org.hibernate.criterion.Restrictions.eq("resultado", TipoResultado.C)
                );
        cri.add(resultado);
        
        // Que sea de regalo
        cri.createAlias("fac", "fac");
        cri.add(org.hibernate.criterion.Restrictions.eq("fac.importes.base3", BigDecimal.ZERO));
                
        // Criterio del cliente
        if((Object) cli instanceof Cliente) {
            if(prop) {
                  cri.add(org.hibernate.criterion.Restrictions.eq("propietario", cli));
            } else {
                  cri.add(org.hibernate.criterion.Restrictions.eq("gestoria", cli));
            }
        } else {
            cri.add(org.hibernate.criterion.Restrictions.eq("fac.gestor", cli));
        } 
        @SuppressWarnings("CheckReturnValue")
        org.hibernate.criterion.Projection cuantos = org.hibernate.criterion.Projections.projectionList().add(org.hibernate.criterion.Projections.count("id"));
        cri.setProjection(cuantos);
        return ((Long) cri.list().get(0)).intValue();
    }
}
