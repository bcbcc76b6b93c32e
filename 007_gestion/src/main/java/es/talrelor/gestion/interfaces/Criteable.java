package es.talrelor.gestion.interfaces;

/**
 * Lo que se hace con cada fila que recorre UtilCriteria.bucleCriteria.
 */
public interface Criteable {

	public Boolean next(Object cada);
}
