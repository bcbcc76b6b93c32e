// Stand-in for the DGT fee-payment web-service classes (es.trafico...webservices.pagos).
package es.trafico.servicios.sic.ingresos.productos.webservices.pagos;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;

/**
 * Solicitud de compra de tasas: pagador, tasas pedidas, importe, justificante (numero 791) y la
 * cuenta o la tarjeta de cargo.
 */
public class SolicitudRealizarPago {

    private String aplicacion;
    private String justificante;
    private Double importe;
    private Persona pagador;
    private List<SolicitudTasa> tasas;
    private DatosAdicionales datosAdicionales;
    private JAXBElement<DatosCuentaCorriente> datosCuentaCorriente;
    private JAXBElement<DatosTarjeta> datosTarjeta;

    public String getAplicacion() {
        return aplicacion;
    }

    public void setAplicacion(String aplicacion) {
        this.aplicacion = aplicacion;
    }

    public String getJustificante() {
        return justificante;
    }

    public void setJustificante(String justificante) {
        this.justificante = justificante;
    }

    public Double getImporte() {
        return importe;
    }

    public void setImporte(Double importe) {
        this.importe = importe;
    }

    public Persona getPagador() {
        return pagador;
    }

    public void setPagador(Persona pagador) {
        this.pagador = pagador;
    }

    public List<SolicitudTasa> getTasas() {
        if (tasas == null) {
            tasas = new ArrayList<>();
        }
        return tasas;
    }

    public DatosAdicionales getDatosAdicionales() {
        return datosAdicionales;
    }

    public void setDatosAdicionales(DatosAdicionales datosAdicionales) {
        this.datosAdicionales = datosAdicionales;
    }

    public JAXBElement<DatosCuentaCorriente> getDatosCuentaCorriente() {
        return datosCuentaCorriente;
    }

    public void setDatosCuentaCorriente(JAXBElement<DatosCuentaCorriente> datosCuentaCorriente) {
        this.datosCuentaCorriente = datosCuentaCorriente;
    }

    public JAXBElement<DatosTarjeta> getDatosTarjeta() {
        return datosTarjeta;
    }

    public void setDatosTarjeta(JAXBElement<DatosTarjeta> datosTarjeta) {
        this.datosTarjeta = datosTarjeta;
    }

    /**
     * Pares clave/valor adicionales (forma de autenticacion, representante...).
     */
    public static class DatosAdicionales {

        private List<Entry> entry;

        public List<Entry> getEntry() {
            if (entry == null) {
                entry = new ArrayList<>();
            }
            return entry;
        }

        public static class Entry {

            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
