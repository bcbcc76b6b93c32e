/*
 * Combines Programable and Modulable into one program service: title, theme, menu, user login,
 * UsuariosClavesPro and calendar access, plus configuration. getTitulo, fin and getConfiguracion
 * are redeclared with the same signatures they have in Programable.
 */
package es.talrelor;

import es.talrelor.calendario.CalendarioPro;
import es.talrelor.menu.MenuPro;
import es.talrelor.menu.UsuarioLoginPro;
import es.talrelor.menu.UsuariosClavesPro;

/**
 * Servicio de un programa
 */
public interface ProgramasPro extends Programable,Modulable {

    @Override
    String getTitulo();

    String getTema();

    MenuPro getMenu() throws Exception;

    @Override
    void fin() throws Exception;

    UsuarioLoginPro getUsuarioLogin() throws Exception;

    UsuariosClavesPro getUsuariosClaves() throws Exception;

    CalendarioPro getCalendario() throws Exception;

    @Override
    Object getConfiguracion();

    /**
     * Sets whether the menu node with this id runs on entry; ProgramasAbs does this by searching
     * every root menu's tree.
     */
    void addEjutarAlEntrar(String id,boolean sino) throws Exception;
}
