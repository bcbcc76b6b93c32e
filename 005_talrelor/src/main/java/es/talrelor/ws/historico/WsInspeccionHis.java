/*
 * Mutable record of one past inspection of a vehicle: station, plate, date, report number, result,
 * end time, report text and a list of invoice strings. Values are stored as given, with no parsing
 * or validation.
 */
package es.talrelor.ws.historico;

import es.talrelor.gestion.enums.TipoResultado;
import java.util.ArrayList;
import java.util.List;

/**
 * Inspeccion del historico de un vehiculo con su informe y sus facturas (ControlInspeccion.buscaHistorico).
 */
public class WsInspeccionHis {
    private String itv;
    private String matricula;
    /**
     * Date and end time are kept as separate strings; neither is parsed here.
     */
    private String fechaInspeccion;
    private String numInforme;
    /**
     * Null until set; otherwise one of the TipoResultado constants.
     */
    private TipoResultado resultado;
    private String horaFin;
    private String informe;
    /**
     * Starts empty, so getFacturas returns null only after a null list is set; the getter returns
     * the live list, so callers that add to it change this record.
     */
    private List<String> facturas = new ArrayList<>();

    public String getItv() {
        return itv;
    }

    public void setItv(String itv) {
        this.itv = itv;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public String getFechaInspeccion() {
        return fechaInspeccion;
    }

    public void setFechaInspeccion(String fechaInspeccion) {
        this.fechaInspeccion = fechaInspeccion;
    }

    public String getNumInforme() {
        return numInforme;
    }

    public void setNumInforme(String numInforme) {
        this.numInforme = numInforme;
    }

    public TipoResultado getResultado() {
        return resultado;
    }

    public void setResultado(TipoResultado resultado) {
        this.resultado = resultado;
    }

    public String getHoraFin() {
        return horaFin;
    }

    public void setHoraFin(String horaFin) {
        this.horaFin = horaFin;
    }

    public String getInforme() {
        return informe;
    }

    public void setInforme(String informe) {
        this.informe = informe;
    }

    public List<String> getFacturas() {
        return facturas;
    }

    public void setFacturas(List<String> facturas) {
        this.facturas = facturas;
    }
}
