/*
 * A JPA entity for a card accepted at a payment terminal. It holds a commission and the text and
 * account codes used to post the commission and the payment.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Tarjeta de pago por TPV, con su comision y cuentas contables.
 */
@Entity
@Getter
@Setter
public class TpvTarjeta extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * BigDecimal keeps the commission exact.
     */
    private BigDecimal comision;
    /**
     * The posting text and the account codes are kept as plain strings.
     */
    private String textoConta;
    private String cuentaComision;
    private String cuentaPago;
}
