package es.talrelor.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lanza una línea de órdenes del sistema: esperando a que termine y guardando lo que escribe, o
 * dejándola correr aparte.
 */
public class ControlRunSystem {

    private String comandline;
    private String salida = "";

    public void setComandline(String comandline) {
        this.comandline = comandline;
    }

    public String getComandline() {
        return comandline;
    }

    /**
     * Lo que escribió la orden (salida y errores), sin los blancos de los extremos.
     */
    public String getSalida() {
        return salida;
    }

    public void ejecuta() throws IOException, InterruptedException {
        ejecuta(true);
    }

    /**
     * Con espera a false la orden sigue sola (un demonio) y no hay salida que leer.
     */
    public void ejecuta(boolean espera) throws IOException, InterruptedException {
        ProcessBuilder pb = new ProcessBuilder(comandline.trim().split("\\s+"));
        if (!espera) {
            pb.redirectOutput(ProcessBuilder.Redirect.DISCARD);
            pb.redirectError(ProcessBuilder.Redirect.DISCARD);
            pb.start();
            return;
        }
        pb.redirectErrorStream(true);
        Process proceso = pb.start();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = proceso.getInputStream()) {
            in.transferTo(buf);
        }
        proceso.waitFor();
        salida = buf.toString().trim();
    }
}
