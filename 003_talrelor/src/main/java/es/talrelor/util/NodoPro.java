package es.talrelor.util;

/**
 * Fila que tiene nodos hijos, para recorrerla como un árbol.
 */
public interface NodoPro extends FilaPro
{
  /**
   * Obtener el nodo número index del árbol de nodos.
  */
  public NodoPro getChild(int index) throws Exception;
  /**
   * Para poder obtener el número de nodos hijos.
  */
  public int getChildCount() throws Exception;
  /**
   * Su principal uso es en listas de opciones elegibles, o en arboles de selección con un solo nodo seleccionado.
  */
  public boolean isSimple();
}//Interface NodoPro
