/*
 * An audited JPA entity for a cash movement outside an invoice. It ties together an Arqueo, a
 * Centro, a Concepto and a FormaPago with an amount, VAT, counterparty data and attached Documento
 * rows. Its getter for sinArqueo replaces the one Lombok would generate so that it never returns
 * null.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * Entrada o salida de caja fuera de factura, con sus documentos.
 */
@Entity
@Audited
@Getter
@Setter
public class Partecaja extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * The cash count this entry belongs to is fetched lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Arqueo arqueo;
    @ManyToOne(fetch = FetchType.LAZY)
    private Centro centro;
    @ManyToOne(fetch = FetchType.LAZY)
    private Concepto concepto;
    @ManyToOne(fetch = FetchType.LAZY)
    private FormaPago formaPago;
    /**
     * DATE keeps only the day of the entry.
     */
    @Temporal(TemporalType.DATE)
    private Date fecha;
    /**
     * TIMESTAMP keeps the date and the time the entry was recorded.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date momento;
    /**
     * Amounts are BigDecimal so that decimal cents are not rounded the way a double would round
     * them.
     */
    private BigDecimal importe;
    private BigDecimal iva;
    private String texto;
    private String usuario;
    private String cif;
    private String razon;
    private String documento;
    /**
     * The default applies only to new instances, because a row loaded with a null column sets this
     * field to null.
     */
    private Boolean sinArqueo = false;
    /**
     * Without mappedBy, JPA links the documents through a join table. NOT_AUDITED makes Envers
     * version only that link, not the Documento rows.
     */
    @OneToMany
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    private List<Documento> documentos = new ArrayList<>();

    /**
     * A hand-written getter takes the place of Lombok's, so Lombok generates no getter for this
     * field.
     */
    public Boolean getSinArqueo() {
        if (sinArqueo == null) {
            // The null is replaced in the field itself. With field access, Hibernate may see the
            // change and write false on the next flush.
            sinArqueo = false;
        }
        return sinArqueo;
    }
}
