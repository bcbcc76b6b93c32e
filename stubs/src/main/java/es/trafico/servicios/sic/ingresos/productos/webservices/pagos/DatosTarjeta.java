// Stand-in for the DGT fee-payment web-service classes (es.trafico...webservices.pagos).
package es.trafico.servicios.sic.ingresos.productos.webservices.pagos;

/**
 * Tarjeta de cargo del pago.
 */
public class DatosTarjeta {
    private String idEntidad;
    private String numeroTarjeta1;
    private String numeroTarjeta2;
    private String numeroTarjeta3;
    private String numeroTarjeta4;
    private String mes;
    private String anho;
    private String cvv;

    public String getIdEntidad() {
        return idEntidad;
    }

    public void setIdEntidad(String idEntidad) {
        this.idEntidad = idEntidad;
    }

    public String getNumeroTarjeta1() {
        return numeroTarjeta1;
    }

    public void setNumeroTarjeta1(String numeroTarjeta1) {
        this.numeroTarjeta1 = numeroTarjeta1;
    }

    public String getNumeroTarjeta2() {
        return numeroTarjeta2;
    }

    public void setNumeroTarjeta2(String numeroTarjeta2) {
        this.numeroTarjeta2 = numeroTarjeta2;
    }

    public String getNumeroTarjeta3() {
        return numeroTarjeta3;
    }

    public void setNumeroTarjeta3(String numeroTarjeta3) {
        this.numeroTarjeta3 = numeroTarjeta3;
    }

    public String getNumeroTarjeta4() {
        return numeroTarjeta4;
    }

    public void setNumeroTarjeta4(String numeroTarjeta4) {
        this.numeroTarjeta4 = numeroTarjeta4;
    }

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public String getAnho() {
        return anho;
    }

    public void setAnho(String anho) {
        this.anho = anho;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }
}
