/*
 * Request wrapper with a single plate string, matricula; JAXB reads and writes the field directly,
 * so the accessors are for callers only.
 */
package es.talrelor.dgtitici;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for consultaAtex complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultaAtex", propOrder = {"matricula"})
public class ConsultaAtex {

    // Stored exactly as given, with no format check or trimming.
    protected String matricula;

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String value) {
        this.matricula = value;
    }
}
