// Stand-in for the coded values (motivo, resultado) of the DGT ITV-annotation web-service beans (es.trafico...anotacionesitv.atex.beans.webservice).
package es.trafico.servicios.vehiculos.anotacionesitv.atex.beans.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Codigo {
    private String codigo;

    public String getCodigo() {
        return codigo;
    }
}
