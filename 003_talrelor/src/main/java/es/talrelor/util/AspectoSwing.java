package es.talrelor.util;

import java.io.Serializable;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;

/**
 * Aspecto (look and feel) de las ventanas Swing, guardado en la clave aspecto.lookandfeel.
 */
public class AspectoSwing implements Serializable {

    private String lookAndFeel = UIManager.getSystemLookAndFeelClassName();

    public AspectoSwing() {
    }

    public AspectoSwing(Properties prop) {
        this();
        if (prop != null) fromProperties(prop);
    }

    public final void fromProperties(Properties prop) {
        setLookAndFeel(prop.getProperty("aspecto.lookandfeel", getLookAndFeel()));
    }

    public Properties toProperties() {
        Properties prop = new Properties();
        prop.setProperty("aspecto.lookandfeel", getLookAndFeel());
        return prop;
    }

    /**
     * Aplica el aspecto configurado; si no se puede cargar se queda el de Java.
     */
    public void defaultLook() {
        try {
            UIManager.setLookAndFeel(getLookAndFeel());
        } catch (Exception ex) {
            Logger.getLogger(AspectoSwing.class.getName()).log(Level.WARNING, null, ex);
        }
    }

    public String getLookAndFeel() {
        return lookAndFeel;
    }

    public void setLookAndFeel(String lookAndFeel) {
        this.lookAndFeel = lookAndFeel;
    }
}
