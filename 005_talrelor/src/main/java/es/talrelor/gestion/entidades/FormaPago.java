/*
 * Persists a payment method with its name, giros and diasGiro1 to diasGiro4 values, accounts,
 * flags and lazy links to a TpvTarjeta and a Cliente, and lets some of these be overridden per
 * centre through FormaPagoCentro rows held in porCentro. getObjectoPorCentro finds or creates the
 * row for a centre, seeding it from this entity's own values, and getValorPorCentro reads a value
 * from that row by invoking a getter reflectively. getLaReferencia and getPorReferencia form a
 * pair: the first builds a reference text, falling back to a "%razon%"-prefixed name, and the
 * second turns such text back into a query by referencia or by nombre.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.enums.TipoFormaPago;
import es.talrelor.gestion.interfaces.Centroable;
import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.GsonNowrite;
import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.gestion.interfaces.Referenciable;
import es.talrelor.utils.Utils;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * Envers keeps a revision history of this entity; relations marked NOT_AUDITED below are stored as
 * plain references, so their targets need no history of their own.
 */
@Entity
@Audited
public class FormaPago extends EntidadCampoableWebFacturas implements Serializable, Numerable, Centroable {

    private static long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    @Type(type = "text")
    @GsonNowrite
    private String nombre;
    @GsonNowrite
    private Integer giros;
    @GsonNowrite
    private Integer diasGiro1;
    @GsonNowrite
    private Integer diasGiro2;
    @GsonNowrite
    private Integer diasGiro3;
    @GsonNowrite
    private Integer diasGiro4;
    @GsonNowrite
    private String selector;
    @GsonNowrite
    private Boolean generaCobro;
    private String referencia;
    @GsonNowrite
    private String cuentaCobro;
    @GsonNowrite
    private String cuentaClientes;
    @GsonNowrite
    private String textoPago;
    @Enumerated(EnumType.STRING)
    @GsonNowrite
    private TipoFormaPago documentoPago;
    @GsonNowrite
    private Boolean cash;
    @GsonNowrite
    private Boolean tarjeta;
    @GsonNowrite
    private Boolean diaFijo;
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    @GsonNowrite
    private TpvTarjeta tpv;
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    @GsonNowrite
    private Cliente datosPago;
    @GsonNowrite
    private String conceptoContable;
    
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public static void setSerialVersionUID(long aSerialVersionUID) {
        FormaPago.serialVersionUID = aSerialVersionUID;
    }

