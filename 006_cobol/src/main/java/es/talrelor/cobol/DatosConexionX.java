/*
 * Keeps one EntornoCobol and builds a Sesion and a SesionITV from it only when first asked for,
 * then returns that same instance on each later call.
 */
package es.talrelor.cobol;

import java.io.Serializable;

/**
 * Conexión con la estación a partir de un EntornoCobol; las sesiones se crean al primer uso.
 */
public class DatosConexionX implements DatosConexion, Serializable {

    private final EntornoCobol entornoCobol;
    private Sesion sesion;
    private SesionITV sesionITV;

    public DatosConexionX(EntornoCobol entornoCobol) {
        this.entornoCobol = entornoCobol;
    }

    @Override
    public EntornoCobol getEntornoCobol() {
        return entornoCobol;
    }

    @Override
    public synchronized Sesion getSesion() {
        if (sesion == null) {
            sesion = new Sesion(this);
        }
        return sesion;
    }

    @Override
    public synchronized SesionITV getSesionITV() {
        if (sesionITV == null) {
            sesionITV = new SesionITV(entornoCobol);
        }
        return sesionITV;
    }
}
