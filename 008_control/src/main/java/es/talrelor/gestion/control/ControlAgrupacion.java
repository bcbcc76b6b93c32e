/*
 * Stores and transforms delivery notes (Albaran) and invoices (Factura) through the Hibernate
 * session from getEm(). Documents are created or changed mainly by mapeoAgrupacion,
 * facturarAlbaranes, abonarFactura and creaFacturaAux, and all of these end in salvar. salvar
 * recomputes totals, takes a number from numeroSiguiente when needed and writes the header and its
 * children through graba in one transaction. The tipo field, read by nuevo, getClase and
 * getFiltrados, decides which subtype is built or queried, and some methods switch it as a side
 * effect. Other methods export accounting entries, build dashboard figures, exchange serialized
 * messages over caller-supplied streams and launch external commands.
 */
package es.talrelor.gestion.control;

import alfa.facturae.Facturae;

import valdafen.dat.bd.Comprador;
import valdafen.dat.bd.TasasC;

import es.talrelor.gestion.control.conta.A3.EnlaceA3;
import es.talrelor.gestion.control.conta.ContaPlus.EnlaceCP;
import es.talrelor.gestion.control.conta.Contasol.EnlaceCSol;
import es.talrelor.gestion.control.conta.Itevelesa;
import es.talrelor.gestion.control.conta.Satocam.EnlaceSat;
import es.talrelor.gestion.control.conta.business.ContaBusiness;
import es.talrelor.gestion.control.conta.mainsoft.ContaMainsoft;
import es.talrelor.gestion.control.conta.revisiones.ContaRevisiones;
import es.talrelor.gestion.control.conta.sgs.ContaSgs;
import es.talrelor.gestion.email.EnviaCorreo;
import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Albaran;
import es.talrelor.gestion.entidades.AnotacionSii;
import es.talrelor.gestion.entidades.Articulo;
import es.talrelor.gestion.entidades.BloqueTarifa;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.CobroFactura;
import es.talrelor.gestion.entidades.Contador;
import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.Empleado;
import es.talrelor.gestion.entidades.EnvioEmail;
import es.talrelor.gestion.entidades.Etiqueta;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.FormaPago;
import es.talrelor.gestion.entidades.FraccionTpv;
import es.talrelor.gestion.entidades.Impresion;
import es.talrelor.gestion.entidades.IvaSoportadoCentro;
import es.talrelor.gestion.entidades.LineaAgrupacion;
import es.talrelor.gestion.entidades.LineaClave;
import es.talrelor.gestion.entidades.LineaTarifa;
import es.talrelor.gestion.entidades.PagoTpv;
import es.talrelor.gestion.entidades.Partecaja;
import es.talrelor.gestion.entidades.Promocion;
import es.talrelor.gestion.entidades.Serie;
import es.talrelor.gestion.entidades.Tarifa;
import es.talrelor.gestion.entidades.Tpvpc;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.GrupoInspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.TipoInspeccion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Categoria;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Clasificacion;
import es.talrelor.gestion.enums.TipoCombustible;
import es.talrelor.gestion.enums.TipoContabilidad;
import es.talrelor.gestion.enums.TipoEstadoFactura;
import es.talrelor.mensajes.MensajeEnviado;
import es.talrelor.utils.ControlRunSystem;
import es.talrelor.utils.Utils;
import es.talrelor.ws.entidad.WsConcepto;
import es.talrelor.ws.entidad.WsEtiqueta;
import es.talrelor.ws.entidad.WsFactura;
import es.talrelor.ws.entidad.inspeccion.WsPagoInspeccion;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projection;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

import pasoprepago.ws.WsPrepago;

import tpvpc.DatosTPVConsultasOper;
import tpvpc.DatosTPVSalida;

/**
 * Control de albaranes y facturas
 */
public class ControlAgrupacion extends ControlEntidad {

    /**
     * Selects the subtype used by nuevo, getClase and therefore getFiltrados. Exactly "ALB" means
     * Albaran; any other value, including this empty default, means Factura. mapeoAgrupacion and
     * creaFacturaAux change it and leave the new value in place, so a later call on the same
     * instance inherits it. abonarFactura restores the value it found.
     */
    private String tipo = "";
    /**
     * Result flag of the last mapeoAgrupacion call. It is reset to false at the start of that call
     * and set to true only when an existing document with the same reference was reused instead of
     * a new one being built.
     */
    private Boolean estaFactura = false;

    /**
     * Crea un control de albaranes o facturas
     */
    public ControlAgrupacion() {
        // The stored class is Factura, but the getClase override below decides from tipo and does
        // not read this value.
        setClase(Factura.class);
    }

