/*
 * JPA entity with a generated id and an embedded pair of strings, the process identifier and its
 * status; Lombok generates the accessors for both classes.
 */
package es.talrelor.fichas.ia;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de un proceso de analisis Mint: su identificador y estado (PENDING, COMPLETED...).
 */
@Entity
@Getter
@Setter
public class EntidadProcesoMint implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * Embedded, so both fields are columns of this entity's own table; leaving proceso null stores
     * both as null.
     */
    @Embedded
    private ProcesoMint proceso;

    @Embeddable
    @Getter
    @Setter
    public static class ProcesoMint implements Serializable {

        private static final long serialVersionUID = 1L;
        private String idProcessMint;
        /**
         * Free text; no enum limits its values.
         */
        private String status;
    }
}
