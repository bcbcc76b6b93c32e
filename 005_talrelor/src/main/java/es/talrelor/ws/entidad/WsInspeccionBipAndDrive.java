/*
 * Holds one inspection row as five String fields with plain getters and setters and no logic.
 * fechaInspeccion and horaFin stay as text, so their format is whatever the caller puts in;
 * nothing here parses or checks them.
 */
package es.talrelor.ws.entidad;

/**
 * Inspeccion de un vehiculo para la consulta Bip&Drive (ControlInspeccion.buscaBipAndDrive).
 */
public class WsInspeccionBipAndDrive {
    private String itv;
    private String matricula;
    private String fechaInspeccion;
    private String numInforme;
    private String horaFin;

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

    public String getHoraFin() {
        return horaFin;
    }

    public void setHoraFin(String horaFin) {
        this.horaFin = horaFin;
    }
}