    /**
     * Devuelve un nuevo albarán o factura si tiene el tipo
     */
    public Object nuevo() {
        // The comparison is exact and case-sensitive, so "alb" or "ALB " still yields a Factura.
        if (tipo.equals("ALB")) {
            return new Albaran();
        }
        return new Factura();
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    @Override
    public Class getClase() {
        // Mirrors nuevo, so queries built from getClase target the same subtype that nuevo
        // creates.
        if (tipo.equals("ALB")) {
            return Albaran.class;
        }
        return Factura.class;
    }

    /**
     * Writes a document and its lines; the caller must already have a transaction open, as salvar
     * does. Each line takes ano and numero from the header and is numbered by its list position,
     * while a serie already on the line is kept. For a header numbered 57 with three lines, the
     * lines become 57/1, 57/2 and 57/3, in the order of getLineas.
     */
    public void graba(Object id) {
        Agrupacion aux = (Agrupacion) id;
        // The header is put in the session before its lines, which are then given a reference back
        // to it through setAgrupacion.
        getEm().saveOrUpdate(id);
        int orden = 1;
        for (Object lin : aux.getLineas()) {
            LineaAgrupacion auxl = (LineaAgrupacion) lin;
            if (auxl.getClave() == null) {
                auxl.setClave(new LineaClave());
            }
            if (auxl.getClave().getSerie() == null) {
                auxl.getClave().setSerie(aux.getClave().getSerie());
            }
            auxl.getClave().setAno(aux.getClave().getAno());
            auxl.getClave().setNumero(aux.getClave().getNumero());
            auxl.getClave().setLinea(orden);
            auxl.setAgrupacion(aux);
            orden++;
            getEm().saveOrUpdate(lin);
        }
        // Sorts by the line numbers just assigned and rewrites only the lines whose number no
        // longer matches their position, saving each changed one.
        Collections.sort(aux.getLineas(), new OrdenLinea());
        orden = 1;
        for (LineaAgrupacion lin : aux.getLineas()) {
            if (lin.getClave().getLinea() != orden) {
                lin.getClave().setLinea(orden);
                getEm().saveOrUpdate(lin);
            }
            orden++;
        }
    }

    @Override
    public Boolean salvar(Object id) {
        // Default path, the same as salvar(id, true).
        return salvar(id, true);
    }

    /**
     * Saves a document and all its children. It recomputes totals with suma, numbers the document
     * if needed and defaults momento to now. It then writes header, lines, etiquetas, impresiones,
     * pagos and cupon in one transaction. It returns false only when the commit fails; exceptions
     * thrown by saveOrUpdate before the commit reach the caller.
     */
    public Boolean salvar(Object id, Boolean modif) {
        Agrupacion aux = (Agrupacion) id;
        aux.suma();
        // A number is taken only for a document that is new or has no serie, and that also has a
        // centre; without a centre the document is written with whatever key it has.
        // numeroSiguiente commits its own transaction, so the counter advance stays in place even
        // if the later commit here is rolled back.
        if ((aux.getId() == null || aux.getClave().getSerie() == null) && aux.getCentro() != null) {
            getEm().saveOrUpdate(id);
            numeroSiguiente(aux);
        }
        if (aux.getMomento() == null) {
            aux.setMomento(new Date());
        }
        if (modif) {
        }
        // graba runs first, so the lines are keyed and linked before the other children are
        // written in the same transaction.
        Transaction utx = getEm().beginTransaction();
        graba(id);
        for (Object lin : aux.getEtiquetas()) {
            getEm().saveOrUpdate(lin);
        }
        for (Object lin : aux.getImpresiones()) {
            getEm().saveOrUpdate(lin);
        }
        for (Object lin : aux.getPagos()) {
            getEm().saveOrUpdate(lin);
        }
        if (aux.getCupon() != null) {
            getEm().saveOrUpdate(aux.getCupon());
        }
        // Only the commit is guarded. On failure the stack trace is printed, the transaction is
        // rolled back and false is returned, while the in-memory objects keep the values already
        // set, including the number.
        try {
            utx.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            utx.rollback();
            return false;
        }
        return true;
    }

    @Override
    public Object refrescar(Object id) {
        // Reloads a saved document from the database: the header, lines, etiquetas and, for
        // invoices, the getAnotacionesAeat entries. It then recomputes totals with suma because
        // refresh replaces the in-memory amounts. An unsaved document (null id) is returned
        // untouched.
        Agrupacion aux = (Agrupacion) id;
        if (aux.getId() == null) {
            return id;
        }
        getEm().refresh(id);
        for (LineaAgrupacion lin : aux.getLineas()) {
            getEm().refresh(lin);
        }
        for (Etiqueta eti : aux.getEtiquetas()) {
            getEm().refresh(eti);
        }
        if (aux instanceof Factura) {
            for (AnotacionSii ano : ((Factura) aux).getAnotacionesAeat()) {
                getEm().refresh(ano);
            }
        }
        aux.suma();
        return id;
    }

    /**
     * Deletes through the session without opening a transaction and always returns true. The
     * deletion reaches the database when the caller's session flushes or commits.
     */
    public Boolean borrarLinea(LineaAgrupacion id) {
        getEm().delete(id);
        return true;
    }

    @Override
    public Boolean borrar(Object id) {
        // Deletes lines, etiquetas and impresiones before the header itself, each through the
        // session with no transaction of its own, and always returns true.
        Agrupacion agru = (Agrupacion) id;
        for (LineaAgrupacion lin : agru.getLineas()) {
            borrarLinea(lin);
        }
        for (Etiqueta eti : agru.getEtiquetas()) {
            getEm().delete(eti);
        }
        for (Impresion imp : agru.getImpresiones()) {
            getEm().delete(imp);
        }
        getEm().delete(id);
        return true;
    }

    /**
     * Attaches a delivery note to an existing invoice. anadeAlbaran copies the note's lines onto
     * the invoice and marks the note invoiced. The note is added to the invoice's list, which is
     * created when null, and both documents are saved, invoice first.
     */
    public void poneAlbaran(Factura fac, Albaran alb) {
        anadeAlbaran(fac, alb);
        if (fac.getAlbaranes() == null) {
            fac.setAlbaranes(new ArrayList<Albaran>());
        }
        fac.getAlbaranes().add(alb);
        salvar(fac);
        salvar(alb);
    }

    /**
     * Reverses poneAlbaran. Invoice lines that came from this note are found through their
     * lineaAlbaran link and collected into a separate list, so fac.getLineas() is not modified
     * while it is being iterated. The note is then unlinked, marked not invoiced, and both
     * documents are saved.
     */
    public void quitaAlbaran(Factura fac, Albaran alb) {
        // Before the lines are removed, poneDescuento sets the note's negative-price lines back to
        // quantity one when the invoice has a commercial discount percentage.
        poneDescuento(fac, alb);
        List<LineaAgrupacion> listaBorra = new ArrayList<LineaAgrupacion>();
        for (LineaAgrupacion lin : fac.getLineas()) {
            if (lin.getLineaAlbaran() != null && lin.getLineaAlbaran().getAgrupacion().equals(alb)) {
                listaBorra.add(lin);
            }
        }
        for (LineaAgrupacion lin : listaBorra) {
            fac.getLineas().remove(lin);
            getEm().delete(lin);
        }
        alb.setFacturado(false);
        alb.setFactura(null);
        fac.getAlbaranes().remove(alb);
        salvar(alb);
        salvar(fac);
    }

    /**
     * Applies only when the invoice has a commercial discount percentage above zero. In that case
     * every note line with a negative price gets quantity zero. For a discount of 0.10 and a line
     * priced -5.00 with quantity 1, the quantity becomes 0; poneDescuento is the counterpart that
     * sets it back.
     */
    private void quitaDescuento(Factura fac, Albaran alb) {
        //Anula las líneas de descuento (precio negativo) del albarán
        if (fac.getImportes().getPorDescComer() != null && fac.getImportes().getPorDescComer().doubleValue() > 0) {
            for (LineaAgrupacion lin : alb.getLineas()) {
                if (lin.getPrecio() != null && lin.getPrecio().doubleValue() < 0) {
                    lin.setCantidad(BigDecimal.ZERO);
                }
            }
        }
    }

    /**
     * Counterpart of quitaDescuento, under the same discount condition. Negative-price note lines
     * get quantity one, whatever quantity they had before.
     */
    private void poneDescuento(Factura fac, Albaran alb) {
        //Restablece las líneas de descuento (precio negativo) del albarán
        if (fac.getImportes().getPorDescComer() != null && fac.getImportes().getPorDescComer().doubleValue() > 0) {
            for (LineaAgrupacion lin : alb.getLineas()) {
                if (lin.getPrecio() != null && lin.getPrecio().doubleValue() < 0) {
                    lin.setCantidad(BigDecimal.ONE);
                }
            }
        }
    }

    public void anadeAlbaran(Factura fac, Albaran alb) {
        for (LineaAgrupacion lin : alb.getLineas()) {
            LineaAgrupacion linaux = new LineaAgrupacion();
            linaux.setLineaAlbaran(lin);
            linaux.setAgrupacion(fac);
            linaux.setArticulo(lin.getArticulo());
            linaux.setBase(lin.getBase());
            linaux.setCantidad(lin.getCantidad());
            linaux.setConcepto("ALB: " + alb.getIdentificacion() + " -- " + lin.getConcepto());
            //Añadimos el número de la inspección
            if (alb.getReferencia() != null && !alb.getReferencia().isEmpty()) {
                // Replaces the concept set just above with the longer form that includes the
                // inspection reference.
                linaux.setConcepto("ALB: " + alb.getIdentificacion() + " -- INSP: " + alb.getReferencia() + " -- " + lin.getConcepto());
            }
            linaux.setDescuento(lin.getDescuento());
            linaux.setIva(lin.getIva());
            linaux.setPrecio(lin.getPrecio());
            linaux.setTasa(lin.getTasa());
            linaux.getClave().setAno(fac.getClave().getAno());
            linaux.getClave().setNumero(fac.getClave().getNumero());
            linaux.getClave().setSerie(fac.getClave().getSerie());

            fac.getLineas().add(linaux);
            // The number is read after the add, so it equals the new list size.
            linaux.getClave().setLinea(fac.getLineas().size());
        }
        // Marks the note invoiced, which excludes it from facturarAlbaranes and listaAlbaranes.
        // The note is also closed and pointed to the invoice.
        alb.setFacturado(true);
        alb.setCerrada(true);
        alb.setFactura(fac);
    }

    /**
     * Returns the grouped invoices (esAgrupacion) of one centre on one exact date, oldest id
     * first. The flag is compared with the literal 'true' in the query.
     */
    public List<Agrupacion> listaAgrupadas(Centro centro, Date fecha) {
        Query q = getEm().createQuery("SELECT f FROM Factura f WHERE f.esAgrupacion= 'true' AND f.fecha=:fecha AND f.centro=:centro ORDER BY f.id");
        q.setParameter("fecha", fecha);
        q.setParameter("centro", centro);
        return q.list();
    }

    /**
     * Returns invoices whose fecha lies inside the inclusive range. The result is re-sorted with
     * Collections.sort, so the order is Factura's own natural ordering.
     */
    public List<Factura> buscaFacturas(Date fechaIni, Date fechaFin) {
        String sq = "SELECT f FROM Factura f WHERE f.fecha>=:fechaIni AND f.fecha<=:fechaFin";
        Query q = getEm().createQuery(sq);
        q.setParameter("fechaIni", fechaIni);
        q.setParameter("fechaFin", fechaFin);
        List<Factura> lista = q.list();
        Collections.sort(lista);
        return lista;
    }

    /**
     * Uses the same inclusive range over both subtypes. The ORDER BY id is overridden by the
     * Collections.sort that follows, which uses Agrupacion's natural ordering.
     */
    public List<Agrupacion> buscaAgrupaciones(Date fechaIni, Date fechaFin) {
        String sq = "SELECT f FROM Agrupacion f WHERE f.fecha>=:fechaIni AND f.fecha<=:fechaFin ORDER BY f.id";
        Query q = getEm().createQuery(sq);
        q.setParameter("fechaIni", fechaIni);
        q.setParameter("fechaFin", fechaFin);
        List<Agrupacion> lista = q.list();
        Collections.sort(lista);
        return lista;
    }

    /**
     * Looks up by date, number and centre but not serie, so when several series share a number the
     * first row returned wins. setMaxResults(1) keeps uniqueResult from failing when several rows
     * match, and null comes back when none do. procesaPagos relies on this lookup.
     */
    public Factura buscaFacturaNumero(Date fechaIni, int numero, Centro centro) {
        String sq = "SELECT f FROM Factura f WHERE f.fecha=:fechaIni AND f.clave.numero=:numero AND f.centro=:centro";
        Query q = getEm().createQuery(sq);
        q.setParameter("fechaIni", fechaIni);
        q.setParameter("numero", numero);
        q.setParameter("centro", centro);
        q.setMaxResults(1);
        return (Factura) q.uniqueResult();
    }

    /**
     * Returns the first annotation linked to the invoice, or null; enviaFacturaSii creates a new
     * annotation in the null case.
     */
    public AnotacionSii buscaSii(Factura fac) {
        String sq = "SELECT f FROM AnotacionSii f WHERE f.factura=:factura";
        Query q = getEm().createQuery(sq);
        q.setParameter("factura", fac);
        q.setMaxResults(1);
        return (AnotacionSii) q.uniqueResult();
    }

    /**
     * A null centro removes the centre condition and its parameter binding together, since binding
     * a parameter that is absent from the query would fail.
     */
    public List<Agrupacion> listaAgrupadas(Centro centro, Date fechaIni, Date fechaFin) {
        String sq = "SELECT f FROM Factura f WHERE f.esAgrupacion= 'true' AND f.fecha>=:fechaIni AND f.fecha<=:fechaFin AND f.centro=:centro ORDER BY f.id";
        if (centro == null) {
            sq = "SELECT f FROM Factura f WHERE f.esAgrupacion= 'true' AND f.fecha>=:fechaIni AND f.fecha<=:fechaFin ORDER BY f.id";
        }
        Query q = getEm().createQuery(sq);
        q.setParameter("fechaIni", fechaIni);
        q.setParameter("fechaFin", fechaFin);
        if (centro != null) {
            q.setParameter("centro", centro);
        }
        return q.list();
    }

    /**
     * Turns unbilled delivery notes into grouped invoices, one per client and centre, and skips
     * notes already invoiced. The client key is the payer when present, else the client, replaced
     * by the group header when the client belongs to a group. The centre key is the note's own
     * centre, unless that client has facturaAgrupada, in which case the centro argument is used.
     * For notes from centres X and Y of one client, two invoices are made without facturaAgrupada
     * and one invoice at centro with it. Grouping relies on the equals and hashCode of Cliente and
     * Centro.
     */
    public List<Agrupacion> facturarAlbaranes(List<Albaran> lista, Centro centro, Date fecha, String usuario, Boolean especial) {
        List<Agrupacion> listaFactura = new ArrayList<Agrupacion>();
        Map<Cliente, Map<Centro, List<Albaran>>> mapa = new HashMap<Cliente, Map<Centro, List<Albaran>>>();
        //Formación de los distintos mapas
        for (Albaran alb : lista) {
            if (alb.isFacturado()) {
                continue;
            }
            Cliente cli = alb.getPagador();
            if (cli == null) {
                cli = alb.getCliente();
            }
            //Si está agrupado utiliza la cabecera del grupo como clave
            if (cli.getGrupoClientes() != null) {
                cli = cli.getGrupoClientes().getCabecera();
            }
            Centro aux = alb.getCentro();
            if (cli.getFacturaAgrupada()) {
                aux = centro;
            }
            Map<Centro, List<Albaran>> mapaaux = mapa.get(cli);
            if (mapaaux == null) {
                mapaaux = new HashMap<Centro, List<Albaran>>();
            }
            List<Albaran> listaaux = mapaaux.get(aux);
            if (listaaux == null) {
                listaaux = new ArrayList<Albaran>();
            }
            listaaux.add(alb);
            mapaaux.put(aux, listaaux);
            mapa.put(cli, mapaaux);
        }
        //Formación de las facturas a partir de cada mapa
        for (Cliente cli : mapa.keySet()) {
            Map<Centro, List<Albaran>> mapaaux = mapa.get(cli);
            for (Centro aux : mapaaux.keySet()) {
                Factura fac = new Factura();
                fac.setEspecial(especial);
                fac.setCentro(aux);
                fac.setFecha(fecha);
                fac.setCliente(cli);
                // The client's discount is stored as a fraction, so a discount of 10 becomes 0.1
                // in porDescComer. A zero or null discount leaves it unset.
                if (cli.getDescuento() != null && cli.getDescuento().doubleValue() != 0) {
                    fac.getImportes().setPorDescComer(new BigDecimal(cli.getDescuento().doubleValue() / 100.0));
                }
                fac.setUsuario(usuario);
                fac.setEsAgrupacion(true);
                fac.setAlbaranes(mapaaux.get(aux));
                fac.setFormaPago(cli.getPago());
                fac.setRecibida(true);
                fac.setServicio("Inspecciones ITV");
                fac.setEstadoFactura(TipoEstadoFactura.F);
                fac.setMomentoFacturada(new Date());
                // The invoice is put in the session before anadeAlbaran copies the note lines onto
                // it. salvar then numbers it and writes everything in its own transaction.
                getEm().saveOrUpdate(fac);
                listaFactura.add(fac);
                //Mapeo de las líneas
                for (Albaran alb : fac.getAlbaranes()) {
                    anadeAlbaran(fac, alb);
                }
                salvar(fac);
            }
        }
        return listaFactura;
    }

    /**
     * Assigns the next number of a serie and year. The lock on Contador.class serializes callers
     * within this JVM only. The year comes from the document's fecha, which must be set, and a
     * missing serie is taken from asignaSerie. The counter row for (ano, serie) is read or created
     * and committed in a transaction of its own. Only after that are the year and serie written to
     * the document's key.
     */
    private void numeroSiguiente(Agrupacion agru) {
        //Sincronizado
        synchronized (Contador.class) {
            Serie serie = agru.getClave().getSerie();
            Calendar cal = Calendar.getInstance();
            cal.clear();
            cal.setTime(agru.getFecha());
            int ano = cal.get(Calendar.YEAR);
            if (serie == null) {
                serie = agru.asignaSerie();
            }
            String sq = "SELECT c FROM Contador c WHERE c.clave.ano=:ano AND c.clave.serie=:serie";
            Query q = getEm().createQuery(sq);
            q.setParameter("serie", serie);
            q.setParameter("ano", ano);
            q.setMaxResults(1);
            Contador conta = (Contador) q.uniqueResult();
            // A new counter starts at the serie's numeroInicial when that value is set and
            // non-zero, so a serie starting at 100 hands out 101 first. An existing counter is
            // refreshed to read the value last committed.
            if (conta == null) {
                conta = new Contador();
                conta.getClave().setAno(ano);
                conta.getClave().setSerie(serie);
                //Empieza por el número inicial
                if (serie.getNumeroInicial() != null && serie.getNumeroInicial() != 0) {
                    conta.getClave().setNumero(serie.getNumeroInicial());
                }
            } else {
                getEm().refresh(conta);
            }
            // With the counter at 41, a document without a number gets 42 and the counter becomes
            // 42. A document already numbered 50 keeps its number and lifts the counter to 50. One
            // numbered 30 keeps 30 and leaves the counter at 41.
            int numero = conta.getClave().getNumero() + 1;
            if (agru.getClave().getNumero() != 0) {
                //N.Factur es menor que el que hay lo ignora
                if (agru.getClave().getNumero() >= numero) {
                    conta.getClave().setNumero(agru.getClave().getNumero());
                }
            } else {
                agru.getClave().setNumero(numero);
                conta.getClave().setNumero(numero);
            }
            Transaction utx = getEm().beginTransaction();
            getEm().saveOrUpdate(conta);
            utx.commit();
            agru.getClave().setAno(ano);
            agru.getClave().setSerie(serie);
        }
    }

    /**
     * Shortest form: the date is not kept, the subtype is not switched, and nominal is taken from
     * the original.
     */
    public Agrupacion abonarFactura(Agrupacion factura, Boolean abonar, String usuario) {
        return abonarFactura(factura, abonar, false, usuario);
    }

    /**
     * Adds the conserva flag, with contra set to false.
     */
    public Agrupacion abonarFactura(Agrupacion factura, Boolean abonar, Boolean conserva, String usuario) {
        return abonarFactura(factura, abonar, conserva, false, usuario);
    }

    /**
     * Passes nominal as null, so for invoices the simplified flag is copied from the original.
     */
    public Agrupacion abonarFactura(Agrupacion factura, Boolean abonar, Boolean conserva, Boolean contra, String usuario) {
        return abonarFactura(factura, abonar, conserva, contra, null, usuario);
    }

    /**
     * Builds a special companion document of the same subtype as factura, copying its header
     * fields. It adds one line for the article whose reference is pre.getCodAux1(). The line price
     * is the gross amount pre.getImpaux1() with the article's tax removed and rounded to two
     * decimals: with 121 and a rate from getTipoIva of 0.21 it is 100.00. tipo and the stored
     * class are left set to the new document's subtype after returning.
     */
    public Agrupacion creaFacturaAux(Agrupacion factura, WsPrepago pre) {
        Agrupacion ret = null;
        if (factura instanceof Albaran) {
            ret = new Albaran();
            ret.setEspecial(true);
            tipo = "ALB";
            setClase(Albaran.class);
        };
        if (factura instanceof Factura) {
            ret = new Factura();
            ret.setEspecial(true);
            ((Factura) ret).setEsAgrupacion(false);
            ((Factura) ret).setEsSimplificada(((Factura) factura).getEsSimplificada());
            tipo = "";
            setClase(Factura.class);
        }
        ret.setCentro(factura.getCentro());
        ret.setCliente(factura.getCliente());
        ret.setFecha(factura.getFecha());
        ret.setFormaPago(factura.getFormaPago());
        ret.setGestor(factura.getGestor());
        ret.setIdPrepago(factura.getIdPrepago());
        ret.setPagador(factura.getPagador());
        ret.setUsuario(factura.getUsuario());
        ControlArticulo controlar = new ControlArticulo();
        controlar.setEm(getEm());
        Articulo articulo = controlar.getPorReferencia(pre.getCodAux1());
        LineaAgrupacion des = new LineaAgrupacion();
        des.setAgrupacion(ret);
        des.setArticulo(articulo);
        des.setCantidad(BigDecimal.ONE);
        Double porIva = ret.getImportes().getTipoIva(articulo.getGrupoIva(), ret.getFecha());
        Double base = pre.getImpaux1() / (1 + porIva);
        des.setPrecio(new BigDecimal(base).setScale(2, RoundingMode.HALF_UP));
        des.setConcepto(articulo.getDescripcion());
        des.setIva(articulo.getGrupoIva());
        ret.getLineas().add(des);
        // totalFijo is switched off only while this suma runs and is restored before salvar, which
        // calls suma again with the original flag.
        Boolean fijo = ret.getImportes().getTotalFijo();
        ret.getImportes().setTotalFijo(false);
        ret.suma();
        ret.getImportes().setTotalFijo(fijo);
        salvar(ret);
        LOG.debug(ret.getImportes().getTotalAlbaran().doubleValue());
        return ret;
    }

    /**
     * Builds a credit note, or a copy with reversed line quantities; abonar becomes the result's
     * esAbono. With contra the result has the opposite subtype: an invoice yields a note, and a
     * note yields an invoice that is simplified unless nominal is TRUE. Without contra the subtype
     * is kept. When the original already has an abonoFuente, that document is rewritten instead of
     * a new one being created. tipo and the stored class are saved here and restored at the end.
     */
    public Agrupacion abonarFactura(Agrupacion factura, Boolean abonar, Boolean conservaFecha, Boolean contra, Boolean nominal, String usuario) {
        String auxTipo = getTipo();
        Class auxClass = getClase();
        factura.cargaInspeccion(getEm());
        Agrupacion abono = null;
        if (contra) {
            if (factura instanceof Factura) {
                abono = new Albaran();
                abono.setEspecial(factura.getEspecial());
                tipo = "ALB";
                setClase(Albaran.class);
            };
            if (factura instanceof Albaran) {
                abono = new Factura();
                abono.setEspecial(factura.getEspecial());
                ((Factura) abono).setEsAgrupacion(false);
                ((Factura) abono).setEsSimplificada(!Boolean.TRUE.equals(nominal));
                tipo = "";
                setClase(Factura.class);
            }
        } else {
            if (factura instanceof Factura) {
                abono = new Factura();
                abono.setEspecial(factura.getEspecial());
                if (factura.getAbonoFuente() != null) {
                    abono = factura.getAbonoFuente();
                }
                ((Factura) abono).setEsAgrupacion(((Factura) factura).getEsAgrupacion());
                if (nominal == null) {
                    // When nominal is null, the simplified flag follows the original invoice.
                    nominal = ((Factura) factura).getEsSimplificada();
                }
                ((Factura) abono).setEsSimplificada(nominal);
            }
            if (factura instanceof Albaran) {
                abono = new Albaran();
                abono.setEspecial(factura.getEspecial());
                if (factura.getAbonoFuente() != null) {
                    abono = factura.getAbonoFuente();
                }

            }
        }
        // Date and moment are set to now, or to the original's values when conservaFecha is set.
        abono.setFecha(new Date());
        if (conservaFecha) {
            abono.setFecha(factura.getFecha());
        }
        abono.setCliente(factura.getCliente());
        abono.setPagador(factura.getPagador());
        abono.setFormaPago(factura.getFormaPago());
        // Delivery-note results take the pending payment form when ControlFormaPago finds one,
        // overriding the form copied just above.
        if (abono instanceof Albaran) {
            ControlFormaPago cforma = new ControlFormaPago();
            cforma.setEm(getEm());
            FormaPago fp = cforma.getFormaPendiente();
            if (fp != null) {
                abono.setFormaPago(fp);
            }
        }
        abono.setMomento(new Date());
        if (conservaFecha) {
            abono.setMomento(factura.getMomento());
        }
        abono.setObservaciones(factura.getObservaciones());
        abono.setUsuario(usuario);
        abono.setEsAbono(abonar);
        abono.setCentro(factura.getCentro());
        abono.setReferencia(factura.getReferencia());
        abono.setServicio(factura.getServicio());
        abono.setTipoCombustible(factura.getTipoCombustible());
        abono.setClasificacion(factura.getClasificacion());
        abono.setIdentidad(factura.getIdentidad());
        abono.getImportes().setPorDescComer(factura.getImportes().getPorDescComer());
        abono.getImportes().setPorDescProntoPago(factura.getImportes().getPorDescProntoPago());
        abono.getImportes().setTotalFijo(factura.getImportes().getTotalFijo());
        abono.setCodTarifa(factura.getCodTarifa());
        abono.setTarifaEus(factura.getTarifaEus());
        // A fixed total is copied negated, so 121.00 on the original becomes -121.00.
        if (abono.getImportes().getTotalFijo()) {
            abono.getImportes().setTotalAlbaran(factura.getImportes().getTotalAlbaran().multiply(new BigDecimal(-1)));
        }
        abono.setPromocion(factura.getPromocion());
        abono.setGestor(factura.getGestor());
        // A reused document loses its old lines here, before the new ones are built.
        for (LineaAgrupacion aux : abono.getLineas()) {
            getEm().delete(aux);
        }
        List<LineaAgrupacion> lineasAbono = new ArrayList<LineaAgrupacion>();
        for (LineaAgrupacion aux : factura.getLineas()) {
            LineaAgrupacion lin = new LineaAgrupacion();
            LineaClave cl = lin.getClave();
            cl.setAno(abono.getClave().getAno());
            cl.setSerie(abono.getClave().getSerie());
            cl.setNumero(abono.getClave().getNumero());
            cl.setLinea(aux.getClave().getLinea());
            lin.setArticulo(aux.getArticulo());
            lin.setCantidad(new BigDecimal(aux.getCantidad().doubleValue() * -1.0).setScale(2, BigDecimal.ROUND_HALF_DOWN));
            lin.setPrecio(aux.getPrecio());
            lin.setConcepto(aux.getConcepto());
            lin.setDescuento(aux.getDescuento());
            lin.setAgrupacion(abono);
            lin.setIva(aux.getIva());
            lineasAbono.add(lin);
            lin.setTasa(aux.getTasa());
            lin.setLineaAlbaran(aux.getLineaAlbaran());
        }
        // Etiquetas are copied as new objects that carry the same clave and valor and are attached
        // to the result.
        List<Etiqueta> etiquetas = new ArrayList<Etiqueta>();
        for (Etiqueta aux : factura.getEtiquetas()) {
            Etiqueta eti = new Etiqueta();
            eti.setClave(aux.getClave());
            eti.setValor(aux.getValor());
            eti.setAgrupacion(abono);
            etiquetas.add(eti);
        }
        abono.setLineas(lineasAbono);
        abono.setEtiquetas(etiquetas);
        abono.suma();
        // The inspection that pointed to the original is repointed to the result.
        if (factura.getInspeccion() != null) {
            factura.getInspeccion().setFac(abono);
        }
        salvar(abono);
        //Si es agrupada coloca los albaranes
        if (!abonar && factura instanceof Factura && abono instanceof Factura && ((Factura) abono).getEsAgrupacion()) {
            // Applies only to a non-credit grouped invoice made from an invoice that is itself a
            // credit note. The delivery notes of that credit note's parent, found with buscaPadre,
            // are moved onto the new invoice and marked invoiced again, so the notes stay attached
            // when an invoice is re-issued after a credit.
            Factura aux = (Factura) factura;
            if (aux.getEsAbono()) {
                Factura padre = (Factura) buscaPadre(aux);
                if (padre != null && padre.getAlbaranes() != null && !padre.getAlbaranes().isEmpty()) {
                    ((Factura) abono).setAlbaranes(new ArrayList<Albaran>());
                    for (Albaran alb : padre.getAlbaranes()) {
                        alb.setFactura((Factura) abono);
                        alb.setFacturado(true);
                        ((Factura) abono).getAlbaranes().add(alb);
                        getEm().saveOrUpdate(alb);
                    }
                }
            }
        }
        // The original now points to the result through abonoFuente. buscaPadre queries this link,
        // and the reuse branch above reads it on a later call.
        factura.setAbonoFuente(abono);
        salvar(factura);
        setTipo(auxTipo);
        setClase(auxClass);
        return abono;
    }

    /**
     * Returns notes not yet invoiced inside the inclusive range, oldest id first. facturado is
     * compared with the literal 'true'.
     */
    public List<Albaran> listaAlbaranes(Date fechaIni, Date fechaFin) {
        Query q = getEm().createQuery("SELECT a FROM Albaran a WHERE a.fecha>=:fechaIni AND a.fecha<=:fechaFin AND a.facturado != 'true' ORDER BY a.id");
        q.setParameter("fechaIni", fechaIni);
        q.setParameter("fechaFin", fechaFin);
        return q.list();
    }

    /**
     * Replaces a document's etiquetas with the contents of an XML stream. Each child of the root
     * becomes one etiqueta named after the element, whose value is the concatenated text of
     * everything inside it. Each grandchild becomes another etiqueta; deeper levels are not stored
     * separately. For <r><a><b>1</b><c>2</c></a></r> the result is a=12, b=1, c=2. Parse errors
     * propagate to the caller.
     */
    public void cargaEtiquetas(Agrupacion agru, InputStream in) throws JDOMException, IOException {
        for (Etiqueta eti : agru.getEtiquetas()) {
            getEm().delete(eti);
        }
        agru.setEtiquetas(new ArrayList<Etiqueta>());
        SAXBuilder builder = new SAXBuilder();
        //Sin entidades ni DTD externos
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document document = builder.build(in);

        Element rootNode = document.getRootElement();
        List list = rootNode.getChildren();
        for (int i = 0; i < list.size(); i++) {
            Element tabla = (Element) list.get(i);
            Etiqueta eti = new Etiqueta();
            eti.setAgrupacion(agru);
            eti.setClave(tabla.getName());
            eti.setValor(tabla.getValue());
            agru.getEtiquetas().add(eti);
            //Buscamos las hijas
            List lista_campos = tabla.getChildren();
            //lista de campos del registro
            for (int j = 0; j < lista_campos.size(); j++) {
                Element campo = (Element) lista_campos.get(j);
                Etiqueta eti1 = new Etiqueta();
                eti1.setAgrupacion(agru);
                eti1.setClave(campo.getName());
                eti1.setValor(campo.getValue());
                agru.getEtiquetas().add(eti1);
            }
        }
        salvar(agru);
    }

    /**
     * Returns the first document with that reference in the centre. There is no ORDER BY, so which
     * one is returned among several is not fixed.
     */
    private Agrupacion getAgrupacionRef(String ref, Centro centro) {
        Query q = getEm().createQuery("SELECT f FROM Agrupacion f WHERE f.referencia=:ref AND f.centro=:centro");
        q.setParameter("ref", ref);
        q.setParameter("centro", centro);
        q.setMaxResults(1);
        return (Agrupacion) q.uniqueResult();
    }

    /**
     * Returns all documents with that reference in the centre, unordered; mapeoAgrupacion picks
     * among them.
     */
    private List<Agrupacion> getAgrupacionesRef(String ref, Centro centro) {
        Query q = getEm().createQuery("SELECT f FROM Agrupacion f WHERE f.referencia=:ref AND f.centro=:centro");
        q.setParameter("ref", ref);
        q.setParameter("centro", centro);
        return q.list();
    }

    /**
     * Copies the technical fields of a web-service invoice. referencia, servicio and identidad are
     * overwritten even with null, and observaciones only when the source has one. Etiquetas are
     * replaced only when the source list is non-empty; otherwise the current list is kept.
     */
    private void pasaTecnicos(WsFactura fuente, Agrupacion agru) {
        agru.setReferencia(fuente.getReferencia());
        if (fuente.getObservaciones() != null) {
            agru.setObservaciones(fuente.getObservaciones());
        }
        agru.setServicio(fuente.getServicio());
        agru.setIdentidad(fuente.getIdentidad());
        if (fuente.getEtiquetas() != null && !fuente.getEtiquetas().isEmpty()) {
            agru.setEtiquetas(new ArrayList<Etiqueta>());
            for (WsEtiqueta weti : fuente.getEtiquetas()) {
                Etiqueta eti = new Etiqueta();
                eti.setAgrupacion(agru);
                agru.getEtiquetas().add(eti);
                eti.setClave(weti.getClave());
                eti.setValor(weti.getValor());
            }
        }
    }

    /**
     * Creates or updates a document from a web-service invoice and saves it. An unknown centre
     * code returns null without saving. An existing document with the same reference in that
     * centre is reused when found; otherwise a new one of the current tipo is built. With
     * porCentro false, an existing document only gets its client and technical data refreshed.
     * With porCentro true, or for a new document, lines are rebuilt from the supplied concepts or
     * from the applicable tariff. Numbering, promotion, gestor and prepaid id are applied
     * afterwards.
     */
    public Agrupacion mapeoAgrupacion(WsFactura fuente, Boolean porCentro) {
        estaFactura = false;
        Agrupacion agru = null;
        if (fuente.getAlbaran()) {
            setTipo("ALB");
        }
        ControlCentro ccentro = new ControlCentro();
        ccentro.setEm(getEm());
        Centro aux = ccentro.getPorCodigo(fuente.getCentro());
        if (aux != null) {
            List<Agrupacion> lis = getAgrupacionesRef(fuente.getReferencia(), aux);
            for (Agrupacion ag : lis) {
                // A source carrying a non-zero abono number may only match a document that already
                // has an abonoFuente. Any other source only matches documents without one. The
                // first match in query order wins.
                if (fuente.getNumeroAbono() != null && fuente.getNumeroAbono() != 0) {
                    if (ag.getAbonoFuente() == null) {
                        continue;
                    }
                    agru = ag;
                    break;
                } else {
                    if (ag.getAbonoFuente() != null) {
                        continue;
                    }
                    agru = ag;
                    break;
                }
            }
        } else {
            return null;
        }
        ControlCliente ccli = new ControlCliente();
        ccli.setEm(getEm());
        ccli.setCentro(aux);
        // A client that is both blocked and nominal forces tipo back to "", so a new document
        // becomes an invoice even when the source asked for a note.
        Cliente cli = ccli.mapeoCliente(fuente.getCliente(), fuente.getFormaPago(), ccli, fuente.getFecha(), porCentro);
        if (cli.getBloqueado() && cli.getEsNominal()) {
            setTipo("");
        }
        Cliente paga = null;
        if (fuente.getPagador() != null) {
            paga = ccli.mapeoCliente(fuente.getPagador(), fuente.getFormaPago(), ccli, fuente.getFecha(), porCentro);
        }
        if (agru != null) {
            estaFactura = true;
            ccli.salvar(cli);
            if (paga != null) {
                ccli.salvar(paga);
            }
            // The payment form of a reused document is filled only when missing. The default is
            // getFormaConta, replaced by the form named in the source when it gives one, and by
            // the client's own form when nothing is found. A blocked client always gets its own
            // form.
            if (agru.getFormaPago() == null) {
                ControlFormaPago cforma = new ControlFormaPago();
                cforma.setEm(getEm());
                FormaPago fp = cforma.getFormaConta();
                if (!Utils.isVacia(fuente.getFormaPago())) {
                    fp = cforma.getFormaRef(fuente.getFormaPago());
                }
                if (fp != null) {
                    agru.setFormaPago(fp);
                } else {
                    agru.setFormaPago(cli.getPago());
                }
                if (cli.getBloqueado()) {
                    agru.setFormaPago(cli.getPago());
                }
                salvar(agru);
            }
            for (Etiqueta bor : agru.getEtiquetas()) {
                getEm().delete(bor);
            }
            // With porCentro, the old lines and payments are deleted so they can be rebuilt below;
            // without it they stay as they were.
            if (porCentro) {
                //Borrar líneas
                for (LineaAgrupacion bor : agru.getLineas()) {
                    getEm().delete(bor);
                }
                for (PagoTpv bor : agru.getPagos()) {
                    getEm().delete(bor);
                }
                agru.setLineas(new ArrayList<LineaAgrupacion>());
                agru.setPagos(new ArrayList<PagoTpv>());
            }
            agru.setEtiquetas(new ArrayList<Etiqueta>());
            // Early exit for updates not driven by the centre, leaving lines, amounts and number
            // unchanged.
            if (!porCentro) {
                agru.setCliente(cli);
                pasaTecnicos(fuente, agru);
                salvar(agru);
                return agru;
            }
        } else {
            agru = (Agrupacion) nuevo();
        }
        pasaTecnicos(fuente, agru);
        agru.setCentro(aux);
        agru.setFecha(fuente.getFecha());
        if (agru instanceof Factura) {
            Factura auxf = (Factura) agru;
            auxf.setEsSimplificada(fuente.getSimplificada());
        }
        ControlEmpleado cempl = new ControlEmpleado();
        cempl.setEm(getEm());
        // The user is the employee's usuario when the trimmed source code matches an employee of
        // the centre with a non-blank usuario. Otherwise it is the trimmed code itself.
        Empleado empl = cempl.getPorCodigoCentro(fuente.getUser().trim(), aux);
        if (empl != null && empl.getUsuario() != null && !empl.getUsuario().trim().isEmpty()) {
            agru.setUsuario(empl.getUsuario().trim());
        } else {
            agru.setUsuario(fuente.getUser().trim());
        }
        agru.setCliente(cli);
        agru.setPagador(paga);
        // Applies the same payment-form rule as for reused documents, followed by the pending form
        // for notes when one exists.
        ControlFormaPago cforma = new ControlFormaPago();
        cforma.setEm(getEm());
        FormaPago fp = cforma.getFormaConta();
        if (!Utils.isVacia(fuente.getFormaPago())) {
            fp = cforma.getFormaRef(fuente.getFormaPago());
        }
        if (fp != null) {
            agru.setFormaPago(fp);
        } else {
            agru.setFormaPago(cli.getPago());
        }
        if (cli.getBloqueado()) {
            agru.setFormaPago(cli.getPago());
        }
        if (getTipo().equals("ALB")) {
            fp = cforma.getFormaPendiente();
            if (fp != null) {
                agru.setFormaPago(fp);
            }
        }
        ControlArticulo cart = new ControlArticulo();
        cart.setEm(getEm());
        // Each supplied concept becomes one line with quantity one and its base rounded to two
        // decimals. An article missing by reference is created on the fly with price zero. Its tax
        // group is 3 when the concept has a non-zero tiva and 0 otherwise. Every article used is
        // passed to saveOrUpdate.
        if (fuente.getConceptos() != null) {
            for (WsConcepto con : fuente.getConceptos()) {
                LineaAgrupacion lin = new LineaAgrupacion();
                Articulo art = cart.getPorReferencia(con.getReferencia());
                if (art == null) {
                    art = new Articulo();
                    art.setDescripcion(con.getDescripcion());
                    art.setCuentaContable(con.getCuenta());
                    art.setReferencia(con.getReferencia());
                    if (con.getTiva() != null && con.getTiva().doubleValue() != 0.0) {
                        art.setGrupoIva(3);
                    } else {
                        art.setGrupoIva(0);
                    }
                    art.setPrecio(BigDecimal.ZERO);
                    art.setReferencia(con.getReferencia());
                }
                lin.setArticulo(art);
                lin.setCantidad(BigDecimal.ONE);
                lin.setIva(art.getGrupoIva());
                lin.setPrecio(new BigDecimal(con.getBase().doubleValue()).setScale(2, RoundingMode.HALF_UP));
                lin.setConcepto(art.getDescripcion());
                lin.setAgrupacion(agru);
                getEm().saveOrUpdate(art);
                agru.getLineas().add(lin);
            }
        } else {
            // Without concepts, lines come from the first tariff that buscaTarifas returns for the
            // inspection type (looked up by the centre's zone), category, classification, dates
            // and fuel. Any exception there leaves the document without lines. Examples are an
            // empty result or a fuel name that TipoCombustible.valueOf does not know.
            ControlTarifa controlt = new ControlTarifa();
            controlt.setEm(getEm());
            Tarifa cual = null;
            ControlClasificacion controlc = new ControlClasificacion();
            controlc.setEm(getEm());
            Clasificacion clasi = controlc.getPorReferencia(fuente.getClasificacion());
            ControlCategoria controlca = new ControlCategoria();
            controlca.setEm(getEm());
            Categoria cate = controlca.getDesdeString(fuente.getCategoria());
            ControlTipoInspeccion controlti = new ControlTipoInspeccion();
            controlti.setEm(getEm());
            TipoInspeccion tipoInsp = controlti.getPorReferencia(fuente.getTipoInspeccion(), aux.getZona());
            try {
                cual = controlt.buscaTarifas(1, tipoInsp, cate, clasi, fuente.getFecha(), fuente.getFechaMatriculacion(), TipoCombustible.valueOf(fuente.getTipoCombustible())).get(0);
            } catch (Exception e) {
            }
            if (cual != null) {
                //Buscamos las líneas de la primera tarifa
                BloqueTarifa listaLineas = cual.getBloqueAplica(fuente.getFecha());
                // Only tariff lines that have an article are copied. Quantity and price come from
                // the tariff line; tax group and concept come from the article.
                List<LineaTarifa> listaAux = new ArrayList<LineaTarifa>();
                if (listaLineas != null) {
                    for (LineaTarifa lin : listaLineas.getLineas()) {
                        if (lin.getArticulo() == null) {
                            continue;
                        }
                        listaAux.add(lin);
                    }
                }
                for (LineaTarifa lin : listaAux) {
                    LineaAgrupacion auxl = new LineaAgrupacion();
                    auxl.setArticulo(lin.getArticulo());
                    auxl.setCantidad(lin.getCantidad());
                    auxl.setPrecio(lin.getPrecio());
                    auxl.setIva(lin.getArticulo().getGrupoIva());
                    auxl.setConcepto(lin.getArticulo().getDescripcion());
                    auxl.setAgrupacion(agru);
                    agru.getLineas().add(auxl);
                }
            }
        }
        agru.suma();
        //Primero coge número y luego la fecha si hay número
        if (fuente.getNumero() != null && fuente.getNumero() != 0) {
            // A non-zero source number is kept. A new document without one gets 0, which makes
            // numeroSiguiente assign the next number inside salvar, and a reused document keeps
            // its own. A source number of 57 is kept by numeroSiguiente and lifts the counter when
            // 57 is at least the next free value.
            agru.getClave().setNumero(fuente.getNumero());
        } else if (agru.getId() == null) {
            agru.getClave().setNumero(0);
        }
        // A numbered document is treated as received, with momento set to its date.
        if (agru.getClave().getNumero() != 0) {
            agru.setMomento(agru.getFecha());
            agru.setRecibida(true);
        }
        // The promotion text is "code", "code -- value" or "code -- N". A known code is attached;
        // "N" attaches it without applying it. A value is used as the promotion's calculo, rounded
        // to two decimals, for this application only, and the stored value is then put back. Only
        // promotions with a tipo are applied. An unknown code is saved as a new bare Promocion and
        // attached without being applied. For "P10 -- 7.5", P10 is applied with 7.50 and its
        // stored calculo is restored afterwards.
        if (fuente.getPromo() != null && !fuente.getPromo().trim().isEmpty()) {
            String[] trozos = fuente.getPromo().split(" -- ");
            ControlPromocion cpromo = new ControlPromocion();
            cpromo.setEm(getEm());
            Promocion promo = cpromo.getPorCodigo(trozos[0].trim());
            if (promo != null) {
                agru.setPromocion(promo);
                BigDecimal auximp = promo.getCalculo();
                Boolean apli = true;
                if (trozos.length == 2) {
                    if (trozos[1].equals("N")) {
                        apli = false;
                    } else {
                        promo.setCalculo(new BigDecimal(trozos[1]).setScale(2, RoundingMode.HALF_UP));
                    }
                }
                if (apli && promo.getTipo() != null) {
                    cpromo.aplicarPromocion(agru);
                    agru.setAplicada(true);
                }
                promo.setCalculo(auximp);
            } else {
                promo = new Promocion();
                promo.setCodigo(trozos[0].trim());
                getEm().saveOrUpdate(promo);
                agru.setPromocion(promo);
            }
        }
        if (fuente.getGestor() != null && !fuente.getGestor().trim().isEmpty()) {
            ControlGestorComercial controlg = new ControlGestorComercial();
            controlg.setEm(getEm());
            agru.setGestor(controlg.getGestorComercialRef(fuente.getGestor()));
        }
        // Only a non-zero prepaid id is copied; null or zero leaves any existing value.
        if (fuente.getPrePago() != null && fuente.getPrePago() != 0) {
            agru.setIdPrepago(fuente.getPrePago());
        }
        salvar(agru);
        return agru;
    }

    /**
     * Replaces all payments of a document with those from the web service, without saving the
     * document or opening a transaction. Each payment is typed DEVOLUCION for an abono and PAGO
     * otherwise. When a localizador is present, the sign of the amount decides instead, so -20
     * gives DEVOLUCION even with the abono flag off. The error code replaces the response code
     * when present. estado is set to F only for resultado 1, and the factura field holds the
     * document number as text.
     */
    public void pasaPagos(List<WsPagoInspeccion> lista, Agrupacion fac) {
        for (PagoTpv aux : fac.getPagos()) {
            getEm().delete(aux);
        }
        fac.setPagos(new ArrayList<PagoTpv>());
        for (WsPagoInspeccion pago : lista) {
            PagoTpv aux = new PagoTpv();
            aux.setAgrupacion(fac);
            if (pago.getAbono()) {
                aux.setOperacion("DEVOLUCION");
                aux.setTipoPago("");
            } else {
                aux.setTipoPago("PAGO");
                aux.setOperacion("");
            }
            if (!Utils.isVacia(pago.getLocalizador())) {
                if (pago.getImporte() < 0) {
                    aux.setOperacion("DEVOLUCION");
                    aux.setTipoPago("");
                } else {
                    aux.setTipoPago("PAGO");
                    aux.setOperacion("");
                }
            }
            aux.setLiteralAPP(pago.getAutenticadoPorPin());
            aux.setCodigoRespuesta(pago.getRespuesta());
            if (!Utils.isVacia(pago.getCodResError())) {
                aux.setCodigoRespuesta(pago.getCodResError());
            }
            aux.setCodrespauto(pago.getCodRespAuto());
            aux.setConttrans(pago.getCodTrans());
            aux.setComercio(pago.getComercio());
            // An unparsable date is logged and the operation date is left unset; the rest of the
            // payment is still saved.
            try {
                aux.setFechaOperacion(Utils.diaHora.parse(pago.getFechaHora()));
            } catch (ParseException ex) {
                Logger.getLogger(ControlAgrupacion.class.getName()).log(Level.SEVERE, null, ex);
            }
            aux.setIdapp(pago.getIdApp());
            aux.setImporte(pago.getImporte());
            aux.setsImporte("" + new BigDecimal(pago.getImporte()).setScale(2, RoundingMode.HALF_UP));
            aux.setLocalizador(pago.getLocalizador());
            aux.setEtiquetaApp(pago.getMarcaTarjeta());
            if (pago.getOperContactLess()) {
                aux.setOperContactLess("TRUE");
            }
            aux.setPedido(pago.getPedido());
            aux.setReciboSoloCliente(pago.getReciboSoloCliente());
            aux.setResverificacion(pago.getResVerificacion());
            aux.setIdentificadorRTS(pago.getRts());
            aux.setTarjetaClienteRecibo(pago.getTarjeta());
            // A missing or non-numeric terminal is ignored without logging.
            try {
                aux.setTerminal(Integer.parseInt(pago.getTerminal().trim()));
            } catch (Exception e) {
            }
            aux.setTextoError(pago.getTextoResError());
            aux.setResultado(pago.getTextoResultado());
            aux.setSectarjeta(pago.getTipoTarjeta());
            aux.setTitularTarjeta(pago.getTitular());
            if (pago.getResultado() == 1) {
                aux.setEstado("F");
            }
            aux.setFactura("" + fac.getClave().getNumero());
            getEm().saveOrUpdate(aux);
            fac.getPagos().add(aux);
        }
    }

    /**
     * Exports entries through EnlaceA3. Any existing file at the fixed path is deleted first, then
     * the cash reports are processed, then the invoices according to the centre's accounting type.
     * C03 sends all invoices in mode "D" and C13 splits them as below; any other type exports only
     * the reports. Any exception prints its stack trace and returns false.
     */
    public Boolean generarAsientosA3(Centro centro, List<Factura> facturas, List<Partecaja> partes) {
        File fSuenlace = new File("/ALFA/COMUN/SUENLACE.dat");
        if (fSuenlace.exists()) {
            fSuenlace.delete();
        }
        EnlaceA3 enlace = new EnlaceA3();
        try {
            enlace.procesaListaPartes(partes);
            if (centro.getTipoContable().equals(TipoContabilidad.C03)) {
                enlace.procesaLista(facturas, "D");
            } else if (centro.getTipoContable().equals(TipoContabilidad.C13)) {
                Map<String, List<Factura>> listasForma = new HashMap<String, List<Factura>>();
                List<Factura> nominativas = new ArrayList<Factura>();
                // Simplified invoices that are neither credit notes nor credited, and whose
                // payment form has a customer account, are grouped by that account and exported
                // per account in mode "T". Everything else, including grouped, non-simplified and
                // credit-related invoices, goes into one "D" call. Three such invoices on account
                // A and one on account B give two "T" calls, of 3 invoices and 1. comprobarCuentas
                // uses the same split.
                for (Factura factura : facturas) {
                    if (factura.getEsAgrupacion()) {
                        nominativas.add(factura);
                    } else if (factura.getFormaPago() != null && !Utils.isVacia(factura.getFormaPago().getCuentaClientes())) {
                        if (!factura.getEsSimplificada()) {
                            nominativas.add(factura);
                        } else if (!factura.getEsAbono() && factura.getAbonoFuente() == null) {
                            List<Factura> cada = listasForma.get(factura.getFormaPago().getCuentaClientes());
                            if (cada == null) {
                                cada = new ArrayList<Factura>();
                            }
                            cada.add(factura);
                            listasForma.put(factura.getFormaPago().getCuentaClientes(), cada);
                        } else {
                            nominativas.add(factura);
                        }
                    } else {
                        nominativas.add(factura);
                    }
                }
                for (List<Factura> lista : listasForma.values()) {
                    enlace.procesaLista(lista, "T");
                }
                enlace.procesaLista(nominativas, "D");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Exports through EnlaceCP into a fixed base directory together with fecha. Centres of type
     * C02 use mode "D" and any other type uses mode "T".
     */
    public Boolean generarAsientosContaPlus(Centro centro, List<Factura> facturas, String fecha) {
        EnlaceCP enlace = new EnlaceCP();
        enlace.setDir("/ALFA/COMUN", fecha);
        try {
            if (centro.getTipoContable().equals(TipoContabilidad.C02)) {
                enlace.procesaLista(facturas, "D");
            } else {
                // EnlaceCP no tiene modo "R": una segunda pasada repetia los totales del dia
                enlace.procesaLista(facturas, "T");
            }
        } catch (Exception ex) {
            // Any exception from the export prints its stack trace and returns false.
            ex.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Splits the agrupaciones by subtype and hands both lists to EnlaceSat in a single "D" call.
     * Any exception returns false.
     */
    public Boolean generarAsientosSatocan(Centro centro, List<Agrupacion> agrupaciones) {
        List<Factura> facturas = new ArrayList<Factura>();
        List<Albaran> albaranes = new ArrayList<Albaran>();
        for (Agrupacion agru : agrupaciones) {
            if (agru instanceof Factura) {
                facturas.add((Factura) agru);
            }
            if (agru instanceof Albaran) {
                albaranes.add((Albaran) agru);
            }
        }
        EnlaceSat enlace = new EnlaceSat();
        try {
            enlace.generaListas(centro, facturas, albaranes, "D");
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * C07 uses mode "T" and C08 mode "D". Any other type exports nothing and still returns true.
     */
    public Boolean generarAsientosContasol(Centro centro, List<Factura> facturas) {
        EnlaceCSol enlace = new EnlaceCSol();
        try {
            if (centro.getTipoContable().equals(TipoContabilidad.C07)) {
                enlace.setComo("T");
                enlace.procesaLista(facturas);
            } else if (centro.getTipoContable().equals(TipoContabilidad.C08)) {
                enlace.setComo("D");
                enlace.procesaLista(facturas);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Same as the full version, with demes set to false.
     */
    public Boolean generarAsientosItevelesa(List<Factura> facturas, List<Albaran> albaranes, List<FraccionTpv> fracciones, Centro centro, Date fechaIni, Date fechaFin) {
        return generarAsientosItevelesa(facturas, albaranes, fracciones, centro, fechaIni, fechaFin, false);
    }

    /**
     * Returns what ContaSgs generates, or null after logging an IOException; other exceptions
     * reach the caller. The two methods below follow the same pattern.
     */
    public String generarAsientosSGS(List<Agrupacion> listaFacturas, Centro centro, Date fechaIni, Date fechaFin) {
        ContaSgs sgs = new ContaSgs();
        try {
            return sgs.generaFvt(listaFacturas, fechaIni, fechaFin, centro);
        } catch (IOException ex) {
            Logger.getLogger(ControlAgrupacion.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    public String generarAsientosMainSoft(List<Agrupacion> listaFacturas, Centro centro, Date fechaIni, Date fechaFin) {
        ContaMainsoft conta = new ContaMainsoft();
        try {
            return conta.generaMainsoft(listaFacturas, fechaIni, fechaFin, centro);
        } catch (IOException ex) {
            Logger.getLogger(ControlAgrupacion.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    public String generarAsientosBusinessCentral(List<Agrupacion> listaFacturas, Centro centro, Date fechaIni, Date fechaFin) {
        ContaBusiness conta = new ContaBusiness();
        try {
            return conta.generaContaBusiness(listaFacturas, fechaIni, fechaFin, centro);
        } catch (IOException ex) {
            Logger.getLogger(ControlAgrupacion.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Same pattern, returning a list from ContaRevisiones, or null on IOException.
     */
    public List<String> generarAsientosRevisiones(List<Agrupacion> listaFacturas, Centro centro, Date fechaIni, Date fechaFin) {
        ContaRevisiones conta = new ContaRevisiones();
        try {
            return conta.generaRevisiones(listaFacturas, fechaIni, fechaFin, centro);
        } catch (IOException ex) {
            Logger.getLogger(ControlAgrupacion.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Configures an Itevelesa exporter from the centre's account, text and transfer settings. It
     * then runs formatoAsientos over invoices, notes and TPV fractions and returns false when that
     * call reports failure or throws an IOException.
     */
    public Boolean generarAsientosItevelesa(List<Factura> facturas, List<Albaran> albaranes, List<FraccionTpv> fracciones, Centro centro, Date fechaIni, Date fechaFin, Boolean demes) {
        Itevelesa apun = new Itevelesa();
        apun.setEntityManager(getEm());
        apun.setCentroCoste(centro.getCentroCoste());
        apun.setCodIva16(centro.getCodIva16());
        apun.setCodIva18(centro.getCodIva18());
        apun.setCodIva21(centro.getCodIva21());
        apun.setComprobante(centro.getComprobante());
        apun.setCuentaCli(centro.getCuentaIva());
        apun.setCuentaIva(centro.getCuentaIva());
        apun.setCuentaServicio(centro.getCuentaServicio());
        apun.setCuentaCaja(centro.getCuentaCaja());
        apun.setDesAsiento(centro.getDesAsiento());
        apun.setDesAux(centro.getDesAux());
        apun.setDesInter(centro.getDesInter());
        apun.setDesIva(centro.getDesIva());
        apun.setFtpPass(centro.getFtpPass());
        apun.setFtpUsuario(centro.getFtpUsuario());
        apun.setFtpip(centro.getFtpip());
        apun.setPreCuentaCli(centro.getPreCuentaCli());
        apun.setPreInter(centro.getPreInter());
        apun.setCuentaAlbaranes(centro.getCuentaAlbaranes());
        apun.setDemes(demes);
        apun.setCuentaDescuento(centro.getCuentaDescuento());
        try {
            if (apun.formatoAsientos(facturas, albaranes, fracciones, fechaIni, fechaFin)) {
            } else {
                return false;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Uses the same configuration plus bank account, bank voucher and remittance date. The
     * non-short-circuit & makes formatoRecibosBanco run even when formatoRecibos returns false.
     * The result is true only when both calls return true.
     */
    public Boolean generarRecibosItevelesa(List<Factura> facturas, List<Albaran> albaranes, List<FraccionTpv> fracciones, Centro centro, Date fechaIni, Date fechaFin, Date fechaRemesa) {
        Itevelesa apun = new Itevelesa();
        apun.setEntityManager(getEm());
        apun.setCentroCoste(centro.getCentroCoste());
        apun.setCodIva16(centro.getCodIva16());
        apun.setCodIva18(centro.getCodIva18());
        apun.setCodIva21(centro.getCodIva21());
        apun.setComprobante(centro.getComprobante());
        apun.setCuentaCli(centro.getCuentaIva());
        apun.setCuentaIva(centro.getCuentaIva());
        apun.setCuentaServicio(centro.getCuentaServicio());
        apun.setCuentaCaja(centro.getCuentaCaja());
        apun.setDesAsiento(centro.getDesAsiento());
        apun.setDesAux(centro.getDesAux());
        apun.setDesInter(centro.getDesInter());
        apun.setDesIva(centro.getDesIva());
        apun.setFtpPass(centro.getFtpPass());
        apun.setFtpUsuario(centro.getFtpUsuario());
        apun.setFtpip(centro.getFtpip());
        apun.setPreCuentaCli(centro.getPreCuentaCli());
        apun.setPreInter(centro.getPreInter());
        apun.setCuentaAlbaranes(centro.getCuentaAlbaranes());
        apun.setCuentaBanco(centro.getCuentaBanco());
        apun.setComprobanteBanco(centro.getComprobanteBanco());
        apun.setFechaRemesa(fechaRemesa);
        try {
            if (apun.formatoRecibos(facturas, fechaIni, fechaFin) & apun.formatoRecibosBanco(facturas, fechaIni, fechaFin, fechaRemesa)) {
            } else {
                return false;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Exports fee records paid within the inclusive range. Unless repetir is set, only records not
     * yet marked contabilizado (false or null) are taken. Records are grouped by buyer, and each
     * buyer gets its own exporter using that buyer's interface prefix. An empty query returns
     * true.
     */
    public Boolean generarAsientosTasasItevelesa(Centro centro, Date fechaIni, Date fechaFin, Boolean repetir) {
        String qs = "SELECT t FROM TasasC t WHERE t.fechaPago>=:inicial AND t.fechaPago<=:final";
        if (!repetir) {
            qs += " AND (t.contabilizado='false' OR t.contabilizado is null)";
        }
        qs += " ORDER BY t.fechaPago";
        Query q = getEm().createQuery(qs);
        q.setParameter("inicial", fechaIni);
        q.setParameter("final", fechaFin);
        List<TasasC> partes = q.list();
        //Creamos una lista por compradores. Un asiento por comprador
        Map<Comprador, List<TasasC>> mapa = new HashMap<Comprador, List<TasasC>>();
        for (TasasC tas : partes) {
            List<TasasC> aux = mapa.get(tas.getComprador());
            if (aux == null) {
                aux = new ArrayList<TasasC>();
            }
            aux.add(tas);
            mapa.put(tas.getComprador(), aux);
        }
        Boolean ret = true;
        for (Comprador com : mapa.keySet()) {
            partes = mapa.get(com);
            Itevelesa apun = new Itevelesa();
            apun.setEntityManager(getEm());
            apun.setCentroCoste(centro.getCentroCoste());
            apun.setCodIva16(centro.getCodIva16());
            apun.setCodIva18(centro.getCodIva18());
            apun.setCodIva21(centro.getCodIva21());
            apun.setComprobante(centro.getComprobante());
            apun.setCuentaCli(centro.getCuentaIva());
            apun.setCuentaIva(centro.getCuentaIva());
            apun.setCuentaServicio(centro.getCuentaServicio());
            apun.setCuentaCaja(centro.getCuentaCaja());
            apun.setDesAsiento(centro.getDesAsiento());
            apun.setDesAux(centro.getDesAux());
            apun.setDesInter(centro.getDesInter());
            apun.setDesIva(centro.getDesIva());
            apun.setFtpPass(centro.getFtpPass());
            apun.setFtpUsuario(centro.getFtpUsuario());
            apun.setFtpip(centro.getFtpip());
            apun.setPreCuentaCli(centro.getPreCuentaCli());
            apun.setPreInter(partes.get(0).getComprador().getPrefijoInterface());
            apun.setCuentaAlbaranes(centro.getCuentaAlbaranes());
            apun.setSerieIva(centro.getSerieIva());
            apun.setCuentaIvaSoportado(centro.getCuentaIvaSoportado());
            // The input-tax map from percentage to account is passed only when the centre lists
            // any entries. A later entry with the same percentage replaces an earlier one.
            if (!centro.getListaIvaSoportado().isEmpty()) {
                Map<BigDecimal, String> mapaiva = new HashMap<BigDecimal, String>();
                for (IvaSoportadoCentro cada : centro.getListaIvaSoportado()) {
                    mapaiva.put(cada.getPorcentaje(), cada.getCuentaIva());
                }
                apun.setIvasSoportado(mapaiva);
            }
            apun.setComprobanteParte(centro.getComprobanteParte());
            apun.setComprobanteCobro(centro.getComprobanteCobro());
            try {
                // formatoTasas runs before ret is tested, so every buyer is still exported after a
                // failure. ret stays false once any buyer has failed.
                if (apun.formatoTasas(partes) && ret) {
                    ret = true;
                } else {
                    ret = false;
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Uses a single exporter with the centre's own prefix and input-tax settings. formatoPartes
     * receives the reports, the collections and fechaIni.
     */
    public Boolean generarAsientosPartesItevelesa(List<Partecaja> partes, List<CobroFactura> cobros, Centro centro, Date fechaIni, Date fechaFin) {
        Itevelesa apun = new Itevelesa();
        apun.setEntityManager(getEm());
        apun.setCentroCoste(centro.getCentroCoste());
        apun.setCodIva16(centro.getCodIva16());
        apun.setCodIva18(centro.getCodIva18());
        apun.setCodIva21(centro.getCodIva21());
        apun.setComprobante(centro.getComprobante());
        apun.setCuentaCli(centro.getCuentaIva());
        apun.setCuentaIva(centro.getCuentaIva());
        apun.setCuentaServicio(centro.getCuentaServicio());
        apun.setCuentaCaja(centro.getCuentaCaja());
        apun.setDesAsiento(centro.getDesAsiento());
        apun.setDesAux(centro.getDesAux());
        apun.setDesInter(centro.getDesInter());
        apun.setDesIva(centro.getDesIva());
        apun.setFtpPass(centro.getFtpPass());
        apun.setFtpUsuario(centro.getFtpUsuario());
        apun.setFtpip(centro.getFtpip());
        apun.setPreCuentaCli(centro.getPreCuentaCli());
        apun.setPreInter(centro.getPreInter());
        apun.setCuentaAlbaranes(centro.getCuentaAlbaranes());
        apun.setSerieIva(centro.getSerieIva());
        apun.setCuentaIvaSoportado(centro.getCuentaIvaSoportado());
        if (!centro.getListaIvaSoportado().isEmpty()) {
            Map<BigDecimal, String> mapaiva = new HashMap<BigDecimal, String>();
            for (IvaSoportadoCentro cada : centro.getListaIvaSoportado()) {
                mapaiva.put(cada.getPorcentaje(), cada.getCuentaIva());
            }
            apun.setIvasSoportado(mapaiva);
        }
        apun.setComprobanteParte(centro.getComprobanteParte());
        apun.setComprobanteCobro(centro.getComprobanteCobro());
        try {
            if (apun.formatoPartes(partes, cobros, fechaIni)) {
            } else {
                return false;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Counts distinct non-empty references among all documents of that user on that exact date, so
     * an invoice and a note with the same reference count once. uniqueResult on a count projection
     * returns a Long.
     */
    public int getFacturasUsuarioDia(Date fecha, String usuario) {
        Criteria cri = getEm().createCriteria(Agrupacion.class);
        cri.add(Restrictions.eq("fecha", fecha));
        cri.add(Restrictions.eq("usuario", usuario));
        cri.add(Restrictions.isNotNull("referencia"));
        cri.add(Restrictions.ne("referencia", ""));
        Projection cuantas = Projections.projectionList().add(Projections.countDistinct("referencia"));
        cri.setProjection(cuantas);
        Long num = (Long) cri.uniqueResult();
        return num.intValue();
    }

    /**
     * Lists, as "id|message" strings, the invoices whose customer account cannot be built within
     * the centre's account length. An empty list gives no messages, and so does a centre without
     * longitudCuentas (the centre is taken from the first invoice). Each invoice is refreshed and
     * split as in generarAsientosA3, and only the group that goes to the "D" export is checked.
     */
    public List<String> comprobarCuentas(List<Factura> facturas) {
        List<String> ret = new ArrayList<String>();
        if (facturas.isEmpty()) {
            return ret;
        }
        getEm().refresh(facturas.get(0));
        Centro centro = facturas.get(0).getCentro();
        if (Utils.isVacia(centro.getLongitudCuentas())) {
            return ret;
        }
        Map<String, List<Factura>> listasForma = new HashMap<String, List<Factura>>();
        List<Factura> nominativas = new ArrayList<Factura>();
        for (Factura factura : facturas) {
            getEm().refresh(factura);
            if (factura.getEsAgrupacion()) {
                nominativas.add(factura);
            } else if (factura.getFormaPago() != null && !Utils.isVacia(factura.getFormaPago().getCuentaClientes())) {
                if (!factura.getEsSimplificada()) {
                    nominativas.add(factura);
                } else if (!factura.getEsAbono() && factura.getAbonoFuente() == null) {
                    List<Factura> cada = listasForma.get(factura.getFormaPago().getCuentaClientes());
                    if (cada == null) {
                        cada = new ArrayList<Factura>();
                    }
                    cada.add(factura);
                    listasForma.put(factura.getFormaPago().getCuentaClientes(), cada);
                } else {
                    nominativas.add(factura);
                }
            } else {
                nominativas.add(factura);
            }
        }
        // The account is the payment form's customer account when present. Otherwise it is the
        // cuentaConta of the payer, or of the client when there is no payer. Failing that, it is
        // the centre prefix plus the reference as six digits. The result is right-padded with
        // zeros to longitudCuentas: prefix 430 and reference 25 give 430000025, padded to
        // 4300000250 for length 10. A non-numeric reference makes Long.parseLong throw out of the
        // method.
        for (Factura fac : nominativas) {
            String cuenta = "";
            Cliente cli = fac.getCliente();
            if (fac.getFormaPago() != null && !Utils.isVacia(fac.getFormaPago().getCuentaClientes())) {
                cuenta = fac.getFormaPago().getCuentaClientes();
            } else {
                if (fac.getPagador() != null) {
                    cli = fac.getPagador();
                }
                if (cli.getCuentaConta() != null && !cli.getCuentaConta().trim().isEmpty()) {
                    cuenta = cli.getCuentaConta().trim();
                } else {
                    if (Utils.isVacia(cli.getReferencia())) {
                        ret.add(fac.getId() + "|Factura " + fac.getIdentificacion() + " de la inspección " + fac.getReferencia() + " con forma de pago " + (fac.getFormaPago() != null ? fac.getFormaPago().getNombre() : "") + ": el cliente " + cli.getRaSoc() + " no tiene definida cuenta contable ni referencia.");
                        continue;
                    }
                    cuenta = fac.getCentro().getPreCuentaCli().trim().substring(0) + String.format("%06d", Long.parseLong(cli.getReferencia()));
                }
            }
            //Rellenamos hasta la longitud de la cuenta contable
            cuenta = String.format("%1$-" + fac.getCentro().getLongitudCuentas().trim() + "s", cuenta).replace(" ", "0");
            // Padding never shortens, so an account longer than the configured length stays longer
            // and is reported. For example, prefix 4300 with reference 1234567 gives 11 characters
            // against a length of 10.
            if (cuenta.length() > Integer.parseInt(fac.getCentro().getLongitudCuentas().trim())) {
                ret.add(fac.getId() + "|Factura " + fac.getIdentificacion() + " de la inspección " + fac.getReferencia() + " con forma de pago " + (fac.getFormaPago() != null ? fac.getFormaPago().getNombre() : "") + ": el cliente " + cli.getRaSoc() + " no tiene definida cuenta contable y no se puede definir desde la referencia.");
            }
        }
        return ret;
    }

    /**
     * Decides whether a promotion can apply to a document. Checks run in order, and the first
     * failure returns false. An exclusive gestor must list the promotion. A promotion without a
     * start date is accepted at once, skipping every later check. Otherwise it must have started,
     * and not ended, by the document date, which requires fechaFin to be set. Zone, centre, fuel,
     * classification and inspection-group lists are checked only when non-empty.
     */
    public boolean comprobarPromocion(Agrupacion agru, Promocion aux) {
        agru.cargaInspeccion(getEm());
        Inspeccion insp = agru.getInspeccion();
        if (agru.getGestor() != null && agru.getGestor().getExclusivo()) {
            if (!agru.getGestor().getPromociones().contains(aux)) {
                return false;
            }
        }
        if (aux.getFechaIni() == null) {
            return true;
        }
        if (aux.getFechaIni().after(agru.getFecha())) {
            return false;
        }
        //Albaranes solo las que no tienen clientes con descuento definido
        if (agru != null && agru instanceof Albaran) {
            // Excludes delivery notes whose client has a non-zero discount.
            if (agru.getCliente() != null) {
                if (agru.getCliente().getDescuento() != null && agru.getCliente().getDescuento().doubleValue() != 0.0) {
                    return false;
                }
            }
        }
        if (aux.getFechaFin().before(agru.getFecha())) {
            return false;
        }
        if (aux.getZonas() != null && !aux.getZonas().isEmpty()) {
            if (agru.getCentro() == null || agru.getCentro().getZona() == null || !aux.getZonas().contains(agru.getCentro().getZona())) {
                return false;
            }
        }
        if (aux.getCentros() != null && !aux.getCentros().isEmpty()) {
            if (!aux.getCentros().contains(agru.getCentro())) {
                return false;
            }
        }
        // Fuels are a ";"-separated list compared exactly with the promotion code of the
        // inspection's fuel. A document without an inspection fails this check.
        if (aux.getCombustibles() != null && !aux.getCombustibles().trim().isEmpty()) {
            boolean porC = false;
            String[] trozos = aux.getCombustibles().split(";");
            for (String trozo : trozos) {
                if (insp != null && insp.getCombustible() != null && insp.getCombustible().getPromocion().equals(trozo.trim())) {
                    porC = true;
                }
            }
            if (!porC) {
                return false;
            }
        }
        // Classifications match by prefix, so "M1;N" accepts the references M1A and N2.
        if (aux.getClasificaciones() != null && !aux.getClasificaciones().trim().isEmpty()) {
            boolean porC = false;
            String[] trozos = aux.getClasificaciones().split(";");
            for (String trozo : trozos) {
                if (insp != null && insp.getClasificacion() != null && insp.getClasificacion().getReferencia().trim().startsWith(trozo.trim())) {
                    porC = true;
                }
            }
            if (!porC) {
                return false;
            }
        }
        // Inspection groups are checked only for documents with a reference. Any group of the
        // inspection type that appears in the promotion's list is enough.
        if (aux.getGrupos() != null && !aux.getGrupos().isEmpty()) {
            if (!Utils.isVacia(agru.getReferencia())) {
                boolean porGrupo = false;
                if (insp != null && insp.getTipo() != null && insp.getTipo().getGrupos() != null && !insp.getTipo().getGrupos().isEmpty()) {
                    for (GrupoInspeccion cada : insp.getTipo().getGrupos()) {
                        if (aux.getGrupos().contains(cada)) {
                            porGrupo = true;
                            break;
                        }
                    }
                }
                if (!porGrupo) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns all promotions ordered by code, filtered with comprobarPromocion. A null document,
     * or one without a centre, gives an empty list after the query has already run.
     */
    public List<Promocion> getListaPromociones(Agrupacion agru) {
        Query q = getEm().createQuery("SELECT p FROM Promocion p ORDER BY codigo");
        List<Promocion> lista = q.list();
        List<Promocion> aplican = new ArrayList<Promocion>();
        if (agru == null || agru.getCentro() == null) {
            return aplican;
        }
        for (Promocion aux : lista) {
            if (comprobarPromocion(agru, aux)) {
                aplican.add(aux);
            }
        }
        return aplican;
    }

    /**
     * The client's promotions are tried first, and the payer's only when none of the client's
     * apply. The first applicable one in collection order is attached and applied through
     * ControlPromocion.
     */
    public void aplicarPromocionCliente(Agrupacion agru) {
        List<Promocion> aplican = new ArrayList<Promocion>();
        if (agru.getCliente() != null) {
            for (Promocion aux : agru.getCliente().getPromociones()) {
                if (comprobarPromocion(agru, aux)) {
                    aplican.add(aux);
                }
            }
        }
        if (aplican.isEmpty() && agru.getPagador() != null) {
            for (Promocion aux : agru.getPagador().getPromociones()) {
                if (comprobarPromocion(agru, aux)) {
                    aplican.add(aux);
                }
            }
        }
        if (!aplican.isEmpty()) {
            agru.setPromocion(aplican.get(0));
            ControlPromocion pro = new ControlPromocion();
            pro.setEm(getEm());
            pro.aplicarPromocion(agru);
        }
    }

    /**
     * Returns one page of documents of the subtype from getClase, using a session of its own that
     * is closed in finally. Filters are joined with OR. A key "id" is compared as a Long, keys
     * containing "numero" as an Integer, and keys containing "fecha" as a dd-MM-yyyy date. Any
     * other key is matched as a case-insensitive substring, and the cliente alias "cli" allows
     * keys such as cli.raSoc. With referencia=12 and cli.raSoc=gar, a row matching either filter
     * is returned. A date that does not parse is logged and dropped.
     */
    public List<Object> getFiltrados(int first, int pageSize, String sortField, String order, Map<String, Object> filters) {
        Session emAux = HibernateUtil.getErpFactory().openSession();
        try {
            Criteria cri = emAux.createCriteria(getClase());
            Criteria cuantos = emAux.createCriteria(getClase());
            cuantos = cuantos.setProjection(Projections.rowCount());
            cri = cri.createAlias("cliente", "cli");
            cuantos = cuantos.createAlias("cliente", "cli");

            Junction dis = Restrictions.disjunction();
            if (filters != null && !filters.isEmpty()) {
                for (Map.Entry<String, Object> entry : filters.entrySet()) {
                    if (entry.getValue() != null) {
                        if (entry.getKey().equals("id")) {
                            Long datol = Long.parseLong((String) entry.getValue());
                            dis.add(Restrictions.eq(entry.getKey(), datol));
                            continue;
                        }
                        if (entry.getKey().contains("numero")) {
                            Integer datol = Integer.parseInt((String) entry.getValue());
                            dis.add(Restrictions.eq(entry.getKey(), datol));
                            continue;
                        }
                        if (entry.getKey().contains("fecha")) {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                            try {
                                Date fecha = sdf.parse((String) entry.getValue());
                                dis.add(Restrictions.eq(entry.getKey(), fecha));
                            } catch (ParseException ex) {
                                Logger.getLogger(ControlAgrupacion.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            continue;
                        }
                        String dato = (String) entry.getValue();
                        dis.add(Restrictions.ilike(entry.getKey(), "%" + dato + "%"));

                    }
                }
                cri = cri.add(dis);
                cuantos = cuantos.add(dis);
            }
            // An explicit sort field sorts descending only when order is "DESCENDING" and
            // ascending otherwise. With no sort field, the newest id comes first.
            if (sortField != null) {
                if (order.equals("DESCENDING")) {
                    cri = cri.addOrder(Order.desc(sortField));
                } else {
                    cri = cri.addOrder(Order.asc(sortField));
                }
            } else {
                cri = cri.addOrder(Order.desc("id"));
            }
            Junction des = Restrictions.conjunction();
            cri.add(des);
            cuantos.add(des);
            cuantos.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            // In central mode the total is set to the fixed value 1000 without counting; otherwise
            // the row-count query supplies it.
            if (getEsCentral()) {
                setCuantosHay(1000);
            } else {
                setCuantosHay(((Long) cuantos.list().get(0)).intValue());
            }

            cri.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            cri.setFirstResult(first);
            cri.setFetchSize(pageSize);
            cri.setMaxResults(pageSize);
            return cri.list();
        } finally {
            HibernateUtil.cierraSesion(emAux, this);
        }
    }

    /**
     * Returns the first document of the user that is still marked as not received, or null when
     * there is none.
     */
    public Agrupacion buscaNueva(String usuario) {
        Query q = getEm().createQuery("SELECT a FROM Agrupacion a Where a.recibida=:reci AND a.usuario=:user");
        q.setParameter("reci", false);
        q.setParameter("user", usuario);
        q.setMaxResults(1);
        return (Agrupacion) q.uniqueResult();
    }

    /**
     * Returns the newest document (highest id) with that reference in the centre.
     */
    public Agrupacion buscaInspeccion(String inspeccion, Centro centro) {
        Query q = getEm().createQuery("SELECT a FROM Agrupacion a Where a.referencia=:insp AND a.centro=:centro ORDER BY a.id DESC");
        q.setParameter("insp", inspeccion);
        q.setParameter("centro", centro);
        q.setMaxResults(1);
        return (Agrupacion) q.uniqueResult();
    }

    public List<Agrupacion> buscaInspecciones(String inspeccion, Centro centro) {
        Query q = getEm().createQuery("SELECT a FROM Agrupacion a Where (a.referencia=:insp OR a.referencia=:ainsp OR a.referencia=:inspa ) AND a.centro=:centro ORDER BY a.id");
        q.setParameter("insp", inspeccion);
        //Para albarán
        q.setParameter("ainsp", "A" + inspeccion);
        // With reference 1234, the query also matches A1234 and 1234A.
        q.setParameter("inspa", inspeccion + "A");
        q.setParameter("centro", centro);
        return q.list();
    }

    /**
     * Searches across all centres, adding only the A-prefixed variant to the exact reference.
     */
    public List<Agrupacion> buscaInspecciones(String inspeccion) {
        Query q = getEm().createQuery("SELECT a FROM Agrupacion a Where a.referencia=:insp OR a.referencia=:ainsp ORDER BY a.id");
        q.setParameter("insp", inspeccion);
        //Para albarán
        q.setParameter("ainsp", "A" + inspeccion);
        return q.list();
    }

    /**
     * Finds the document whose abonoFuente is yo, that is, the one abonarFactura generated yo
     * from. Null or unsaved input returns null without querying.
     */
    public Agrupacion buscaPadre(Agrupacion yo) {
        if (yo == null || yo.getId() == null) {
            return null;
        }
        Query q = getEm().createQuery("SELECT a FROM Agrupacion a Where a.abonoFuente=:abono");
        q.setParameter("abono", yo);
        q.setMaxResults(1);
        return (Agrupacion) q.uniqueResult();
    }

    /**
     * Returns the invoice with the latest momentoRegVerifactu among all invoices that have one; yo
     * only decides whether the query runs.
     */
    public Factura buscaAnterior(Factura yo) {
        if (yo == null || yo.getId() == null) {
            return null;
        }
        Query q = getEm().createQuery("SELECT a FROM Factura a Where a.momentoRegVerifactu is not null order by a.momentoRegVerifactu desc");
        q.setMaxResults(1);
        return (Factura) q.uniqueResult();
    }

    /**
     * Identifies an invoice by centre code, year, serie code and number.
     */
    public Factura getFacturaIden(String estacion, String serie, int ano, int numero) {
        Query q = getEm().createQuery("SELECT f FROM Factura f where f.centro.codigo=:estacion AND f.clave.ano=:ano AND f.clave.serie.codigo=:serie AND f.clave.numero=:numero");
        q.setParameter("ano", ano);
        q.setParameter("serie", serie);
        q.setParameter("numero", numero);
        q.setParameter("estacion", estacion);
        q.setMaxResults(1);
        return (Factura) q.uniqueResult();
    }

    /**
     * Expects "centre/year/serie/number": "C1/24/S/57" looks up centre C1, year 24, serie S,
     * number 57. Fewer than four parts throw ArrayIndexOutOfBoundsException, and a non-numeric
     * year or number throws NumberFormatException.
     */
    public Factura getFacturaIden(String iden) {
        String[] trozos = iden.split("\\/");
        String estacion = trozos[0];
        String serie = trozos[2];
        int ano = Integer.parseInt(trozos[1]);
        int numero = Integer.parseInt(trozos[3]);
        return getFacturaIden(estacion, serie, ano, numero);
    }

    /**
     * Counterpart of getFacturaIden for notes, using the same key parts.
     */
    public Albaran getAlbaranIden(String estacion, String serie, int ano, int numero) {
        Query q = getEm().createQuery("SELECT f FROM Albaran f where f.centro.codigo=:estacion AND f.clave.ano=:ano AND f.clave.serie.codigo=:serie AND f.clave.numero=:numero");
        q.setParameter("ano", ano);
        q.setParameter("serie", serie);
        q.setParameter("numero", numero);
        q.setParameter("estacion", estacion);
        q.setMaxResults(1);
        return (Albaran) q.uniqueResult();
    }

    public Albaran getAlbaranIden(String iden) {
        String[] trozos = iden.split("\\/");
        String estacion = trozos[0];
        String serie = trozos[2];
        int ano = Integer.parseInt(trozos[1]);
        int numero = Integer.parseInt(trozos[3]);
        return getAlbaranIden(estacion, serie, ano, numero);
    }

    /**
     * Orders lines by ascending line number; graba uses it after renumbering.
     */
    private class OrdenLinea implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            LineaAgrupacion lin1 = (LineaAgrupacion) o1;
            LineaAgrupacion lin2 = (LineaAgrupacion) o2;
            return lin1.getClave().getLinea() - lin2.getClave().getLinea();
        }
    }

    /**
     * @return the estaFactura
     */
    public Boolean getEstaFactura() {
        return estaFactura;
    }

    /**
     * @param estaFactura the estaFactura to set
     */
    public void setEstaFactura(Boolean estaFactura) {
        this.estaFactura = estaFactura;
    }

    /**
     * Emails the document's last printed file using the SMTP settings of its centre. The
     * EnvioEmail record is filled before sending and saved in finally, whether or not the send
     * works. A failure marks the record with the error text and returns false. super.salvar is
     * used because this class's salvar casts its argument to Agrupacion.
     */
    public Boolean enviaFacturaEmail(Agrupacion agru, String asunto, String texto, String cuenta, List<String> conCopia, List<String> conBcopia) {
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
        File fich = new File(getUltimaImpresion(agru).getRuta());
        List<File> lista = new ArrayList<File>();
        lista.add(fich);
        envi.setAttach(lista);
        EnvioEmail envio = new EnvioEmail();
        envio.rellenaEnvio(envi);
        envio.setFac(agru);
        try {
            envi.generaCorreo();
        } catch (Exception ex) {
            Logger.getLogger(ControlAgrupacion.class.getName()).log(Level.SEVERE, null, ex);
            envio.setError(true);
            envio.setTextoError(ex.getMessage());
            return false;
        } finally {
            getEm().saveOrUpdate(envio);
            super.salvar(envio);
        }
        return true;
    }

    public Impresion getUltimaImpresion(Agrupacion agru) {
        return agru.getUltimaImpresion();
    }

    /**
     * Sums invoice totals of the centre for the current month and the eleven before it, keyed
     * "yyyy/MM". Each month runs from its first day to its last, found by adding a month and
     * stepping back one day of the year. The lenient Calendar carries negative months into earlier
     * years. Grouped invoices are included, and a month without invoices gets a null value. The
     * TreeMap keeps the zero-padded keys in chronological order.
     */
    public Map<String, BigDecimal> getVentasMes(Centro centro) {
        Map<String, BigDecimal> mapa = new TreeMap<String, BigDecimal>();
        for (int i = 0; i < 12; i++) {
            Criteria cri = getEm().createCriteria(Factura.class);
            cri.add(Restrictions.eq("centro", centro));
            cri.setProjection(Projections.sum("importes.totalAlbaran"));
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - i);
            Date fechaIni = cal.getTime();
            cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
            cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) - 1);
            Date fechaFin = cal.getTime();
            cri.add(Restrictions.between("fecha", fechaIni, fechaFin));
            mapa.put(cal.get(Calendar.YEAR) + "/" + String.format("%02d", cal.get(Calendar.MONTH) + 1), (BigDecimal) cri.list().get(0));
        }
        return mapa;
    }

    /**
     * Collects up to 15 recent days with sales, walking back from yesterday and giving up after
     * 100 days. Each day adds the totals of the centre's non-grouped invoices (esAgrupacion false
     * or null) and of its notes. A day whose total is zero is left out and not counted, so a
     * closed day pushes the window one day further back. Keys are yyyy-MM-dd and values are
     * rounded to two decimals.
     */
    public Map<String, BigDecimal> getUltimos15Dias(Centro centro) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Map<String, BigDecimal> mapa = new TreeMap<String, BigDecimal>();
        int i = 0;
        int j = 0;
        while (j < 15 && i < 100) {
            Criteria cri = getEm().createCriteria(Factura.class);
            cri.add(Restrictions.eq("centro", centro));
            cri.add(Restrictions.eqOrIsNull("esAgrupacion", false));
            cri.setProjection(Projections.sum("importes.totalAlbaran"));
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) - (1 + i++));
            Date fechaIni = cal.getTime();
            cri.add(Restrictions.eq("fecha", fechaIni));
            Double factura = 0.0;
            BigDecimal bf = (BigDecimal) cri.list().get(0);
            if (bf != null) {
                factura = bf.doubleValue();
            }

            //Albarán
            Criteria cri2 = getEm().createCriteria(Albaran.class);
            // The note total uses no grouping filter, unlike the invoice query above.
            cri2.add(Restrictions.eq("centro", centro));
            cri2.setProjection(Projections.sum("importes.totalAlbaran"));
            cri2.add(Restrictions.eq("fecha", fechaIni));
            Double albaran = 0.0;
            BigDecimal ba = (BigDecimal) cri2.list().get(0);
            if (ba != null) {
                albaran = ba.doubleValue();
            }
            Double total = albaran + factura;
            if (total != 0) {
                mapa.put(sdf.format(fechaIni), new BigDecimal(total).setScale(2, RoundingMode.HALF_UP));
                j++;
            }
        }
        return mapa;
    }

    /**
     * Sums invoice totals per client id for the centre over the year up to now. The totals are
     * returned under client-id strings, ordered from the highest amount to the lowest.
     */
    public Map<String, BigDecimal> getTop5Mes(Centro centro) {
        Map<String, BigDecimal> mapa = new LinkedHashMap<String, BigDecimal>();
        Criteria cri = getEm().createCriteria(Factura.class);
        cri.add(Restrictions.eq("centro", centro));
        cri.setProjection(Projections.projectionList().add(Projections.sum("importes.totalAlbaran")).add(Projections.groupProperty("cliente.id")));
        Calendar cal = Calendar.getInstance();
        Date fechaFin = cal.getTime();
        cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 1);
        Date fechaIni = cal.getTime();
        cri.add(Restrictions.between("fecha", fechaIni, fechaFin));
        // Each row is [sum, client id]. The stream sort copies the entries into a new
        // LinkedHashMap so that the descending order is kept on iteration.
        List cual = cri.list();
        for (Object aux : cual) {
            aux.toString();
            Object[] vaux = (Object[]) aux;
            Long cli = (Long) vaux[1];
            BigDecimal num = (BigDecimal) vaux[0];
            mapa.put("" + cli, num);
        }
        //Ordena por importe de mayor a menor
        Map<String, BigDecimal> sorted = mapa
                .entrySet()
                .stream()
                .sorted(Collections.reverseOrder(Map.Entry.comparingByValue()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue,
                        (e1, e2) -> e2, LinkedHashMap::new));

        return sorted;
    }

    /**
     * Pulls the terminal's operations for one date and records any that are missing. A "PAGOS"
     * request carrying the date as yyyy-MM-dd is written and flushed, then one reply is read, so
     * the peer must answer each request once. Operations with a response code other than "0" are
     * skipped. So are operations whose invoice number matches no document of that date and centre.
     * A payment already holding the same RTS identifier is left as is, so repeated runs add
     * nothing twice.
     */
    public void procesaPagos(Tpvpc tpv, Date fecha, ObjectOutputStream salida, ObjectInputStream entrada, Centro centro) throws IOException, ClassNotFoundException, ParseException {
        MensajeEnviado mensa = new MensajeEnviado();
        mensa.setClave("CLAVE_MENSAJE");
        mensa.setOperacion("PAGOS");
        SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd");
        mensa.setObjeto(sdf0.format(fecha));
        salida.writeObject(mensa);
        salida.flush();
        MensajeEnviado retorno = (MensajeEnviado) entrada.readObject();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        List<DatosTPVConsultasOper> lista = (List) retorno.getObjeto();
        for (DatosTPVConsultasOper oper : lista) {
            if (!oper.getCodigoRespuesta().equals("0")) {
                continue;
            }
            // The date is parsed before the invoice lookup, so a format mismatch throws
            // ParseException to the caller.
            Date dia = sdf.parse(oper.getFechaOperacion());
            Agrupacion agru = buscaFacturaNumero(fecha, Integer.parseInt(oper.getFactura()), centro);
            if (agru == null) {
                continue;
            }
            PagoTpv hay = null;
            for (PagoTpv pago : agru.getPagos()) {
                if (Utils.isIgual(pago.getIdentificadorRTS(), oper.getIdentificadorRTS())) {
                    hay = pago;
                    break;
                }
            }
            if (hay == null) {
                hay = new PagoTpv();
                hay.setAgrupacion(agru);
                hay.setTpv(tpv);
                agru.getPagos().add(hay);
                // A new payment is typed PAGO when the operation type starts with "auto", ignoring
                // case, and DEVOLUCION otherwise. It is written through salvar on its document.
                if (oper.getTipoOper().toLowerCase().startsWith("auto")) {
                    hay.setTipoPago("PAGO");
                } else {
                    hay.setOperacion("DEVOLUCION");
                }
                hay.setResultado("Autorizada");
                hay.setValido(true);
                hay.setFechaOperacion(dia);
                hay.setImporte(oper.getImporte());
                hay.setsImporte("" + oper.getImporte());
                hay.setTarjetaClienteRecibo(oper.getTarjeta());
                hay.setTarjetaComercioRecibo(oper.getTarjeta());
                hay.setPedido(oper.getPedido());
                hay.setIdentificadorRTS(oper.getIdentificadorRTS());
                hay.setCodigoRespuesta(oper.getNumAutorizacion());
                hay.setTerminal(oper.getTerminal());
                hay.setMarcaTarjeta(oper.getMarca());
                hay.setTexto(oper.getResultado());
                salvar(agru);
            }
        }
    }

    /**
     * Same as the full form, without a currency.
     */
    public PagoTpv enviaPagoTpv(Tpvpc tpv, Agrupacion factura, ObjectOutputStream salida, ObjectInputStream entrada) throws IOException, ClassNotFoundException {
        return enviaPagoTpv(tpv, factura, salida, entrada, null);
    }

    /**
     * Sends one payment request and turns the reply into a PagoTpv. A plain payment sends
     * "number;total", so number 57 with total 121.00 gives "57;121.00". With a currency, the
     * operation becomes PAGAR_DIVISA and the currency is appended. A negative document replaces
     * both with PAGAR_ABONAR and refers to the parent's last payment, sending its order, RTS
     * identifier, amount, this document's number and the terminal. If the parent, its payment or a
     * valid payment is missing, nothing is sent and an unsaved PagoTpv carrying only an error text
     * is returned.
     */
    public PagoTpv enviaPagoTpv(Tpvpc tpv, Agrupacion factura, ObjectOutputStream salida, ObjectInputStream entrada, String divisa) throws IOException, ClassNotFoundException {
        MensajeEnviado mensa = new MensajeEnviado();
        mensa.setClave("CLAVE_MENSAJE");
        mensa.setOperacion("PAGAR");
        String envio = factura.getClave().getNumero() + ";" + factura.getImportes().getTotalAlbaran();
        if (!Utils.isVacia(divisa)) {
            mensa.setOperacion("PAGAR_DIVISA");
            envio = factura.getClave().getNumero() + ";" + factura.getImportes().getTotalAlbaran() + ";" + divisa;
        }
        if (factura.getEsNegativa()) {
            mensa.setOperacion("PAGAR_ABONAR");
            Agrupacion padre = buscaPadre(factura);
            if (padre == null) {
                PagoTpv pago = new PagoTpv();
                pago.setDescripcionNodoError("Abono sin factura");
                return pago;
            }
            getEm().refresh(padre);
            PagoTpv pago = padre.tomaUltimoPago();
            if (pago == null) {
                pago = new PagoTpv();
                pago.setDescripcionNodoError("Factura sin pago");
                return pago;
            }
            if (!pago.getValido()) {
                pago = new PagoTpv();
                pago.setDescripcionNodoError("Factura sin pago completado");
                return pago;
            }
            envio = pago.getPedido() + ";" + pago.getIdentificadorRTS() + ";" + pago.getImporte() + ";" + factura.getClave().getNumero() + ";" + pago.getTerminal();
        }
        mensa.setObjeto(envio);
        salida.writeObject(mensa);
        salida.flush();
        MensajeEnviado retorno = (MensajeEnviado) entrada.readObject();
        PagoTpv pago = new PagoTpv();
        if (retorno.getObjeto() instanceof DatosTPVSalida) {
            DatosTPVSalida datos = (DatosTPVSalida) retorno.getObjeto();
            pago.setAgrupacion(factura);
            pago.setTpv(tpv);
            //Copia por reflexión cada getter de la respuesta en el setter del pago
            Method[] allMethods = DatosTPVSalida.class.getMethods();
            // Skips methods that take parameters or whose return type is List or one of its
            // supertypes. A getter named getX or isX is matched to the first public pago method
            // named setX, and String values are trimmed. Any failure is logged at debug with the
            // getter name before moving on.
            for (Method m : allMethods) {
                try {
                    if (m.getReturnType().isAssignableFrom(List.class) || m.getParameterCount() > 0) {
                        continue;
                    }
                    if (m.getName().startsWith("get") || m.getName().startsWith("is")) {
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
                    }
                } catch (Exception ex) {
                    LOG.debug(m.getName());
                }
            }
            for (String str : datos.getLiterales()) {
                pago.getLiterales().add(str);
            }
            // A reply whose operation is "divisas" is not saved and sets pideDivisa instead; any
            // other reply is saved.
            if (!pago.getOperacion().trim().equals("divisas")) {
                getEm().saveOrUpdate(pago);
            } else {
                pago.setPideDivisa(true);
            }
        }
        // The document is saved in every case, even when the reply was not a DatosTPVSalida and an
        // empty, unsaved PagoTpv is returned.
        salvar(factura);
        return pago;
    }

    /**
     * Sends an invoice for registration as Facturae XML built by ControlFacturae, and records the
     * answer. An existing annotation is reused, or a new one is created. The operation is ANOTAR,
     * or ANOTAR_ABONO for negative invoices. The reply list holds the state at index 0 and the
     * response XML at index 1. Returns true only when the reply operation is ANOTADO; any
     * exception is logged and gives false.
     */
    public Boolean enviaFacturaSii(Factura factura, ObjectOutputStream salida, ObjectInputStream entrada) {
        try {
            AnotacionSii anota = buscaSii(factura);
            if (anota == null) {
                anota = new AnotacionSii();
                anota.setFactura(factura);
            }
            factura.cargaInspeccion(getEm());
            Facturae aux = ControlFacturae.crearFacturae(factura, false);
            String envio = ControlFacturae.paraXml(aux);
            MensajeEnviado mensa = new MensajeEnviado();
            mensa.setClave("CLAVE_MENSAJE");
            mensa.setOperacion("ANOTAR");
            if (factura.getEsNegativa()) {
                mensa.setOperacion("ANOTAR_ABONO");
            }
            mensa.setObjeto(envio);
            salida.writeObject(mensa);
            salida.flush();
            Object retorno = entrada.readObject();
            MensajeEnviado ret = (MensajeEnviado) retorno;
            List<String> objeto = (List<String>) ret.getObjeto();
            LOG.debug(objeto.get(0));
            anota.setEstado(objeto.get(0));
            anota.setResXml(objeto.get(1));
            anota.setMomentoEnvio(new Date());
            getEm().saveOrUpdate(anota);
            // salvar with modif false writes the invoice after the annotation has been updated.
            salvar(factura, false);
            if (ret.getOperacion().equals("ANOTADO")) {
                return true;
            }
            return false;
        } catch (Exception ex) {
            Logger.getLogger(ControlAgrupacion.class.getName()).log(Level.SEVERE, null, ex);

        }
        return false;
    }

    /**
     * Returns all documents whose identidad equals the given value, newest date first.
     */
    public List<Agrupacion> getListaPorMatricula(String matricula) {
        Criteria cri = getEm().createCriteria(Agrupacion.class);
        cri.add(Restrictions.eq("identidad", matricula));
        cri.addOrder(Order.desc("fecha"));
        return cri.list();
    }

    /**
     * Wraps one invoice in a list and passes it to the list version.
     */
    public void anotarVerifactu(Factura agrupacion, Properties prop) {
        List<Factura> lista = new ArrayList<Factura>();
        lista.add(agrupacion);
        anotarVerifactu(lista, prop);
    }

    /**
     * Runs the configured command with the invoice id as its only argument; an empty command does
     * nothing. The lock on ControlAgrupacion.class is shared with anotarTicketBai and
     * anotarVerifactu, so only one of these commands runs at a time in this JVM. Failures are
     * logged. The invoice and its annotation are refreshed afterwards in every case, so changes
     * made outside this session become visible.
     */
    public void creaTicketBai(Factura agrupacion, String comando) {
        if (Utils.isVacia(comando)) {
            return;
        }
        synchronized (ControlAgrupacion.class) {
            ControlRunSystem run = new ControlRunSystem();
            String idens = "" + agrupacion.getId();
            run.setComandline(comando + " " + idens);
            try {
                run.ejecuta();
            } catch (IOException ex) {
                Logger.getLogger(ControlAgrupacion.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InterruptedException ex) {
                Logger.getLogger(ControlAgrupacion.class.getName()).log(Level.SEVERE, null, ex);
            }
            run.getSalida();
            getEm().refresh(agrupacion);
            if (agrupacion.getAnotacionAeat() != null) {
                getEm().refresh(agrupacion.getAnotacionAeat());
            }
        }
    }

    /**
     * Same as creaTicketBai, with E passed before the id.
     */
    public void anotarTicketBai(Factura agrupacion, String comando) {
        if (Utils.isVacia(comando)) {
            return;
        }
        synchronized (ControlAgrupacion.class) {
            ControlRunSystem run = new ControlRunSystem();
            String idens = "" + agrupacion.getId();
            run.setComandline(comando + " E " + idens);
            try {
                run.ejecuta();
            } catch (IOException ex) {
                Logger.getLogger(ControlAgrupacion.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InterruptedException ex) {
                Logger.getLogger(ControlAgrupacion.class.getName()).log(Level.SEVERE, null, ex);
            }
            run.getSalida();
            getEm().refresh(agrupacion);
            if (agrupacion.getAnotacionAeat() != null) {
                getEm().refresh(agrupacion.getAnotacionAeat());
            }
        }
    }

    /**
     * When enlace.ticketbaicomando is set, each invoice is sent through anotarTicketBai and the
     * other property is never read. Otherwise enlace.anotaverifactu, if set, runs once for the
     * whole list with the ids joined by ";", so ids 5 and 9 give the argument "5;9;". All invoices
     * and their annotations are refreshed afterwards.
     */
    public void anotarVerifactu(List<Factura> agrupaciones, Properties prop) {
        String comandoBai = prop.getProperty("enlace.ticketbaicomando");
        if (!Utils.isVacia(comandoBai)) {
            for (Factura cada : agrupaciones) {
                anotarTicketBai(cada, comandoBai);
            }
            return;
        }
        String comando = prop.getProperty("enlace.anotaverifactu");
        if (Utils.isVacia(comando)) {
            return;
        }
        synchronized (ControlAgrupacion.class) {
            ControlRunSystem run = new ControlRunSystem();
            String idens = "";
            for (Factura cada : agrupaciones) {
                idens += cada.getId() + ";";
            }
            run.setComandline(comando + " " + idens);
            try {
                run.ejecuta();
            } catch (IOException ex) {
                Logger.getLogger(ControlAgrupacion.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InterruptedException ex) {
                Logger.getLogger(ControlAgrupacion.class.getName()).log(Level.SEVERE, null, ex);
            }
            run.getSalida();
            for (Factura cada : agrupaciones) {
                getEm().refresh(cada);
                if (cada.getAnotacionAeat() != null) {
                    getEm().refresh(cada.getAnotacionAeat());
                }
            }
        }
    }

}
