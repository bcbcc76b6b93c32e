/*
 * Builds reservation records (plate, vehicle, appointment) from delimited strings returned by
 * EnlaceFacturaWs, and keeps an already built list instead of fetching it again.
 */
package talnetix;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Reservado {
    private String matricula;
    private String vehiculo;
    private String cita;

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public String getVehiculo() {
        return vehiculo;
    }

    public void setVehiculo(String vehiculo) {
        this.vehiculo = vehiculo;
    }

    /**
     * Plate and vehicle joined by one space; the appointment is not included.
     */
    public String getValor() {
        return matricula + " " + vehiculo;
    }
    
    public String getCita() {
        return cita;
    }
    
    public void setCita(String cita) {
        this.cita = cita;
    }
    
    /**
     * A non-null listaMatriculas is returned unchanged without any remote call, so callers can
     * pass their previous result to reuse it. The list is built only when the argument is null.
     * Any failure returns null.
     */
    public static List<Reservado> getListaMatriculas(List<Reservado> listaMatriculas, String enlace, Boolean todas) {
        if( listaMatriculas==null)
        {
            try
            {
                    listaMatriculas = new ArrayList<>();
                    EnlaceFacturaWs.ponePropiedades(enlace,null);
                    String lafecha = null;
                    // When todas is true, lafecha stays null. Otherwise it is today's date
                    // formatted as yyyy-MM-dd.
                    if(!todas)
                    {
                         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                         lafecha = sdf.format(new Date());
                    }
                    for (String aux:EnlaceFacturaWs.listaReservadas(lafecha, EnlaceFacturaWs.estacion )) { 
                        Reservado es = new Reservado();
                        // Splits on the literal three-character sequence |@|. For example
                        // "1234ABC|@|Turismo|@|10:00" gives plate, vehicle and appointment. A
                        // record with fewer than three fields throws here and is handled by the
                        // catch below.
                        String[] trozos = aux.split("\\|@\\|"); //|@| separador
                        es.setMatricula(trozos[0]);
                        es.setVehiculo(trozos[1]);
                        es.setCita(trozos[2]);
                        listaMatriculas.add(es);
                    }
            }catch (Exception ex) {
                    Logger.getLogger(Reservado.class.getName()).log(Level.SEVERE, null, ex);
                    // A partly built list is discarded, so on error the caller gets null and not a
                    // truncated list.
                    listaMatriculas=null;
            }        
        }
        return listaMatriculas;
    }    
    
}
