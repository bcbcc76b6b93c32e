/*
 * Stand-in for capturaimagen.InspeccionesPenEfactura, the station's list of signed invoices
 * (PDFs in the signature folders) still pending for the SII. A PDF is pending while there is no
 * SII answer file (EnlaceSII.ficheroSii) beside it; its date is the file's date.
 */
package capturaimagen;

import enlacesii.EnlaceSII;
import es.talrelor.firmas.PdfFirmado;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class InspeccionesPenEfactura {

    private boolean todas;
    private boolean pormi;
    private String fechaIni;
    private String fechaFin;
    private String dirFoto;
    private String dirCredito;
    private boolean firma;
    private boolean siiTodas;

    /**
     * The PDFs of both folders dated from fechaIni to fechaFin (yyyyMMdd), by name; with siiTodas
     * also those already sent.
     */
    public List<PdfFirmado> getPdf() {
        List<PdfFirmado> ret = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        for (String dir : new String[]{dirFoto, dirCredito}) {
            File[] pdfs = dir == null || dir.isEmpty() ? null : new File(dir).listFiles((d, n) -> n.toLowerCase().endsWith(".pdf"));
            if (pdfs == null) {
                continue;
            }
            Arrays.sort(pdfs);
            for (File pdf : pdfs) {
                String fecha = sdf.format(new Date(pdf.lastModified()));
                String nombre = pdf.getName().substring(0, pdf.getName().indexOf('.'));
                if (fecha.compareTo(fechaIni) >= 0 && fecha.compareTo(fechaFin) <= 0
                        && (siiTodas || !new File(EnlaceSII.ficheroSii(dir, nombre)).exists())) {
                    ret.add(new PdfFirmado(pdf));
                }
            }
        }
        return ret;
    }

    public void setTodas(boolean todas) {
        this.todas = todas;
    }

    public void setPormi(boolean pormi) {
        this.pormi = pormi;
    }

    public void setFechaIni(String fechaIni) {
        this.fechaIni = fechaIni;
    }

    public void setFechaFin(String fechaFin) {
        this.fechaFin = fechaFin;
    }

    public void setDirFoto(String dirFoto) {
        this.dirFoto = dirFoto;
    }

    public void setDirCredito(String dirCredito) {
        this.dirCredito = dirCredito;
    }

    public void setFirma(boolean firma) {
        this.firma = firma;
    }

    public void setSiiTodas(boolean siiTodas) {
        this.siiTodas = siiTodas;
    }
}
