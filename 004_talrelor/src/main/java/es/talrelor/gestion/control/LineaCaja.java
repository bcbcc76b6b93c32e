/*
 * Carries the cash-register totals for one period as Double properties, plus a description and
 * start and end moments. Apart from getDiferenciaContable, every value is stored as given, and
 * nothing is recomputed when another field changes. Numeric fields start at 0.0, while descripcion
 * and the two moments start as null.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;

import java.util.Date;

/*
Entidad campoable con los totales de caja.
 */
public class LineaCaja extends EntidadCampoableWebFacturas {

    /**
     * Defaults of 0.0 let a new instance be summed or shown before any setter runs; setting one to
     * null makes any arithmetic on it throw on unboxing.
     */
    private Double ingresosContado = 0.0;
    private Double entradasContado = 0.0;
    private Double salidas = 0.0;
    private Double entradasaContado = 0.0;
    private Double salidasdeContado = 0.0;
    private Double liquido = 0.0;
    private Double liquidoArit = 0.0;
    private Double inicialArit = 0.0;
    private Double efectivo = 0.0;
    /**
     * diferencia and diferenciaSaldo are plain stored values; they are not tied to
     * getDiferenciaContable or to the other totals.
     */
    private Double diferencia = 0.0;
    private Double diferenciaSaldo = 0.0;
    private Double ingresosCredito = 0.0;
    private Double totalIngresos = 0.0;
    /**
     * The only text field, and the only field besides the two moments without a default.
     */
    private String descripcion;
    private Double saldoInicial = 0.0;
    private Double saldoFinal = 0.0;
    /**
     * Both moments stay null until set, so callers reading them must handle null.
     */
    private Date momentoInicial;
    private Date momentoFinal;

    public Double getIngresosContado() {
        return ingresosContado;
    }

    public void setIngresosContado(final Double ingresosContado) {
        this.ingresosContado = ingresosContado;
    }

    public Double getEntradasContado() {
        return entradasContado;
    }

    public void setEntradasContado(final Double entradasContado) {
        this.entradasContado = entradasContado;
    }

    public Double getSalidas() {
        return salidas;
    }

    public void setSalidas(final Double salidas) {
        this.salidas = salidas;
    }

    public Double getLiquido() {
        return liquido;

    }

    public void setLiquido(final Double liquido) {
        this.liquido = liquido;
    }

    public Double getEfectivo() {
        return efectivo;
    }

    public void setEfectivo(final Double efectivo) {
        this.efectivo = efectivo;
    }

    public Double getDiferencia() {
        return diferencia;
    }

    public void setDiferencia(final Double diferencia) {
        this.diferencia = diferencia;
    }

    public Double getIngresosCredito() {
        return ingresosCredito;
    }

    public void setIngresosCredito(final Double ingresosCredito) {
        this.ingresosCredito = ingresosCredito;
    }

    public Double getTotalIngresos() {
        return totalIngresos;
    }

    public void setTotalIngresos(final Double totalIngresos) {
        this.totalIngresos = totalIngresos;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(final String descripcion) {
        this.descripcion = descripcion;
    }

    public Double getSaldoInicial() {
        return saldoInicial;
    }

    public void setSaldoInicial(final Double saldoInicial) {
        this.saldoInicial = saldoInicial;
    }

    public Double getSaldoFinal() {
        return saldoFinal;
    }

    public void setSaldoFinal(final Double saldoFinal) {
        this.saldoFinal = saldoFinal;
    }

    public Double getEntradasaContado() {
        return entradasaContado;
    }

    public void setEntradasaContado(final Double entradasaContado) {
        this.entradasaContado = entradasaContado;
    }

    public Double getSalidasdeContado() {
        return salidasdeContado;
    }

    public void setSalidasdeContado(final Double salidasdeContado) {
        this.salidasdeContado = salidasdeContado;
    }

    public Date getMomentoInicial() {
        return momentoInicial;
    }

    public void setMomentoInicial(final Date momentoInicial) {
        this.momentoInicial = momentoInicial;
    }

    public Date getMomentoFinal() {
        return momentoFinal;
    }

    public void setMomentoFinal(final Date momentoFinal) {
        this.momentoFinal = momentoFinal;
    }

    public Double getLiquidoArit() {
        return liquidoArit;
    }

    public void setLiquidoArit(final Double liquidoArit) {
        this.liquidoArit = liquidoArit;
    }

    public Double getInicialArit() {
        return inicialArit;
    }

    public void setInicialArit(final Double inicialArit) {
        this.inicialArit = inicialArit;
    }

    public Double getDiferenciaSaldo() {
        return diferenciaSaldo;
    }

    public void setDiferenciaSaldo(final Double diferenciaSaldo) {
        this.diferenciaSaldo = diferenciaSaldo;
    }

    /**
     * Derived on each call as saldoFinal minus liquidoArit, with nothing cached. A final balance
     * of 150.0 and a liquidoArit of 120.0 give 30.0, and a liquidoArit above the balance gives a
     * negative value. Both operands are unboxed, so a null in either field throws
     * NullPointerException. Being Double arithmetic, the result may carry binary rounding: 0.3 -
     * 0.1 gives 0.19999999999999998.
     */
    public Double getDiferenciaContable() {
        Double valor;
        valor = getSaldoFinal() - getLiquidoArit();
        return valor;
    }
}
