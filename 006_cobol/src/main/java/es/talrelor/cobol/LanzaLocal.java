/*
 * Launches an external command through a ProSystem built from the entorno. Each ejecuta or conecta
 * call creates a new ProSystem, hands it this object's command line and starts it.
 */
package es.talrelor.cobol;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LanzaLocal implements Lanzable {

    private ProSystem pro;
    private String lineacomando;
    private EntornoCobol entorno;
    

    public LanzaLocal() {
    }

     public LanzaLocal(EntornoCobol entorno) {
        this.entorno=entorno;
     }

    synchronized public void ejecuta() throws Exception{
        pro =new ProSystem(entorno);
        // This always overwrites ProSystem's default "FOCUS", so a null lineacomando is passed on
        // as null.
        pro.setLineacomando(getLineacomando());
        pro.conecta();
    }

     public String getLineacomando() {
        return lineacomando;
    }

    public void setLineacomando(String lineacomando) {
        this.lineacomando = lineacomando;
    }

    public void conecta() throws Exception {
        ejecuta();
    }

    public void setDatosConexion(DatosConexion datosconexion) {
        try {
            entorno=datosconexion.getEntornoCobol();
        } catch (Exception ex) {
            Logger.getLogger(LanzaLocal.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
