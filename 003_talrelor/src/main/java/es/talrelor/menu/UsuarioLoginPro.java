package es.talrelor.menu;

/**
 * Servicio de acceso de usuarios.
 */
public interface UsuarioLoginPro {
}
