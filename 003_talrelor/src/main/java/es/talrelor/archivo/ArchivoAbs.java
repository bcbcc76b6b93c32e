/*
 * Builds the Archivo menu: one MenuRaiz whose root node archivo0 gets eight children, archivo1 to
 * archivo8, each with a command and, for six of them, a page link. Each node comes from the
 * subclass's get(id) when that returns one; otherwise a new node with that id is created. Either
 * way, the description, command and link are overwritten with the fixed values written here.
 * getDefMenu builds this once and caches it as a one-element list, so later changes to stored
 * nodes are not picked up after the first successful build.
 */
package es.talrelor.archivo;

import es.talrelor.Modulable;
import es.talrelor.menu.MenuNodo;
import es.talrelor.menu.MenuRaiz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Menu archivo de cada aplicación.
 */
public abstract class ArchivoAbs implements ArchivoPro,Modulable,Serializable {

    /**
     * Null until getDefMenu first succeeds; from then on it holds the list containing the single
     * MenuRaiz built by crearArchivo.
     */
    private List<MenuRaiz> defMenu;

    @Override
    public List<MenuRaiz> getDefMenu() throws Exception {
        if(defMenu==null) {
            // The list is assigned only after crearArchivo returns. If crearArchivo throws, the
            // next call builds the menu again.
            List<MenuRaiz> nuevo=new ArrayList<>();
            nuevo.add(crearArchivo());
            defMenu=nuevo;
        }
        return defMenu;
    }

    private MenuRaiz crearArchivo() throws Exception {
        // Archivo
        MenuRaiz miapl=new MenuRaiz();
        miapl.setDescripcion("Archivo");
        miapl.setId("archivo");

        // archivo0
        MenuNodo padre = get("archivo0");
        // get returns null for an id it has no node for, and a fresh node carrying only the id is
        // used then. A node returned by get keeps its other state apart from the fields set below.
        if(padre==null) {
            padre = new MenuNodo();
            padre.setId("archivo0");
        }
        padre.setDescripcion("Archivo");
        padre.setComando("");
        padre.setLink("");
        miapl.setMenu(padre);

        // archivo1
        MenuNodo hijo=get("archivo1");
        if(hijo==null) {
            hijo=new MenuNodo();
            hijo.setId("archivo1");
        }
        // Only archivo1 and archivo2 have empty links. archivo1's command is the plain word salir,
        // while the others hold qualified class names.
        hijo.setDescripcion("Salir");
        hijo.setComando("salir");
        hijo.setLink("");
        padre.addHijo(hijo);

        // archivo2
        hijo=get("archivo2");
        if(hijo==null) {
            hijo=new MenuNodo();
            hijo.setId("archivo2");
        }
        hijo.setDescripcion("Configuración");
        hijo.setComando("es.talrelor.ConfigurarDialog");
        hijo.setLink("");
        padre.addHijo(hijo);

        // archivo3
        hijo=get("archivo3");
        if(hijo==null) {
            hijo=new MenuNodo();
            hijo.setId("archivo3");
        }
        hijo.setDescripcion("Mantenimiento de comportamientos funcionales");
        hijo.setComando("es.talrelor.menu.RolesMntoFrame");
        hijo.setLink("./rolesMnto.xhtml");
        padre.addHijo(hijo);

        // archivo4
        hijo=get("archivo4");
        if(hijo==null) {
            hijo=new MenuNodo();
            hijo.setId("archivo4");
        }
        hijo.setDescripcion("Mantenimiento del menú");
        hijo.setDescripcion("Mantenimiento del menú");
        hijo.setComando("es.talrelor.menu.MenuMntoFrame");
        hijo.setLink("./menuMnto.xhtml");
        padre.addHijo(hijo);

        // archivo5
        hijo=get("archivo5");
        if(hijo==null) {
            hijo=new MenuNodo();
            hijo.setId("archivo5");
        }
        hijo.setDescripcion("Mantenimiento de usuarios");
        hijo.setComando("es.talrelor.menu.UsuariosMntoFrame");
        hijo.setLink("./usuariosMnto.xhtml");
        padre.addHijo(hijo);

        // archivo6
        hijo=get("archivo6");
        if(hijo==null) {
            hijo=new MenuNodo();
            hijo.setId("archivo6");
        }
        hijo.setDescripcion("Acceso usuarios");
        hijo.setComando("es.talrelor.menu.UsuarioLoginDialog");
        hijo.setLink("./usuariosLogin.xhtml");
        padre.addHijo(hijo);

        // archivo7
        hijo=get("archivo7");
        if(hijo==null) {
            hijo=new MenuNodo();
            hijo.setId("archivo7");
        }
        hijo.setDescripcion("Cambio clave usuario");
        hijo.setComando("es.talrelor.menu.UsuariosClavesFrame");
        hijo.setLink("./usuariosClaves.xhtml");
        padre.addHijo(hijo);

        // archivo8
        hijo = get("archivo8");
        if(hijo==null) {
            hijo=new MenuNodo();
            hijo.setId("archivo8");
        }
        hijo.setDescripcion("Calendario");
        hijo.setComando("es.talrelor.calendario.CalendarioFrame");
        hijo.setLink("./calendario.xhtml");
        padre.addHijo(hijo);

        return miapl;
    }

    /**
     * Supplies a stored node for an id, or null so a new one is built. It is called once for each
     * id from archivo0 to archivo8 on each build.
     */
    protected abstract MenuNodo get(String id) throws Exception;
}
