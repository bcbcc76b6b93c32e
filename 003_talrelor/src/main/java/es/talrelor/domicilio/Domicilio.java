/*
 * Embeddable postal address stored as columns of the owning entity. It holds the street, number,
 * floor, postal code, contact numbers, a lazily loaded municipality link, the province and
 * coordinates. Most getters replace a null field with a default (an empty string, a "nothing" enum
 * constant or a new object) and store it back, so callers can chain calls without null checks.
 * getDireccion and getDireccionTotal build display text from those getters. The *Str accessors
 * read or write single values inside the municipality and phone objects.
 */
package es.talrelor.domicilio;

import es.talrelor.aplicacion.Telefonos;
import es.talrelor.aplicacion.TipoCal;
import es.talrelor.gestion.entidades.Poblaciones;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;

@Embeddable
public class Domicilio implements Serializable {

    /**
     * Enum columns store the constant name as text, so renaming an enum constant breaks rows that
     * were already saved.
     */
    @Enumerated(EnumType.STRING)
    @Column(columnDefinition = "varchar(40)", updatable = true)
    private TipoVia tipoVia;
    @Column(columnDefinition = "text")
    private String via;

    @Enumerated(EnumType.STRING)
    @Column(columnDefinition = "varchar(5)", updatable = true)
    private TipoNumero tipoNumero;

    @Column(columnDefinition = "varchar(10)")
    private String numero;

    @Enumerated(EnumType.STRING)
    @Column(columnDefinition = "varchar(5)", updatable = true)
    private TipoCal tipoCal;

    @Column(columnDefinition = "varchar(10)")
    private String bloque;

    @Column(columnDefinition = "varchar(10)")
    private String portal;

    @Column(columnDefinition = "varchar(10)")
    private String escalera;

    @Column(columnDefinition = "varchar(10)")
    private String piso;

    @Column(columnDefinition = "varchar(10)")
    private String puerta;

    @Column(columnDefinition = "varchar(5)")
    private String codigoPostal;

    @Column(columnDefinition = "text")
    private String domicilioauxiliar;

    @Column(columnDefinition = "text")
    private String localidadauxiliar;

    /**
     * Maps the fields of the embedded Telefonos onto dom-prefixed text columns in the owning
     * table.
     */
    @AttributeOverrides({
        @AttributeOverride(name = "fijo", column = @Column(name = "domFijo", columnDefinition = "text")),
        @AttributeOverride(name = "movil", column = @Column(name = "domMovil", columnDefinition = "text")),
        @AttributeOverride(name = "fax", column = @Column(name = "domFax", columnDefinition = "text")),
        @AttributeOverride(name = "mail", column = @Column(name = "domMail", columnDefinition = "text"))
    })
    private Telefonos telefonos;

    @Column(columnDefinition = "varchar(50)")
    private String pais;

    /**
     * Lazy many-to-one link to a Poblaciones row. getMunicipio substitutes a new, empty
     * Poblaciones when this is unset.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Poblaciones municipio;

    @Enumerated(EnumType.STRING)
    @Column(name = "codProvincia", updatable = true, columnDefinition = "varchar(12)")
    private TipoProvincia codProvincia;

    /**
     * The coordinates and the Ayto and catastral fields have no default, and their getters can
     * return null.
     */
    private Double latitud;
    private Double longitud;

    @Column(columnDefinition = "varchar(1)")
    private String claseDireccionAyto;
    private Integer codDireccionAyto;
    private Integer codLocalAyto;
    @Column(columnDefinition = "varchar(20)")
    private String referenciaCatastral;

    public Domicilio() {
    }

    /**
     * Writes "" into the field itself when it is null, so the field is no longer null after this
     * read. The returned value is trimmed, but the stored value keeps its spaces. The other String
     * getters here follow the same pattern.
     */
    public String getVia() {
        if (via == null) {
            via = "";
        }
        return via.trim();
    }

    public void setVia(String via) {
        this.via = via;
    }

