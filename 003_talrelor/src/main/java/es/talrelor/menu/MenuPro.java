package es.talrelor.menu;

/**
 * Servicio de menú de un programa.
 */
public interface MenuPro {
}
