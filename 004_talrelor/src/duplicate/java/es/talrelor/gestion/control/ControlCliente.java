/*
 * Stores and finds Cliente records through the Hibernate session that getEm() supplies, and turns
 * incoming WsCliente data into stored clients. mapeoCliente builds an unsaved probe from the
 * incoming identity fields and the centro field, finds the matching stored client or creates one,
 * and hands the data to pasaDatos only when it is not older than that client's
 * fechaUltimaInspeccion. pasaDatos copies field by field, and its sobreescribe flag decides
 * whether stored values are replaced or only blank ones are filled. The centro field is shared
 * state that mapeoCliente reads, so setCentro has to run before it. getFiltrados pages filtered
 * lists and sets the inherited cuantosHay count.
 */
package es.talrelor.gestion.control;

import encriptador.Encriptador;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.Contador;
import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.CuentaBanco;
import es.talrelor.gestion.entidades.FormaPago;
import es.talrelor.gestion.entidades.Serie;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.enums.TipoPais;
import es.talrelor.gestion.enums.TipoProvincia;
import es.talrelor.utils.ControlRunSystem;
import es.talrelor.utils.Utils;
import es.talrelor.ws.entidad.WsCliente;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Transaction;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class ControlCliente extends ControlEntidad {

    /**
     * Centre set through setCentro. mapeoCliente puts it on the probe client and passes it to
     * poneObjectoPorCentro, while numeroSiguiente takes its centre as a parameter instead.
     */
    private Centro centro;

    public ControlCliente() {
        setClase(Cliente.class);
    }

    /**
     * Returns a blank Cliente that is not yet persisted; mapeoCliente saves it itself when it
     * needs a new client.
     */
    public Object nuevo() {
        Cliente aux = new Cliente();
        return aux;
    }

    /**
     * Each single-field lookup below returns the first matching client, or null when none matches.
     * setMaxResults(1) keeps uniqueResult from failing when several clients share the value, and
     * with no ORDER BY the row returned among duplicates is not fixed.
     */
    public Cliente getClienteRef(String codigo) {
        Query q = getEm().createQuery("SELECT c FROM Cliente c WHERE c.referencia=:cod");
        q.setParameter("cod", codigo);
        q.setMaxResults(1);
        return (Cliente) q.uniqueResult();
    }

    public Cliente getClienteRasoc(String codigo) {
        Query q = getEm().createQuery("SELECT c FROM Cliente c WHERE c.raSoc=:cod");
        q.setParameter("cod", codigo);
        q.setMaxResults(1);
        return (Cliente) q.uniqueResult();
    }

    public Cliente getClienteNif(String codigo) {
        Query q = getEm().createQuery("SELECT c FROM Cliente c WHERE c.nif=:cod");
        q.setParameter("cod", codigo);
        q.setMaxResults(1);
        return (Cliente) q.uniqueResult();
    }

    public Cliente getClienteTel(String codigo) {
        // When Utils.isVacia reports the code as empty, null is returned at once and no query
        // runs.
        if (Utils.isVacia(codigo)) {
            return null;
        }
        // One parameter is tested against both the landline and the mobile of the registered
        // address, so either number finds the client.
        Query q = getEm().createQuery("SELECT c FROM Cliente c WHERE c.domicilioSocial.telFijo=:cod OR c.domicilioSocial.telMovil=:cod");
        q.setParameter("cod", codigo);
        q.setMaxResults(1);
        return (Cliente) q.uniqueResult();
    }

    public Cliente getClienteMail(String codigo) {
        if (Utils.isVacia(codigo)) {
            return null;
        }
        Query q = getEm().createQuery("SELECT c FROM Cliente c WHERE c.domicilioSocial.email=:cod");
        q.setParameter("cod", codigo);
        q.setMaxResults(1);
        return (Cliente) q.uniqueResult();
    }

    @Override
    public Boolean salvar(Object id) {
        Cliente cli = (Cliente) id;
        // The registration date defaults to now the first time a client without one is saved.
        if (cli.getFechaAlta() == null) {
            cli.setFechaAlta(new Date());

        }
        if (cli.getId() == null && centro != null) {
        }
        // Runs in its own transaction. A RuntimeException from saveOrUpdate is rolled back and
        // rethrown, while a failure at commit is rolled back and reported as false, so callers
        // must handle both outcomes.
        Transaction utx = getEm().beginTransaction();
        try {
            getEm().saveOrUpdate(id);
        } catch (RuntimeException ex) {
            utx.rollback();
            throw ex;
        }
        try {
            utx.commit();
        } catch (Exception ex) {
            utx.rollback();
            return false;
        }
        return true;
    }

    /**
     * Short form that always overwrites stored values with non-empty incoming ones.
     */
    public void pasaDatos(WsCliente cliente, Cliente cli, String pago) {
        pasaDatos(cliente, cli, pago, Boolean.TRUE);
    }

    /**
     * With sobreescribe true, each non-empty incoming field replaces the stored one; with false,
     * it only fills stored fields that are empty. sufijoNif, referencia, codeCenter and fechaAlta
     * are copied without looking at the flag.
     */
    public void pasaDatos(WsCliente cliente, Cliente cli, String pago, Boolean sobreescribe) {
        // A NIF starting with "." counts as no NIF. For example ".123" clears the stored NIF when
        // overwriting, or when the stored one is already empty.
        if (!Utils.isVacia(cliente.getNif()) && !cliente.getNif().startsWith(".")) {
            if (sobreescribe || Utils.isVacia(cli.getNif())) {
                cli.setNif(cliente.getNif().trim());
            }
        } else {
            if (sobreescribe || Utils.isVacia(cli.getNif())) {
                cli.setNif(null);
            }
        }
        // This flag can only be switched on here, never cleared.
        if (cliente.getEsNominal() != null && cliente.getEsNominal()) {
            cli.setEsNominal(true);
        }
        // Copied every time, even when the incoming value is null.
        cli.setSufijoNif(cliente.getSufijoNif());
        if (!Utils.isVacia(cliente.getRazon())
                && (sobreescribe || Utils.isVacia(cli.getRaSoc()))) {
            cli.setRaSoc(cliente.getRazon());
        }
        if (!Utils.isVacia(cliente.getReferencia())) {
            cli.setReferencia(cliente.getReferencia());
        }
        if (!Utils.isVacia(cliente.getDireccion())
                && (sobreescribe || Utils.isVacia(cli.getDomicilioSocial().getNombreVia()))) {
            cli.getDomicilioSocial().setNombreVia(cliente.getDireccion());
        }
        if (!Utils.isVacia(cliente.getCodPostal())
                && (sobreescribe || Utils.isVacia(cli.getDomicilioSocial().getCodPostal()))) {
            cli.getDomicilioSocial().setCodPostal(cliente.getCodPostal());
        }
        if (!Utils.isVacia(cliente.getPoblacion())
                && (sobreescribe || Utils.isVacia(cli.getDomicilioSocial().getPoblacion()))) {
            cli.getDomicilioSocial().setPoblacion(cliente.getPoblacion());
        }
        // The province constant name is "C" plus the incoming value, so "28" looks for
        // TipoProvincia.C28. An unknown name makes valueOf throw IllegalArgumentException, which
        // is swallowed and leaves the stored province as it was.
        if (!Utils.isVacia(cliente.getProvincia())) {
            try {
                if (sobreescribe || Utils.isVacia(cli.getDomicilioSocial().getCodProvincia())) {
                    cli.getDomicilioSocial().setCodProvincia(TipoProvincia.valueOf("C" + cliente.getProvincia()));
                }
            } catch (Exception e) {
            }
        }
        if (!Utils.isVacia(cliente.getTel())
                && (sobreescribe || Utils.isVacia(cli.getDomicilioSocial().getTelFijo()))) {
            cli.getDomicilioSocial().setTelFijo(cliente.getTel());
        }
        if (!Utils.isVacia(cliente.getMovil())
                && (sobreescribe || Utils.isVacia(cli.getDomicilioSocial().getTelMovil()))) {
            cli.getDomicilioSocial().setTelMovil(cliente.getMovil());
        }
        if (!Utils.isIgual(cliente.getEmail(), cli.getDomicilioSocial().getEmail())) {
        }
        // A verified email is not replaced on this path.
        if (!cli.getEmailVerificado() && !Utils.isVacia(cliente.getEmail())
                && (sobreescribe || Utils.isVacia(cliente.getEmail()))) {
            cli.getDomicilioSocial().setEmail(cliente.getEmail().toLowerCase());
        }
        // When not overwriting, any non-empty incoming email is stored in lower case, whatever the
        // stored value or its verification.
        if (!sobreescribe && !Utils.isVacia(cliente.getEmail())) {
            cli.getDomicilioSocial().setEmail(cliente.getEmail().toLowerCase());
        }

        // A CuentaBanco must exist before the account is read on the next line.
        if (cli.getBanco() == null) {
            CuentaBanco banco = new CuentaBanco();
            cli.setBanco(banco);
        }
        if (!Utils.isVacia(cliente.getCuentaBanco())
                && (sobreescribe || Utils.isVacia(cli.getBanco().getCuenta()))) {
            // The IBAN prefix comes from the incoming data. If it is blank after trimming,
            // CuentaBanco.ObtenerIBAN computes it from the account number and the ES country code.
            cli.getBanco().setCuenta(cliente.getCuentaBanco().trim());
            cli.getBanco().setPrefijoIban(cliente.getIban().trim());
            if (cli.getBanco().getPrefijoIban() == null || cli.getBanco().getPrefijoIban().trim().isEmpty()) {
                cli.getBanco().setPrefijoIban(CuentaBanco.ObtenerIBAN(cliente.getCuentaBanco(), TipoPais.ES.name()));
            }
        }
        if (!Utils.isVacia(cliente.getCodeCenter())) {
            cli.getCodigosFacturae().setCodeCenter(cliente.getCodeCenter());
        }

        // porAlbaran can set factura to true but never back to false.
        if (cliente.getPorAlbaran()) {
            cli.setFactura(true);
        }
        // The payment form is looked up by reference through a ControlFormaPago that shares this
        // session. It replaces the client's form only when there is none or the current one has
        // its cash or card flag set, so any other form already assigned is kept.
        if (!Utils.isVacia(pago)) {
            ControlFormaPago cforma = new ControlFormaPago();
            cforma.setEm(getEm());
            FormaPago fp = cforma.getFormaRef(pago);
            if (fp != null) {
                if (cli.getPago() == null || cli.getPago().getCash() || cli.getPago().getTarjeta()) {
                    cli.setPago(fp);
                }
            }
        }
        if (cliente.getFechaAlta() != null) {
            cli.setFechaAlta(cliente.getFechaAlta());
        }
        // Consent date and representative details are copied together, so the representative
        // fields always match the date that was taken.
        if (cliente.getFechaFirmaConsen() != null
                && (sobreescribe || Utils.isVacia(cli.getFechaFirmaConsen()))) {
            cli.setFechaFirmaConsen(cliente.getFechaFirmaConsen());
            cli.setDniRepre(cliente.getDniRepre());
            cli.setNombreRepre(cliente.getNombreRepre());
            cli.setNoFirmaRepre(cliente.getNoFirmaRepre());
        }
    }

    public Cliente mapeoCliente(WsCliente cliente, String pago, ControlCliente ccli, Date fechaDatos, Boolean porCentro) {
        Cliente cli, aux;
        // The probe aux is never saved. It only carries the incoming reference, identity fields
        // and centre so that its getLaReferencia and getPorReferencia can locate the stored
        // client.
        aux = new Cliente();
        aux.setReferencia(cliente.getReferencia());
        if (!cliente.getNif().startsWith(".")) {
            aux.setNif(cliente.getNif().trim());
        }
        aux.setSufijoNif(cliente.getSufijoNif());
        aux.setRaSoc(cliente.getRazon());
        aux.setCentroRef(centro);
        aux.setValorPorCentro(porCentro);
        aux.getDomicilioSocial().setEmail(cliente.getEmail());
        aux.getDomicilioSocial().setCodPostal(cliente.getCodPostal());
        aux.getDomicilioSocial().setNombreVia(cliente.getDireccion());
        cli = (Cliente) (Object) aux.getPorReferencia(getEm(), aux.getLaReferencia());
        // A new client is saved in the session but not committed here; the caller's transaction
        // has to commit it.
        if (cli == null) {
            cli = (Cliente) ccli.nuevo();
            getEm().saveOrUpdate(cli);
        }
        // Solo se copian todos los datos si los recibidos no son más antiguos que los guardados
        if (cli.getFechaUltimaInspeccion() == null
                || (fechaDatos != null && (cli.getFechaUltimaInspeccion().before(fechaDatos) || cli.getFechaUltimaInspeccion().equals(fechaDatos)))) {
            // A blocked client only takes the reference and registration date, even when the data
            // is current.
            if (cli.getBloqueado()) {
                cli.setReferencia(cliente.getReferencia());
                if (cliente.getFechaAlta() != null) {
                    cli.setFechaAlta(cliente.getFechaAlta());
                }
            } else {
                pasaDatos(cliente, cli, pago);
            }
            // For example, if the stored date is day 10 and data dated day 12 arrives, everything
            // is copied and day 12 is stored. Data dated day 8 takes the else branch and updates
            // only the reference and registration date.
            cli.setFechaUltimaInspeccion(fechaDatos);
            getEm().saveOrUpdate(cli);
        } else {
            cli.setReferencia(cliente.getReferencia());
            if (cliente.getFechaAlta() != null) {
                cli.setFechaAlta(cliente.getFechaAlta());
            }
        }
        // Runs on both branches, so the centre link is applied even when the incoming data is
        // older.
        cli.poneObjectoPorCentro(getEm(), centro, porCentro);

        return cli;
    }

    /**
     * Inside a lock on Contador.class that holds only within this JVM, reads the year-0 counter of
     * the centre's client series. If the counter does not exist yet, it is created starting from
     * the series' nonzero numeroInicial. The counter is then saved and committed in its own
     * transaction, and nothing happens when the centre has no series.
     */
    private void numeroSiguiente(Cliente agru, Centro centro) {
        synchronized (Contador.class) {
            Serie serie = null;
            serie = centro.getSerieCliente();
            if (serie != null) {
                String sq = "SELECT c FROM Contador c "
                        + "WHERE c.clave.ano=:ano AND c.clave.serie=:serie";

                Query q = getEm().createQuery(sq);
                q.setParameter("serie", serie);
                q.setParameter("ano", 0);
                q.setMaxResults(1);
                Contador conta = (Contador) q.uniqueResult();
                if (conta == null) {
                    conta = new Contador();
                    conta.getClave().setAno(0);
                    conta.getClave().setSerie(serie);
                    if (serie.getNumeroInicial() != null && serie.getNumeroInicial().intValue() != 0) {
                        conta.getClave().setNumero(serie.getNumeroInicial());
                    }
                } else {
                    // Reloads the counter from the database, so a stale copy cached in the session
                    // cannot hand out a number that is already used.
                    getEm().refresh(conta);
                }
                // With the counter at 41, an empty reference becomes "42" and the counter becomes
                // 42. A reference of "50" moves the counter to 50, while "30" or a non-numeric
                // reference leaves it at 41.
                int numero = conta.getClave().getNumero() + 1;
                if (agru.getReferencia() == null || agru.getReferencia().trim().isEmpty()) {
                    agru.setReferencia("" + numero);
                    conta.getClave().setNumero(numero);
                } else {
                    try {
                        int ultnumero = Integer.parseInt(agru.getReferencia());
                        if (ultnumero > numero) {
                            conta.getClave().setNumero(ultnumero);
                        }
                    } catch (Exception e) {
                    }
                }
                Transaction utx = getEm().beginTransaction();
                getEm().saveOrUpdate(conta);
                utx.commit();

            }
        }
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    /**
     * The newest Agrupacion date wins and returns at once. Without any Agrupacion, the newest
     * presentation date of an inspection where the client is owner, gestoría or taller is stored
     * instead, and nothing changes when neither exists.
     */
    public void poneFechaUltima(Cliente cli) {
        Date fecha = null;
        Date fecha1 = null;
        Query agr = getEm().createQuery("SELECT a FROM Agrupacion a WHERE a.cliente=:cli ORDER BY a.fecha DESC");
        agr.setMaxResults(1);
        agr.setParameter("cli", cli);
        Agrupacion aux = (Agrupacion) agr.uniqueResult();
        if (aux != null) {
            fecha = aux.getFecha();
            cli.setFechaUltimaInspeccion(fecha);
            getEm().saveOrUpdate(cli);
            return;
        }
        Query insp = getEm().createQuery("SELECT a FROM Inspeccion a WHERE a.propietario=:cli OR a.gestoria=:cli OR a.taller=:cli ORDER BY a.fechaPresen DESC");
        insp.setMaxResults(1);
        insp.setParameter("cli", cli);
        Inspeccion auxi = (Inspeccion) insp.uniqueResult();
        if (auxi != null) {
            fecha1 = auxi.getFechaPresen();
        }
        if (fecha == null) {
            fecha = fecha1;
        }
        if (fecha != null && fecha1 != null && fecha1.after(fecha)) {
            fecha = fecha1;
        }
        if (fecha != null) {
            cli.setFechaUltimaInspeccion(fecha);
            getEm().saveOrUpdate(cli);
        }
    }

    /**
     * Serialises the client with ControlPropagar.pasaPojoString, encodes it with
     * Encriptador.poneCodigo, and appends the result as the last argument of the command. The
     * command's output becomes the client's reference, but nothing is saved here.
     */
    public boolean sincroCliente(String comando, Cliente cli, Centro centro) {
        ControlRunSystem run = new ControlRunSystem();
        String json = ControlPropagar.pasaPojoString(cli);
        String ret = Encriptador.poneCodigo(json, "CLAVE_ENCRIPTACION_PLACEHOLDER", "N");
        run.setComandline(comando + " " + ret);
        try {
            run.ejecuta();
            String ref = run.getSalida();
            cli.setReferencia(ref);
            return true;
        } catch (IOException ex) {
            // On IOException or InterruptedException the error is logged, false is returned and
            // the reference is left unchanged.
            Logger.getLogger(ControlCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InterruptedException ex) {
            Logger.getLogger(ControlCliente.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    /**
     * Filters are joined with OR, so a row matching any one of them is listed. In central mode,
     * keys containing "nif", "raSoc" or "email" use exact equality on fixed properties, and every
     * other key uses a case-insensitive contains match. Filter values must be Strings because of
     * the casts.
     */
    public List<Object> getFiltrados(int first, int pageSize, String sortField, String order, Map<String, Object> filters) {
        Criteria cri = getEm().createCriteria(getClase());
        Criteria cuantos = getEm().createCriteria(getClase());
        cuantos = cuantos.setProjection(Projections.rowCount());
        Junction dis = Restrictions.disjunction();
        if (filters != null && !filters.isEmpty()) {

            for (Map.Entry<String, Object> entry : filters.entrySet()) {
                if (entry.getValue() != null) {
                    if (getEsCentral()) {
                        if (entry.getKey().contains("nif")) {
                            String dato = (String) entry.getValue();
                            dis.add(Restrictions.eq("nif", dato));
                        } else if (entry.getKey().contains("raSoc")) {
                            String dato = (String) entry.getValue();
                            dis.add(Restrictions.eq("raSoc", dato));
                        } else if (entry.getKey().contains("email")) {
                            String dato = (String) entry.getValue();
                            dis.add(Restrictions.eq("domicilioSocial.email", dato));
                        } else {
                            String dato = (String) entry.getValue();
                            dis.add(Restrictions.ilike(entry.getKey(), "%" + dato + "%"));
                        }
                    } else {
                        String dato = (String) entry.getValue();
                        dis.add(Restrictions.ilike(entry.getKey(), "%" + dato + "%"));
                    }
                }
            }
            cri = cri.add(dis);
            cuantos = cuantos.add(dis);
        }

        if (sortField != null) {
            // Only the exact string "DESCENDING" sorts in reverse; any other order sorts
            // ascending, and without a sort field the list is ordered by id.
            if (order.equals("DESCENDING")) {
                cri = cri.addOrder(Order.desc(sortField));
            } else {
                cri = cri.addOrder(Order.asc(sortField));
            }
        } else {
            cri = cri.addOrder(Order.asc("id"));
        }
        // An empty conjunction adds no condition, so neither query changes here.
        Junction des = Restrictions.conjunction();
        cri.add(des);
        cuantos.add(des);
        cuantos.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        // In central mode no count query runs, and the total is reported as a fixed 100.
        if (getEsCentral()) {
            cuantosHay = 100;
        } else {
            cuantosHay = ((Long) cuantos.list().get(0)).intValue();
        }
        cri.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        cri.setFirstResult(first);
        cri.setFetchSize(pageSize);
        cri.setMaxResults(pageSize);
        return cri.list();
    }

    /**
     * Lists inspections where the client is owner, gestoría or taller. An inspection that matches
     * several of these roles is still a single row.
     */
    public List<Inspeccion> getInspeccionesProp(Cliente cli) {
        Query q = getEm().createQuery("SELECT i FROM Inspeccion i WHERE i.propietario=:prop OR i.gestoria=:prop OR i.taller=:prop"); 
        q.setParameter("prop", cli);
        return q.list();
    }
    
    /**
     * Lists groupings where the client is either the customer or the payer.
     */
    public List<Agrupacion> getFacturasProp(Cliente cli) {
        Query q = getEm().createQuery("SELECT i FROM Agrupacion i WHERE i.cliente=:prop OR i.pagador=:prop"); 
        q.setParameter("prop", cli);
        return q.list();
    }
}
