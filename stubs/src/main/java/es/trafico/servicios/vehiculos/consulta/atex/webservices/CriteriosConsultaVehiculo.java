// Stand-in for the DGT ATEX web-service classes (es.trafico...atex.webservices).
package es.trafico.servicios.vehiculos.consulta.atex.webservices;

/**
 * Criterio de la consulta de un vehiculo: matricula o bastidor.
 */
public class CriteriosConsultaVehiculo {
    private String matricula;
    private String bastidor;

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public String getBastidor() {
        return bastidor;
    }

    public void setBastidor(String bastidor) {
        this.bastidor = bastidor;
    }
}
