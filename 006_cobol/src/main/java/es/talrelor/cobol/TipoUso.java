package es.talrelor.cobol;

/**
 * Para qué se abre un fichero de la estación.
 */
public enum TipoUso {

    BUSQUEDA
}
