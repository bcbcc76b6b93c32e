/*
 * Stores one audited payment record: the date of the record and of the payment, several BigDecimal
 * amounts, an Integer currency code, and text fields for order, terminal, response, card and
 * station data. Unlike the other inspection entities, inspeccion and estacion are kept as plain
 * strings rather than relations. The id is read through getId_2, which equals also uses. Equality
 * and hashing depend on the id alone.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.envers.Audited;

@Entity
@Audited
public class Pago extends EntidadCampoableWebFacturas implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Assigned by the persistence provider when the entity is persisted, so it stays null for a
     * Pago that has not been saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * Both dates keep the time of day as TIMESTAMP columns. fecha and momentoPago are set
     * independently, and nothing here relates them.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    @Temporal(TemporalType.TIMESTAMP)
    private Date momentoPago;
    private String identificador;
    /**
     * The amount fields use BigDecimal to keep exact decimals. immporte, pagado, monedero and
     * importeAux1 are each stored and returned as given, with no totals derived between them.
     */
    private BigDecimal immporte;
    private Integer moneda;
    private String pedido;
    private String fuc;
    private String terminal;
    private String respuesta;
    private String comercio;
    /**
     * Left nullable: getSeguro returns it unchanged, whereas redimido gets a false default in its
     * getter.
     */
    private Boolean seguro;
    private String tipo;
    private String pais;
    private String auth;
    private String idioma;
    private String tipoTarjeta;
    private Boolean redimido;
    private String estacion;
    /**
     * A plain string column, not a link to the Inspeccion entity, so no join or cascade ties a
     * payment to an inspection row.
     */
    private String inspeccion;
    
    private String codAux1;

    private BigDecimal pagado;
    private BigDecimal monedero;
    private BigDecimal importeAux1;

    /**
     * The only reader of the id. equals compares ids through this method on the other object.
     */
    public Long getId_2() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Hashes only the id and gives 0 while it is null, so an instance's hash changes once
     * persisting assigns an id.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Pago)) {
            return false;
        }
        Pago other = (Pago) object;
        // Two payments are equal exactly when both ids are null or both ids are equal. Fields such
        // as immporte play no part.
        if ((this.id == null && other.getId_2() != null) || (this.id != null && !this.id.equals(other.getId_2()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.talrelor.gestion.entidades.tecnicos.inspeccion.Pgo[ id=" + id + " ]";
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public BigDecimal getImmporte() {
        return immporte;
    }

    public void setImmporte(BigDecimal immporte) {
        this.immporte = immporte;
    }

    public String getIdentificador() {
        return identificador;
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    public Integer getMoneda() {
        return moneda;
    }

    public void setMoneda(Integer moneda) {
        this.moneda = moneda;
    }

    public String getPedido() {
        return pedido;
    }

    public void setPedido(String pedido) {
        this.pedido = pedido;
    }

    public String getFuc() {
        return fuc;
    }

    public void setFuc(String fuc) {
        this.fuc = fuc;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(String respuesta) {
        this.respuesta = respuesta;
    }

    public String getComercio() {
        return comercio;
    }

    public void setComercio(String comercio) {
        this.comercio = comercio;
    }

    public Boolean getSeguro() {
        return seguro;
    }

    public void setSeguro(Boolean seguro) {
        this.seguro = seguro;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getIdioma() {
        return idioma;
    }

    public void setIdioma(String idioma) {
        this.idioma = idioma;
    }

    public String getTipoTarjeta() {
        return tipoTarjeta;
    }

    public void setTipoTarjeta(String tipoTarjeta) {
        this.tipoTarjeta = tipoTarjeta;
    }

    public Date getMomentoPago() {
        return momentoPago;
    }

    public void setMomentoPago(Date momentoPago) {
        this.momentoPago = momentoPago;
    }

    public Boolean getRedimido() {
        // Stores false back into the field when it is null, so every later read sees false rather
        // than null.
        if (redimido==null) redimido=false;
        return redimido;
    }

    public void setRedimido(Boolean redimido) {
        this.redimido = redimido;
    }

    public String getEstacion() {
        return estacion;
    }

    public void setEstacion(String estacion) {
        this.estacion = estacion;
    }

    public String getInspeccion() {
        return inspeccion;
    }

    public void setInspeccion(String inspeccion) {
        this.inspeccion = inspeccion;
    }

    public String getCodAux1() {
        return codAux1;
    }

    public void setCodAux1(String codAux1) {
        this.codAux1 = codAux1;
    }

    public BigDecimal getPagado() {
        return pagado;
    }

    public void setPagado(BigDecimal pagado) {
        this.pagado = pagado;
    }

    public BigDecimal getMonedero() {
        return monedero;
    }

    public void setMonedero(BigDecimal monedero) {
        this.monedero = monedero;
    }

    public BigDecimal getImporteAux1() {
        return importeAux1;
    }

    public void setImporteAux1(BigDecimal importeAux1) {
        this.importeAux1 = importeAux1;
    }
    
     

}
