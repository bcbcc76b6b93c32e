package es.talrelor.interfaces;

/**
 * Lo que una pantalla de mantenimiento pide a su control: crear, recorrer, guardar, refrescar y
 * borrar registros.
 */
public interface Navegador {

	public Object nuevo();

	public Object getPrimero(Object id);

	public Object getAnterior(Object id);

	public Object getSiguiente(Object id);

	public Object getUltimo(Object id);

	public Boolean salvar(Object id);

	public Object refrescar(Object id);

	public Boolean borrar(Object id);

	public Boolean getPermiteEditar();
}
