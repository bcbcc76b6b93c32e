package es.talrelor.itv.tactil4;

import es.talrelor.itv.estacion.EstacionProgramaCOBOL;

/**
 * Acceso estático al programa de estación y al módulo COBOL en curso, para las clases que no los
 * reciben (AnotaSii). Cada ResultadoCOBOL se registra al crearse.
 */
public final class AccesoPercobolStatic {

    private static EstacionProgramaCOBOL padre;
    private static ResultadoCOBOL prog;

    private AccesoPercobolStatic() {
    }

    public static EstacionProgramaCOBOL getSesionPercobol() {
        return padre;
    }

    public static void setPadre(EstacionProgramaCOBOL padre) {
        AccesoPercobolStatic.padre = padre;
    }

    public static ResultadoCOBOL getProg() {
        return prog;
    }

    public static void setProg(ResultadoCOBOL prog) {
        AccesoPercobolStatic.prog = prog;
    }
}
