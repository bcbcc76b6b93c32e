/*
 * Lookup service that builds lists and single records of many entity types from one Hibernate
 * Session, injected through setEm before any other call. List methods run one HQL query per type,
 * some ordered by referencia or codigo. Single lookups parse a numeric string id and fetch by
 * primary key. Generic helpers getListaClase and getTipoClase serve any mapped class, and several
 * typed lists delegate to them. Sales employees are found by crossing Empleado rows with role
 * groups read from a separate realm database through a stateless session.
 */
package es.talrelor.gestion.control;

import Alfa.web.Realm.WebGrupo;

import es.talrelor.gestion.entidades.Caja;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Empleado;
import es.talrelor.gestion.entidades.FormaPago;
import es.talrelor.gestion.entidades.GrupoArticulos;
import es.talrelor.gestion.entidades.MarcaMailing;
import es.talrelor.gestion.entidades.MotivoBaja;
import es.talrelor.gestion.entidades.MotivoConocer;
import es.talrelor.gestion.entidades.Promocion;
import es.talrelor.gestion.entidades.Sector;
import es.talrelor.gestion.entidades.Serie;
import es.talrelor.gestion.entidades.SubSector;
import es.talrelor.gestion.entidades.TpvTarjeta;
import es.talrelor.gestion.entidades.Tpvpc;
import es.talrelor.gestion.entidades.Zona;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Capitulo;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.GrupoInspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Linea;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.ModeloMaquina;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.TipoInspeccion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.CertiEuro;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Manual;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.StatelessSession;

public class ControlListas {

    /**
     * Shared by every query method; it stays null until setEm is called, so any lookup before that
     * fails.
     */
    private Session em;

    /**
     * Conseguir el valor de la variable em
     *
     * @return Objeto em Session
     */
    public Session getEm() {
        return em;
    }

    /**
     * @param em the em to set
     */
    public void setEm(Session em) {
        this.em = em;
    }

    public List<Sector> getListaSector() {
        Query q = em.createQuery("SELECT m FROM Sector m ORDER BY m.referencia");
        return q.list();
    }

    public List<SubSector> getListaSubSector(Sector sector) {
        // Returns only the subsectors of the given sector, sorted by their reference.
        Query q = em.createQuery("SELECT m FROM SubSector m WHERE m.sector=:sector ORDER BY m.referencia");
        q.setParameter("sector", sector);
        return q.list();
    }

    public List<FormaPago> getListaFormaPago() {
        Query q = em.createQuery("SELECT m FROM FormaPago m");
        return q.list();
    }

    public List<ModeloMaquina> getListaModeloMaquina() {
        Query q = em.createQuery("SELECT m FROM ModeloMaquina m");
        return q.list();
    }

    public FormaPago getFormaPago(String cod) {
        // Parses the code as a Long id: "12" fetches the record with id 12, a non-numeric string
        // throws NumberFormatException, and an unknown id gives null from Session.get. The other
        // getters taking a String code work the same way.
        return em.get(FormaPago.class, Long.parseLong(cod));
    }

    public List<MotivoConocer> getListaMotivoConocer() {
        Query q = em.createQuery("SELECT m FROM MotivoConocer m ORDER BY m.referencia");
        return q.list();
    }

    public MotivoConocer getMotivoConocer(String cod) {
        return em.get(MotivoConocer.class, Long.parseLong(cod));
    }

    public List<MotivoBaja> getListaMotivoBaja() {
        Query q = em.createQuery("SELECT m FROM MotivoBaja m ORDER BY m.referencia");
        return q.list();
    }

    public MotivoBaja getMotivoBaja(String cod) {
        return em.get(MotivoBaja.class, Long.parseLong(cod));
    }

    public List<Serie> getListaSerie() {
        Query q = em.createQuery("SELECT m FROM Serie m");
        return q.list();
    }

    public Serie getSerie(String cod) {
        return em.get(Serie.class, Long.parseLong(cod));
    }

    public List<TpvTarjeta> getListaTpvTarjeta() {
        Query q = em.createQuery("SELECT m FROM TpvTarjeta m");
        return q.list();
    }

    public List<Tpvpc> getListaTpvpc() {
        Query q = em.createQuery("SELECT m FROM Tpvpc m");
        return q.list();
    }

    public TpvTarjeta getTpvTarjeta(String cod) {
        return em.get(TpvTarjeta.class, Long.parseLong(cod));
    }

    public Tpvpc getTpvpc(String cod) {
        return em.get(Tpvpc.class, Long.parseLong(cod));
    }

    public List<Caja> getListaCaja() {
        Query q = em.createQuery("SELECT m FROM Caja m");
        return q.list();
    }

    public List<Caja> getListaCajaActivas() {
        // Counts a till as active when desactivada is false or was never set (null).
        Query q = em.createQuery("SELECT m FROM Caja m "
                + "WHERE m.desactivada is null OR m.desactivada=false");
        return q.list();
    }

    public Caja getCaja(String cod) {
        return em.get(Caja.class, Long.parseLong(cod));
    }

    public List<Empleado> getListaEmpleado() {
        Query q = em.createQuery("SELECT m FROM Empleado m");
        return q.list();
    }

