/*
 * Records an importe and a total for one TpvTarjeta within an Arqueo, and derives their difference
 * as getNeto rounded to two decimals.
 */
package es.talrelor.gestion.entidades;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

@Entity
@Audited
public class FraccionTpv extends EntidadCampoableWebFacturas implements Serializable {

    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Arqueo arqueo;
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private TpvTarjeta tpv;
    private BigDecimal importe;
    private BigDecimal total;
    
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Hash and equality depend only on id, so unsaved instances all hash to 0 and compare equal.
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
        if (!(object instanceof FraccionTpv)) {
            return false;
        }
        FraccionTpv other = (FraccionTpv) object;
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.talrelor.gestion.entidades.FraccionTpv[ id=" + id + " ]";
    }

    public TpvTarjeta getTpv() {
        return tpv;
    }

    public void setTpv(TpvTarjeta tpv) {
        this.tpv = tpv;
    }

    public BigDecimal getImporte() {
        return importe;
    }

    public void setImporte(BigDecimal importe) {
        this.importe = importe;
    }

    public Arqueo getArqueo() {
        return arqueo;
    }

    public void setArqueo(Arqueo arqueo) {
        this.arqueo = arqueo;
    }

    public BigDecimal getTotal() {
        return total;
    }

    /**
     * Subtracts in double and rounds: importe 10.50 and total 3.20 give about 7.3, returned as
     * 7.30. A null importe or total throws inside the try, the exception is dropped, and the
     * result is 0.00.
     */
    public BigDecimal getNeto() {
        // This local shadows the field, which is why the field is read as this.total below.
        double total=0;
        try{ total=importe.doubleValue()-this.total.doubleValue(); }catch (Exception e){}
        return new BigDecimal(total).setScale(2, RoundingMode.HALF_DOWN);
    }
    
    public void setTotal(BigDecimal total) {
        this.total = total;
    }
}
