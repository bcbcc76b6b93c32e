package es.talrelor.gestion.interfaces;

/**
 * Entidad que guarda las impresiones que se hacen de ella.
 */
public interface Imprimible {

	public ConImprimible nuevoImprimible();

	public void poneImpresion(ConImprimible impresion);
}
