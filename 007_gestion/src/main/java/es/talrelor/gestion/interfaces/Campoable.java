package es.talrelor.gestion.interfaces;

import java.util.List;
import java.util.Map;

import org.hibernate.Session;

/**
 * Un objeto que pone sus campos en un mapa, se compara campo a campo con otro, inicializa sus
 * relaciones perezosas y pasa sus valores a otro objeto.
 */
public interface Campoable {

	public void poneCampos(@SuppressWarnings("rawtypes") Map campos, String prefijo, Boolean recursivo);

	public List<String> comparaCampos(Campoable otra);

	public void inicializaCampos(Session em, Boolean recursivo);

	public void pasaCampos(Object destino, Session em);
}
