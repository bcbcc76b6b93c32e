/*
 * Runs one COBOL program call on its own thread over an Enlazable link and queues what the program
 * sends back. run connects, sends a header with the program name, each parameter and then
 * "LLAMA@", marks the call as started and fires conectado. It then reads lines until "|FIN|",
 * queuing each one and firing diciendo, and an "ERROR:" line ends the loop early. At the end it
 * always disconnects, clears andando and fires terminado. Other threads read the output through
 * isHaymensaje, getMensaje, getRealMensaje or esperaalfinal, which poll every 200 ms on andando,
 * empezado and the synchronized queue.
 */
package es.talrelor.cobol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LlamarLocal extends Thread implements Llamable {

    /**
     * Duplicates are rejected on add. The fire methods call these listeners on the thread that
     * runs run.
     */
    private transient List<ConexionListener> conexionListeners = new ArrayList<ConexionListener>();
    private DatosConexion datosconexion;
    private Enlazable enlace;
    private String nombreprograma;
    private List<String> parametros;
    /**
     * It starts true so a reader that polls before the thread starts waits instead of returning at
     * once.
     */
    private volatile boolean andando = true;
    /**
     * Set only after every parameter and "LLAMA@" have been sent.
     */
    private volatile boolean empezado = false;
    /**
     * Synchronized because run appends on its thread while readers remove on theirs.
     */
    private List<String> mensajes = Collections.synchronizedList(new ArrayList<String>());

    public LlamarLocal() {
    }
    
    
    public LlamarLocal(EntornoCobol entorno) {
        enlace=new EnlaceLocal(entorno);
    }
    

    /**
     * A Thread can be started only once, so a second call throws IllegalThreadStateException.
     */
    public void iniciar() throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        this.start();
    }

    /**
     * Kept so detener can reach the session. If building the link throws, the error is logged and
     * the previous enlace stays.
     */
    public void setDatosConexion(DatosConexion datosconexion) {
        this.datosconexion = datosconexion;
        try {
            enlace = new EnlaceLocal(this.datosconexion.getEntornoCobol());
        } catch (Exception ex) {
            Logger.getLogger(LlamarLocal.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        if (enlace.isConectado()) {
            enlace.desconecta();
        }
        super.finalize();
    }

    @Override
    public void run() {
        try {
            try {
                andando = true;

                String mensaje = "";
                enlace.conecta();
                // For program "PGM1" the header line is "LLA|@|PRUPARJ|@|PGM1".
                enlace.enviar("LLA|@|PRUPARJ|@|" + nombreprograma);
                for (String par : getParametros()) {
                    // A null parameter aborts before "LLAMA@", so empezado stays false and
                    // conectado is never fired, but the finally block still disconnects and fires
                    // terminado.
                    if (par == null) {
                        throw new Exception("No se puede enviar un parámetro a null");
                    }
                    enlace.enviar(par);
                }
                enlace.enviar("LLAMA@");
                empezado = true;
                fireConectado(new ConexionEvent(this));
                // "|FIN|" is itself queued and reported through diciendo before the loop exits.
                while (!mensaje.equals("|FIN|")) {
                    mensaje = enlace.recibir();
                    // Error lines are not queued; they are thrown, logged below, and end the call.
                    if (mensaje.startsWith("ERROR:")) {
                        CobolException ce=new CobolException(mensaje);
                        throw ce;
                    }
                    getMensajes().add(mensaje);
                    ConexionEvent e = new ConexionEvent(this);
                    e.setMensaje(mensaje);
                    fireDiciendo(e);
                }
            } catch (CobolException cex) {
                Logger.getLogger(LlamarLocal.class.getName()).log(Level.SEVERE, null, cex);
            } catch (Exception ex) {
                Logger.getLogger(LlamarLocal.class.getName()).log(Level.SEVERE, null, ex);
            } finally {
                try {
                    // andando is cleared before terminado fires on both paths, so listeners see
                    // isAndando return false.
                    enlace.desconecta();
                    andando = false;
                    fireTerminado(new ConexionEvent(this));
                } catch (Exception ex) {
                    andando = false;
                    fireTerminado(new ConexionEvent(this));
                    Logger.getLogger(LlamarLocal.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        } finally {
            // Clears the flag even when a listener throws inside fireTerminado.
            andando = false;
        }
    }

    public String getNombreprograma() {
        return nombreprograma;
    }

    public void setNombreprograma(String nombreprograma) {
        this.nombreprograma = nombreprograma;
    }

    synchronized public String getMensaje() {
        String mensaje = null;
        boolean ver=false;
        // When the queue is empty this waits for a message or for run to end, and it returns null
        // if run ended with nothing queued.
        if (getMensajes().isEmpty()) {
            ver=isHaymensaje();
        }
        if (!getMensajes().isEmpty()) {
            mensaje = getMensajes().get(0);
            if (mensaje==null){
                System.err.println("realmente el null viene por el tubo:"+getMensajes().size());
            }
            // remove(Object) drops the first equal element, which is the head that was just read.
            getMensajes().remove(mensaje);

        }
        return mensaje;
    }

    /* Espera a que el proceso empiece y luego a que llegue un mensaje o termine el proceso;
     * devuelve false si el proceso ha terminado sin mensajes pendientes.
     */
    public boolean isHaymensaje() {
        boolean haymensaje = false;
        // The first wait covers the time before the call starts. The second waits for a queued
        // line, so the method returns false only once run has finished and the queue is empty.
        while (!isEmpezado() && isAndando()) {
            try {
                sleep(200);
            } catch (InterruptedException ex) {
                Logger.getLogger(LlamarLocal.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        if (isAndando()) {
            do {
                if (!getMensajes().isEmpty()) {
                    break;
                }
                try {
                    sleep(200);
                } catch (InterruptedException ex) {
                    Logger.getLogger(LlamarLocal.class.getName()).log(Level.SEVERE, null, ex);
                }
            } while (isAndando());

        }
        if (!getMensajes().isEmpty()) {
            haymensaje = true;
        }

        return haymensaje;
    }

    public boolean isAndando() {
        return andando;
    }

    synchronized public void esperaalfinal() {
        // Drains the queue while run is active, logging "ERROR:" and "DEBUG:" lines and discarding
        // the rest. The second loop drains whatever is still queued after run ends.
        while (this.isAndando()) {
            if (isHaymensaje()) {
                String mensaje = getMensaje();
                if (mensaje.indexOf("ERROR:") > -1) {
                     Logger.getLogger(LlamarLocal.class.getName()).log(Level.SEVERE, mensaje);

                }
                if (mensaje.indexOf("DEBUG:") > -1) {

                    Logger.getLogger(LlamarLocal.class.getName()).log(Level.INFO, mensaje);
                }

            }
        }
        while (this.isHaymensaje()) {
            String mensaje = getMensaje();
            if (mensaje.indexOf("ERROR:") > -1) {
                         Logger.getLogger(LlamarLocal.class.getName()).log(Level.SEVERE, mensaje);

            }
            if (mensaje.indexOf("DEBUG:") > -1) {

                     Logger.getLogger(LlamarLocal.class.getName()).log(Level.INFO, mensaje);
            }

        }
    }

    public List<String> getParametros() {
        // Created lazily so addParametro works without setParametros. setParametros stores the
        // caller's list itself, so later changes to it show up here.
        if (parametros == null) {
            parametros = new ArrayList<String>();
        }
        return parametros;
    }

    public boolean isEmpezado() {
        return empezado;
    }

    public void detener() throws Exception {
        // Disconnects from the caller's thread, which makes run's next recibir fail so run goes
        // through its normal finally.
        enlace.desconecta();
        if (datosconexion != null) {
            datosconexion.getSesion().removedesconectados();
        }
    }

    public void setParametros(List<String> parametros) {
        this.parametros = parametros;
    }

    synchronized public void removeConexionListener(ConexionListener l) {
        if (conexionListeners != null && conexionListeners.contains(l)) {
            conexionListeners.remove(l);
        }
    }

    synchronized public void addConexionListener(ConexionListener l) {
        if (!conexionListeners.contains(l)) {
            conexionListeners.add(l);
        }
    }

    /**
     * The listener list is iterated without locking.
     */
    protected void fireConectado(ConexionEvent e) {
        for (ConexionListener uno : conexionListeners) {
            uno.conectado(e);
        }
    }

    protected void fireDiciendo(ConexionEvent e) {
        for (ConexionListener uno : conexionListeners) {
            uno.diciendo(e);
        }
    }

    protected void fireTerminado(ConexionEvent e) {
        for (ConexionListener uno : conexionListeners) {
            uno.terminado(e);
        }
    }

    public void addParametro(String parametro) {
        getParametros().add(parametro);
    }

    private List<String> getMensajes() {
        return mensajes;
    }

    /* Busca el primer mensaje que no sea ERROR ni DEBUG, registrando los que descarta.
     * Si el proceso termina sin ese mensaje, devuelve nulo.
     */
    public String getRealMensaje() {
        String ret = null;
        while (this.isHaymensaje()) {
            String aux = getMensaje();
            // The match is anywhere in the line, not only at the start, and "|FIN|" has neither
            // marker, so it comes back as a normal message.
            if (aux.indexOf("ERROR:") > -1) {
                Logger.getLogger(LlamarLocal.class.getName()).log(Level.SEVERE, aux);
                continue;
            }
            if (aux.indexOf("DEBUG:") > -1) {
                Logger.getLogger(LlamarLocal.class.getName()).log(Level.INFO, aux);
                continue;
            }
            ret = aux;
            break;
        }
        return ret;
    }
}
