/*
 * Embeddable composite key for grouped documents, built from a Serie, an ano and a numero. It
 * renders as serie/ano/numero through toString, and getElString and getLaReferencia both return
 * that text. equals compares the Serie objects themselves, while compara compares only their
 * codes. Both then require equal ano and numero, and hashCode mixes the same three values.
 */
package es.talrelor.gestion.entidades;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.ManyToOne;

import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * Adaptador de clase para la clave de agrupadores
 * ej: ventas o albaranes
 *
 */
@Embeddable
public class AgrupacionClave extends EntidadCampoableWebFacturas implements Serializable {

    /**
     * Stored as a many-to-one reference. Envers audits the key but does not audit the Serie entity
     * itself.
     */
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne
    private Serie serie;
    private int ano;
    @Column(columnDefinition = "int")
    private int numero;

    public AgrupacionClave() {
    }

    @Override
    public String toString() {
        // Relies on Serie's own toString for the first part. A null serie prints as "null", for
        // example null/1/2.
        return getSerie()+"/"+getAno()+"/"+getNumero();
    }

    public String getElString() {
        return toString();
    }

    public int getAno() {
        return ano;
    }

    public void setAno(int ano) {
        this.ano = ano;
    }

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public Serie getSerie() {
        return serie;
    }

    public void setSerie(Serie lasSerie) {
        this.serie = lasSerie;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof AgrupacionClave)) {
            return false;
        }
        AgrupacionClave aux=(AgrupacionClave) object;
        // These two null checks let a missing serie match only another missing serie, so the
        // equals call below never runs on a null serie.
        if (this.getSerie()==null && aux.getSerie()!=null) {
            return false;
        }
        if (this.getSerie()!=null && aux.getSerie()==null) {
            return false;
        }
        if (this.getSerie()!=null && !this.getSerie().equals(aux.getSerie())) {
            return false;
        }
        if (this.getAno()!=aux.getAno()) {
            return false;
        }
        if (this.getNumero()!=aux.getNumero()) {
            return false;
        }
        return true;
    }

    /**
     * Makes the same checks as equals, except that series match by getCodigo. Two different Serie
     * instances that carry the same code count as the same key.
     */
    public boolean compara(Object object) {
        if (!(object instanceof AgrupacionClave)) {
            return false;
        }
        AgrupacionClave aux=(AgrupacionClave) object;
        if (this.getSerie()==null && aux.getSerie()!=null) {
            return false;
        }
        if (this.getSerie()!=null && aux.getSerie()==null) {
            return false;
        }
        if (this.getSerie()!=null && !this.getSerie().getCodigo().equals(aux.getSerie().getCodigo())) {
            return false;
        }
        if (this.getAno()!=aux.getAno()) {
            return false;
        }
        if (this.getNumero()!=aux.getNumero()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: serie null, ano 1 and numero 2 give 59*7+0=413, then 59*413+1=24368, then
        // 59*24368+2=1437714.
        int hash = 7;
        hash = 59 * hash + Objects.hashCode(serie);
        hash = 59 * hash + ano;
        hash = 59 * hash + numero;
        return hash;
    }

    @Override
    public String getLaReferencia() {
        return getElString();
    }


}
