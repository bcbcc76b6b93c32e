package es.talrelor.menu;

/**
 * Servicio de mantenimiento de usuarios.
 */
public interface UsuariosMntoPro {
}
