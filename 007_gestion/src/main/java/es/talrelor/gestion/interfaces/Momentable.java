package es.talrelor.gestion.interfaces;

import java.util.Date;

/**
 * Entidad que guarda el momento de su última modificación.
 */
public interface Momentable {

	public Long getId();

	public Date getMomentoModif();

	public void setMomentoModif(Date momentoModif);
}
