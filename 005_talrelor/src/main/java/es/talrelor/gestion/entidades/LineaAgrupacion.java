/*
 * Persists one line of an Agrupacion, which is a Factura or an Albaran as the lookup below shows,
 * with concept, quantity, price, VAT code, base and discount, keyed by an embedded LineaClave of
 * serie, year, number and line. getPorcentajeIva turns the VAT code into a rate using the parent's
 * importes, and getTotalIva applies that rate to base. getLaReferencia builds a text reference
 * from the parent's centro code plus the clave, and getPorReferencia parses such a text back,
 * resolving the Serie, then the parent, then the line, all through one Hibernate Session.
 * Equality, hashing and ordering rest on the generated id alone.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.gestion.interfaces.Referenciable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * The last index covers agrupacion, ano, serie, numero and linea, the same columns that the line
 * query in getPorReferencia filters on.
 */
@Entity
@Audited
@Table(
        indexes = {
            @Index(name = "idx_linea_agrupacion", columnList = "agrupacion_id", unique = false),
            @Index(name = "idx_linea_articulo", columnList = "articulo_id", unique = false),
            @Index(name = "idx_linea_linea", columnList = "lineaalbaran_id", unique = false),
            @Index(name = "idx_larefe_lin", columnList = "agrupacion_id, ano, serie_id, numero, linea", unique = false),}
)
public class LineaAgrupacion extends EntidadCampoableWebFacturas implements Serializable, Numerable, Comparable {

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    private static long serialVersionUID = 1L;

    // Created eagerly, so a new line never returns a null clave unless setClave(null) is called.
    @Embedded
    private LineaClave clave = new LineaClave();

    @Type(type = "text")
    private String concepto;
    private BigDecimal cantidad = BigDecimal.ZERO;
    // Stored with up to 15 digits, 4 of them after the decimal point.
    @Column(columnDefinition = "numeric (15,4)")
    private BigDecimal precio;
    // A code rather than a rate: 0 means no VAT, and 1 to 3 pick a rate from the agrupacion's
    // importes. The int default of 0 means a new line carries no VAT.
    private int iva;
    private BigDecimal tasa;
    private BigDecimal base = BigDecimal.ZERO;
    private BigDecimal descuento;
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne
    private Articulo articulo;
    // Loaded lazily, so getPorcentajeIva, getTotalIva and getLaReferencia may need an open session
    // to reach it.
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    @GsonHidden
    private Agrupacion agrupacion;
    // A lazy reference to another LineaAgrupacion; only the link is kept here, and the target is
    // not audited.
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private LineaAgrupacion lineaAlbaran;

    /**
     * @return the serialVersionUID
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * @param aSerialVersionUID the serialVersionUID to set
     */
    public static void setSerialVersionUID(long aSerialVersionUID) {
        serialVersionUID = aSerialVersionUID;
    }

    // Zeroes the amounts that have no field initializer, so the arithmetic in getTotalIva does not
    // start from null.
    public LineaAgrupacion() {
        tasa = BigDecimal.ZERO;
        descuento = BigDecimal.ZERO;
        precio = BigDecimal.ZERO;
    }

    // Uses only id, so every unsaved line hashes to 0 and its hash changes once an id is assigned.
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    public boolean equals(Object object) {
        if (!(object instanceof LineaAgrupacion)) {
            return false;
        }
        LineaAgrupacion other = (LineaAgrupacion) object;
        // Two lines that both have a null id count as equal; a null id and a set id never do.
        if (this.id == null && other.getId() != null || this.id != null && !this.id.equals(other.getId())) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "LineaAgrupacion[id=" + id + "]";
    }

    public String getConcepto() {
        return concepto;
    }

