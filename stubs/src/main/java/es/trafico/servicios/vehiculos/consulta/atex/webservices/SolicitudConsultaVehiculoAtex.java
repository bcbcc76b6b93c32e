// Stand-in for the DGT ATEX web-service classes (es.trafico...atex.webservices).
package es.trafico.servicios.vehiculos.consulta.atex.webservices;

/**
 * Solicitud de consulta de un vehiculo.
 */
public class SolicitudConsultaVehiculoAtex {
    private String idUsuario;
    private String idOrganismoResponsable;
    private String idResponsable;
    private String version;
    private CriteriosConsultaVehiculo criteriosConsultaVehiculo;

    public String getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(String idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getIdOrganismoResponsable() {
        return idOrganismoResponsable;
    }

    public void setIdOrganismoResponsable(String idOrganismoResponsable) {
        this.idOrganismoResponsable = idOrganismoResponsable;
    }

    public String getIdResponsable() {
        return idResponsable;
    }

    public void setIdResponsable(String idResponsable) {
        this.idResponsable = idResponsable;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public CriteriosConsultaVehiculo getCriteriosConsultaVehiculo() {
        return criteriosConsultaVehiculo;
    }

    public void setCriteriosConsultaVehiculo(CriteriosConsultaVehiculo criteriosConsultaVehiculo) {
        this.criteriosConsultaVehiculo = criteriosConsultaVehiculo;
    }
}
