/*
 * Shows a VersionAlfa as three stacked labels for version, update and folder. setDatos refreshes
 * all three together, blanking them when given null. It then fires a datos property change
 * carrying the old and new value.
 */
package es.talrelor.componentes;

import es.talrelor.util.VersionAlfa;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Muestra la versión, la actualización y la carpeta de la aplicación.
 */
public class VersionPanel extends JPanel {

    public static final String PROP_DATOS = "datos";

    private VersionAlfa datos;
    private final JLabel version = new JLabel();
    private final JLabel actualizacion = new JLabel();
    private final JLabel carpeta = new JLabel();

    public VersionPanel() {
        // One column of three rows, filled in the order the labels are added.
        setLayout(new GridLayout(3, 1));
        add(version);
        add(actualizacion);
        add(carpeta);
    }

    public VersionAlfa getDatos() {
        return datos;
    }

    public void setDatos(VersionAlfa datos) {
        VersionAlfa oldDatos = this.datos;
        this.datos = datos;
        version.setText(datos == null ? "" : "Versión: " + datos.getVersion());
        actualizacion.setText(datos == null ? "" : "Actualización: " + datos.getActualizacion());
        carpeta.setText(datos == null ? "" : "Carpeta: " + datos.getCarpeta());
        firePropertyChange(PROP_DATOS, oldDatos, datos);
    }
}
