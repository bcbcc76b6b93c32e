package es.talrelor.gestion.imp.interfaces;

/**
 * Recibe el avance, en tanto por ciento, de un proceso largo.
 */
public interface Progressable {

	public void setProgress(int progress);
}
