/*
 * JAXB binding for the vehiculo complex type, which groups administrative data, ITV and reform
 * data, and insurance data as three child elements in that order. Each part is a separate object
 * that the caller sets.
 */
package es.talrelor.dgtitici;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for vehiculo complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "vehiculo", propOrder = {"datosAdministrativos", "datosITVReformas", "datosSeguros"})
public class Vehiculo {

    // These three fields are independent and optional: each getter returns null until its value is
    // set or unmarshalled, never an empty placeholder.
    protected DatosAdministrativos datosAdministrativos;
    protected DatosITVReformas datosITVReformas;
    protected DatosSeguros datosSeguros;

    public DatosAdministrativos getDatosAdministrativos() {
        return datosAdministrativos;
    }

    public void setDatosAdministrativos(DatosAdministrativos value) {
        this.datosAdministrativos = value;
    }

    public DatosITVReformas getDatosITVReformas() {
        return datosITVReformas;
    }

    public void setDatosITVReformas(DatosITVReformas value) {
        this.datosITVReformas = value;
    }

    public DatosSeguros getDatosSeguros() {
        return datosSeguros;
    }

    public void setDatosSeguros(DatosSeguros value) {
        this.datosSeguros = value;
    }
}
