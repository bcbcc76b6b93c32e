/*
 * Hands out the five station file objects of one session, building each on first request with the
 * session's EntornoCobol and returning that same instance on every later call. Every usa method is
 * synchronized on the session object, so two threads asking at once cannot create two copies of
 * one file. All callers of a session therefore share one object per file, including whatever state
 * it keeps between calls.
 */
package es.talrelor.cobol;

import es.talrelor.cobol.it.FIT07;
import es.talrelor.cobol.it.FIT08;
import es.talrelor.cobol.it.FIT08A;
import es.talrelor.cobol.it.FIT08H;
import es.talrelor.cobol.it.FITCTA;
import es.talrelor.cobol.it.InterFit07;
import es.talrelor.cobol.it.InterFit08;
import es.talrelor.cobol.it.InterFit08a;
import es.talrelor.cobol.it.InterFit08h;
import es.talrelor.cobol.it.InterFitcta;

import java.io.Serializable;

/**
 * Sesión de ficheros de la estación: abre cada fichero una vez y lo da a quien lo usa.
 */
public class SesionITV implements Serializable {

    /**
     * Passed to every file constructor, so all files of the session work in the same environment.
     */
    private final EntornoCobol entorno;
    /**
     * Stays null until usaFit07 first runs; the four fields below follow the same pattern with
     * their own method.
     */
    private FIT07 fit07;
    private FIT08 fit08;
    private FIT08A fit08a;
    private FIT08H fit08h;
    private FITCTA fitcta;

    public SesionITV(EntornoCobol entorno) {
        this.entorno = entorno;
    }

    public synchronized InterFit07 usaFit07(TipoUso uso) {
        if (fit07 == null) {
            fit07 = new FIT07(entorno);
        }
        return fit07;
    }

    public synchronized InterFit08 usaFit08(TipoUso uso) {
        if (fit08 == null) {
            fit08 = new FIT08(entorno);
        }
        return fit08;
    }

    public synchronized InterFit08a usaFit08a(TipoUso uso) {
        if (fit08a == null) {
            fit08a = new FIT08A(entorno);
        }
        return fit08a;
    }

    public synchronized InterFit08h usaFit08h(TipoUso uso) {
        if (fit08h == null) {
            fit08h = new FIT08H(entorno);
        }
        return fit08h;
    }

    public synchronized InterFitcta usaFitcta(TipoUso uso) {
        if (fitcta == null) {
            fitcta = new FITCTA(entorno);
        }
        return fitcta;
    }
}
