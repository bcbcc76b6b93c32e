package es.talrelor.itv.estacion;

import es.talrelor.cobol.DatosConexion;
import es.talrelor.util.EntornoKonsole;

import java.io.Serializable;

/**
 * Módulo de mantenimientos de la estación: las tablas COBOL del programa, por su sesión y la
 * consola con la que se lanzan.
 */
public class MantenimientosCOBOL implements Serializable {

    private final EstacionProgramaCOBOL programa;
    private final DatosConexion sesion;
    private final EntornoKonsole konsole;

    public MantenimientosCOBOL(EstacionProgramaCOBOL programa, DatosConexion sesion, EntornoKonsole konsole) {
        this.programa = programa;
        this.sesion = sesion;
        this.konsole = konsole;
    }

    public EstacionProgramaCOBOL getPrograma() {
        return programa;
    }

    public DatosConexion getSesion() {
        return sesion;
    }

    public EntornoKonsole getKonsole() {
        return konsole;
    }
}
