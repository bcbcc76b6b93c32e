/*
 * Request with a plate (matricula) and a centre code (centro), which JAXB writes from the fields
 * in propOrder sequence, plate first.
 */
package es.talrelor.dgtitici;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for consultaAtexProp complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultaAtexProp", propOrder = {"matricula", "centro"})
public class ConsultaAtexProp {

    protected String matricula;
    // Like matricula, it is kept as given and stays null until set.
    protected String centro;

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String value) {
        this.matricula = value;
    }

    public String getCentro() {
        return centro;
    }

    public void setCentro(String value) {
        this.centro = value;
    }
}
