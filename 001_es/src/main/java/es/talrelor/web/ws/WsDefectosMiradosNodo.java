/*
 * JAXB bean for the wsDefectosMiradosNodo type: a code and a description, plus three parallel
 * groups of four slots each. The lin and mnu groups are BigDecimal and the tor group is String.
 * Fields bind directly to elements, and any slot left out of the XML stays null.
 */
package es.talrelor.web.ws;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for wsDefectosMiradosNodo complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wsDefectosMiradosNodo", propOrder = {"codigo", "descripcion", "lin1", "lin2", "lin3", "lin4", "mnu1", "mnu2", "mnu3", "mnu4", "tor1", "tor2", "tor3", "tor4"})
public class WsDefectosMiradosNodo {

    protected String codigo;
    protected String descripcion;
    // propOrder writes all four lin elements, then the four mnu elements, then the four tor
    // elements, so the XML is grouped by name and not by slot number.
    protected BigDecimal lin1;
    protected BigDecimal lin2;
    protected BigDecimal lin3;
    protected BigDecimal lin4;
    // BigDecimal keeps the decimal text exactly: 0.1 read from XML stays 0.1, with none of the
    // binary rounding a Double would bring.
    protected BigDecimal mnu1;
    protected BigDecimal mnu2;
    protected BigDecimal mnu3;
    protected BigDecimal mnu4;
    // Text, unlike the numeric lin and mnu slots with the same index; nothing here checks it
    // against them.
    protected String tor1;
    protected String tor2;
    protected String tor3;
    protected String tor4;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String value) {
        this.codigo = value;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String value) {
        this.descripcion = value;
    }

    // Returns null rather than zero when lin1 was absent, so calling add or compareTo on the
    // result throws NullPointerException.
    public BigDecimal getLin1() {
        return lin1;
    }

    public void setLin1(BigDecimal value) {
        this.lin1 = value;
    }

    public BigDecimal getLin2() {
        return lin2;
    }

    public void setLin2(BigDecimal value) {
        this.lin2 = value;
    }

    public BigDecimal getLin3() {
        return lin3;
    }

    public void setLin3(BigDecimal value) {
        this.lin3 = value;
    }

    public BigDecimal getLin4() {
        return lin4;
    }

    public void setLin4(BigDecimal value) {
        this.lin4 = value;
    }

    public BigDecimal getMnu1() {
        return mnu1;
    }

    public void setMnu1(BigDecimal value) {
        this.mnu1 = value;
    }

    public BigDecimal getMnu2() {
        return mnu2;
    }

    public void setMnu2(BigDecimal value) {
        this.mnu2 = value;
    }

    public BigDecimal getMnu3() {
        return mnu3;
    }

    public void setMnu3(BigDecimal value) {
        this.mnu3 = value;
    }

    public BigDecimal getMnu4() {
        return mnu4;
    }

    public void setMnu4(BigDecimal value) {
        this.mnu4 = value;
    }

    public String getTor1() {
        return tor1;
    }

    public void setTor1(String value) {
        this.tor1 = value;
    }

    public String getTor2() {
        return tor2;
    }

    public void setTor2(String value) {
        this.tor2 = value;
    }

    public String getTor3() {
        return tor3;
    }

    public void setTor3(String value) {
        this.tor3 = value;
    }

    public String getTor4() {
        return tor4;
    }

    public void setTor4(String value) {
        this.tor4 = value;
    }
}
