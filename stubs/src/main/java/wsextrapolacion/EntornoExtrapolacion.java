/*
 * Stand-in for wsextrapolacion.EntornoExtrapolacion, the settings of the extrapolation web service
 * client; no program in the tree reads any, so it keeps no keys of its own.
 */
package wsextrapolacion;

import java.io.Serializable;
import java.util.Properties;

public class EntornoExtrapolacion implements Serializable {

    public EntornoExtrapolacion(Properties prop) {
        if (prop != null) fromProperties(prop);
    }

    public final void fromProperties(Properties prop) {
    }

    public Properties toProperties() {
        return new Properties();
    }
}
