package es.talrelor.gestion.entidades;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;

import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * Key of a line inside its series, made of serie, ano, numero and linea. LineaAgrupacion uses it
 * for its references.
 */
@Embeddable

public class LineaClave extends EntidadCampoableWebFacturas implements Serializable {

    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serie;
    private int ano;
    @Column(columnDefinition = "int")
    private int numero;
    @Column(columnDefinition = "int")
    private int linea;

    /**
     * Joins the parts with "/". The serie is printed through its own toString, and a null serie
     * prints as "null".
     */
    public String toString() {
        return serie + "/" + ano + "/" + numero + "/" + linea;
    }

    /**
     * Needs a non-null serie. The "%ref%" prefix tells getPorReferencia to strip it and look the
     * serie up by referencia.
     */
    public String toStringRef() {
        return "%ref%" + serie.getReferencia() + "/" + ano + "/" + numero + "/" + linea;
    }

    /**
     * @return the ano
     */
    public int getAno() {
        return ano;
    }

    /**
     * @param ano the ano to set
     */
    public void setAno(int ano) {
        this.ano = ano;
    }

    /**
     * @return the numero
     */
    public int getNumero() {
        return numero;
    }

    /**
     * @param numero the numero to set
     */
    public void setNumero(int numero) {
        this.numero = numero;
    }

    /**
     * @return the linea
     */
    public int getLinea() {
        return linea;
    }

    /**
     * @param linea the linea to set
     */
    public void setLinea(int linea) {
        this.linea = linea;
    }

    /**
     * @return the serie
     */
    public Serie getSerie() {
        return serie;
    }

    /**
     * @param serie the serie to set
     */
    public void setSerie(Serie serie) {
        this.serie = serie;
    }


}
