package es.talrelor.menu;

/**
 * Servicio de cambio de clave de usuario.
 */
public interface UsuariosClavesPro {
}