    /**
     * Lazily loaded join with Cliente; it starts as an empty list, so a new instance returns an
     * empty list rather than null unless the setter is passed null.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @GsonHidden
    private List<Cliente> clientesAdmitidos = new ArrayList<Cliente>();
    /**
     * Inverse side of FormaPagoCentro.formaPago: the foreign key lives on FormaPagoCentro, so
     * adding to this list alone stores nothing and each row needs its formaPago set, as
     * getObjectoPorCentro does.
     */
    @OneToMany(mappedBy = "formaPago")
    @GsonHidden
    private List<FormaPagoCentro> porCentro = new ArrayList<FormaPagoCentro>();

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The hash depends only on id, so it is 0 before an id is assigned and changes once one is
     * set.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof FormaPago)) {
            return false;
        }
        FormaPago other = (FormaPago) object;
        // Two instances with null ids compare equal, so unsaved objects cannot be told apart;
        // otherwise the ids must match.
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Requires an assigned id; with a null id this call throws NullPointerException.
        return this.getId().toString();
    }

    public String getNombre() {
        // The empty default is written back into the field, so reading a null name changes entity
        // state that a later flush may store.
        if (nombre == null) {
            nombre = "";
        }
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getSelector() {
        return selector;
    }

    public void setSelector(String selector) {
        this.selector = selector;
    }

    public Boolean getGeneraCobro() {
        return generaCobro;
    }

    public void setGeneraCobro(Boolean generaCobro) {
        this.generaCobro = generaCobro;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        // When the inherited getValorPorCentro() flag is set and Utils.isVacia(referencia) holds,
        // the call is ignored and the current reference is kept.
        if (getValorPorCentro() && Utils.isVacia(referencia)) {
            return;
        }
        this.referencia = referencia;
    }

    @Override
    public String getLaReferencia() {
        // Falls back to the name: with an empty referencia and nombre " Contado ", the result is
        // "%razon%Contado"; with both empty it is null.
        if (Utils.isVacia(referencia)) {
            if (!Utils.isVacia(nombre)) {
                return "%razon%" + getNombre().trim();
            }
            return null;
        }
        return referencia.trim();
    }

    @Override
    public es.talrelor.gestion.interfaces.Referenciable getPorReferencia(org.hibernate.Session em, String codigo) {
        Query q;
        // A null codigo takes this empty branch and reaches the referencia query below with a null
        // parameter.
        if (codigo == null) {
        } else if (codigo.contains("%razon%")) {
            // The entity name comes from the runtime class. For "%razon%Contado" every marker
            // occurrence is removed and the lookup matches a nombre equal to "Contado".
            q = em.createQuery("SELECT c FROM " + this.getClass().getSimpleName() + " c WHERE c.nombre=:cod");
            q.setParameter("cod", codigo.replaceAll("%razon%", ""));
            // setMaxResults(1) keeps uniqueResult from failing when several rows share the value;
            // the query sets no order, so which row comes back is not fixed.
            q.setMaxResults(1);
            return (Referenciable) q.uniqueResult();
        }
        q = em.createQuery("SELECT c FROM " + this.getClass().getSimpleName() + " c WHERE c.referencia=:cod");

        q.setParameter("cod", codigo);
        q.setMaxResults(1);
        return (Referenciable) q.uniqueResult();
    }

    public String getCuentaCobro() {
        return cuentaCobro;
    }

    public void setCuentaCobro(String cuentaCobro) {
        this.cuentaCobro = cuentaCobro;
    }

    public Integer getGiros() {
        return giros;
    }

    public void setGiros(Integer giros) {
        this.giros = giros;
    }

    public Integer getDiasGiro1() {
        return diasGiro1;
    }

    public void setDiasGiro1(Integer diasGiro1) {
        this.diasGiro1 = diasGiro1;
    }

    public Integer getDiasGiro2() {
        return diasGiro2;
    }

    public void setDiasGiro2(Integer diasGiro2) {
        this.diasGiro2 = diasGiro2;
    }

    public Integer getDiasGiro3() {
        return diasGiro3;
    }

    public void setDiasGiro3(Integer diasGiro3) {
        this.diasGiro3 = diasGiro3;
    }

    public Integer getDiasGiro4() {
        return diasGiro4;
    }

    public void setDiasGiro4(Integer diasGiro4) {
        this.diasGiro4 = diasGiro4;
    }

    public String getTextoPago() {
        return textoPago;
    }

    public void setTextoPago(String textoPago) {
        this.textoPago = textoPago;
    }

    public TipoFormaPago getDocumentoPago() {
        return documentoPago;
    }

    public void setDocumentoPago(TipoFormaPago documentoPago) {
        this.documentoPago = documentoPago;
    }

    public Boolean getCash() {
        // Null is replaced by false and stored in the field, the same pattern as getTarjeta and
        // getDiaFijo.
        if (cash == null) {
            cash = false;
        }
        return cash;
    }

    public void setCash(Boolean cash) {
        this.cash = cash;
    }

    public Boolean getTarjeta() {
        if (tarjeta == null) {
            tarjeta = false;
        }
        return tarjeta;
    }

    public void setTarjeta(Boolean tarjeta) {
        this.tarjeta = tarjeta;
    }

    public Cliente getDatosPago() {
        return datosPago;
    }

    public void setDatosPago(Cliente datosPago) {
        this.datosPago = datosPago;
    }

    public TpvTarjeta getTpv() {
        return tpv;
    }

    public void setTpv(TpvTarjeta tpv) {
        this.tpv = tpv;
    }

    public String getConceptoContable() {
        return conceptoContable;
    }

    public void setConceptoContable(String conceptoContable) {
        this.conceptoContable = conceptoContable;
    }

    public List<FormaPagoCentro> getPorCentro() {
        return porCentro;
    }

    public void setPorCentro(List<FormaPagoCentro> porCentro) {
        this.porCentro = porCentro;
    }

    @Override
    public Class getClasePorCentro() {
        return FormaPagoCentro.class;
    }

    /**
     * Finds this form's row for centro and returns metodo invoked on it, for example a
     * FormaPagoCentro getter such as getCuentaCobro; em is not used. No row, an empty list or any
     * reflection failure yields null, with failures logged at SEVERE.
     */
    @Override
    public Object getValorPorCentro(Session em, Centro centro, Method metodo) {
        Object aux = null;
        if (getPorCentro() == null || getPorCentro().isEmpty()) {
            aux = null;
        } else {
            // The loop does not stop at the first match, so with two rows for the same centre the
            // last one wins.
            for (FormaPagoCentro l : getPorCentro()) {
                if (l.getCentro().equals(centro)) {
                    aux = l;
                }
            }
        }
        if (aux == null) {
            return null;
        }

        try {
            return metodo.invoke(aux);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(FormaPago.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(FormaPago.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvocationTargetException ex) {
            Logger.getLogger(FormaPago.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;

    }

    @Override
    public Object getObjectoPorCentro(Session em, Centro centro, Boolean porCentro) {
        if (!porCentro) {
            return null;
        }
        // The flag is stored first, so the creation check below sees it.
        setValorPorCentro(porCentro);
        FormaPagoCentro aux = null;
        if (getPorCentro() == null || getPorCentro().isEmpty()) {
            aux = null;
        } else {
            for (FormaPagoCentro l : getPorCentro()) {
                if (l.getCentro().equals(centro)) {
                    aux = l;
                }
            }
        }

        // A new row copies conceptoContable, cuentaCobro and datosPago from this form, while tpv
        // stays null. formaPago is set before saving because FormaPagoCentro owns the link, and
        // the row is also added to porCentro so the in-memory list matches what was saved.
        if (aux == null && getValorPorCentro()) {
            aux = new FormaPagoCentro();
            aux.setFormaPago(this);
            aux.setConceptoContable(getConceptoContable());
            aux.setCuentaCobro(getCuentaCobro());
            aux.setDatosPago(getDatosPago());
            aux.setCentro(centro);
            em.saveOrUpdate(aux);
            getPorCentro().add(aux);
        } else if (aux != null) {
            // An existing row is passed to saveOrUpdate again so it is attached to em.
            em.saveOrUpdate(aux);
        }
        return aux;
    }

    public String getCuentaClientes() {
        return cuentaClientes;
    }

    public void setCuentaClientes(String cuentaClientes) {
        this.cuentaClientes = cuentaClientes;
    }

    public Boolean getDiaFijo() {
        if (diaFijo == null) {
            diaFijo = false;
        }
        return diaFijo;
    }

    public void setDiaFijo(Boolean diaFijo) {
        this.diaFijo = diaFijo;
    }

    /**
     * Casts to Long, so passing an Integer or any other Number type throws ClassCastException.
     */
    public void setId(Number id) {
        this.setId((Long) id);
    }

    public List<Cliente> getClientesAdmitidos() {
        return clientesAdmitidos;
    }

    public void setClientesAdmitidos(List<Cliente> clientesAdmitidos) {
        this.clientesAdmitidos = clientesAdmitidos;
    }
}
