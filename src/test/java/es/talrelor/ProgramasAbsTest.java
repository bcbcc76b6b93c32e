/*
 * Checks two behaviours through small subclasses: which menu node ProgramasAbs marks to run on
 * entry, and that KonsoleAbs finishes a command with large output. The subclasses return null or
 * empty values for everything the tests do not use.
 */
package es.talrelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import es.talrelor.archivo.ArchivoAbs;
import es.talrelor.archivo.MenuMntoPro;
import es.talrelor.calendario.CalendarioPro;
import es.talrelor.menu.MenuNodo;
import es.talrelor.menu.MenuPro;
import es.talrelor.menu.MenuRaiz;
import es.talrelor.menu.RolesMntoPro;
import es.talrelor.menu.RolesPro;
import es.talrelor.menu.UsuarioLoginPro;
import es.talrelor.menu.UsuariosClavesPro;
import es.talrelor.menu.UsuariosMntoPro;
import es.talrelor.util.KonsoleAbs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ProgramasAbsTest {

    /** The Archivo menu as ArchivoAbs builds it, with no stored nodes. */
    static class Archivo extends ArchivoAbs {
        /**
         * Every lookup returns null, so getDefMenu builds its nodes only from what ArchivoAbs
         * defines itself.
         */
        protected MenuNodo get(String id) { return null; }
        public MenuMntoPro getMenuMntoPro() { return null; }
        public RolesPro getRolesPro() { return null; }
        public RolesMntoPro getRolesMnto() { return null; }
        public UsuariosMntoPro getUsuariosMnto() { return null; }
        public UsuarioLoginPro getUsuarioLogin() { return null; }
        public UsuariosClavesPro getUsuariosClaves() { return null; }
        public CalendarioPro getCalendario() { return null; }
    }

    static class Programa extends ProgramasAbs {
        final Archivo archivo = new Archivo();
        /**
         * Delegates to the Archivo instance, so the menu that addEjutarAlEntrar marks is the one
         * ArchivoAbs builds.
         */
        public List<MenuRaiz> getDefMenu() throws Exception { return archivo.getDefMenu(); }
        public String getTitulo() { return "prueba"; }
        public Object getModulo(String clave) { return null; }
        public String getIconStr() { return null; }
        public void fin() { }
        public Object getConfiguracion() { return null; }
        public String getTema() { return null; }
        public MenuPro getMenu() { return null; }
        public UsuarioLoginPro getUsuarioLogin() { return null; }
        public UsuariosClavesPro getUsuariosClaves() { return null; }
        public CalendarioPro getCalendario() { return null; }
    }

    @Test
    void marcaParaEjecutarAlEntrarSoloElNodoDeEseId() throws Exception {
        Programa programa = new Programa();
        // The id has surrounding spaces, yet it is still expected to match archivo5 and mark only
        // that node.
        programa.addEjutarAlEntrar(" archivo5 ", true);
        List<String> marcados = new ArrayList<>();
        // Only the direct children of the first root menu are checked.
        for (MenuNodo nodo : programa.getDefMenu().get(0).getMenu().getHijos()) {
            if (nodo.isEjecutaralentrar()) {
                marcados.add(nodo.getId() + " " + nodo.getDescripcion());
            }
        }
        assertEquals(List.of("archivo5 Mantenimiento de usuarios"), marcados);
    }

    /** A command that writes more than a pipe holds still ends. */
    @Test
    void konsoleTerminaAunqueElComandoEscribaMucho() {
        // Anonymous subclass that overrides only the run flag and the program text; the command is
        // set on its environment below.
        KonsoleAbs konsole = new KonsoleAbs() {
            protected String getRUN() { return "-c"; }
            protected String getPrograma() { return "1000000 /dev/zero"; }
        };
        konsole.getEntornoKonsole().setComando("head");
        // Together with the head command these give far more output than a pipe buffer holds; the
        // 30-second preemptive limit turns a konsole call blocked on unread output into a failure
        // instead of a hang.
        assertTimeoutPreemptively(Duration.ofSeconds(30), konsole::konsole);
    }
}
