package es.talrelor.firmas;

import java.io.File;
import java.io.Serializable;

/**
 * Una factura firmada de la estación: su PDF en la carpeta de firmas.
 */
public class PdfFirmado implements Serializable {

    private final File pdf;

    public PdfFirmado(File pdf) {
        this.pdf = pdf;
    }

    public File getPdf() {
        return pdf;
    }
}
