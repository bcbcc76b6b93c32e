/*
 * Holds one checked point as a code, a description and three groups of four numbered fields (lin,
 * mnu and tor), each with a getter and setter and no logic. The four are separate fields rather
 * than an array or list. Code that handles all of them must name each one, from getLin1() through
 * getLin4() and likewise for mnu and tor.
 */
package es.talrelor.ws.entidad.inspeccion;

/**
 * Punto mirado en la inspeccion con la linea, el menu y el inspector de cada una de las cuatro fases.
 */
public class WsDefectosMiradosNodo {
    private String codigo;
    private String descripcion;
    /**
     * Boxed Integer, so an unrecorded value is null rather than 0, and unboxing an unset one
     * throws NullPointerException. The same holds for every lin and mnu field.
     */
    private Integer lin1;
    private Integer lin2;
    private Integer lin3;
    private Integer lin4;
    private Integer mnu1;
    private Integer mnu2;
    private Integer mnu3;
    private Integer mnu4;
    /**
     * The tor fields are Strings, unlike the Integer lin and mnu fields, and nothing here checks
     * their content.
     */
    private String tor1;
    private String tor2;
    private String tor3;
    private String tor4;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Integer getLin1() {
        return lin1;
    }

    public void setLin1(Integer lin1) {
        this.lin1 = lin1;
    }

    public Integer getLin2() {
        return lin2;
    }

    public void setLin2(Integer lin2) {
        this.lin2 = lin2;
    }

    public Integer getLin3() {
        return lin3;
    }

    public void setLin3(Integer lin3) {
        this.lin3 = lin3;
    }

    public Integer getLin4() {
        return lin4;
    }

    public void setLin4(Integer lin4) {
        this.lin4 = lin4;
    }

    public Integer getMnu1() {
        return mnu1;
    }

    public void setMnu1(Integer mnu1) {
        this.mnu1 = mnu1;
    }

    public Integer getMnu2() {
        return mnu2;
    }

    public void setMnu2(Integer mnu2) {
        this.mnu2 = mnu2;
    }

    public Integer getMnu3() {
        return mnu3;
    }

    public void setMnu3(Integer mnu3) {
        this.mnu3 = mnu3;
    }

    public Integer getMnu4() {
        return mnu4;
    }

    public void setMnu4(Integer mnu4) {
        this.mnu4 = mnu4;
    }

    public String getTor1() {
        return tor1;
    }

    public void setTor1(String tor1) {
        this.tor1 = tor1;
    }

    public String getTor2() {
        return tor2;
    }

    public void setTor2(String tor2) {
        this.tor2 = tor2;
    }

    public String getTor3() {
        return tor3;
    }

    public void setTor3(String tor3) {
        this.tor3 = tor3;
    }

    public String getTor4() {
        return tor4;
    }

    public void setTor4(String tor4) {
        this.tor4 = tor4;
    }
}
