package es.talrelor.cobol;

import es.talrelor.cobol.servidor.RunCobol;

import java.io.IOException;
import java.io.Serializable;

/**
 * Capa intermedia sobre RunCobol que lo inicia bajo demanda y convierte
 * los caracteres de envio y recepcion cuando el entorno lo pide.
 */

public class ProCobol implements Serializable {
    
    /**
     * Cleared by detener, so the next enviar or recibir starts a new RunCobol.
     */
    private boolean iniciado=false;
    private RunCobol pro;
    private EntornoCobol entorno;

    
    public ProCobol(EntornoCobol entorno) {
        this.entorno=entorno;
    }

    private void iniciar() throws IOException {
      pro = new RunCobol(entorno);
      iniciado=true;
    }

    synchronized public void detener() throws Exception{
        // Stop handshake: RunCobol is dropped only when the reply is "|FIN|", but iniciado is
        // cleared either way.
        enviar("STP|@|");
        String s=recibir();
        if (s.equals("|FIN|")){
            pro=null;
        }
        iniciado=false;
    }

    synchronized public void enviar(String linea) throws Exception {
        if (!iniciado){
            iniciar();
        }
        if (entorno.isConvertirCaracteres()){
            linea=Convierte.toDos(linea);
        }
        pro.enviar(linea);
    }

    /**
     * La traza no tiene permitido esperar.
     * @param traza
     * @throws Exception
     */
    synchronized public void trazar(String traza) throws Exception{
        // Never starts RunCobol; the text goes straight to Trazador.
        if (entorno.isConvertirCaracteres()){
            traza=Convierte.toDos(traza);
        }
        Trazador.traza(traza);
    }

    synchronized public String recibir() throws IOException, ClassNotFoundException {
        if (!iniciado){
            iniciar();
        }
        String vuelta=pro.recibir();
        if (entorno.isConvertirCaracteres()){
          vuelta= Convierte.toWin(vuelta);
        }
        return vuelta;
    }
}
