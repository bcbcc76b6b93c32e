// Stand-in for the DGT fee-payment web-service classes (es.trafico...webservices.pagos).
package es.trafico.servicios.sic.ingresos.productos.webservices.pagos;

/**
 * Cuenta de cargo del pago.
 */
public class DatosCuentaCorriente {
    private String codPais;
    private String controlIBAN;
    private String codigoEntidadFinanciera;
    private String codigoOficina;
    private String digitoDeControl;
    private String numeroDeCuenta;

    public String getCodPais() {
        return codPais;
    }

    public void setCodPais(String codPais) {
        this.codPais = codPais;
    }

    public String getControlIBAN() {
        return controlIBAN;
    }

    public void setControlIBAN(String controlIBAN) {
        this.controlIBAN = controlIBAN;
    }

    public String getCodigoEntidadFinanciera() {
        return codigoEntidadFinanciera;
    }

    public void setCodigoEntidadFinanciera(String codigoEntidadFinanciera) {
        this.codigoEntidadFinanciera = codigoEntidadFinanciera;
    }

    public String getCodigoOficina() {
        return codigoOficina;
    }

    public void setCodigoOficina(String codigoOficina) {
        this.codigoOficina = codigoOficina;
    }

    public String getDigitoDeControl() {
        return digitoDeControl;
    }

    public void setDigitoDeControl(String digitoDeControl) {
        this.digitoDeControl = digitoDeControl;
    }

    public String getNumeroDeCuenta() {
        return numeroDeCuenta;
    }

    public void setNumeroDeCuenta(String numeroDeCuenta) {
        this.numeroDeCuenta = numeroDeCuenta;
    }
}
