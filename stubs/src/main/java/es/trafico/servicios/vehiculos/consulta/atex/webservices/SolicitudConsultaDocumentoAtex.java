// Stand-in for the DGT ATEX web-service classes (es.trafico...atex.webservices).
package es.trafico.servicios.vehiculos.consulta.atex.webservices;

/**
 * Solicitud de consulta de un documento de un vehiculo.
 */
public class SolicitudConsultaDocumentoAtex {
    private String idUsuario;
    private String idOrganismoResponsable;
    private String idResponsable;
    private String version;
    private String tasa;
    private CriteriosConsultaDocumento criteriosConsultaDocumento;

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

    public String getTasa() {
        return tasa;
    }

    public void setTasa(String tasa) {
        this.tasa = tasa;
    }

    public CriteriosConsultaDocumento getCriteriosConsultaDocumento() {
        return criteriosConsultaDocumento;
    }

    public void setCriteriosConsultaDocumento(CriteriosConsultaDocumento criteriosConsultaDocumento) {
        this.criteriosConsultaDocumento = criteriosConsultaDocumento;
    }
}
