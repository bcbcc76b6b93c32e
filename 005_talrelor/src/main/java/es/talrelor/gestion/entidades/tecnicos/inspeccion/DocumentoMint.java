package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.fichas.ia.EntidadProcesoMint;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.annotations.Type;

/**
 * Envio de un documento de inspeccion al analisis Mint: respuesta del envio y ficha del proceso.
 */
@Entity
@Getter
@Setter
public class DocumentoMint implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    @ManyToOne(fetch = FetchType.LAZY)
    private DocumentoInspeccion documento;
    @Embedded
    private EnvioMint enviomint;
    @ManyToOne(fetch = FetchType.LAZY)
    private EntidadProcesoMint fichaMint;

    /**
     * Respuesta al envio del documento: mensaje y si fue aceptado.
     */
    @Embeddable
    @Getter
    @Setter
    public static class EnvioMint implements Serializable {

        private static final long serialVersionUID = 1L;
        @Type(type = "text")
        private String messageMint;
        private Boolean successMint;
    }
}
