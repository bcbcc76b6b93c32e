/*
 * Groups two nested lists, inspections (Itvs) and reforms (Reformas), written in that order; each
 * getter returns the stored object as is.
 */
package es.talrelor.dgtitici;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for datosITVReformas complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "datosITVReformas", propOrder = {"listaItvs", "listaReformas"})
public class DatosITVReformas {

    // Unlike Itvs.getItv, these getters create nothing, so either may return null and callers must
    // check before reading the inner list.
    protected Itvs listaItvs;
    protected Reformas listaReformas;

    public Itvs getListaItvs() {
        return listaItvs;
    }

    public void setListaItvs(Itvs value) {
        this.listaItvs = value;
    }

    public Reformas getListaReformas() {
        return listaReformas;
    }

    public void setListaReformas(Reformas value) {
        this.listaReformas = value;
    }
}
