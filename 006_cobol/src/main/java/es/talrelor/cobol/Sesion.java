package es.talrelor.cobol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Sesión de llamadas de una conexión: crea los llamadores y los detiene al terminar.
 */
public class Sesion implements Serializable {

    private final DatosConexion datosconexion;
    private final List<LlamarLocal> llamadores = new ArrayList<>();

    public Sesion(DatosConexion datosconexion) {
        this.datosconexion = datosconexion;
    }

    /**
     * The caller comes with its link already set from this connection.
     */
    public synchronized Llamable crearLlamador() {
        LlamarLocal ret = new LlamarLocal();
        ret.setDatosConexion(datosconexion);
        llamadores.add(ret);
        return ret;
    }

    /**
     * Forgets the callers whose call has ended.
     */
    public synchronized void removedesconectados() {
        llamadores.removeIf(uno -> !uno.isAndando());
    }

    /**
     * Stops every call still running.
     */
    public void terminar() {
        List<LlamarLocal> copia;
        synchronized (this) {
            copia = new ArrayList<>(llamadores);
        }
        for (LlamarLocal uno : copia) {
            if (uno.isEmpezado() && uno.isAndando()) {
                try {
                    uno.detener();
                } catch (Exception ex) {
                    Logger.getLogger(Sesion.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        removedesconectados();
    }
}
