/*
 * Stores DGT fee purchases as headers (TasasC) with their fee lines (TasasL) through the inherited
 * Hibernate session. traeFichero loads a fixed-width file, where the first line is the header and
 * the rest are lines, and saves the header after attaching every line. getLibre and
 * getCuantasLibre look for unconsumed lines per buyer and fee type, and desligar returns a line to
 * that free pool. bloquea and desbloquea work on Semaforo row 1 under an upgrade lock to serialise
 * this work. The header record can be browsed in autoliNum order, paged with filters, and
 * forwarded to the sitval client with e-mail notification to the buyer.
 */
package es.talrelor.gestion.control;

import clientewssitval.ClienteWsSitval;

import valdafen.dat.bd.Comprador;
import valdafen.dat.bd.Semaforo;
import valdafen.dat.bd.TasasC;
import valdafen.dat.bd.TasasL;

import es.talrelor.gestion.control.itici.DgtWSGestionPagos;
import es.talrelor.gestion.email.EnviaCorreo;
import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.sitval.entidades.tasas.Tasas;
import es.talrelor.utils.Utils;
import es.trafico.servicios.sic.ingresos.productos.webservices.Tasa;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.MessagingException;

import org.hibernate.Criteria;
import org.hibernate.LockOptions;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class ControlTasa extends ControlEntidad {

  public ControlTasa() {
    super();
    // The navigation and paging queries below build their HQL and Criteria from getClase(), so
    // this registration is what points them at TasasC.
    setClase(TasasC.class);
  }

  @Override
  public Object nuevo() {
    return new TasasC();
  }

  /**
   * Matches autoliNum exactly, without trimming, and returns null when nothing matches; nothing is
   * created.
   */
  public TasasC getPorCodigo(String ref) {
    Query q = getEm().createQuery("SELECT a FROM TasasC a WHERE a.autoliNum=:ref");
    q.setParameter("ref", ref);
    q.setMaxResults(1);
    return (TasasC) q.uniqueResult();
  }

  public List<TasasC> CabezasTasasC() throws Exception {
    Query q = getEm().createQuery("SELECT v FROM TasasC v");
    List<TasasC> li = q.list();
    return li;
  }

  /**
   * ref must not be null. A blank ref yields null; an unknown ref creates a header holding only
   * autoliNum and flushes it at once, so later queries in the same session already see the row.
   */
  public TasasC getPorReferenciaAlta(String ref) {
    ref = ref.trim();
    if (ref.isEmpty()) {
      return null;
    }
    Query q = getEm().createQuery("SELECT a FROM TasasC a WHERE a.autoliNum=:ref");
    q.setParameter("ref", ref.trim());
    q.setMaxResults(1);

    TasasC tas = (TasasC) q.uniqueResult();

    if (tas == null) {

      tas = new TasasC();
      tas.setAutoliNum(ref);
      getEm().saveOrUpdate(tas);
      getEm().flush();

    }
    return tas;
  }

  /**
   * Clearing the session first makes the returned line a freshly loaded instance instead of a
   * cached one with an old consumida value.
   */
  public TasasL getLibre(Comprador compra) throws Exception {
    getEm().clear();

    // A null consumida counts as free, as in getCuantasLibre; ordering takes the oldest
    // liquidation date first, then the lowest line code.
    Query q = getEm().createQuery("SELECT v FROM TasasL v "
            + "WHERE (v.consumida=FALSE OR v.consumida = null) AND v.tasasC.tipo=:tipo AND v.tasasC.comprador=:comprador ORDER BY v.tasasC.fechaLiq, v.tasaLin");
    q.setParameter("tipo", compra.getTipoTasa());
    q.setParameter("comprador", compra);

    q.setMaxResults(1);
    TasasL libre = (TasasL) q.uniqueResult();
    return libre;
  }

  /**
   * Finds the line recorded against a given inspection and station, or null.
   */
  public TasasL getConsumida(String inspeccion, String estacion) throws Exception {

    Query q = getEm().createQuery("SELECT v FROM TasasL v WHERE v.inspeccion=:inspeccion AND v.estacion=:estacion");
    q.setParameter("inspeccion", inspeccion);
    q.setParameter("estacion", estacion);
    q.setMaxResults(1);
    TasasL libre = (TasasL) q.uniqueResult();
    return libre;
  }

  public TasasL getLineaPorCodigo(String ref) {
    Query q = getEm().createQuery("SELECT v FROM TasasL v WHERE v.tasaLin=:ref");
    q.setParameter("ref", ref);
    q.setMaxResults(1);
    TasasL libre = (TasasL) q.uniqueResult();
    return libre;
  }

  /**
   * Fixed-width layout. Header: autoliNum in columns 0-12, date yyyyMMdd in 12-20, NIF in 20-30,
   * total amount in 30-39, count in 39-42. Line: code in 0-12, price in 20-29. Returns false on
   * read or date-parse errors; number or substring errors are not caught here.
   */
  public Boolean traeFichero(String fichero, Comprador compra) {

    try (FileReader f = new FileReader(fichero)) {
      String cabeza = "";

      BufferedReader buffer = new BufferedReader(f);

      String strLinea;
      int reg = 0;
      TasasC tasa = null;

      while ((strLinea = buffer.readLine()) != null) {
        LOG.debug(strLinea);

        // reg++ == 0 holds only for the first line, so exactly one header per file.
        if (reg++ == 0) {
          cabeza = strLinea;
          // Reusing an existing header means re-importing the same file updates it instead of
          // duplicating it.
          tasa = getPorCodigo(cabeza.substring(0, 12));
          if (tasa == null) {
            tasa = new TasasC();
            tasa.setAutoliNum(cabeza.substring(0, 12));
          }

          tasa.setEntidadNif(cabeza.substring(20, 30));
          tasa.setComprador(compra);
          tasa.setTipo(compra.getTipoTasa());

          SimpleDateFormat diaMesAno = new SimpleDateFormat("yyyyMMdd");
          tasa.setFechaLiq(diaMesAno.parse(cabeza.substring(12, 20)));

          // The replacement "\\." is a literal dot, so a field "000123,45" becomes BigDecimal
          // 123.45; the count field "025" parses to 25.
          tasa.setTotalImp(new BigDecimal(cabeza.substring(30, 39).replaceAll(",", "\\.")));
          tasa.setTotalTasas(Integer.parseInt(cabeza.substring(39, 42)));
          tasa.setAplicacion("ITVS");

          getEm().saveOrUpdate(tasa);
        } else {

          String sTasa = strLinea.substring(0, 12).trim();

          // A line already stored under the same code is updated in place and keeps its consumed
          // state and links.
          TasasL linTas = getLineaPorCodigo(sTasa);
          if (linTas == null) {
            linTas = new TasasL();
          }
          Double cuantia = Double.parseDouble(strLinea.substring(20, 29).replaceAll(",", "\\."));

          linTas.setTasaLin(sTasa.trim());
          linTas.setPrecioTasa(cuantia);
          linTas.setTasaLin(sTasa);
          linTas.setTasasC(tasa);
          // A line that is already consumed stays consumed on re-import; only unconsumed lines are
          // set to false.
          if (!linTas.getConsumida()) {
            linTas.setConsumida(false);
          }
          // Adding the line to the header's collection is what lets salvar(tasa) below persist the
          // whole set together.
          tasa.getLineasTasas().add(linTas);
          getEm().saveOrUpdate(linTas);
        }
      }
      salvar(tasa);
      return true;
    } catch (IOException | ParseException ex) {
      Logger.getLogger(ControlTasa.class.getName()).log(Level.SEVERE, null, ex);
      return false;
    }
  }

  /**
   * LockOptions.UPGRADE reads row 1 for update, so a second caller waits until the holder's
   * transaction ends. If the row does not exist, it is created, committed and read again under the
   * lock, so the caller always gets a locked semaphore.
   */
  public Semaforo bloquea() {

    getEm().clear();
    Semaforo sem = getEm().get(Semaforo.class, 1l, LockOptions.UPGRADE);

    if (sem == null) {
      sem = new Semaforo();
      sem.setId(1l);
      getEm().saveOrUpdate(sem);

      Transaction utx = getEm().beginTransaction();

      utx.commit();
      getEm().clear();
      sem = getEm().get(Semaforo.class, 1l, LockOptions.UPGRADE);
    }
    return sem;
  }

  /**
   * Pairs with bloquea: saves the semaphore row and commits.
   */
  public void desbloquea(Semaforo sem) {
    getEm().saveOrUpdate(sem);
    Transaction utx = getEm().beginTransaction();
    utx.commit();
  }

  /**
   * Clears station, inspection and consumption date along with the flag, so getLibre can hand the
   * line out again and getCuantasLibre counts it. Always returns true.
   */
  public Boolean desligar(TasasL tasa) {

    Transaction utx = getEm().beginTransaction();

    tasa.setConsumida(false);
    tasa.setEstacion(null);
    tasa.setInspeccion(null);
    tasa.setFechaConsumo(null);

    getEm().saveOrUpdate(tasa);
    utx.commit();
    return true;
  }

  /**
   * count() comes back as a Long and is narrowed to int.
   */
  public Integer getCuantasLibre(String tipo, Comprador comprador) throws Exception {
    getEm().clear();
    Query q = getEm().createQuery("SELECT count(v) FROM TasasL v WHERE (v.consumida=FALSE OR v.consumida is null) AND v.tasasC.tipo=:tipo AND v.tasasC.comprador=:comprador");
    q.setParameter("tipo", tipo);
    q.setParameter("comprador", comprador);
    return ((Long) q.list().get(0)).intValue();
  }

  /**
   * The argument only triggers a refresh when it has a key; the result is always the header with
   * the lowest autoliNum, or null if there are none.
   */
  public Object getPrimero(Object id) {

    TasasC tasa = (TasasC) id;
    if (tasa.getAutoliNum() != null) {
      refrescar(id);
    }

    Query q = getEm().createQuery("SELECT a FROM " + getClase().getName() + " a ORDER BY a.autoliNum");
    q.setMaxResults(1);

    return q.uniqueResult();

  }

  /**
   * Returns the nearest lower autoliNum. At the first record it returns the same record, so with
   * A1, A2, A3 stepping back from A1 stays on A1.
   */
  public Object getAnterior(Object id) {
    TasasC tasa = (TasasC) id;
    if (tasa.getAutoliNum() != null) {
      refrescar(id);
    }

    Query q = getEm().createQuery("SELECT a FROM " + getClase().getName() + " a WHERE a.autoliNum<:cod ORDER BY a.autoliNum DESC ");
    q.setParameter("cod", tasa.getAutoliNum());
    q.setMaxResults(1);

    Object aux = q.uniqueResult();

    if (aux == null) {
      return tasa;
    } else {
      return aux;
    }
  }

  /**
   * Mirror of getAnterior: the nearest higher autoliNum, or the same record at the end.
   */
  public Object getSiguiente(Object id) {

    TasasC tasa = (TasasC) id;
    if (tasa.getAutoliNum() != null) {
      refrescar(id);
    }

    Query q = getEm().createQuery("SELECT a FROM " + getClase().getName() + " a WHERE a.autoliNum>:cod ORDER BY a.autoliNum ");
    q.setParameter("cod", tasa.getAutoliNum());
    q.setMaxResults(1);

    Object aux = q.uniqueResult();

    if (aux == null) {
      return tasa;
    } else {
      return aux;
    }
  }

  /**
   * Header with the highest autoliNum, whatever the current record is.
   */
  public Object getUltimo(Object id) {

    TasasC tasa = (TasasC) id;
    if (tasa.getAutoliNum() != null) {
      refrescar(id);
    }

    Query q = getEm().createQuery("SELECT a FROM " + getClase().getName() + " a ORDER BY a.autoliNum DESC");
    q.setMaxResults(1);

    return q.uniqueResult();
  }

  @Override
  public List<Object> getFiltrados(int first, int pageSize, String sortField, String order,
          Map<String, Object> filters) {

    // Own session, closed in finally. cri fetches the page and cuantos counts rows using the same
    // alias and filters.
    Session emAux = HibernateUtil.getErpFactory().openSession();

    try {
      Criteria cri = emAux.createCriteria(getClase());
      Criteria cuantos = emAux.createCriteria(getClase());
      cuantos = cuantos.setProjection(Projections.rowCount());
      cri = cri.createAlias("comprador", "comprador");
      cuantos = cuantos.createAlias("comprador", "comprador");

      // mapa de filtrado
      Junction dis = Restrictions.disjunction();

      if (filters != null && !filters.isEmpty()) {

        for (Map.Entry<String, Object> entry : filters.entrySet()) {
          if (entry.getValue() != null) {

            // A date value matches a whole day: parsed midnight D through midnight D+1, inclusive
            // on both ends. Unparsable dates are dropped silently, and other keys match
            // case-insensitive substrings.
            if (entry.getKey().contains("fecha")) {
              SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
              try {
                Date fecha = sdf.parse((String) entry.getValue());

                Calendar cal = Calendar.getInstance();
                cal.setTime(fecha);
                cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + 1);
                Date fechaFin = cal.getTime();

                dis.add(Restrictions.between(entry.getKey(), fecha, fechaFin));
              } catch (ParseException e) {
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
        // order must be non-null whenever sortField is set.
        if (order.equals("DESCENDING")) {
          cri = cri.addOrder(Order.desc(sortField));
        } else {
          cri = cri.addOrder(Order.asc(sortField));
        }
      } else {

        cri = cri.addOrder(Order.asc("id"));

      }

      // An empty conjunction adds no condition.
      Junction des = Restrictions.conjunction();
      cri.add(des);
      cuantos.add(des);

      cuantos.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
      // For central installations the count query is skipped and the total is fixed at 100.
      if (getEsCentral()) {
        cuantosHay = 100;
      } else {
        cuantosHay = ((Long) cuantos.list().get(0)).intValue();
      }

      cri.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
      // first is a row offset and pageSize the row limit, so first=20, pageSize=10 returns rows
      // 21-30.
      cri.setFirstResult(first);
      cri.setFetchSize(pageSize);
      cri.setMaxResults(pageSize);

      return cri.list();
    } finally {
      HibernateUtil.cierraSesion(emAux, this);
    }

  }

  /**
   * Builds the payments client for the header's buyer from prop and requests the detail of every
   * fee under this autoliNum.
   */
  public List<Tasa> presentaEstadoTasas(Properties prop, TasasC tasa) throws Exception {

    DgtWSGestionPagos pag = ControlComprador.creaPagos(tasa.getComprador(), prop);

    List<Tasa> ltasas = pag.revisaDetalleTasas(tasa.getComprador(), tasa.getAutoliNum());

    return ltasas;

  }

  public String procesaComando(TasasC latasa) {
    String ret = "No se ha procesado el comando";

    // Acts only when the buyer's purchase command contains "sitval"; otherwise the default message
    // is returned and nothing is sent.
    if (!Utils.isVacia(latasa.getComprador().getComandoCompra())
            && (latasa.getComprador().getComandoCompra().contains("sitval"))) {
      Tasas tasa = new Tasas();
      // The count is sent with scale 0 and the amounts with scale 4. The justificante is the first
      // 13 characters of the NRC, so the NRC must have at least that many. The unit price comes
      // from the first line only.
      tasa.setCantidad(new BigDecimal(latasa.getTotalTasas()).setScale(0, RoundingMode.HALF_UP));
      tasa.setEstacion(latasa.getComprador().getCuentaContableVenta());
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      tasa.setFecha(sdf.format(latasa.getFechaLiq()));
      tasa.setImporte(latasa.getTotalImp().setScale(4, RoundingMode.HALF_UP));
      tasa.setJustificante(latasa.getNrc().substring(0, 13));
      tasa.setNrc(latasa.getNrc());
      tasa.setNumeroliquidacion(latasa.getAutoliNum());
      tasa.setTipo(latasa.getTipo());
      tasa.setPrecio(new BigDecimal(latasa.getLineasTasas().get(0).getPrecioTasa()).setScale(4, RoundingMode.HALF_UP));

      ClienteWsSitval cli = new ClienteWsSitval();

      // On IOException ret keeps the default message, but notification e-mails are still sent.
      try {
        ret = cli.escribeTasas(tasa, latasa.getComprador().getComandoCompra());
      } catch (IOException ex) {
        Logger.getLogger(ControlTasa.class.getName()).log(Level.SEVERE, null, ex);
      }

      if (!Utils.isVacia(latasa.getComprador().getEmailNotificacion())) {

        // Addresses are split on ';' and trimmed, and one e-mail is sent to each; individual send
        // results are ignored.
        String[] dires = latasa.getComprador().getEmailNotificacion().split(";");
        for (String dir : dires) {

          enviaEmail(latasa, dir.trim());
        }
      }

    }
    return ret;
  }

  public Boolean enviaEmail(TasasC tasa, String cuenta) {

    Comprador compra = tasa.getComprador();
    // Without a mail server configured on the buyer, the method returns false without trying. It
    // also returns false when sending throws MessagingException. SMTP settings all come from the
    // buyer record.
    if (!Utils.isVacia(compra.getEmailServidor())) {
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

      envi.setAsunto("Tasas DGT " + tasa.getComprador().getComprador() + " " + tasa.getComprador().getCuentaContableVenta());
      String texto = "Se ha procedido a la compra de  " + tasa.getTotalTasas() + " por un importe de " + tasa.getTotalImp() + ".\n";

      texto += "Fecha compra: " + Utils.getDiaHora(tasa.getFechaLiq());
      texto += "NRC: " + tasa.getNrc();
      texto += "Justificante: " + tasa.getNrc().substring(0, 13);
      texto += "Autoliquidación: " + tasa.getAutoliNum();
      texto += "NRC: " + tasa.getNrc();

      envi.setTexto(texto);

      try {
        envi.generaCorreo();
      } catch (MessagingException ex) {
        Logger.getLogger(ControlComprador.class.getName()).log(Level.SEVERE, null, ex);
        return false;
      }
      return true;
    }
    return false;
  }

}
