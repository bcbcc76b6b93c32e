package es.talrelor.cobol.servidor;

import es.talrelor.cobol.EntornoCobol;

import java.io.File;
import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Ejecuta una línea de comandos del sistema en la carpeta del proyecto y espera a que acabe.
 */
public class RunSystem implements Serializable {

    private final EntornoCobol entorno;
    private String comandline;

    public RunSystem(EntornoCobol entorno) {
        this.entorno = entorno;
    }

    public String getComandline() {
        return comandline;
    }

    public void setComandline(String comandline) {
        this.comandline = comandline;
    }

    /**
     * The command line is split on blanks. Returns the exit code.
     */
    public int ejecuta() throws Exception {
        ProcessBuilder pb = new ProcessBuilder(comandline.trim().split("\\s+"));
        if (entorno != null) {
            pb.directory(new File(entorno.getEntornoLocal().getCarpetaProyecto()));
        }
        pb.inheritIO();
        int ret = pb.start().waitFor();
        if (ret != 0) {
            Logger.getLogger(RunSystem.class.getName()).log(Level.WARNING, "{0} -> {1}", new Object[]{comandline, ret});
        }
        return ret;
    }
}
