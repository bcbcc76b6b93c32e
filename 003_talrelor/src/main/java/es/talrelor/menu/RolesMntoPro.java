package es.talrelor.menu;

/**
 * Servicio de mantenimiento de roles.
 */
public interface RolesMntoPro {
}
