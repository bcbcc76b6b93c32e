/*
 * Extends Modulable with getters for the menu maintenance, roles, role maintenance, user
 * maintenance, user login, UsuariosClavesPro and calendar services, each able to throw Exception.
 */
package es.talrelor.archivo;

import es.talrelor.Modulable;
import es.talrelor.calendario.CalendarioPro;
import es.talrelor.menu.RolesMntoPro;
import es.talrelor.menu.RolesPro;
import es.talrelor.menu.UsuarioLoginPro;
import es.talrelor.menu.UsuariosClavesPro;
import es.talrelor.menu.UsuariosMntoPro;

public interface ArchivoPro extends Modulable {

    MenuMntoPro getMenuMntoPro() throws Exception;

    RolesPro getRolesPro() throws Exception;

    RolesMntoPro getRolesMnto() throws Exception;

    UsuariosMntoPro getUsuariosMnto() throws Exception;

    UsuarioLoginPro getUsuarioLogin() throws Exception;

    UsuariosClavesPro getUsuariosClaves() throws Exception;

    CalendarioPro getCalendario() throws Exception;
}
