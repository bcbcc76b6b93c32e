package es.talrelor.gestion.entidades;

/**
 * Plain holder, not persisted. porIpc and fijo may be null, and nuevo starts as false rather than
 * null.
 */
public class LineaCambioTarifa {
    private Articulo arti;
    private Double porIpc;
    private Double fijo;
    private Boolean nuevo = false;

    /**
     * @return the arti
     */
    public Articulo getArti() {
        return arti;
    }

    /**
     * @param arti the arti to set
     */
    public void setArti(Articulo arti) {
        this.arti = arti;
    }

    /**
     * @return the porIpc
     */
    public Double getPorIpc() {
        return porIpc;
    }

    /**
     * @param porIpc the porIpc to set
     */
    public void setPorIpc(Double porIpc) {
        this.porIpc = porIpc;
    }

    /**
     * @return the fijo
     */
    public Double getFijo() {
        return fijo;
    }

    /**
     * @param fijo the fijo to set
     */
    public void setFijo(Double fijo) {
        this.fijo = fijo;
    }

    /**
     * @return the nuevo
     */
    public Boolean getNuevo() {
        return nuevo;
    }

    /**
     * @param nuevo the nuevo to set
     */
    public void setNuevo(Boolean nuevo) {
        this.nuevo = nuevo;
    }

    
}
