package es.talrelor.itv.estacion;

import es.talrelor.PrincipalPro;
import es.talrelor.ProgramasAbs;
import es.talrelor.cobol.DatosConexion;

/**
 * Programa de estación sobre una sesión COBOL: da la sesión a sus módulos y los parámetros de la
 * estación.
 */
public abstract class EstacionProgramaCOBOL extends ProgramasAbs implements PrincipalPro {

    private ParametrosEstacion parametrosEstacion;

    public abstract DatosConexion getSesionCobol() throws Exception;

    /**
     * Built once from the settings, on first request.
     */
    public ParametrosEstacion getParametrosEstacionMntoPro() throws Exception {
        if (parametrosEstacion == null) {
            parametrosEstacion = new ParametrosEstacion(getPropiedadesConfiguracion());
        }
        return parametrosEstacion;
    }
}
