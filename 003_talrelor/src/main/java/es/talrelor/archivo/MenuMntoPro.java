package es.talrelor.archivo;

/**
 * Servicio de mantenimiento del menú.
 */
public interface MenuMntoPro {
}