    public String getNumero() {
        if (numero == null) {
            numero = "";
        }
        return numero.trim();
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getBloque() {
        if (bloque == null) {
            bloque = "";
        }
        return bloque.trim();
    }

    public void setBloque(String bloque) {
        this.bloque = bloque;
    }

    public String getPortal() {
        if (portal == null) {
            portal = "";
        }
        return portal.trim();
    }

    public void setPortal(String portal) {
        this.portal = portal;
    }

    public String getEscalera() {
        if (escalera == null) {
            escalera = "";
        }
        return escalera.trim();
    }

    public void setEscalera(String escalera) {
        this.escalera = escalera;
    }

    public String getPiso() {
        if (piso == null) {
            piso = "";
        }
        return piso.trim();
    }

    public void setPiso(String piso) {
        this.piso = piso;
    }

    public String getPuerta() {
        if (puerta == null) {
            puerta = "";
        }
        return puerta.trim();
    }

    public void setPuerta(String puerta) {
        this.puerta = puerta;
    }

    public String getDomicilioauxiliar() {
        if (domicilioauxiliar == null) {
            domicilioauxiliar = "";
        }
        return domicilioauxiliar.trim();
    }

    public void setDomicilioauxiliar(String domicilioauxiliar) {
        this.domicilioauxiliar = domicilioauxiliar;
    }

    public String getLocalidadauxiliar() {
        if (localidadauxiliar == null) {
            localidadauxiliar = "";
        }
        return localidadauxiliar.trim();
    }

    public void setLocalidadauxiliar(String localidadauxiliar) {
        this.localidadauxiliar = localidadauxiliar;
    }

    /**
     * Defaults to TipoVia.nada, whose largo is "", so getDireccion starts with a space when no
     * street type is set.
     */
    public TipoVia getTipoVia() {
        if (tipoVia == null) {
            tipoVia = TipoVia.nada;
        }
        return tipoVia;
    }

    public void setTipoVia(TipoVia tipoVia) {
        this.tipoVia = tipoVia;
    }

    /**
     * @return the tipoNumero
     */
    public TipoNumero getTipoNumero() {
        // Defaults to NADA, whose code is an empty string.
        if (tipoNumero == null) {
            tipoNumero = TipoNumero.NADA;
        }
        return tipoNumero;
    }

    /**
     * @param tipoNumero the tipoNumero to set
     */
    public void setTipoNumero(TipoNumero tipoNumero) {
        this.tipoNumero = tipoNumero;
    }

    /**
     * @return the tipoCal
     */
    public TipoCal getTipoCal() {
        // Stores TipoCal.SN back into the field when it is unset.
        if (tipoCal == null) {
            tipoCal = TipoCal.SN;
        }
        return tipoCal;
    }

    /**
     * @param tipoCal the tipoCal to set
     */
    public void setTipoCal(TipoCal tipoCal) {
        this.tipoCal = tipoCal;
    }

    public String getCodigoPostal() {
        if (codigoPostal == null) {
            codigoPostal = "";
        }
        return codigoPostal.trim();
    }

    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    /**
     * Creates and keeps a new Telefonos when unset, so setTelefonoStr always has an object to
     * write into.
     */
    public Telefonos getTelefonos() {
        if (telefonos == null) {
            telefonos = new Telefonos();
        }
        return telefonos;
    }

    public void setTelefonos(Telefonos telefonos) {
        this.telefonos = telefonos;
    }

    public String getPais() {
        if (pais == null) {
            pais = "";
        }
        return pais.trim();
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    /**
     * Stores any new Poblaciones created here in the field. As a result, setMunicipioStr on an
     * address without a municipality names this fresh object rather than an existing row.
     */
    public Poblaciones getMunicipio() {
        if (this.municipio == null) {
            this.municipio = new Poblaciones();
        }
        return municipio;
    }

    public void setMunicipio(Poblaciones municipio) {
        this.municipio = municipio;
    }

    /**
     * C00 "Sin Definir" is the default province.
     */
    public TipoProvincia getCodProvincia() {
        if (codProvincia == null) {
            codProvincia = TipoProvincia.C00;
        }
        return codProvincia;
    }

    public void setCodProvincia(TipoProvincia codProvincia) {
        this.codProvincia = codProvincia;
    }

    public Double getLatitud() {
        return latitud;
    }

    public void setLatitud(Double latitud) {
        this.latitud = latitud;
    }

    public Double getLongitud() {
        return longitud;
    }

    public void setLongitud(Double longitud) {
        this.longitud = longitud;
    }

    public String getClaseDireccionAyto() {
        return claseDireccionAyto;
    }

    public void setClaseDireccionAyto(String claseDireccionAyto) {
        this.claseDireccionAyto = claseDireccionAyto;
    }

    public Integer getCodDireccionAyto() {
        return codDireccionAyto;
    }

    public void setCodDireccionAyto(Integer codDireccionAyto) {
        this.codDireccionAyto = codDireccionAyto;
    }

    public Integer getCodLocalAyto() {
        return codLocalAyto;
    }

    public void setCodLocalAyto(Integer codLocalAyto) {
        this.codLocalAyto = codLocalAyto;
    }

    public String getReferenciaCatastral() {
        return referenciaCatastral;
    }

    public void setReferenciaCatastral(String referenciaCatastral) {
        this.referenciaCatastral = referenciaCatastral;
    }

    /**
     * Joins five parts with single spaces and does not skip empty ones. For example, calle "Mayor"
     * number "3" with empty piso and puerta gives "CALLE Mayor 3  " with two trailing spaces.
     */
    public String getDireccion() {
        String dire = getTipoVia().getLargo() + " " + getVia() + " " + getNumero() + " " + getPiso() + " " + getPuerta();
        return dire;
    }

    /**
     * Goes through getMunicipio, so it never dereferences a null municipio.
     */
    public void setMunicipioStr(String nombreMunicipio) {
        getMunicipio().setNombre(nombreMunicipio);
    }

    /**
     * These phone shortcuts read and write only the fijo number.
     */
    public void setTelefonoStr(String telefono) {
        getTelefonos().setFijo(telefono);
    }

    public String getMunicipioStr() {
        return getMunicipio().getNombre();
    }

    public String getTelefonoStr() {
        return getTelefonos().getFijo();
    }

    /**
     * For example, postal code "28001" and municipality "Madrid" append " (28001) Madrid" to the
     * text from getDireccion.
     */
    public String getDireccionTotal() {
        String ret = getDireccion() + " (" + getCodigoPostal() + ") " + getMunicipioStr();
        return ret;
    }
}
