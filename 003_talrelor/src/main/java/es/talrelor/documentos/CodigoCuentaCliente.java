/*
 * Holds a Spanish-style bank account code as four zero-padded digit fields, plus an optional bic
 * kept apart from the code. setValor parses free text into the fields, and getValor joins them
 * back into a 20-digit string, which toString also returns. The String constructor sets the field
 * defaults and then runs the same parse.
 */
package es.talrelor.documentos;

import java.io.Serializable;

public final class CodigoCuentaCliente implements Serializable {

    /**
     * These defaults keep each field at its full width, so getValor yields 20 zeros before any
     * value is set.
     */
    private String entidad = "0000";
    private String sucursal = "0000";
    private String dc = "00";/* Digitos de Control */
    private String numero = "0000000000";
    private String bic;

    public CodigoCuentaCliente() {

    }

    public CodigoCuentaCliente(String cccStr) {
        this();
        setValor(cccStr);
    }

    @Override
    public String toString() {
        return getValor();
    }

    public String getValor() {
        return entidad + sucursal + dc + numero;
    }

    /**
     * Skips non-digit characters and places each digit by its position: 0–3 go to entidad, 4–7 to
     * sucursal, 8–9 to dc and the rest to numero. For example, "1234-5678-9-012345" gives 1234,
     * 5678, "90" and "0000012345". A null argument throws NullPointerException at val.length().
     */
    public void setValor(String val) {
        StringBuilder ent = new StringBuilder("");
        StringBuilder suc = new StringBuilder("");
        StringBuilder dct = new StringBuilder("");
        StringBuilder num = new StringBuilder("");
        int d = -1;
        for (int i = 0; i < val.length(); i++) {
            char c = val.charAt(i);
            if (Character.isDigit(c)) {
                d++;
                if (d < 4) {
                    ent.append(c);
                }
                if (d > 3 && d < 8) {
                    suc.append(c);
                }
                if (d > 7 && d < 10) {
                    dct.append(c);
                }
                if (d > 9) {
                    num.append(c);
                }
            }
        }
        // Putting the run of zeros in front and then keeping the last n characters left-pads short
        // parts. It also keeps only the trailing ten digits of an over-long numero.
        setEntidad(justif("0000" + ent.toString(), 4));
        setSucursal(justif("0000" + suc.toString(), 4));
        setDc(justif("00" + dct.toString(), 2));
        setNumero(justif("0000000000" + num.toString(), 10));
    }

    private String justif(String esto, int longitud) {
        String ret = esto.substring(esto.length() - longitud);
        return ret;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getDc() {
        return dc;
    }

    public void setDc(String dc) {
        this.dc = dc;
    }

    public String getSucursal() {
        return sucursal;
    }

    public void setSucursal(String sucursal) {
        this.sucursal = sucursal;
    }

    public String getEntidad() {
        return entidad;
    }

    public void setEntidad(String entidad) {
        this.entidad = entidad;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    /**
     * @return the iban
     */
    public String getIban() {
        return "ES" + getDcNuevo() + getEntidad() + getSucursal() + getDc() + getNumero();
    }

    private String getDcNuevo() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
