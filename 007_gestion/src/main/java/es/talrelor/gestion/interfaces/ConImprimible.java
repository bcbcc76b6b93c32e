/*
 * Holds the user, moment and path of one stored printout, plus tomaRuta, which takes a base and a
 * stamp.
 */
package es.talrelor.gestion.interfaces;

import java.util.Date;

/**
 * Una impresión guardada de un Imprimible.
 */
public interface ConImprimible {

	public String getUsuario();

	public void setUsuario(String usuario);

	public Date getMomento();

	public void setMomento(Date momento);

	public String getRuta();

	public void setRuta(String ruta);

	public String tomaRuta(String base, String sello);
}
