/*
 * JPA entity, audited by Envers, for a cash count and close of a caja. It records the usuario,
 * start and end timestamps, a closed flag, and opening, closing and outgoing balances. It is the
 * inverse side of one-to-many links to invoices, Albaran rows, Partecaja entries, coin counts,
 * cobros and TPV fractions, and it points back to the previous Arqueo. Transient Double totals are
 * only set and read through accessors. sumaMonedas and getDiferenciaArit compute the counted cash
 * and its gap from liquidoArit, and getLaReferencia and getPorReferencia round-trip a
 * usuario/inicio-millis reference.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.gestion.interfaces.Referenciable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * Adaptador de clase de BD usada por JPA
 * arqueo de caja y cierre
 * para una fila de Arqueo de la BD
 */
@Entity
@Table(indexes = @Index(name = "idx_fecha_arque", columnList = "inicio", unique = false) )
@Audited
public class Arqueo extends EntidadCampoableWebFacturas implements Serializable,Numerable {
    
    private static final long serialVersionUID = 1L;
    /**
     * The id is chosen by the provider's AUTO strategy and stays null until the entity is
     * persisted. equals and hashCode rely on it alone.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    

    private String usuario;
    
    @Temporal(TemporalType.TIMESTAMP)
    private Date inicio;
    @Temporal(TemporalType.TIMESTAMP)
    private Date fin;
    /**
     * A Boolean object, so a NULL column can load. getCerrado turns null into false and stores
     * that back in the field.
     */
    private Boolean cerrado;
    
    /**
     * Balances use BigDecimal. Only saldoInicial has a getter that defaults null to zero, so
     * saldoFinal and salidaFinal can come back null.
     */
    private BigDecimal saldoInicial;
    private BigDecimal saldoFinal;
    private BigDecimal salidaFinal;
    
    /**
     * Every list below is mappedBy the child's arqueo field, so the children own the foreign key.
     * Adding an item to one of these lists alone does not link the row in the database.
     */
    @OneToMany(mappedBy = "arqueo")
    private List<Factura> facturas = new ArrayList<Factura>();
    
    @OneToMany(mappedBy = "arqueo")
    private List<Albaran> albaranes = new ArrayList<Albaran>();
    
    @OneToMany(mappedBy = "arqueo")
    private List<Partecaja> partes = new ArrayList<Partecaja>();
    
    @OneToMany(mappedBy = "arqueo")
    private List<CantidadMoneda> monedas = new ArrayList<CantidadMoneda>();
    
    @OneToMany(mappedBy = "arqueo")
    private List<CobroFactura> cobros = new ArrayList<CobroFactura>();

