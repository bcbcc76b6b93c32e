/*
 * JAXB bean for the wsMedida type, with two BigDecimal values, three Boolean flags and four
 * strings, each bound directly to a child element in propOrder sequence.
 */
package es.talrelor.web.ws;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for wsMedida complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wsMedida", propOrder = {"box", "dejarSerieEnBlanco", "estabaEnEl44", "inspector", "maquina", "nuleado", "palabra", "seriegas", "valor"})
public class WsMedida {

    // BigDecimal keeps the scale from the XML: 1.50 keeps two places, and equals() treats 1.5 and
    // 1.50 as different.
    protected BigDecimal box;
    protected Boolean dejarSerieEnBlanco;
    protected Boolean estabaEnEl44;
    protected String inspector;
    protected String maquina;
    protected Boolean nuleado;
    protected String palabra;
    protected String seriegas;
    protected BigDecimal valor;

    public BigDecimal getBox() {
        return box;
    }

    public void setBox(BigDecimal value) {
        this.box = value;
    }

    // Returns a Boolean that is null when the element was absent, so unboxing it in an if throws
    // NullPointerException; the same holds for isEstabaEnEl44() and isNuleado().
    public Boolean isDejarSerieEnBlanco() {
        return dejarSerieEnBlanco;
    }

    public void setDejarSerieEnBlanco(Boolean value) {
        this.dejarSerieEnBlanco = value;
    }

    public Boolean isEstabaEnEl44() {
        return estabaEnEl44;
    }

    public void setEstabaEnEl44(Boolean value) {
        this.estabaEnEl44 = value;
    }

    public String getInspector() {
        return inspector;
    }

    public void setInspector(String value) {
        this.inspector = value;
    }

    public String getMaquina() {
        return maquina;
    }

    public void setMaquina(String value) {
        this.maquina = value;
    }

    public Boolean isNuleado() {
        return nuleado;
    }

    public void setNuleado(Boolean value) {
        this.nuleado = value;
    }

    public String getPalabra() {
        return palabra;
    }

    public void setPalabra(String value) {
        this.palabra = value;
    }

    public String getSeriegas() {
        return seriegas;
    }

    public void setSeriegas(String value) {
        this.seriegas = value;
    }

    // Returns the stored object itself; BigDecimal is immutable, so sharing it cannot change this
    // bean.
    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal value) {
        this.valor = value;
    }
}
