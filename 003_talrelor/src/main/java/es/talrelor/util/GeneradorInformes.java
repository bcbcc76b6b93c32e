package es.talrelor.util;

import es.talrelor.Mostrador;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Generador de un informe que se rellena en segundo plano y da su avance.
 */
public interface GeneradorInformes {

    String getNombreInforme();

    void setNombreInforme(String nombrereport);

    void iniciar() throws Exception;

    String getDirinformes();

    void setDirinformes(String dirinformes);

    JasperPrint getInforme();

    boolean isCancelado();

    void cancelar();

    String getEstado();

    int realizando();

    Cabeceras getCabeceras();

    void setCabeceras(Cabeceras cabeceras);

    void setMostrador(Mostrador mostra);
}
