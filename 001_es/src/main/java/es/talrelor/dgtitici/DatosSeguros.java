/*
 * Holds one Seguros object as its only element; the getter returns it as stored, which is null
 * when none was set.
 */
package es.talrelor.dgtitici;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for datosSeguros complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "datosSeguros", propOrder = {"listaSeguros"})
public class DatosSeguros {

    protected Seguros listaSeguros;

    public Seguros getListaSeguros() {
        return listaSeguros;
    }

    public void setListaSeguros(Seguros value) {
        this.listaSeguros = value;
    }
}