    public void setConcepto(String concepto) {
        this.concepto = concepto;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    /**
     * @return the precio
     */
    public BigDecimal getPrecio() {
        return precio;
    }

    /**
     * @param precio the precio to set
     */
    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    /**
     * @return the iva
     */
    public int getIva() {
        return iva;
    }

    /**
     * @param iva the iva to set
     */
    public void setIva(int iva) {
        this.iva = iva;
    }

    /**
     * @return the tasa
     */
    public BigDecimal getTasa() {
        return tasa;
    }

    /**
     * @param tasa the tasa to set
     */
    public void setTasa(BigDecimal tasa) {
        this.tasa = tasa;
    }

    /**
     * @return the base
     */
    public BigDecimal getBase() {
        return base;
    }

    /**
     * @param base the base to set
     */
    public void setBase(BigDecimal base) {
        this.base = base;
    }

    /**
     * @return the descuento
     */
    public BigDecimal getDescuento() {
        return descuento;
    }

    /**
     * @param descuento the descuento to set
     */
    public void setDescuento(BigDecimal descuento) {
        this.descuento = descuento;
    }

    /**
     * @return the clave
     */
    public LineaClave getClave() {
        return clave;
    }

    /**
     * @param clave the clave to set
     */
    public void setClave(LineaClave clave) {
        this.clave = clave;
    }

    /**
     * @return the id
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @return the articulo
     */
    public Articulo getArticulo() {
        return articulo;
    }

    /**
     * @param articulo the articulo to set
     */
    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    /**
     * @return the agrupacion
     */
    public Agrupacion getAgrupacion() {
        return agrupacion;
    }

    /**
     * @param agrupacion the agrupacion to set
     */
    public void setAgrupacion(Agrupacion agrupacion) {
        this.agrupacion = agrupacion;
    }

    /**
     * @return the lineaAlbaran
     */
    public LineaAgrupacion getLineaAlbaran() {
        return lineaAlbaran;
    }

    /**
     * @param lineaAlbaran the lineaAlbaran to set
     */
    public void setLineaAlbaran(LineaAgrupacion lineaAlbaran) {
        this.lineaAlbaran = lineaAlbaran;
    }

    // Code 0 gives 0.0, and codes 1 to 3 read the matching rate from the agrupacion's importes.
    // Any other code falls back to 0.21. Codes 1 to 3 need agrupacion set, and reading it may load
    // the lazy relation.
    public double getPorcentajeIva() {
        double tiva = 0.21;
        switch (getIva()) {
            case 0:
                tiva = 0.0;
                break;
            case 1:
                tiva = getAgrupacion().getImportes().getTipoIva1().doubleValue();
                break;
            case 2:
                tiva = getAgrupacion().getImportes().getTipoIva2().doubleValue();
                break;
            case 3:
                tiva = getAgrupacion().getImportes().getTipoIva3().doubleValue();
                break;
        }

        return tiva;
    }

    // Code 0 returns exactly zero without touching the agrupacion, so it works on a detached or
    // unlinked line.
    public BigDecimal getTotalIva() {
        if (getIva() == 0) {
            return BigDecimal.ZERO;
        }
        double tiva = getPorcentajeIva();
        // The product is computed in double and then rounded half-up to 2 decimals; for example
        // base 100.05 at rate 0.21 gives about 21.0105, which becomes 21.01.
        double iva = getBase().doubleValue() * tiva;
        BigDecimal biva = new BigDecimal(iva);
        biva = biva.setScale(2, RoundingMode.HALF_UP);

        return biva;
    }

    // Lines without an id sort after those with one, and two unsaved lines compare as 0. A
    // non-LineaAgrupacion argument throws ClassCastException at the cast.
    public int compareTo(Object o) {
        LineaAgrupacion aux = (LineaAgrupacion) o;
        if (getId() == null) {
            return aux.getId() == null ? 0 : 1;
        }
        if (aux.getId() == null) {
            return -1;
        }
        return (int) (getId() - aux.getId());
    }

    // A serie with a non-empty referencia yields "centro/%ref%REF/ano/numero/linea" through
    // toStringRef; otherwise the serie's own toString fills that slot. The centro code is trimmed
    // first, so " C1 " becomes "C1".
    @Override
    public String getLaReferencia() {

        if (getClave().getSerie() != null && getClave().getSerie().getReferencia() != null && !getClave().getSerie().getReferencia().isEmpty()) {
            return getAgrupacion().getCentro().getCodigo().trim() + "/" + getClave().toStringRef();
        }
        return getAgrupacion().getCentro().getCodigo().trim() + "/" + getClave().toString();
    }

    // Expects exactly the five "/"-separated parts that getLaReferencia writes, so no part may
    // itself contain "/". Fewer parts throw ArrayIndexOutOfBoundsException, and a non-numeric
    // year, number or line throws NumberFormatException.
    @Override
    public Referenciable getPorReferencia(Session em, String codigo) {
        String[] partes = codigo.split("/");
        String centro = partes[0];
        String serie = partes[1];
        Integer ano = Integer.parseInt(partes[2]);
        Integer numero = Integer.parseInt(partes[3]);
        Integer linea = Integer.parseInt(partes[4]);
        Serie ser = null;
        Query qs = em.createQuery("SELECT f FROM Serie f where f.codigo=:serie");
        Query q = em.createQuery("SELECT f FROM LineaAgrupacion f where f.agrupacion=:agru AND f.clave.ano=:ano AND f.clave.serie=:serie AND f.clave.numero=:numero AND f.clave.linea=:linea");
        // The "%ref" marker shows that the serie part holds a referencia and not a codigo. The
        // marker is stripped, and the Serie query switches to match on referencia.
        if (codigo.contains("%ref")) {
            serie = serie.replaceAll("%ref%", "");
            qs = em.createQuery("SELECT f FROM Serie f where f.referencia=:serie");
        }

        qs.setParameter("serie", serie);
        // With a limit of 1, uniqueResult returns the first match or null and does not fail on
        // duplicates.
        qs.setMaxResults(1);
        ser = (Serie) qs.uniqueResult();
        Agrupacion agru = null;

        // Factura is tried first and Albaran only if no Factura matches, so a Factura wins when
        // both share centro, year, serie and number.
        Query qf = em.createQuery("SELECT f FROM Factura f where f.centro.codigo=:centro AND f.clave.ano=:ano AND f.clave.serie=:serie AND f.clave.numero=:numero");
        qf.setParameter("centro", centro);
        qf.setParameter("ano", ano);
        qf.setParameter("serie", ser);
        qf.setParameter("numero", numero);
        qf.setMaxResults(1);
        agru = (Factura) qf.uniqueResult();
        if (agru == null) {
            qf = em.createQuery("SELECT f FROM Albaran f where f.centro.codigo=:centro AND f.clave.ano=:ano AND f.clave.serie=:serie AND f.clave.numero=:numero");
            qf.setParameter("centro", centro);
            qf.setParameter("ano", ano);
            qf.setParameter("serie", ser);
            qf.setParameter("numero", numero);
            qf.setMaxResults(1);
            agru = (Albaran) qf.uniqueResult();
        }

        // Neither kind of parent found gives null rather than an exception.
        if (agru == null) {
            return null;
        }
        // The line is looked up inside the found parent, again by year, serie and number, plus the
        // line number.
        q.setParameter("agru", agru);
        q.setParameter("ano", ano);
        q.setParameter("serie", ser);
        q.setParameter("numero", numero);
        q.setParameter("linea", linea);
        q.setMaxResults(1);
        return (Referenciable) q.uniqueResult();
    }

    @Override
    public String[] getNoRecursivo() {
        return new String[]{"Agrupacion", "Factura", "Albaran", "LineaAgrupacion"};

    }

    // Narrows by cast, so passing an Integer or any other non-Long Number throws
    // ClassCastException.
    public void setId(Number id) {
        setId((Long) id);
    }

}
