package es.talrelor;

/**
 * Ventana o proceso que abre un Llamador y que le avisa al terminar.
 */
public interface Llamado {

    void inicio(Llamador pad);

    void fin();

    void rellama();

    boolean puedosalir();
}
