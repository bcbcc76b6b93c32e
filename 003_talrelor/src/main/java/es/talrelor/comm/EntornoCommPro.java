/*
 * Read-only accessors that both settings classes implement, so callers can read either one's six
 * values the same way.
 */
package es.talrelor.comm;

public interface EntornoCommPro {
    String getPuerto();
    String getVelocidad();
    String getBitsDatos();
    String getBitsParada();
    String getParidad();
    Boolean getXonxoff();
}
