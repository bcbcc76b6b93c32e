/*
 * Embeddable bank account: account number, IBAN prefix, bank and branch, with the branch's address
 * held as an embedded Domicilio in its own columns. A static helper works out an IBAN prefix from
 * an account and a country code.
 */
package es.talrelor.gestion.entidades;

import java.io.Serializable;
import java.math.BigInteger;

import javax.persistence.AssociationOverride;
import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Embedded;
import javax.persistence.JoinColumn;

import lombok.Getter;
import lombok.Setter;

/**
 * Cuenta bancaria embebida en centros y clientes. El domicilio de la sucursal lleva columnas con
 * prefijo "banco", para no repetir las del domicilio del centro.
 */
@Embeddable
@Getter
@Setter
public class CuentaBanco extends EntidadCampoableWebFacturas implements Serializable {

    private static final long serialVersionUID = 1L;
    private String cuenta;
    private String prefijoIban;
    private String banco;
    private String sucursal;
    /**
     * Each Domicilio attribute is listed here; a field added to Domicilio without a matching
     * override falls back to its default column name. municipio is an association, so it gets a
     * join column override instead.
     */
    @Embedded
    @AssociationOverride(name = "municipio", joinColumns = @JoinColumn(name = "bancoMunicipio"))
    @AttributeOverrides({
        @AttributeOverride(name = "tipoVia", column = @Column(name = "bancoTipoVia")),
        @AttributeOverride(name = "nombreVia", column = @Column(name = "bancoNombreVia")),
        @AttributeOverride(name = "tipoNumero", column = @Column(name = "bancoTipoNumero")),
        @AttributeOverride(name = "numero", column = @Column(name = "bancoNumero")),
        @AttributeOverride(name = "calNumero", column = @Column(name = "bancoCalNumero")),
        @AttributeOverride(name = "bloque", column = @Column(name = "bancoBloque")),
        @AttributeOverride(name = "portal", column = @Column(name = "bancoPortal")),
        @AttributeOverride(name = "escalera", column = @Column(name = "bancoEscalera")),
        @AttributeOverride(name = "planta", column = @Column(name = "bancoPlanta")),
        @AttributeOverride(name = "puerta", column = @Column(name = "bancoPuerta")),
        @AttributeOverride(name = "complemento", column = @Column(name = "bancoComplemento")),
        @AttributeOverride(name = "poblacion", column = @Column(name = "bancoPoblacion")),
        @AttributeOverride(name = "codPostal", column = @Column(name = "bancoCodPostal")),
        @AttributeOverride(name = "codProvincia", column = @Column(name = "bancoCodProvincia")),
        @AttributeOverride(name = "telFijo", column = @Column(name = "bancoTelFijo")),
        @AttributeOverride(name = "telMovil", column = @Column(name = "bancoTelMovil")),
        @AttributeOverride(name = "fax", column = @Column(name = "bancoFax")),
        @AttributeOverride(name = "email", column = @Column(name = "bancoEmail")),
        @AttributeOverride(name = "latitud", column = @Column(name = "bancoLatitud")),
        @AttributeOverride(name = "longitud", column = @Column(name = "bancoLongitud")),
        @AttributeOverride(name = "claseDireccionAyto", column = @Column(name = "bancoClaseDireccionAyto")),
        @AttributeOverride(name = "codDireccionAyto", column = @Column(name = "bancoCodDireccionAyto")),
        @AttributeOverride(name = "codLocalAyto", column = @Column(name = "bancoCodLocalAyto")),
        @AttributeOverride(name = "referenciaCatastral", column = @Column(name = "bancoReferenciaCatastral")),
        @AttributeOverride(name = "localidad", column = @Column(name = "bancoLocalidad")),
        @AttributeOverride(name = "pais", column = @Column(name = "bancoPais"))})
    private Domicilio domicilio;

    /**
     * Never returns null, in the same way as Centro.getDomicilio.
     */
    public Domicilio getDomicilio() {
        // The new Domicilio is written to the field, so even a read leaves a non-null value on the
        // owner.
        if (domicilio == null) {
            domicilio = new Domicilio();
        }
        return domicilio;
    }

    /**
     * Prefijo IBAN (pais y digitos de control, p.ej. "ES91") de la cuenta ccc: 98 menos el resto
     * entre 97 de la cuenta seguida del pais en cifras (A=10 ... Z=35) y "00".
     */
    public static String ObtenerIBAN(String ccc, String pais) {
        // If either argument is null the result is null, not an exception.
        if (ccc == null || pais == null) {
            return null;
        }
        // Separators in the account are removed and letters upper-cased, so "1234-5678" becomes
        // "12345678"; the country code is only trimmed and upper-cased.
        String cifras = ccc.replaceAll("[^0-9A-Za-z]", "").toUpperCase() + pais.trim().toUpperCase() + "00";
        StringBuilder num = new StringBuilder();
        for (char c : cifras.toCharArray()) {
            // Example: ccc "1234" and pais "ES" give "1234ES00", which becomes the digits
            // "1234142800", with E as 14 and S as 28.
            num.append(Character.isDigit(c) ? String.valueOf(c) : String.valueOf(c - 'A' + 10));
        }
        // 1234142800 mod 97 is 63, so control is 98 - 63 = 35; because the remainder is between 0
        // and 96, control is always between 2 and 98.
        int control = 98 - new BigInteger(num.toString()).mod(BigInteger.valueOf(97)).intValue();
        // %02d pads one-digit values, so 5 becomes "05"; the example returns "ES35".
        return pais.trim().toUpperCase() + String.format("%02d", control);
    }
}