    /**
     * Caja and Centro are lazy many-to-one links whose targets Envers does not audit, so a
     * revision keeps the reference but not their state.
     */
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch=FetchType.LAZY)
    private Caja caja;

    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch=FetchType.LAZY)
    private Centro centro;

    /**
     * Link to the preceding Arqueo, loaded lazily and not audited as a target.
     */
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch=FetchType.LAZY)
    private Arqueo anterior;

    @OneToMany(mappedBy = "arqueo")
    private List<FraccionTpv> tpvs = new ArrayList<FraccionTpv>();
    
    /**
     * importe
     */
    private transient Double ingresosContado=0.0;
    /**
     * The transient Doubles from here on are left out of the table and out of Java serialization.
     * They start at 0.0 and are only set and read through their accessors in this class.
     */
    private transient Double entradasContado=0.0;
    /**
     * fracciones de cobro eentrantes de otras cajas
     */
    private transient Double pasodecajaContado=0.0;
    /**
     * salida de contado por lo que se cobro en otra caja
     */
    private transient Double pasoacajaContado=0.0;
    private transient Double salidas=0.0;
    private transient Double liquido=0.0;
    /**
     * Unlike the Doubles around them, liquidoArit and inicialArit are persisted BigDecimal
     * columns. getInicialArit turns a null into zero, but getLiquidoArit does not.
     */
    private BigDecimal liquidoArit;
    private BigDecimal inicialArit;
    private transient Double efectivo=0.0;
    private transient Double diferencia=0.0;
    /*
     * diferencia entre si salen impagados en los documentos 
     * y sí se han incluido en la liquidación (porque se pagaron 
     * con vencimiento inmediato en la caja)
     */
    private transient Double diferenciaSaldo=0.0;
    private transient Double ingresosCredito=0.0;
    
    private transient Double totalIngresos=0.0; 

    

    /**
     * A new arqueo starts open.
     */
    public Arqueo() {
        cerrado=false;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int hashCode() {
        // Returns zero while the entity is unsaved and the id's hash once it has one, which
        // matches equals comparing ids only.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Arqueo)) {
            return false;
        }
        Arqueo other = (Arqueo) object;
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Alfa.Metrologia.Entidades.Arqueo[id=" + id + "]";
    }

    public Date getInicio() {
        return inicio;
    }

    public void setInicio(Date inicio) {
        this.inicio = inicio;
    }

    public Date getFin() {
        return fin;
    }

    public void setFin(Date fin) {
        this.fin = fin;
    }

    public Boolean getCerrado() {
        if (cerrado==null) {
            cerrado=false;
        }
        return cerrado;
    }

    public void setCerrado(Boolean cerrado) {
        this.cerrado = cerrado;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    /**
     * Writes ZERO back into the field when it is null, so later reads see the same instance.
     */
    public BigDecimal getSaldoInicial() {
        if (saldoInicial==null) {
            saldoInicial=BigDecimal.ZERO;
        }
        return saldoInicial;
    }

    public void setSaldoInicial(BigDecimal saldoInicial) {
        this.saldoInicial = saldoInicial;
    }

    public BigDecimal getSaldoFinal() {
        return saldoFinal;
    }

    public void setSaldoFinal(BigDecimal saldoFinal) {
        this.saldoFinal = saldoFinal;
    }

    public List<Factura> getFacturas() {
        return facturas;
    }

    public void setFacturas(List<Factura> facturas) {
        this.facturas = facturas;
    }

    public List<Albaran> getAlbaranes() {
        return albaranes;
    }

    public void setAlbaranes(List<Albaran> albaranes) {
        this.albaranes = albaranes;
    }

    public List<Partecaja> getPartes() {
        return partes;
    }

    public void setPartes(List<Partecaja> partes) {
        this.partes = partes;
    }

    public List<CantidadMoneda> getMonedas() {
        return monedas;
    }
    
    /**
     * Sorts the live monedas list in place by CantidadMoneda's natural order, so getMonedas also
     * returns it sorted afterwards.
     */
    public List<CantidadMoneda> getMonedasOrden() {
        Collections.sort(monedas);
        return monedas;
    }
    
    

    public void setMonedas(List<CantidadMoneda> monedas) {
        this.monedas = monedas;
    }

    public Caja getCaja() {
        return caja;
    }
    
    public void setCaja(Caja caja) {
        this.caja = caja;
    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }
    
    /**
     * suma las monedas y billetes del arqueo
     */
    public BigDecimal sumaMonedas() {
        // Sums in double: each quantity is cut to an int, then multiplied by the coin's fraccion.
        // For example, 3 x 0.50 plus 2 x 10 gives 21.5.
        double cuanto=0.0;
        for (CantidadMoneda mone : getMonedas()) {
            cuanto+=mone.getCantidad().intValue()*mone.getMoneda().getFraccion().doubleValue();
        }

        // new BigDecimal(double) keeps the binary value exactly, and setScale(2, HALF_DOWN) rounds
        // it. So 21.5 becomes 21.50, and an empty list gives 0.00.
        return new BigDecimal(cuanto).setScale(2,RoundingMode.HALF_DOWN);
    }

    public Arqueo getAnterior() {
        return anterior;
    }

    public void setAnterior(Arqueo anterior) {
        this.anterior = anterior;
    }

    public List<FraccionTpv> getTpvs() {
        return tpvs;
    }

    public void setTpvs(List<FraccionTpv> tpvs) {
        this.tpvs = tpvs;
    }

    public List<CobroFactura> getCobros() {
        return cobros;
    }

    public void setCobros(List<CobroFactura> cobros) {
        this.cobros = cobros;
    }

    public Double getIngresosContado() {
        return ingresosContado;
    }

    public void setIngresosContado(Double ingresosContado) {
        this.ingresosContado = ingresosContado;
    }

    public Double getEntradasContado() {
        return entradasContado;
    }

    public void setEntradasContado(Double entradasContado) {
        this.entradasContado = entradasContado;
    }

    public Double getSalidas() {
        return salidas;
    }

    public void setSalidas(Double salidas) {
        this.salidas = salidas;
    }

    public Double getLiquido() {
        return liquido;
    }

    public void setLiquido(Double liquido) {
        this.liquido = liquido;
    }

    public Double getEfectivo() {
        return efectivo;
    }

    public void setEfectivo(Double efectivo) {
        this.efectivo = efectivo;
    }

    public Double getDiferencia() {
        return diferencia;
    }

    /**
     * liquidoArit minus the counted coins. For example, 100.00 - 99.50 gives 0.5. Any exception,
     * such as a null liquidoArit, yields null, so an unknown difference is not shown as zero.
     */
    public Double getDiferenciaArit() {
        try {
            Double valor = getLiquidoArit().doubleValue()-sumaMonedas().doubleValue();
            return valor;
        } catch (Exception e) {
            return null;
        }
    }
    
    public void setDiferencia(Double diferencia) {
        this.diferencia = diferencia;
    }

    public Double getIngresosCredito() {
        return ingresosCredito;
    }

    public void setIngresosCredito(Double ingresosCredito) {
        this.ingresosCredito = ingresosCredito;
    }

    public Double getTotalIngresos() {
        return totalIngresos;
    }

    public void setTotalIngresos(Double totalIngresos) {
        this.totalIngresos = totalIngresos;
    }

    public BigDecimal getSalidaFinal() {
        return salidaFinal;
    }

    public void setSalidaFinal(BigDecimal salidaFinal) {
        this.salidaFinal = salidaFinal;
    }

    public Double getPasodecajaContado() {
        return pasodecajaContado;
    }

    public void setPasodecajaContado(Double pasodecajaContado) {
        this.pasodecajaContado = pasodecajaContado;
    }

    public Double getPasoacajaContado() {
        return pasoacajaContado;
    }

    public void setPasoacajaContado(Double pasoacajaContado) {
        this.pasoacajaContado = pasoacajaContado;
    }

    @Override
    public String getLaReferencia() {
        // Using the millisecond timestamp keeps the reference reversible; for example, usuario u1
        // with inicio at 1000 ms gives "u1/1000".
        return getUsuario()+"/"+getInicio().getTime();
    }

    /**
    * Busca el arqueo a partir de una referencia usuario/inicio
    */
    @Override
    public Referenciable getPorReferencia(Session em, String codigo) {
        // Reverses getLaReferencia: the first part is the usuario and the second is inicio in
        // milliseconds. A non-numeric second part throws NumberFormatException.
        String[] trozos=codigo.split("/");
        String usuario=trozos[0];
        Date inicio= new Date();
        inicio.setTime(Long.parseLong(trozos[1]));
        
        Query q = em.createQuery("SELECT f FROM Arqueo f where f.usuario=:usuario AND f.inicio=:inicio");
        q.setParameter("usuario", usuario);
        q.setParameter("inicio", inicio);

        // Capped at one row so uniqueResult cannot fail on a repeated usuario and inicio pair.
        // When nothing matches it returns null.
        q.setMaxResults(1);
        return (Referenciable) q.uniqueResult();
    }

    /*
     * lista de entidades no recursivas, para que se devuelva solo lo obvio, no las agrupaciones enteras
     */
    @Override
    public String[] getNoRecursivo() {
        // Builds a new array on each call, so callers never share or alter one list.
        return new String[]{"Arqueo", "Centro"};
    }

    public Double getDiferenciaSaldo() {
        return diferenciaSaldo;
    }

    public void setDiferenciaSaldo(Double diferenciaSaldo) {
        this.diferenciaSaldo = diferenciaSaldo;
    }

    @Override
    public String[] getRecursivo() {
        // Counterpart of getNoRecursivo; it lists only CantidadMoneda.
        return new String[]{"CantidadMoneda"};
    }

    public BigDecimal getLiquidoArit() {
        return liquidoArit;
    }

    public void setLiquidoArit(BigDecimal liquidoArit) {
        this.liquidoArit = liquidoArit;
    }

    public BigDecimal getInicialArit() {
        // Uses the same null-to-zero default as getSaldoInicial.
        if (inicialArit==null) {
            inicialArit=BigDecimal.ZERO;
        }
        return inicialArit;
    }

    public void setInicialArit(BigDecimal inicialArit) {
        this.inicialArit = inicialArit;
    }

    /**
     * Overload that takes any Number. Only a Long gets through the cast; an Integer throws
     * ClassCastException.
     */
    public void setId(Number id) {
        this.setId((Long) id);
    }
    
}
