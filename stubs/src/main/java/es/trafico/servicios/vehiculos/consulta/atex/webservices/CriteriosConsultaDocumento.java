// Stand-in for the DGT ATEX web-service classes (es.trafico...atex.webservices).
package es.trafico.servicios.vehiculos.consulta.atex.webservices;

/**
 * Criterio de la consulta de un documento (tipoDocumento FTD: ficha tecnica) de un vehiculo.
 */
public class CriteriosConsultaDocumento {
    private String matricula;
    private String tipoDocumento;

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }
}
