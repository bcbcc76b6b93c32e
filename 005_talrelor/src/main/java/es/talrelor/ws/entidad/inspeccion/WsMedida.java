/*
 * Mutable carrier for one measurement taken in an inspection: a BigDecimal value and box, several
 * text fields, three nullable Boolean flags and an ordered list of WsObservacionMedida notes. No
 * field is checked or derived here; each setter stores what it is given and each getter returns
 * the stored reference.
 */
package es.talrelor.ws.entidad.inspeccion;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Medida tomada en la inspeccion; palabra es el codigo de TipoMedida.
 */
public class WsMedida {
    private String palabra;
    /**
     * Held without any scale or rounding applied here; compare two values with compareTo, since
     * BigDecimal equals treats 1.0 and 1.00 as different.
     */
    private BigDecimal valor;
    private BigDecimal box;
    private String maquina;
    private String seriegas;
    private String inspector;
    /**
     * These Boolean wrappers start null, so an unset flag is distinct from false and unboxing it
     * throws NullPointerException.
     */
    private Boolean nuleado;
    private Boolean estabaEnEl44;
    private Boolean dejarSerieEnBlanco;
    /**
     * Starts as an empty list, so getObservaciones returns null only after setObservaciones is
     * given null; the getter hands out this live list, so adding to it changes this measurement.
     */
    private List<WsObservacionMedida> observaciones = new ArrayList<>();

    public String getPalabra() {
        return palabra;
    }

    public void setPalabra(String palabra) {
        this.palabra = palabra;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public BigDecimal getBox() {
        return box;
    }

    public void setBox(BigDecimal box) {
        this.box = box;
    }

    public String getMaquina() {
        return maquina;
    }

    public void setMaquina(String maquina) {
        this.maquina = maquina;
    }

    public String getSeriegas() {
        return seriegas;
    }

    public void setSeriegas(String seriegas) {
        this.seriegas = seriegas;
    }

    public String getInspector() {
        return inspector;
    }

    public void setInspector(String inspector) {
        this.inspector = inspector;
    }

    public Boolean getNuleado() {
        return nuleado;
    }

    public void setNuleado(Boolean nuleado) {
        this.nuleado = nuleado;
    }

    public Boolean getEstabaEnEl44() {
        return estabaEnEl44;
    }

    public void setEstabaEnEl44(Boolean estabaEnEl44) {
        this.estabaEnEl44 = estabaEnEl44;
    }

    public Boolean getDejarSerieEnBlanco() {
        return dejarSerieEnBlanco;
    }

    public void setDejarSerieEnBlanco(Boolean dejarSerieEnBlanco) {
        this.dejarSerieEnBlanco = dejarSerieEnBlanco;
    }

    public List<WsObservacionMedida> getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(List<WsObservacionMedida> observaciones) {
        this.observaciones = observaciones;
    }
}
