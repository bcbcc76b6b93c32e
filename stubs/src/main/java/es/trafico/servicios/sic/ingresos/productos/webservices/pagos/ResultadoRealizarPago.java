// Stand-in for the DGT fee-payment web-service classes (es.trafico...webservices.pagos).
package es.trafico.servicios.sic.ingresos.productos.webservices.pagos;

import java.util.ArrayList;
import java.util.List;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Resultado de la compra de tasas: autoliquidacion, NRC, CSV y las tasas.
 */
public class ResultadoRealizarPago {
    private String numeroAutoliquidacion;
    private String nrc;
    private String csv;
    private XMLGregorianCalendar fechaPago;
    private String mensajeRespuesta;
    private List<ResultadoTasa> tasas = new ArrayList<>();

    public String getNumeroAutoliquidacion() {
        return numeroAutoliquidacion;
    }

    public void setNumeroAutoliquidacion(String numeroAutoliquidacion) {
        this.numeroAutoliquidacion = numeroAutoliquidacion;
    }

    public String getNrc() {
        return nrc;
    }

    public void setNrc(String nrc) {
        this.nrc = nrc;
    }

    public String getCsv() {
        return csv;
    }

    public void setCsv(String csv) {
        this.csv = csv;
    }

    public XMLGregorianCalendar getFechaPago() {
        return fechaPago;
    }

    public void setFechaPago(XMLGregorianCalendar fechaPago) {
        this.fechaPago = fechaPago;
    }

    public String getMensajeRespuesta() {
        return mensajeRespuesta;
    }

    public void setMensajeRespuesta(String mensajeRespuesta) {
        this.mensajeRespuesta = mensajeRespuesta;
    }

    public List<ResultadoTasa> getTasas() {
        return tasas;
    }
}
