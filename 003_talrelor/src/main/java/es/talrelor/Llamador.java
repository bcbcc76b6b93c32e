package es.talrelor;

/**
 * Programa que abre ventanas (Llamado) y les presta su sesión.
 */
public interface Llamador {

    Programable getSesion();

    /**
     * Vuelve a arrancar el programa tras cambiar la configuración.
     */
    void reiniciar();

    void remover(Llamado hijo);

    void error(Exception ex);

    void verInfos(boolean visible);
}
