package es.talrelor.util;

import es.talrelor.Llamado;
import es.talrelor.Llamador;

import java.awt.Window;
import java.io.Serializable;

/**
 * Comportamiento común de un Llamado: recuerda quién lo abrió y vuelve a mostrarse cuando se le
 * llama otra vez.
 */
public class ModeloLlamado implements Serializable {

    private final Llamado llamado;
    private Llamador padre;

    public ModeloLlamado(Llamado llamado) {
        this.llamado = llamado;
    }

    public void inicio(Llamador padre) {
        this.padre = padre;
    }

    public void rellama() {
        if (llamado instanceof Window) {
            ((Window) llamado).toFront();
        }
    }

    public boolean puedosalir() {
        return true;
    }

    public Llamador getPadre() {
        return padre;
    }
}