    /**
     * Saca la lista de permisos de un usuario, usando el realm
     *
     * @param emr
     * @param nombre
     * @return La lista de permisos o una lista vacia
     */
    public List<String> getRoles(StatelessSession emr, String nombre) {
        // Raw list filled with the group part of each WebGrupo composite key whose user name
        // matches; a user with no groups yields an empty list. The query runs on the stateless
        // session passed in, not on em.
        List roles = new ArrayList();
        Query qr = emr.createQuery("SELECT g FROM WebGrupo g "
                + "WHERE g.webGrupoPK.nombre=:nombre");
        qr.setParameter("nombre", nombre);
        WebGrupo grupo;
        for (Object cada : qr.list()) {
            grupo = (WebGrupo) cada;
            roles.add(grupo.getWebGrupoPK().getGrupo());
        }
        return roles;
    }

    public List<Empleado> getListaEmpleadoVentas() {
        Query q = em.createQuery("SELECT m FROM Empleado m");
        // Opens its own stateless session on the realm factory; the finally block closes it even
        // if the employee loop fails.
        StatelessSession emr = HibernateUtil.getRealmFactory().openStatelessSession();
        Empleado aux;
        List<Empleado> ret = new ArrayList();
        try {
        for (Object emp : q.list()) {
            aux = (Empleado) emp;
            try {
                for (String cada : getRoles(emr, aux.getUsuario())) {
                    // Role names are compared lowercased and trimmed, so " WebVentas " also
                    // qualifies; break stops at the first match, so each employee is added at most
                    // once.
                    if (cada.toLowerCase().trim().equals("webventas")) {
                        ret.add(aux);
                        break;
                    }
                }
            } catch (Exception e) {

            }
        }
        } finally {
            emr.close();
        }
        return ret;
    }

    public Empleado getEmpleado(String cod) {
        return em.get(Empleado.class, Long.parseLong(cod));
    }

    public List<Zona> getListaZona() {
        Query q = em.createQuery("SELECT m FROM Zona m");
        return q.list();
    }

    public Zona getZona(String cod) {
        return em.get(Zona.class, Long.parseLong(cod));
    }

    public List<Promocion> getListaPromocion() {
        Query q = em.createQuery("SELECT m FROM Promocion m ORDER BY m.codigo");
        return q.list();
    }

    public Promocion getPromocion(String cod) {
        return em.get(Promocion.class, Long.parseLong(cod));
    }

    public List<Centro> getListaCentro() {
        Query q = em.createQuery("SELECT m FROM Centro m ORDER BY m.codigo");
        return q.list();
    }

    public Centro getCentro(String cod) {
        return em.get(Centro.class, Long.parseLong(cod));
    }

    public List<GrupoArticulos> getListaGrupoArticulos() {
        Query q = em.createQuery("SELECT m FROM GrupoArticulos m");
        return q.list();
    }

    public List<GrupoArticulos> getListaGrupoArticulosD() {
        // Sorted by etiquetaTotal ascending rather than in the query's default order.
        Query q = em.createQuery("SELECT m FROM GrupoArticulos m ORDER BY etiquetaTotal ASC");
        return q.list();
    }

    public GrupoArticulos getGrupoArticulos(String cod) {
        return em.get(GrupoArticulos.class, Long.parseLong(cod));
    }

    /**
     * Consigue una lista de cualquier clase
     *
     * @param clase
     * @return
     */
    public List getListaClase(Class clase) {
        // Builds the HQL from the fully qualified class name, so any mapped entity class can be
        // listed without a dedicated method; results come unordered.
        Query q = em.createQuery("SELECT m FROM " + clase.getName() + " m");
        return q.list();
    }

    /**
     * Consigue cualquier tipo de clase por su id
     *
     * @param clase
     * @param cod
     * @return
     */
    public Object getTipoClase(Class clase, String cod) {
        // Same id parsing as the typed getters, but for any class passed in.
        return em.get(clase, Long.parseLong(cod));
    }

    public List<Manual> getListaManual() {
        Query q = em.createQuery("SELECT m FROM Manual m ORDER BY referencia");
        return q.list();
    }

    public List<Capitulo> getListaCapitulo() {
        return getListaClase(Capitulo.class);
    }

    public List<MarcaMailing> getListaMarcaMailing() {
        return getListaClase(MarcaMailing.class);
    }

    public List<GrupoInspeccion> getListaGrupoInspeccion() {
        return getListaClase(GrupoInspeccion.class);
    }

    public List<TipoInspeccion> getListaTipoInspeccion() {
        List<TipoInspeccion> aux = getListaClase(TipoInspeccion.class);
        // Sorts in place using TipoInspeccion's natural order, so that class must implement
        // Comparable.
        Collections.sort(aux);
        return aux;
    }

    /**
     * En este caso hay que recorrerse la lista por que pueden haber cosas
     * deshabilitadas
     *
     * @return
     */
    public List<TipoInspeccion> getListaTipoInspeccionHabil() {
        // Leaves out entries whose deshabilitado flag is true, then sorts the kept ones in the
        // same natural order as getListaTipoInspeccion.
        List<TipoInspeccion> aux = getListaClase(TipoInspeccion.class);
        List<TipoInspeccion> listaDef = new ArrayList();
        for (TipoInspeccion tipo : aux) {
            if (!tipo.getDeshabilitado()) {
                listaDef.add(tipo);
            }
        }
        Collections.sort(listaDef);
        return listaDef;
    }

    public List<Linea> getListaLinea() {
        return getListaClase(Linea.class);
    }

    public List<CertiEuro> getListaCertiEuro() {
        return getListaClase(CertiEuro.class);
    }

}
