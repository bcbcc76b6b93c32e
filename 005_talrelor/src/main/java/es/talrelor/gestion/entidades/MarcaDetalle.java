package es.talrelor.gestion.entidades;

/**
 * Parts of a marker written as %campo,tamaño,decimales%.
 */
public class MarcaDetalle {
    //%campo,tamaño,decimales%
    
    private String campo;
    private Integer tamano;
    private Integer decimales;

    /**
     * @return the campo
     */
    public String getCampo() {
        return campo;
    }

    /**
     * @param campo the campo to set
     */
    public void setCampo(String campo) {
        this.campo = campo;
    }

    /**
     * @return the tamano
     */
    public Integer getTamano() {
        return tamano;
    }

    /**
     * @param tamano the tamano to set
     */
    public void setTamano(Integer tamano) {
        this.tamano = tamano;
    }

    /**
     * @return the decimales
     */
    public Integer getDecimales() {
        return decimales;
    }

    /**
     * @param decimales the decimales to set
     */
    public void setDecimales(Integer decimales) {
        this.decimales = decimales;
    }
    
    /**
     * Rebuilds the marker and leaves out null parts. For example, campo "X" with tamano 10 and no
     * decimales gives "%X,10%". decimales without tamano gives "%X,2%", which reads the same as a
     * size of 2.
     */
    public String patron(){
        String ret = "%"+getCampo();
        if (getTamano() != null) ret = ret +","+getTamano();
        if (getDecimales() != null) ret = ret +","+getDecimales();
        ret = ret+"%";
        return ret;
    }
    
    
}
