/*
 * An audited JPA entity that maps a VAT percentage at a Centro to the account used for input VAT.
 * Envers keeps a history of each change.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.envers.Audited;

/**
 * Cuenta de IVA soportado de un centro para un porcentaje.
 */
@Entity
@Audited
@Getter
@Setter
public class IvaSoportadoCentro extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * The Centro is fetched lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Centro centro;
    /**
     * BigDecimal equality depends on scale, so 21 and 21.00 are not equal with equals. Compare
     * percentages with compareTo.
     */
    private BigDecimal porcentaje;
    /**
     * The account code is kept as text.
     */
    private String cuentaIva;
}
