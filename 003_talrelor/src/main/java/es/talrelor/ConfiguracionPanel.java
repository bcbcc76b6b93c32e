/*
 * Shows any settings object as a two-column key/value table and writes every value edit straight
 * back to it through reflection. setDatos calls the object's toProperties, lists the keys in
 * sorted order and fires a datos property change. A listener on the table model calls devolver on
 * each change to the value column. devolver rebuilds a full Properties from all rows and passes it
 * to fromProperties.
 */
package es.talrelor;

import java.awt.BorderLayout;
import java.util.Properties;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Panel que muestra, clave a clave, la configuración de un programa (datos) y devuelve lo editado.
 * Los datos son cualquier configuración con toProperties() y fromProperties(Properties).
 */
public class ConfiguracionPanel extends JPanel {

    public static final String PROP_DATOS = "datos";

    private Object datos;
    /**
     * Only the value column can be edited, so the keys always stay as toProperties gave them.
     */
    private final DefaultTableModel modelo = new DefaultTableModel(new Object[]{"Clave", "Valor"}, 0) {
        @Override
        public boolean isCellEditable(int fila, int columna) {
            return columna == 1;
        }
    };

    public ConfiguracionPanel() {
        setLayout(new BorderLayout());
        add(new JScrollPane(new JTable(modelo)), BorderLayout.CENTER);
        // Row inserts and deletes report all columns (-1), not column 1. Filling or clearing the
        // table in setDatos therefore never writes back; only an edit of a value cell does.
        modelo.addTableModelListener(e -> {
            if (e.getColumn() == 1) {
                devolver();
            }
        });
    }

    public Object getDatos() {
        return datos;
    }

    public void setDatos(Object datos) {
        Object oldDatos = this.datos;
        this.datos = datos;
        // Rows are cleared first. A null datos leaves the table empty, so no edit can reach
        // devolver without an object behind it.
        modelo.setRowCount(0);
        if (datos != null) {
            try {
                // Needs a public no-argument toProperties returning Properties. Any failure is
                // logged, and the table keeps only the rows added before it.
                Properties prop = (Properties) datos.getClass().getMethod("toProperties").invoke(datos);
                // The TreeSet sorts keys alphabetically. stringPropertyNames also includes keys
                // that come only from the Properties defaults.
                for (String clave : new TreeSet<>(prop.stringPropertyNames())) {
                    modelo.addRow(new Object[]{clave, prop.getProperty(clave)});
                }
            } catch (Exception ex) {
                Logger.getLogger(ConfiguracionPanel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        firePropertyChange(PROP_DATOS, oldDatos, datos);
    }

    private void devolver() {
        Properties prop = new Properties();
        for (int i = 0; i < modelo.getRowCount(); i++) {
            // Concatenating with "" turns each edited cell value into a string; a null cell
            // becomes "null".
            prop.setProperty((String) modelo.getValueAt(i, 0), "" + modelo.getValueAt(i, 1));
        }
        try {
            // Needs a public fromProperties(Properties). Failures are only logged, so the edit
            // stays in the table but not in the object.
            datos.getClass().getMethod("fromProperties", Properties.class).invoke(datos, prop);
        } catch (Exception ex) {
            Logger.getLogger(ConfiguracionPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
