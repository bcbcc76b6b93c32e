/*
 * Manages Cliente records through the Hibernate session inherited from ControlEntidad: single-row
 * lookups, saving with defaults, a paged filtered listing, and merging duplicate clients together
 * with every record linked to them. Web-service data enters through mapeoCliente, which finds or
 * creates the client and then hands the field copy to pasaDatos. The centro field is shared state,
 * so setCentro has to be called first for province defaults, blacklist employee lookups and
 * per-centro links to use the right centre. salvar, numeroSiguiente and unificaClientes commit
 * their own transactions, while mapeoCliente and poneFechaUltima only save into the session.
 */
package es.talrelor.gestion.control;

import encriptador.Encriptador;

import es.talrelor.gestion.email.EnviaCorreo;
import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.ClienteAbstract;
import es.talrelor.gestion.entidades.ClienteCentro;
import es.talrelor.gestion.entidades.CobroFactura;
import es.talrelor.gestion.entidades.Contador;
import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.CuentaBanco;
import es.talrelor.gestion.entidades.Empleado;
import es.talrelor.gestion.entidades.EnvioEmail;
import es.talrelor.gestion.entidades.FormaPago;
import es.talrelor.gestion.entidades.Serie;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo;
import es.talrelor.gestion.enums.TipoAviso;
import es.talrelor.gestion.enums.TipoPais;
import es.talrelor.gestion.enums.TipoProvincia;
import es.talrelor.utils.ControlRunSystem;
import es.talrelor.utils.Utils;
import es.talrelor.ws.entidad.WsCliente;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.CriteriaQuery;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class ControlCliente extends ControlEntidad {

    /**
     * Static, so one setting is shared by every instance in the JVM; when true, salvar first
     * stores the client's domicilio through ControlPoblaciones on the same session.
     */
    public static Boolean SALVARDOMICILIO = true;
    /**
     * Centre the current operation works for. It may be null: salvar then has no province
     * fallback, and blacklist lookups and per-centro links receive a null centre.
     */
    private Centro centro;

    /**
     * Registers Cliente as the entity class, which getFiltrados reads back through getClase to
     * build its criteria.
     */
    public ControlCliente() {
        setClase(Cliente.class);
    }

    /**
     * Returns a fresh, unsaved Cliente; mapeoCliente calls it on the ControlCliente it is given
     * when no existing client matches.
     */
    public Object nuevo() {
        return new Cliente();
    }

    /**
     * Exact match on referencia. setMaxResults(1) makes uniqueResult return the first row instead
     * of failing when several clients share the value, but the query has no ORDER BY, so the
     * database decides which one comes back. Returns null when nothing matches.
     */
    public Cliente getClienteRef(String codigo) {
        Query q = getEm()
                .createQuery("SELECT c FROM Cliente c WHERE c.referencia=:cod");
        q.setParameter("cod", codigo);
        q.setMaxResults(1);
        return (Cliente) q.uniqueResult();
    }

    /**
     * Same single-row pattern as getClienteRef, matching the razón social exactly as stored.
     */
    public Cliente getClienteRasoc(String codigo) {
        Query q = getEm()
                .createQuery("SELECT c FROM Cliente c WHERE c.raSoc=:cod");
        q.setParameter("cod", codigo);
        q.setMaxResults(1);
        return (Cliente) q.uniqueResult();
    }

    /**
     * Same single-row pattern on the NIF; a null code binds a null parameter, which an SQL
     * equality never matches.
     */
    public Cliente getClienteNif(String codigo) {
        Query q = getEm()
                .createQuery("SELECT c FROM Cliente c WHERE c.nif=:cod");
        q.setParameter("cod", codigo);
        q.setMaxResults(1);
        return (Cliente) q.uniqueResult();
    }

    public Cliente getClienteTel(String codigo) {
        // Blank input returns null before querying, so an empty phone cannot match clients whose
        // phone fields are empty too.
        if (Utils.isVacia(codigo)) {
            return null;
        }
        // The one parameter is compared with both the fixed and the mobile phone of the domicilio
        // social, so either field may match.
        Query q = getEm()
                .createQuery("SELECT c FROM Cliente c WHERE c.domicilioSocial.telFijo=:cod OR c.domicilioSocial.telMovil=:cod");
        q.setParameter("cod", codigo);
        q.setMaxResults(1);
        return (Cliente) q.uniqueResult();
    }

    public Cliente getClienteMail(String codigo) {
        // Same blank guard as getClienteTel; the address is compared exactly as given, while
        // pasaDatos stores incoming emails lowercased.
        if (Utils.isVacia(codigo)) {
            return null;
        }
        Query q = getEm()
                .createQuery("SELECT c FROM Cliente c WHERE c.domicilioSocial.email=:cod");
        q.setParameter("cod", codigo);
        q.setMaxResults(1);
        return (Cliente) q.uniqueResult();
    }

    @Override
    public Boolean salvar(Object id) {
        Cliente cli = (Cliente) id;
        if (cli.getFechaAlta() == null) {
            cli.setFechaAlta(new Date());
        }
        if (cli.getId() == null) {
            if (centro != null) {
            }
        }
        // Runs only when the postal code is blank, and getDomicilioSocial must not be null. The
        // province comes from the client's own domicilio, or else from the centro's.
        if (Utils.isVacia(cli.getDomicilioSocial().getCodPostal())) {
            TipoProvincia prov = cli.getDomicilioSocial().getCodProvincia();
            if (prov == null) {
                if (getCentro() != null) {
                    prov = getCentro().getDomicilio().getCodProvincia();
                }
            }
            if (prov != null) {
                // Province constants carry a one-letter prefix (pasaDatos builds them as "C" plus
                // the code), so dropping the first character and appending "000" gives a generic
                // postal code: a constant named C28 yields 28000.
                String cod = prov.name().substring(1) + "000";
                cli.getDomicilioSocial().setCodPostal(cod);
            }
        }
        // The domicilio is handed to ControlPoblaciones on the same session before this method's
        // own transaction begins.
        if (SALVARDOMICILIO) {
            ControlPoblaciones controlp = new ControlPoblaciones();
            controlp.setEm(getEm());
            controlp.salvarDomicilio(cli.getDomicilioSocial());
        }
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
     * Overwrite variant: every non-empty incoming value replaces the stored one.
     */
    public void pasaDatos(WsCliente cliente, Cliente cli, String pago) {
        pasaDatos(cliente, cli, pago, Boolean.TRUE);

    }

    /**
     * Copies a WsCliente onto cli field by field. With sobreescribe true, any non-empty incoming
     * value replaces the stored one; with false, it only fills fields that are still blank. The
     * NIF suffix, referencia, codeCenter, fecha de alta, tipo de aviso and por-albarán flag ignore
     * sobreescribe and are taken whenever present. cli.getDomicilioSocial() and
     * cli.getCodigosFacturae() must be non-null.
     */
    public void pasaDatos(WsCliente cliente, Cliente cli, String pago, Boolean sobreescribe) {
        // A NIF starting with "." is treated like a blank one: it is not copied, and it clears the
        // stored NIF in overwrite mode or when the stored NIF is already blank. For example,
        // ".123" leaves the client with a null NIF.
        if (Utils.isVacia(cliente.getNif()) == false && cliente.getNif().startsWith(".") == false) {
            if (sobreescribe || Utils.isVacia(cli.getNif())) {
                cli.setNif(cliente.getNif().trim());
            }
        } else {
            if (sobreescribe || Utils.isVacia(cli.getNif())) {
                cli.setNif(null);
            }
        }
        // Only ever switches esNominal on; a false or null incoming value leaves the stored flag
        // unchanged.
        if (cliente.getEsNominal() != null) {
            if (cliente.getEsNominal()) {
                cli.setEsNominal(true);
            }
        }
        // Copied even when null, so in both modes the stored suffix follows the incoming one.
        cli.setSufijoNif(cliente.getSufijoNif());
        // Parsed by enum constant name after trimming; a name that is not a TipoAviso constant
        // makes valueOf throw, and the stored value stays.
        if (!Utils.isVacia(cliente.getTipoAviso())) {
            try {
                TipoAviso tipoa = TipoAviso.valueOf(cliente.getTipoAviso().trim());
                if (tipoa != null) {
                    cli.setTipoAviso(tipoa);
                }
            } catch (Exception e) {
            }
        }

        if (!Utils.isVacia(cliente.getRazon()) && (sobreescribe || Utils.isVacia(cli.getRaSoc()))) {
            cli.setRaSoc(cliente.getRazon());
        }
        if (!Utils.isVacia(cliente.getReferencia())) {
            cli.setReferencia(cliente.getReferencia());
        }
        if (!Utils.isVacia(cliente.getDireccion()) && (sobreescribe || Utils.isVacia(cli.getDomicilioSocial().getNombreVia()))) {
            cli.getDomicilioSocial().setNombreVia(
                    cliente.getDireccion()
            );
        }
        if (!Utils.isVacia(cliente.getCodPostal()) && (sobreescribe || Utils.isVacia(cli.getDomicilioSocial().getCodPostal()))) {
            cli.getDomicilioSocial().setCodPostal(cliente.getCodPostal());
        }

        if (!Utils.isVacia(cliente.getPoblacion()) && (sobreescribe || Utils.isVacia(cli.getDomicilioSocial().getPoblacion()))) {
            cli.getDomicilioSocial().setPoblacion(
                    cliente.getPoblacion()
            );
        }

        // The incoming code is prefixed with "C" to form the TipoProvincia constant name; an
        // unknown code ends in the catch and leaves the stored province as it was.
        if (!Utils.isVacia(cliente.getProvincia())) {
            try {
                if ((sobreescribe || Utils.isVacia(cli.getDomicilioSocial().getCodProvincia()))) {
                    cli.getDomicilioSocial().setCodProvincia(TipoProvincia.valueOf(
                            "C" + cliente.getProvincia()));
                }
            } catch (Exception e) {
            }
        }

        if (!Utils.isVacia(cliente.getTel()) && (sobreescribe || Utils.isVacia(cli.getDomicilioSocial().getTelFijo()))) {
            cli.getDomicilioSocial().setTelFijo(cliente.getTel());
        }

        if (!Utils.isVacia(cliente.getMovil()) && (sobreescribe || Utils.isVacia(cli.getDomicilioSocial().getTelMovil()))) {
            cli.getDomicilioSocial().setTelMovil(cliente.getMovil());
        }

        if (!cli.getEmailVerificado()) {
            if (!Utils.isIgual(cliente.getEmail(), cli.getDomicilioSocial().getEmail())) {
                
            }
        }

        // Once the stored email is verified it is never replaced from the web service, whatever
        // sobreescribe says; accepted addresses are lowercased.
        if (!(cli.getEmailVerificado()) && !Utils.isVacia(cliente.getEmail()) && (sobreescribe || Utils.isVacia(cli.getDomicilioSocial().getEmail()))) {
            cli.getDomicilioSocial().setEmail(cliente.getEmail().toLowerCase());
        }

        // Creates an empty CuentaBanco when none exists, so the account checks below never
        // dereference null.
        if (cli.getBanco() == null) {
            CuentaBanco banco = new CuentaBanco();
            cli.setBanco(banco);
        }
        // The account and IBAN prefix are written together. When no IBAN prefix arrives, one is
        // computed from the account number with Spain as the country through
        // CuentaBanco.ObtenerIBAN.
        if (!Utils.isVacia(cliente.getCuentaBanco()) && (sobreescribe
                || Utils.isVacia(cli.getBanco().getCuenta()))) {
            cli.getBanco().setCuenta(cliente.getCuentaBanco().trim());
            cli.getBanco().setPrefijoIban(cliente.getIban() == null ? null : cliente.getIban().trim());
            if (cli.getBanco().getPrefijoIban() == null || cli.getBanco().getPrefijoIban().trim().isEmpty()) {
                cli.getBanco().setPrefijoIban(CuentaBanco.ObtenerIBAN(cliente.getCuentaBanco(), TipoPais.ES.name()));
            }
        }
        if (!Utils.isVacia(cliente.getCodeCenter())) {
            cli.getCodigosFacturae().setCodeCenter(cliente.getCodeCenter());
        }
        // Mirrors the incoming flag in both modes.
        if (cliente.getPorAlbaran()) {
            cli.setPorAlbaran(true);
        } else {
            cli.setPorAlbaran(false);
        }
        // The payment form is looked up by reference through ControlFormaPago. It replaces the
        // stored one only when the client has none or the stored one is cash or card, so any other
        // stored form stays even in overwrite mode.
        if (!Utils.isVacia(pago)) {
            ControlFormaPago cforma = new ControlFormaPago();
            cforma.setEm(getEm());
            FormaPago fp;
            fp = cforma.getFormaRef(pago);
            if (fp != null) {
                if (cli.getPago() == null || cli.getPago().getCash() || cli.getPago().getTarjeta()) {
                    cli.setPago(fp);
                }
            }
        }
        if (cliente.getFechaAlta() != null) {
            cli.setFechaAlta(cliente.getFechaAlta());
        }
        // Consent fields move as one block. Without overwrite they are taken when no date is
        // stored or when the incoming signature date is not earlier than the stored one, so an
        // older consent never replaces a newer one, while an equal date does.
        if (cliente.getFechaFirmaConsen() != null) {
            if (sobreescribe || Utils.isVacia(cli.getFechaFirmaConsen())
                    || !cliente.getFechaFirmaConsen().before(cli.getFechaFirmaConsen())) {
                cli.setFechaFirmaConsen(cliente.getFechaFirmaConsen());
                cli.setDniRepre(cliente.getDniRepre());
                cli.setNombreRepre(cliente.getNombreRepre());
                cli.setNoFirmaRepre(cliente.getNoFirmaRepre());
                cli.setConsentimientoEmpresa(cliente.getConsentimientoEmpresa());
                cli.setConsentimientoGrupo(cliente.getConsentimientoGrupo());
            }
        }
        if (sobreescribe) {
            cli.setAvisoImparcial(cliente.getAvisoImparcialidad());
        }
        // Blacklist codes are resolved to employees of the current centro. Unknown codes are
        // skipped and employees already listed are not added twice; existing entries are kept, so
        // the list only grows.
        if (sobreescribe || cli.getBlackListEmple().isEmpty()) {
            ControlEmpleado controlem = new ControlEmpleado();
            controlem.setEm(getEm());
            if (cliente.getBlackList() != null) {
                for (String cada : cliente.getBlackList()) {
                    Empleado emple = controlem.getPorCodigoCentro(cada, centro);
                    if (emple != null && !cli.getBlackListEmple().contains(emple)) {
                        cli.getBlackListEmple().add(emple);
                    }
                }
            }
        }

        // Unlike most fields, in overwrite mode a null or empty incoming value clears the stored
        // observaciones.
        if (sobreescribe || Utils.isVacia(cli.getObservaciones())) {
            cli.setObservaciones(cliente.getObservaciones());
        }
    }

    /**
     * Convenience overload with NIF checking disabled.
     */
    public Cliente mapeoCliente(WsCliente cliente, String pago, ControlCliente ccli, Date fechaDatos, Boolean porCentro) {
        return this.mapeoCliente(cliente, pago, ccli, fechaDatos, porCentro, Boolean.FALSE);
    }

    /**
     * Finds the client for incoming web-service data, or creates one, and refreshes it unless the
     * stored data is newer than fechaDatos. The probe client aux carries reference, NIF, name,
     * centro and address so that Cliente.getPorReferencia can search by aux.getLaReferencia(). No
     * transaction is begun or committed here; changes are only saved into the session.
     */
    public Cliente mapeoCliente(WsCliente cliente, String pago, ControlCliente ccli, Date fechaDatos, Boolean porCentro, Boolean comprobarNif) {

        Cliente aux = new Cliente();
        aux.setReferencia(cliente.getReferencia());
        if (!Utils.isVacia(cliente.getNif()) && !cliente.getNif().startsWith(".")) {
            aux.setNif(cliente.getNif().trim());
        }

        aux.setSufijoNif(cliente.getSufijoNif());

        aux.setRaSoc(cliente.getRazon());
        aux.setCentroRef(centro);
        aux.setValorPorCentro(porCentro);
        aux.getDomicilioSocial().setEmail(cliente.getEmail());
        aux.getDomicilioSocial().setCodPostal(cliente.getCodPostal());
        aux.getDomicilioSocial().setNombreVia(cliente.getDireccion());
        Cliente cli = (Cliente) aux.getPorReferencia(getEm(), aux.getLaReferencia());
        // With comprobarNif, the method handles only a reference clash. An existing client must
        // hold a ClienteCentro for this centro with the same reference, and its NIF (or, when no
        // NIF came, its razón social) must differ from the incoming one. That link is then deleted
        // and flushed, so the repeated lookup no longer finds the old client and a new one may be
        // created. In every other case null is returned and nothing changes.
        if (comprobarNif) {
            if (cli != null) {//esta pasando un cliente con una referencia que ya existe, pero el nif es diferente
                Boolean porRef = false;
                ClienteCentro caux = null;
                if (cli.getPorCentro() != null) {
                    for (ClienteCentro cada : cli.getPorCentro()) {
                        if (cada.getCentro().equals(centro)) {
                            if (cada.getReferencia().equals(aux.getReferencia())) {
                                porRef = true;
                                caux = cada;
                                break;
                            }
                        }
                    }
                }
                if (porRef) {
                    if (!Utils.isVacia(aux.getNif()) && !Utils.isIgual(aux.getNif(), cli.getNif()) || Utils.isVacia(aux.getNif()) && !Utils.isIgual(aux.getRaSoc(), cli.getRaSoc())) {
                        getEm().delete(caux);
                        getEm().flush();
                        cli = (Cliente) aux.getPorReferencia(getEm(), aux.getLaReferencia());
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
             
        // nuevo is called on ccli, and the new client is saved into the session before its fields
        // are filled.
        if (cli == null) {
            cli = (Cliente) ccli.nuevo();
            getEm().saveOrUpdate(cli);
        }
        // By operator precedence this reads: a stored date is present, and either fechaDatos is
        // null or the stored date is strictly after fechaDatos. Only reference and alta date are
        // then taken. Data dated earlier than the stored last inspection changes just the
        // reference; data with the same date goes through the full copy.
        if (cli.getFechaUltimaInspeccion() != null
                && (fechaDatos == null || !cli.getFechaUltimaInspeccion().before(fechaDatos)
                && cli.getFechaUltimaInspeccion().equals(fechaDatos) == false)) {
            cli.setReferencia(cliente.getReferencia());
            if (cliente.getFechaAlta() != null) {
                cli.setFechaAlta(cliente.getFechaAlta());
            }
        } else {
            // A blocked client keeps its data and gets only reference and alta date. In both
            // sub-branches the last-inspection date becomes fechaDatos, which may be null.
            if (cli.getBloqueado() == false) {
                pasaDatos(cliente, cli, pago);
            } else {
                cli.setReferencia(cliente.getReferencia());
                if (cliente.getFechaAlta() != null) {
                    cli.setFechaAlta(cliente.getFechaAlta());
                }
            }
            cli.setFechaUltimaInspeccion(fechaDatos);
            getEm().saveOrUpdate(cli);
        }
        // Links the client to the current centro whichever branch ran.
        cli.poneObjectoPorCentro(getEm(), centro, porCentro);

        return cli;
    }

    /**
     * Assigns the next client number from the client series of its centro parameter (not the
     * field), using the Contador row with year 0 as a running counter; nothing happens without a
     * series. The synchronized block serializes callers within this JVM only, and refresh reloads
     * the stored number before incrementing. Example: with 41 stored, a blank reference gets "42"
     * and the counter 42; reference "50" moves the counter to 50; "30" or a non-numeric reference
     * leaves it at 41.
     */
    private void numeroSiguiente(Cliente agru, Centro centro) {
        synchronized (Contador.class) {
            Serie serie = null;
            serie = centro.getSerieCliente();
            if (serie != null) {
                String sq = "SELECT c FROM Contador c WHERE c.clave.ano=:ano AND c.clave.serie=:serie";
                Query q = getEm().createQuery(sq);
                q.setParameter("serie", serie);
                q.setParameter("ano", 0);
                q.setMaxResults(1);
                Contador conta = (Contador) q.uniqueResult();
                if (conta == null) {
                    conta = new Contador();
                    conta.getClave().setAno(0);
                    conta.getClave().setSerie(serie);
                    // A new counter starts at the series' numeroInicial when that is set and
                    // non-zero, so the first number handed out is numeroInicial + 1.
                    if (serie.getNumeroInicial() != null && serie.getNumeroInicial() != 0) {
                        conta.getClave().setNumero(serie.getNumeroInicial());
                    }
                } else {
                    getEm().refresh(conta);
                }
                int numero = conta.getClave().getNumero() + 1;

                if (agru.getReferencia() == null || agru.getReferencia().trim().isEmpty()) {
                    agru.setReferencia(numero + "");
                    conta.getClave().setNumero(numero);
                } else {
                    try {
                        int ultnumero = Integer.parseInt(agru.getReferencia());
                        if (ultnumero >= numero) {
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
     * Sets fechaUltimaInspeccion to the later of two dates: the newest Agrupacion date for the
     * client, and the newest presentation date of an Inspeccion where the client is owner,
     * gestoría or workshop. When only one source has a date, that one is used; when neither does,
     * the client is left untouched. The client may be saved into the session twice, once after
     * each step.
     */
    public void poneFechaUltima(Cliente cli) {
        Date fecha = null, fecha1 = null;
        Query agr = getEm().createQuery("SELECT a FROM Agrupacion a WHERE a.cliente=:cli ORDER BY a.fecha DESC");
        agr.setMaxResults(1);
        agr.setParameter("cli", cli);
        Agrupacion aux = (Agrupacion) agr.uniqueResult();
        if (aux != null) {
            fecha = aux.getFecha();
            cli.setFechaUltimaInspeccion(fecha);
            getEm().saveOrUpdate(cli);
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
        if (fecha != null) {
            if (fecha1 != null) {
                if (fecha1.after(fecha)) {
                    fecha = fecha1;
                }
            }
        }
        if (fecha != null) {
            cli.setFechaUltimaInspeccion(fecha);
            getEm().saveOrUpdate(cli);
        }

    }

    /**
     * Serializes the client to JSON with ControlPropagar.pasaPojoString, encodes it with
     * Encriptador.poneCodigo in mode "N", and runs the command with "Fit14" and the encoded text
     * as arguments. Whatever the command prints becomes the client's reference. An IOException or
     * InterruptedException is logged and reported as false, and the reference stays as it was.
     */
    public boolean sincroCliente(String comando, Cliente cli) {
        ControlRunSystem run = new ControlRunSystem();
        String json = ControlPropagar.pasaPojoString(cli);
        String ret = encriptador.Encriptador.poneCodigo(json, "CLAVE_CIFRADO", "N");

        run.setComandline(comando + " Fit14 " + ret);
        try {
            run.ejecuta();
            String ref = run.getSalida();
            cli.setReferencia(ref);
            return true;
        } catch (IOException ex) {
            Logger.getLogger(ControlCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InterruptedException ex) {
            Logger.getLogger(ControlCliente.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    /**
     * Returns one page of clients from a separate session opened on HibernateUtil.getErpFactory
     * and closed in finally, so the returned entities are detached from getEm(). It also sets the
     * inherited cuantosHay field to the total used for paging.
     */
    public List<Object> getFiltrados(int first, int pageSize, String sortField, String order, Map<String, Object> filters) {

        Session emAux = HibernateUtil.getErpFactory().openSession();
        try {

            Criteria cri = emAux.createCriteria(getClase());
            Criteria cuantos = emAux.createCriteria(getClase());
            cuantos = cuantos.setProjection(Projections.rowCount());
       
            // All filters are ORed into one disjunction, so a client matching any single filter is
            // returned, and each non-null value is cast to String. In central mode, referencia
            // matches exactly and email as a case-insensitive substring of domicilioSocial.email.
            // A key containing nif matches exactly, and because the following chain is separate,
            // it also adds a substring match on the key itself.
            Junction dis = Restrictions.disjunction();
            if (filters != null && !filters.isEmpty()) {
                for (Map.Entry<String, Object> entry : filters.entrySet()) {
                    String dato;
                    if (entry.getValue() != null) {
                        if (getEsCentral()) {
                            if (entry.getKey().contains("nif")) {
                                dato = (String) entry.getValue();

                                dis.add(Restrictions.eq("nif", dato));

                            }
                            if (entry.getKey().contains("referencia")) {
                                dato = (String) entry.getValue();

                                dis.add(Restrictions.eq("referencia", dato));

                            } else if (entry.getKey().contains("email")) {
                                dato = (String) entry.getValue();

                                dis.add(
                                       Restrictions.ilike("domicilioSocial.email", "%" + dato + "%"));
                            } else {                              
                                dato = (String) entry.getValue();

                                dis.add(Restrictions.ilike(entry.getKey(),"%" + dato + "%"));
                            }
                        } else {                            
                             // Outside central mode, a key containing email adds the email
                             // substring match and then, since the next if is separate, also an
                             // ilike on the key itself; referencia matches exactly.
                             if (entry.getKey().contains("email")) {
                                dato = (String) entry.getValue();

                                dis.add(
                                       Restrictions.ilike("domicilioSocial.email", "%" + dato + "%"));
                            } 
                             if (entry.getKey().contains("referencia")) {
                                dato = (String) entry.getValue();
                               dis.add(Restrictions.eq("referencia", dato));
                            }else {
                                 dato = (String) entry.getValue();
                                 dis.add(Restrictions.ilike(entry.getKey(),"%" + dato + "%"));
                            }
                        }
                    }
                }
                 // The same disjunction goes into both criteria, so the count covers the same rows
                 // as the page query.
                 cri = cri.add(dis);
                        cuantos = cuantos.add(dis);
            }
           
            
            if (sortField != null) {
                // Sorts on the numeric value of the digits in referencia, using PostgreSQL
                // REGEXP_REPLACE with the g flag in raw SQL. For example, "A-012" sorts as 12,
                // while "ABC" has no digits, becomes NULL through NULLIF, and comes first in
                // descending and last in ascending order. Any order string other than DESCENDING
                // sorts ascending.
                if (sortField.equals("referencia")) {

                    // orden numérico sobre la parte de dígitos de la referencia
                    if (order.equals("DESCENDING")) {
                        cri.addOrder(new Order("referencia", true) {
                                 public String toSqlString(Criteria c, CriteriaQuery cq)
                                                            throws HibernateException {
                                         return "CAST(NULLIF(REGEXP_REPLACE(referencia,'[^0-9]','','g'),'') AS INTEGER) DESC NULLS FIRST";
                                 }
                         }  
                        );
                    } else {
                        cri.addOrder(new Order("referencia", true) {
                                 public String toSqlString(Criteria c, CriteriaQuery cq)
                                                            throws HibernateException {
                                         return "CAST(NULLIF(REGEXP_REPLACE(referencia,'[^0-9]','','g'),'') AS INTEGER) ASC NULLS LAST";
                                 }
                         }  
                        );
                    }
                } else if (order.equals("DESCENDING")) {
                    cri = cri.addOrder(Order.desc(sortField));
                } else {
                    cri = cri.addOrder(Order.asc(sortField));
                }
            } else {
                // Without a sort field, rows come in id order, which gives a fixed order for
                // paging.
                cri = cri.addOrder(Order.asc("id"));
            }
            // An empty conjunction adds no condition to either criteria.
            Junction des = Restrictions.conjunction();
            cri.add(des);
            cuantos.add(des);

            cuantos.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
            // Central mode skips the count query and reports a fixed total of 1000; elsewhere the
            // total is the row count from cuantos.
            if (getEsCentral()) {
                cuantosHay = 1000;
            } else {
                cuantosHay = ((Long) cuantos.list().get(0)).intValue();
            }
            // DISTINCT_ROOT_ENTITY removes repeated root entities in memory from the page the
            // database returns after first and max results are applied.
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
     * All inspections where the client is propietario, gestoría or taller, unpaged.
     */
    public List<Inspeccion> getInspeccionesProp(Cliente cli) {
        Query q = getEm().createQuery("SELECT i FROM Inspeccion i WHERE i.propietario=:prop OR i.gestoria=:prop OR i.taller=:prop");
        q.setParameter("prop", cli);
        return q.list();
    }

    /**
     * Agrupaciones where the client is either the cliente or the pagador, unpaged.
     */
    public List<Agrupacion> getFacturasProp(Cliente cli) {
        Query q = getEm().createQuery("SELECT i FROM Agrupacion i WHERE i.cliente=:prop OR i.pagador=:prop");
        q.setParameter("prop", cli);
        return q.list();
    }

    /**
     * Tries three keys in order and stops at the first hit: the centro's own reference in
     * ClienteCentro, then an exact NIF, then an exact razón social. A blank NIF or razón social
     * skips that step; the result is null when all steps fail.
     */
    public Cliente getClienteRefNifRasoc(String ref, Centro centro, String nif, String rasoc) {

        Criteria cri
                = getEm().createCriteria(ClienteCentro.class);
        cri.add(Restrictions.eq("centro", centro));
        cri.add(Restrictions.eq("referencia", ref));
        cri.setMaxResults(1);

        ClienteCentro aux = (ClienteCentro) cri.uniqueResult();
        Cliente cli = null;
        if (aux != null) {
            return aux.getCliente();
        }
        if (!Utils.isVacia(nif)) {
            cri
                    = getEm().createCriteria(Cliente.class);
            cri.add(Restrictions.eq("nif", nif));
            cri.setMaxResults(1);
            cli = (Cliente) cri.uniqueResult();
        }
        if (cli != null) {
            return cli;
        }
        if (!Utils.isVacia(rasoc)) {
            cri
                    = getEm().createCriteria(Cliente.class);
            cri.add(Restrictions.eq("raSoc", rasoc));
            cri.setMaxResults(1);
            return (Cliente) cri.uniqueResult();
        }
        return null;

    }

    /**
     * Like getClienteRefNifRasoc without the name step, and the NIF step runs without a blank
     * check.
     */
    public Cliente getProReferenciaCentro(String referencia, Centro centro, String nif) {

        Criteria cri
                = getEm().createCriteria(ClienteCentro.class);
        cri.add(Restrictions.eq("centro", centro));
        cri.add(Restrictions.eq("referencia", referencia));
        cri.setMaxResults(1);

        ClienteCentro aux = (ClienteCentro) cri.uniqueResult();
        if (aux != null) {
            return aux.getCliente();
        } else {
            cri
                    = getEm().createCriteria(Cliente.class);
            cri.add(Restrictions.eq("nif", nif));
            cri.setMaxResults(1);
            return (Cliente) cri.uniqueResult();
        }

    }

    /**
     * Merges clients sharing val's NIF, with the NIF-suffix and centro checks applied.
     */
    public void unificaClientes(Cliente val) {
        unificaClientes(val, Boolean.FALSE, Boolean.FALSE);
    }

    /**
     * Moves everything that points at duplicates of val onto val and deletes the duplicates, in
     * one transaction committed at the end. Duplicates are clients with the same NIF (or, with ref
     * true, the same reference) and a different id, read in id order through a scrollable cursor.
     * Returns without changes when the chosen key is blank. With mismonif true, every same-NIF
     * client is merged without the suffix and centro checks.
     */
    public void unificaClientes(Cliente val, Boolean ref, Boolean mismonif) {
        if (!ref && Utils.isVacia(val.getNif())) {
            return;
        }
        if (ref && Utils.isVacia(val.getReferencia())) {
            return;
        }
        Session em = getEm();
        Transaction utx = em.beginTransaction();
        String sq = "SELECT c FROM Cliente c WHERE c.nif=:nif AND c.id!=:id ORDER BY c.id";
        if (ref) {
            sq = "SELECT c FROM Cliente c WHERE c.referencia=:nif AND c.id!=:id ORDER BY c.id";
        }
        Query q = em.createQuery(sq);
        q.setParameter("nif", val.getNif());
        // The reference reuses the parameter named nif, so one query text serves both keys.
        if (ref) {
            q.setParameter("nif", val.getReferencia());
        }
        q.setParameter("id", val.getId());
        q.setFetchSize(100);
        Query losa = em.createQuery("SELECT c FROM Agrupacion c WHERE c.cliente=:cli");
        Query losap = em.createQuery("SELECT c FROM Agrupacion c WHERE c.pagador=:cli");
        Query losvp = em.createQuery("SELECT c FROM Vehiculo c WHERE c.prop=:cli");
        Query losvg = em.createQuery("SELECT c FROM Vehiculo c WHERE c.gestoria =:cli");
        Query losvt = em.createQuery("SELECT c FROM Vehiculo c WHERE c.taller =:cli");
        Query losip = em.createQuery("SELECT c FROM Inspeccion c WHERE c.propietario=:cli");
        Query losig = em.createQuery("SELECT c FROM Inspeccion c WHERE c.gestoria=:cli");
        Query losit = em.createQuery("SELECT c FROM Inspeccion c WHERE c.taller=:cli");
        Query losco = em.createQuery("SELECT c FROM CobroFactura c WHERE c.cliente=:cli");
        ScrollableResults lista = q.scroll();
        int vamos = 100;
        Cliente mal;
        List<Cliente> malos = new ArrayList<>();
        Map<Centro, ClienteCentro> mapaCentros = new HashMap<>();
        while (lista.next()) {
            Cliente clienteDup = (Cliente) lista.get(0);
            malos.add(clienteDup);
            mal = clienteDup;
            if (ref == false && mismonif == false) {
                // By precedence, a duplicate is skipped when the suffixes differ, or when they are
                // equal, non-empty and not "CR", the duplicate has centros, and its centro list
                // differs from val's. Example: suffixes "A" and "B" are skipped, while two "CR"
                // suffixes are always merged.
                if (!Utils.isIgual(mal.getSufijoNif(), val.getSufijoNif())
                        || Utils.isIgual(mal.getSufijoNif(), val.getSufijoNif()) && !Utils.isVacia(val.getSufijoNif()) && !Utils.isIgual(val.getSufijoNif(), "CR")
                        && !mal.getPorCentro().isEmpty() && !val.getPorCentro().equals(mal.getPorCentro())) {
                    // sufijo de nif o centros distintos: este duplicado no se unifica
                    continue;
                }
            }
            // Only the first ClienteCentro seen per centro is kept, so with id ordering the
            // lowest-id duplicate supplies the data copied to val later; skipped duplicates
            // contribute none.
            for (ClienteCentro centro : clienteDup.getPorCentro()) {
                if (!mapaCentros.containsKey(centro.getCentro())) {
                    mapaCentros.put(centro.getCentro(), centro);
                }
            }
            // Each query is re-bound to the current duplicate, and every matching record is
            // repointed to val before the duplicate is deleted.
            losa.setParameter("cli", mal);
            for (Object o : losa.list()) {
                Agrupacion ag = (Agrupacion) o;
                ag.setCliente(val);
                em.saveOrUpdate(ag);
            }
            losap.setParameter("cli", mal);
            for (Object o : losap.list()) {
                Agrupacion ag = (Agrupacion) o;
                ag.setPagador(val);
                em.saveOrUpdate(ag);
            }
            losvp.setParameter("cli", mal);
            for (Object o : losvp.list()) {
                Vehiculo ag = (Vehiculo) o;
                ag.setProp(val);
                em.saveOrUpdate(ag);
            }
            losvg.setParameter("cli", mal);
            for (Object o : losvg.list()) {
                Vehiculo ag = (Vehiculo) o;
                ag.setGestoria(val);
                em.saveOrUpdate(ag);
            }
            losvt.setParameter("cli", mal);
            for (Object o : losvt.list()) {
                Vehiculo ag = (Vehiculo) o;
                ag.setTaller(val);
                em.saveOrUpdate(ag);
            }
            losip.setParameter("cli", mal);
            for (Object o : losip.list()) {
                Inspeccion ag = (Inspeccion) o;
                ag.setPropietario(val);
                em.saveOrUpdate(ag);
            }
            losig.setParameter("cli", mal);
            for (Object o : losig.list()) {
                Inspeccion ag = (Inspeccion) o;
                ag.setGestoria(val);
                em.saveOrUpdate(ag);
            }
            losit.setParameter("cli", mal);
            for (Object o : losit.list()) {
                Inspeccion ag = (Inspeccion) o;
                ag.setTaller(val);
                em.saveOrUpdate(ag);
            }
            losco.setParameter("cli", mal);
            for (Object o : losco.list()) {
                CobroFactura ag = (CobroFactura) o;
                ag.setCliente(val);
                em.saveOrUpdate(ag);
            }
            // The duplicate and its ClienteCentro rows are deleted only after all references were
            // moved, and the flush sends these changes before the next duplicate's queries run.
            em.delete(mal);
            for (ClienteCentro centro : clienteDup.getPorCentro()) {
                em.delete(centro);
            }
            em.flush();
        }
        lista.close();
        // For each collected centro val does not already have, a new ClienteCentro copies
        // reference, alta and firma dates and both invoice series from the kept link; centros val
        // already has keep val's own data.
        for (Centro centro : mapaCentros.keySet()) {
            if (tieneCentro(val, centro)) {
                continue;
            }
            ClienteCentro clic = new ClienteCentro();
            clic.setCentro(centro);
            clic.setCliente(val);
            ClienteCentro aux = mapaCentros.get(centro);
            clic.setReferencia(aux.getReferencia());
            clic.setFechaAlta(aux.getFechaAlta());
            clic.setFechaFirma(aux.getFechaFirma());
            clic.setSerieFactura(aux.getSerieFactura());
            clic.setSerieFacturaAbono(aux.getSerieFacturaAbono());
            em.saveOrUpdate(clic);
        }
        em.flush();
        utx.commit();

    }

    /**
     * Linear search of the client's per-centro links using Centro.equals; a null list counts as
     * having no centro.
     */
    private boolean tieneCentro(Cliente cli, Centro centro) {
        if (cli.getPorCentro() != null) {
            for (ClienteCentro cada : cli.getPorCentro()) {
                if (centro.equals(cada.getCentro())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each paid inspection (total minus free ones, both counted by ControlInspeccion) earns 5
     * points; regularization points are added and puntosItvGratis is subtracted for each free
     * inspection already taken. Example: 22 inspections, 1 free, 50 points per free ITV and 10
     * regularization give 21 paid and 10 + 105 − 50 = 65 points, so 0 points are missing and 65 /
     * 50 = 1 free ITV is available by integer division.
     */
    public void rellenaPuntos(ClienteAbstract cli) {
        if (cli == null) {
            return;
        }
        ControlInspeccion controli = new ControlInspeccion();
        controli.setEm(getEm());
        Integer inspeccionesTotal = controli.getLlevaInspecciones(cli, Boolean.TRUE);
        try {
            cli.setLlevaRegaladas(controli.getLlevaRegaladas(cli, Boolean.TRUE));
            cli.setLlevaNumeroInspecciones(inspeccionesTotal - cli.getLlevaRegaladas());
            if (cli.getPuntosRegularizacion() == null) {
                cli.setPuntosRegularizacion(0);
            }
            Integer van = cli.getPuntosRegularizacion() + (5 * cli.getLlevaNumeroInspecciones())
                    - (cli.getLlevaRegaladas() * cli.getPuntosItvGratis());
            cli.setPuntosAcumulados(van);
        } catch (Exception ex) {
            cli.setPuntosAcumulados(null);
        }
        cli.setFaltanParaGratis(null);
        try {
            if (cli.getPuntosAcumulados() < cli.getPuntosItvGratis()) {
                cli.setFaltanParaGratis(cli.getPuntosItvGratis() - cli.getPuntosAcumulados());
            } else {
                cli.setFaltanParaGratis(0);
            }
        } catch (Exception e) {

        }
        // When the points are not negative, a puntosItvGratis of 0 makes the division throw,
        // leaving itvsDisponibles null.
        cli.setItvsDisponibles(null);
        try {
            if (cli.getPuntosAcumulados() >= cli.getPuntosItvGratis()) {
                cli.setItvsDisponibles(cli.getPuntosAcumulados() / cli.getPuntosItvGratis());
            } else {
                cli.setItvsDisponibles(0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Static; runs the command with the NIF and razón social as arguments and returns its output.
     * Returns null for a blank NIF, for a foreign client, or after a logged IOException or
     * InterruptedException. Spaces in the name become underscores, and companies send "_" in place
     * of a name.
     */
    public static String consultaCenso(String comando, Cliente cli) {
        try {
            if (Utils.isVacia(cli.getNif())) {
                return null;
            }
            if (cli.esExtranjero()) {
                return null;
            }
            ControlRunSystem run = new ControlRunSystem();
            String razon = cli.getRaSoc().replaceAll(" ", "_");
            if (cli.esEmpresa()) {
                razon = "_";
            }
            run.setComandline(comando + " " + cli.getNif() + " " + razon);
            run.ejecuta();
            return run.getSalida();
        } catch (IOException ex) {
            Logger.getLogger(ControlCliente.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InterruptedException ex) {
            Logger.getLogger(ControlCliente.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Sends one email to cuenta using the centro's server, port, user, sender, password and
     * SSL/STARTTLS settings. A single EnvioEmail record is kept for the attempt: on failure it
     * gets the error flag and message and false is returned. The finally block stores the record
     * in both outcomes, through saveOrUpdate and the inherited salvar.
     */
    public Boolean enviaEmail(String nombre, Centro centro, String asunto, String texto, String cuenta) {
        EnviaCorreo envi = new EnviaCorreo();
        envi.setServidor(centro.getEmailServidor());
        envi.setPuerto(centro.getEmailPuerto());
        envi.setUsuario(centro.getEmailUser());
        envi.setRemite(centro.getEmailRemite());
        envi.setPassword(centro.getEmailPasswordEn());
        envi.setSsl(centro.getEmailSsh());
        envi.setStarttls(centro.getEmailStarttls());
        envi.setCuenta(cuenta);
        envi.setAsunto(asunto);
        List<EnvioEmail> envios = new ArrayList<>();
        EnvioEmail envio = new EnvioEmail();
        envio.rellenaEnvio(envi);
        envios.add(envio);
        envi.setTexto(texto);

        try {
            envi.generaCorreo();
        } catch (Exception ex) {
            Logger.getLogger(ControlAgrupacion.class.getName()).log(Level.SEVERE, null, ex);
            for (EnvioEmail envioaux : envios) {
                envioaux.setError(true);
                envioaux.setTextoError(ex.getMessage());
            }
            return false;

        } finally {
            for (EnvioEmail envioaux : envios) {
                getEm().saveOrUpdate(envioaux);
                super.salvar(envioaux);
            }
        }

        return true;
    }

    /**
     * Loads a UTF-8 template file and fills its placeholders with the person's name, a
     * verification link, and the centro's name, code, address, phone and email. Every line is
     * rejoined with "\n", so the result always ends with a newline. A missing file throws
     * FileNotFoundException, and the reader is closed in finally.
     */
    public String ponePlantillaVerificacion(String url, String urlimagen, String fichero, String nombre, Centro centro, String numero) throws FileNotFoundException, IOException {

        File red = new File(fichero);
        BufferedReader buff = new BufferedReader(new InputStreamReader(new FileInputStream(red), "UTF-8"));
        String linea = "";
        String stexto = "";
        try {
            while ((linea = buff.readLine()) != null) {
                stexto += linea + "\n";
            }
        } finally {
            buff.close();
        }
        stexto = Utils.replaceCadena(stexto, "Nombre", nombre);
        // The link code is the centro code and number joined by "/", encoded with
        // Encriptador.poneCodigo in mode "S", and appended as the codigocli query parameter.
        String codigo = Encriptador.poneCodigo(centro.getCodigo().trim() + "/" + String.valueOf(numero), "CLAVE_CIFRADO", "S");
        stexto = Utils.replaceCadena(stexto, "Urlveri", url + "?codigocli=" + codigo);
        stexto = Utils.replaceCadena(stexto, "Itv", centro.getNombre().trim());
        stexto = Utils.replaceCadena(stexto, "Itvcodigo", centro.getCodigo().trim());
        stexto = Utils.replaceCadena(stexto, "Itvdireccion", centro.getDomicilio().getDireccion());
        stexto = Utils.replaceCadena(stexto, "Itvtelefono", centro.getDomicilio().getTelFijo());
        stexto = Utils.replaceCadena(stexto, "Itvmail", centro.getDomicilio().getEmail());
        // String.replaceAll treats its first argument as a regex and urlimagen as a replacement
        // pattern, so a "$" or backslash in urlimagen is interpreted rather than copied.
        stexto = stexto.replaceAll("imagenes-plantilla", urlimagen);
        return stexto;
    }

    /**
     * Vehicles where the client is owner, gestoría or workshop, unpaged.
     */
    public List<Vehiculo> getVehiculos(Cliente cli) {
        Query insp = getEm().createQuery("SELECT a FROM Vehiculo a WHERE a.prop=:cli OR a.gestoria=:cli OR a.taller=:cli");
        insp.setParameter("cli", cli);
        return insp.list();
    }
}
