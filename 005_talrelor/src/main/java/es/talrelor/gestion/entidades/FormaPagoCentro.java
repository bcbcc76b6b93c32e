/*
 * Holds one centre's values of cuentaCobro, conceptoContable, tpv and datosPago for a FormaPago.
 * FormaPago.getObjectoPorCentro creates these rows, copying the parent's values, and
 * FormaPago.getValorPorCentro matches them by centro and calls one of their getters reflectively.
 */
package es.talrelor.gestion.entidades;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

@Entity
public class FormaPagoCentro implements Serializable {

    /**
     * Owning side of FormaPago.porCentro: the foreign key is stored here, so it must be set for
     * the row to appear in that list once loaded again.
     */
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private FormaPago formaPago;
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    private String cuentaCobro;
    private String conceptoContable;
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private TpvTarjeta tpv;
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Cliente datosPago;
    /**
     * FormaPago matches rows by calling equals on this value, so it must be set before the row is
     * looked up.
     */
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private es.talrelor.gestion.entidades.Centro centro;
    
    
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * As in FormaPago, hash and equality use only id, so two unsaved rows are equal and both hash
     * to 0.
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
        if (!(object instanceof FormaPagoCentro)) {
            return false;
        }
        FormaPagoCentro other = (FormaPagoCentro) object;
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.talrelor.gestion.entidades.FormaPagoCentro[ id=" + id + " ]";
    }

    public String getCuentaCobro() {
        return cuentaCobro;
    }

    public void setCuentaCobro(String cuentaCobro) {
        this.cuentaCobro = cuentaCobro;
    }

    public String getConceptoContable() {
        return conceptoContable;
    }

    public void setConceptoContable(String conceptoContable) {
        this.conceptoContable = conceptoContable;
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    public FormaPago getFormaPago() {
        return formaPago;
    }

    public void setFormaPago(FormaPago formaPago) {
        this.formaPago = formaPago;
    }

    public TpvTarjeta getTpv() {
        return tpv;
    }

    public void setTpv(TpvTarjeta tpv) {
        this.tpv = tpv;
    }

    public Cliente getDatosPago() {
        return datosPago;
    }

    public void setDatosPago(Cliente datosPago) {
        this.datosPago = datosPago;
    }
}
