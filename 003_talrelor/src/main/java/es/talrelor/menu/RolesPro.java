package es.talrelor.menu;

/**
 * Servicio de roles (comportamientos funcionales).
 */
public interface RolesPro {
}
