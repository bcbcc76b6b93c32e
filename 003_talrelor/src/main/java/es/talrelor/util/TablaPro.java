package es.talrelor.util;

import java.util.List;

/**
 * Sirve para componentes con listas y impliciar que se pueden mostrar.
 */
public interface TablaPro
{
  /**
   * Devuelve el conjunto de filas de una tabla, lista o caneklas del mostrador.
  */
  public List<FilaPro> getFilas() throws Exception;
  
}
