/*
 * Collects files from a directory tree into one shared list. lista builds the starting File, walks
 * it with listarDirectorio and then sorts the accumulated list in reverse path order. Results of
 * successive calls pile up in the same list unless setListFichC replaces it.
 */
package es.talrelor.gestion.control;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListarFicheros {

    public final static Log LOG = LogFactory.getLog(ListarFicheros.class);
    private List listFichC;

    public ListarFicheros() {
        this.listFichC = new LinkedList();
    }

    public void listarDirectorio(File f, String ext, boolean inclSub) {
        // Listamos todos los ficheros contenidos
        File[] ficheros = f.listFiles();
        if (ficheros != null) {
            for (int x = 0; x < ficheros.length; x++) {
                if (!ficheros[x].isDirectory()) {
                    // ext must include the dot: ".txt" matches a.txt and a.TXT but not a.Txt, and
                    // a name without a dot never matches. An empty ext accepts every file.
                    if (ext.length() > 0) { // Filtro de extensión diferente de todos
                        String extension = "";
                        int i = ficheros[x].getName().lastIndexOf('.');

                        if (i >= 0) {
                            extension = "." + ficheros[x].getName().substring(i + 1);
                        }
                        if (extension.equals(ext) || extension.equals(ext.toUpperCase())) {
                            listFichC.add(ficheros[x].getAbsoluteFile());
                        }
                    } else {
                        listFichC.add(ficheros[x].getAbsoluteFile());
                    }
                } else {
                    // Es un directorio: se explora si se incluyen subdirectorios.
                    if (inclSub) {
                        listarDirectorio(ficheros[x], ext, inclSub);
                    }
                }
            }
        } else {
            // listFiles returned null, so f is not a directory or could not be read; the path is
            // only logged at debug level and the walk goes on.
            LOG.debug(f);
        }
    }

    public void lista(String direct, String ext, boolean inclSub) {
        File directorio = new File(direct);
        listarDirectorio(directorio, ext, inclSub);
        // Sorts the whole list, not just this call's files, descending by File path order, so
        // /d/b.txt comes before /d/a.txt.
        Collections.sort(getListFichC(), Collections.reverseOrder());
    }

    public List getListFichC() {
        return listFichC;
    }

    public void setListFichC(List listFichC) {
        this.listFichC = listFichC;
    }
}
