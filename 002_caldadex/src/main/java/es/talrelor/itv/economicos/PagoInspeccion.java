/*
 * Serializable card-payment bean whose accessors Lombok generates for every field; it mirrors
 * WsPagoInspeccion field for field, with importe as BigDecimal and fechaHora as Date.
 */
package es.talrelor.itv.economicos;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * Pago con tarjeta de una inspección de la estación (FITPAG).
 */
@Getter
@Setter
public class PagoInspeccion implements Serializable {

    private Integer orden;
    /**
     * Exact decimal amount; binary rounding can enter only when it is set from a Double.
     */
    private BigDecimal importe;
    private Date fechaHora;
    /**
     * Lombok names this getter getPago, not isPago, because the type is Boolean rather than
     * boolean.
     */
    private Boolean pago;
    private Boolean abono;
    private String tarjeta;
    private String tipoTarjeta;
    private String marcaTarjeta;
    private String titular;
    private String terminal;
    private String comercio;
    private String pedido;
    private Integer resultado;
    private String textoResultado;
    private String autenticadoPorPin;
    private String codResError;
    private String codRespAuto;
    private String codTrans;
    private String idApp;
    private String localizador;
    private Boolean operContactLess;
    private Boolean reciboSoloCliente;
    private String resVerificacion;
    private String respuesta;
    private String rts;
    private String textoResError;
}
