/*
 * Links the Java side to a COBOL process through a ProCobol and connects on first use. The first
 * enviar or trazar calls conecta, which builds the ProCobol from the current entorno and sends a
 * login line and four directory lines as "key|@|value" messages. After that, enviar and recibir
 * pass strings straight through to the ProCobol. desconecta stops the process and drops it, so the
 * next send reconnects with a fresh login. A new entorno set through setDatosConexion or
 * setDatosConexion1 only takes effect on the next connection.
 */
package es.talrelor.cobol;

import java.util.logging.Level;
import java.util.logging.Logger;

public class EnlaceLocal implements Enlazable {

    /**
     * Non-null only while conectado is true; conecta sets it and desconecta clears it.
     */
    private ProCobol pro;
    private boolean conectado=false;
    private EntornoCobol entorno=new EntornoCobol();
    private String userTraza;
    private Boolean sincro=true;

    public EnlaceLocal() {
    }

    public EnlaceLocal(EntornoCobol entorno) {
        this.entorno=entorno;
    }


     @Override
    public void finalize() throws Throwable {
        if (isConectado()) {
            this.desconecta();
        }
        super.finalize();
    }



    @Override
    synchronized public void enviar(String env) throws Exception {
        if (!this.conectado) {
            conecta();
        }
        pro.enviar(env);
    }

    public void trazar(String traza) throws Exception{
        if (!this.conectado) {
            conecta();
        }
        // The trace line joins three fields with "|@|" as "<dd_trz>|@|<user>|@|<text>", and the
        // user comes from getUserTraza.
        pro.trazar(entorno.getDd_trz()+"|@|"+getUserTraza()+"|@|"+traza);
    }

    @Override
    synchronized public String recibir() throws Exception {
        return (pro.recibir());
    }

    @Override
    synchronized public void conecta() throws Exception {
        if (!conectado) {
            pro = new ProCobol(entorno);
            // The flag is set before the login lines are sent because each enviar calls conecta
            // while the flag is false, which would build another ProCobol and recurse.
            conectado = true;
            enviar("login|@|" + entorno.getUsuario());
            enviar("dd_dir|@|" + entorno.getDd_dir());
            enviar("dd_mnu|@|" + entorno.getDd_mnu());
            enviar("dd_tmp|@|" + entorno.getDd_tmp());
            enviar("dd_rom|@|" + entorno.getDd_rom());
        }
    }

    @Override
    synchronized public void desconecta() throws Exception {
        if (conectado) {
            // The flag is cleared before detener runs, so later calls reconnect instead of using
            // the stopped process.
            conectado = false;
            pro.detener();
            pro = null;
        }
    }

    synchronized public void destroy() {
        try {
            desconecta();
        } catch (Exception ex) {
            Logger.getLogger(EnlaceLocal.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public boolean isConectado() {
        return conectado;
    }

    /**
     * Replaces only the entorno. An open link keeps its current ProCobol until it disconnects, and
     * if reading the entorno throws, the error is logged and the old entorno stays.
     */
    public void setDatosConexion(DatosConexion datosconexion) {
        try {
            entorno=datosconexion.getEntornoCobol();
        } catch (Exception ex) {
            Logger.getLogger(EnlaceLocal.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void setDatosConexion1(DatosConexion1 datosconexion1) {
        entorno=new EntornoCobol(datosconexion1.getLocalPropers());
    }

    public String getDd_dir() {
        return this.entorno.getDd_dir();
    }

    public void setDd_dir(String dd_dir) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public String getDd_mnu() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void setDd_mnu(String dd_mnu) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public String getUserTraza() {
        // On first read it defaults to the entorno's user, and after that it keeps that value
        // until setUserTraza changes it.
        if (userTraza==null){
            userTraza= entorno.getUsuario();
        }
        return userTraza;
    }

    public void setUserTraza(String userTraza) {
        this.userTraza = userTraza;
    }

    public Boolean getSincro() {
        return sincro;
    }

    public void setSincro(Boolean sincro) {
        this.sincro = sincro;
    }

}
