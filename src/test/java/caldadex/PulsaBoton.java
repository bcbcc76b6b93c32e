/*
 * Starts a station tool in this JVM by reflection while a daemon thread polls the open windows for
 * a showing ConfigurarDialog, then clicks the button with the given text on the event thread.
 */
package caldadex;

import es.talrelor.ConfigurarDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Runs a station tool (args[1], with args[2..] as its arguments) and presses the button args[0]
 * of its ConfigurarDialog once the dialog shows, as a user would.
 */
public class PulsaBoton {

    public static void main(String[] args) throws Exception {
        Thread pulsa = new Thread(() -> {
            // 600 rounds of 100 ms give about one minute of searching, after which the thread
            // gives up without clicking.
            for (int i = 0; i < 600; i++) {
                for (Window w : Window.getWindows()) {
                    AbstractButton boton = w instanceof ConfigurarDialog && w.isShowing() ? busca(w, args[0]) : null;
                    if (boton != null) {
                        SwingUtilities.invokeLater(boton::doClick);
                        return;
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        });
        // As a daemon, a thread still polling does not keep the JVM alive after the tool ends.
        pulsa.setDaemon(true);
        pulsa.start();
        // The cast to Object passes the copied array as the single String[] argument instead of
        // spreading it as varargs.
        Class.forName(args[1]).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 2, args.length));
    }

    /**
     * Depth-first search returning the first button whose text equals texto exactly, or null if
     * there is none.
     */
    private static AbstractButton busca(Container padre, String texto) {
        for (Component c : padre.getComponents()) {
            if (c instanceof AbstractButton && texto.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton dentro = busca((Container) c, texto);
                if (dentro != null) {
                    return dentro;
                }
            }
        }
        return null;
    }
}
