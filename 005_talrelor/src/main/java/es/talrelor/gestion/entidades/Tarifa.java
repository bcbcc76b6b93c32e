/*
 * Audited Hibernate entity for a tariff that belongs to a centre. It holds priced lines plus lists
 * of categories, classifications, fuels and inspection types. Lines are grouped by the date they
 * apply from: getMapaBloques builds the groups, getBloquesFecha wraps them as BloqueTarifa
 * objects, and getBloqueAplica picks the one in force on a given day. getImporteTarifa then totals
 * those lines per VAT group through Importes. The entity is also located by a "centre/reference"
 * string, and limpia empties all its collections before it is refilled.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.entidades.tecnicos.inspeccion.TipoInspeccion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Categoria;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Clasificacion;
import es.talrelor.gestion.enums.TipoCombustible;
import es.talrelor.gestion.interfaces.Limpiable;
import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.gestion.interfaces.Referenciable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.envers.Audited;

@Entity
@Audited
public class Tarifa extends EntidadCampoableWebFacturas implements Serializable, Numerable, Limpiable, Comparable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    @ManyToOne(fetch = FetchType.LAZY)
    private Centro centro;
    private String referencia;
    private String descripcion;
    /**
     * mappedBy makes LineaTarifa the owner of this relation, so adding a line here alone does not
     * persist the link; the line's own tarifa side must be set.
     */
    @OneToMany(mappedBy = "tarifa")
    private List<LineaTarifa> lineas = new ArrayList<LineaTarifa>();
    @ManyToMany(fetch = FetchType.LAZY)
    private List<Categoria> categorias = new ArrayList<Categoria>();
    @ManyToMany(fetch = FetchType.LAZY)
    private List<Clasificacion> clasificaciones = new ArrayList<Clasificacion>();
    /**
     * Fuels are stored by enum name rather than ordinal, so reordering TipoCombustible constants
     * does not change stored values.
     */
    @ElementCollection(targetClass = TipoCombustible.class)
    @Enumerated(EnumType.STRING)
    private List<TipoCombustible> combustibles = new ArrayList<TipoCombustible>();

    @Temporal(value = TemporalType.DATE)
    private Date fechaInicial;

    @Temporal(value = TemporalType.DATE)
    private Date fechaFinal;

    @ManyToMany(fetch = FetchType.LAZY)
    private List<TipoInspeccion> tiposInspeccion = new ArrayList<TipoInspeccion>();
    @Temporal(value = TemporalType.DATE)
    private Date fechaMatriculaDesde;

    @Temporal(value = TemporalType.DATE)
    private Date fechaMatriculaHasta;

    private Integer fase;

    /**
     * May still become null through the setter or a loaded row; getSinLineaFavorable turns that
     * back into false.
     */
    private Boolean sinLineaFavorable=false;
    private Integer orden;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Hashes only the id, giving 0 for unsaved instances, which stays consistent with equals.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    /**
     * Identity is the database id alone, so two unsaved tariffs (both ids null) compare equal, and
     * any two instances with the same id are equal whatever their other fields hold.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Tarifa)) {
            return false;
        }
        Tarifa other = (Tarifa) object;
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.talrelor.gestion.entidades.Tarifa[ id=" + id + " ]";
    }

    public Integer getFase() {
        return fase;
    }

    public void setFase(Integer fase) {
        this.fase = fase;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public List<LineaTarifa> getLineas() {
        return lineas;
    }

    public void setLineas(List<LineaTarifa> lineas) {
        this.lineas = lineas;
    }

    public List<Categoria> getCategorias() {
        return categorias;
    }

    public void setCategorias(List<Categoria> categorias) {
        this.categorias = categorias;
    }

    public List<Clasificacion> getClasificaciones() {
        return clasificaciones;
    }

    public void setClasificaciones(List<Clasificacion> clasificaciones) {
        this.clasificaciones = clasificaciones;
    }

    public List<TipoCombustible> getCombustibles() {
        return combustibles;
    }

    /**
     * Adds the fuel only if it is absent, so repeated calls keep the list free of duplicates; the
     * same guard applies to the other suma methods, each relying on the element type's equals.
     */
    public void sumaCombustible(TipoCombustible comb) {
        if (!getCombustibles().contains(comb)) {
            getCombustibles().add(comb);
        }
    }

    public void sumaClasificacion(Clasificacion clasi) {
        if (!getClasificaciones().contains(clasi)) {
            getClasificaciones().add(clasi);
        }
    }

    public void sumaCategoria(Categoria clasi) {
        if (!getCategorias().contains(clasi)) {
            getCategorias().add(clasi);
        }
    }

    public void setCombustibles(List<TipoCombustible> combustibles) {
        this.combustibles = combustibles;
    }

    public Date getFechaInicial() {
        return fechaInicial;
    }

    public void setFechaInicial(Date fechaInicial) {
        this.fechaInicial = fechaInicial;
    }

    public Date getFechaFinal() {
        return fechaFinal;
    }

    public void setFechaFinal(Date fechaFinal) {
        this.fechaFinal = fechaFinal;
    }

    public List<TipoInspeccion> getTiposInspeccion() {
        return tiposInspeccion;
    }

    public void sumaTipoInspeccion(TipoInspeccion tipo) {
        if (!getTiposInspeccion().contains(tipo)) {
            getTiposInspeccion().add(tipo);
        }
    }

    public void setTiposInspeccion(List<TipoInspeccion> tiposInspeccion) {
        this.tiposInspeccion = tiposInspeccion;
    }

    public Date getFechaMatriculaDesde() {
        return fechaMatriculaDesde;
    }

    public void setFechaMatriculaDesde(Date fechaMatriculaDesde) {
        this.fechaMatriculaDesde = fechaMatriculaDesde;
    }

    public Date getFechaMatriculaHasta() {
        return fechaMatriculaHasta;
    }

    public void setFechaMatriculaHasta(Date fechaMatriculaHasta) {
        this.fechaMatriculaHasta = fechaMatriculaHasta;
    }

    // Devuelve el bloque más reciente cuya fecha no es posterior a la indicada
    public BloqueTarifa getBloqueAplica(Date fecha) {
        // The scan keeps the latest date not after fecha and does not depend on the order of the
        // list. With blocks dated D1 < D2 < D3 and a query date between D2 and D3, D2's block is
        // returned. If every block is later than the query date, the result is null.
        List<BloqueTarifa> mapaLineas = getBloquesFecha();
        BloqueTarifa listaLineas = null;
        Date fechaUltima = null;
        for (BloqueTarifa vamos : mapaLineas) {
            if (!vamos.getFecha().after(fecha)) {
                // Map keys are distinct, so equal dates cannot occur here; the non-strict test
                // simply keeps the newest qualifying date.
                if (fechaUltima == null || !vamos.getFecha().before(fechaUltima)) {
                    listaLineas = vamos;
                    fechaUltima = vamos.getFecha();
                }
            }
        }
        return listaLineas;
    }

    public BigDecimal getImporteTarifa(Date fecha) {
        // Any failure, including a null block when no block applies yet, yields null instead of an
        // exception.
        try {
            return getImporteTarifa(getBloqueAplica(fecha).getLineas());
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Totals every line regardless of its applies-from date, unlike the dated overload.
     */
    public BigDecimal getImporteTarifa() {
        return getImporteTarifa(getLineas());
    }

    public BigDecimal getImporteTarifa(List<LineaTarifa> lineas) {
        try {
            BigDecimal suma = BigDecimal.ZERO;
            BigDecimal base0 = BigDecimal.ZERO;
            BigDecimal base1 = BigDecimal.ZERO;
            BigDecimal base2 = BigDecimal.ZERO;
            BigDecimal base3 = BigDecimal.ZERO;
            // Lines without an article are skipped. Each remaining line adds quantity × price to
            // the base of its VAT group, with a null group counted as 0 and groups outside 0–3
            // ignored. Example: quantity 2 at 10 in group 1 plus quantity 1 at 5 with no group
            // gives base1 = 20 and base0 = 5.
            for (LineaTarifa lin : lineas) {
                if (lin.getArticulo() != null) {
                    BigDecimal precio = lin.getPrecio();
                    BigDecimal base = lin.getCantidad().multiply(precio);
                    int grupoIva = 0;
                    if (lin.getArticulo().getGrupoIva() != null) {
                        grupoIva = lin.getArticulo().getGrupoIva();
                    }
                    switch (grupoIva) {
                        case 0:
                            base0 = base0.add(base);
                            break;
                        case 1:
                            base1 = base1.add(base);
                            break;
                        case 2:
                            base2 = base2.add(base);
                            break;
                        case 3:
                            base3 = base3.add(base);
                            break;
                    }
                }
            }
            Importes importes = new Importes();
            importes.setFecha(new Date());
            // The centre's igig, Ceuta and Melilla settings go to Importes, which then uses them
            // when recalcula works out the total. Without a centre, Importes keeps its own
            // defaults.
            if (centro != null) {
                importes.setIgig(centro.getIgig());
                importes.setCeuta(centro.getCeuta());
                importes.setMelilla(centro.getMelilla());
            }
            importes.setBase0(base0);
            importes.setBase1(base1);
            importes.setBase2(base2);
            importes.setBase3(base3);
            importes.recalcula();
            return importes.getTotalAlbaran();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Net sum without VAT. Unlike getImporteTarifa, it includes lines without an article and
     * prefers the article's price when that price is set and non-zero. Example: quantity 3, line
     * price 4.00, article price 5.00 gives 15.00. The sum is accumulated as a double and rounded
     * half-up to two decimals.
     */
    public BigDecimal getBaseTarifa() {
        Double suma = 0.0;
        for (LineaTarifa lin : getLineas()) {
            BigDecimal precio = lin.getPrecio();
            if (lin.getArticulo() != null && lin.getArticulo().getPrecio() != null && lin.getArticulo().getPrecio().doubleValue() != 0.0) {
                precio = lin.getArticulo().getPrecio();
            }
            suma = suma + lin.getCantidad().doubleValue() * precio.doubleValue();
        }
        BigDecimal total = new BigDecimal(suma.doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP);
        return total;

    }

    public Centro getCentro() {
        return centro;
    }

    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    /**
     * Only accepts a Long at runtime; any other Number subtype throws ClassCastException.
     */
    public void setId(Number id) {
        this.setId((Long) id);
    }

    // Agrupa las líneas por fecha de aplicación; sin fecha se toma 1900/01/01
    public Map<Date, List<LineaTarifa>> getMapaBloques() {
        Map<Date, List<LineaTarifa>> ret = new HashMap<Date, List<LineaTarifa>>();
        for (LineaTarifa cada : getLineas()) {
            Date fecha = cada.getAplicaDesde();
            // Lines without a date share one earliest key, so they form the base block that
            // applies before any dated block.
            if (fecha == null) {
                fecha = new Date("1900/01/01");
            }
            List<LineaTarifa> bloque = ret.get(fecha);
            if (bloque == null) {
                bloque = new ArrayList<LineaTarifa>();
                ret.put(fecha, bloque);
            }
            bloque.add(cada);
        }
        // With no lines, a single empty block is still returned, so getBloqueAplica finds a block
        // for dates after the fallback and totals it as zero.
        if (ret.isEmpty()) {
            List<LineaTarifa> bloque = new ArrayList<LineaTarifa>();
            Date fecha = new Date("1900/01/01");
            ret.put(fecha, bloque);
        }

        return ret;
    }

    public List<BloqueTarifa> getBloquesFecha() {
        Map<Date, List<LineaTarifa>> ret = getMapaBloques();
        List<BloqueTarifa> retorno = new ArrayList<BloqueTarifa>();
        for (Date cada : ret.keySet()) {
            retorno.add(new BloqueTarifa(cada, ret.get(cada)));
        }
        // Ordering comes from BloqueTarifa's own comparison; getBloqueAplica does not need it, but
        // callers listing blocks get them sorted.
        Collections.sort(retorno);
        return retorno;
    }

    @Override
    public String getLaReferencia() {
        // Requires a centre with a code; the trimmed code and the reference are joined by "/", the
        // format getPorReferencia splits.
        return this.getCentro().getCodigo().trim() + "/" + this.getReferencia();
    }

    @Override
    public Referenciable getPorReferencia(Session em, String codigo) {
        // A code without "/" throws ArrayIndexOutOfBoundsException, and any parts after the second
        // are ignored.
        String[] partes = codigo.split("/");
        String centro = partes[0];
        String numero = partes[1];
        Query q = em.createQuery("SELECT f FROM Tarifa f where f.centro.codigo=:centro AND f.referencia=:referencia");
        q.setParameter("centro", centro);
        q.setParameter("referencia", numero);
        // Capping the query at one row keeps uniqueResult from failing if several tariffs share
        // centre and reference; null is returned when none match.
        q.setMaxResults(1);
        return (Referenciable) q.uniqueResult();

    }

    @Override
    public String[] getRecursivo() {
        return new String[]{"LineaTarifa"};
    }

    @Override
    public String[] getNoRecursivo() {
        return new String[]{"Centro"};
    }

    @Override
    public String[] getMany() {
        return new String[]{"LineaTarifa", "Categoria", "Clasificacion", "TipoCombustible", "TipoInspeccion"};
    }

    @Override
    public void limpia(Session em) {
        this.setCategorias(new ArrayList<Categoria>());
        this.setClasificaciones(new ArrayList<Clasificacion>());
        this.setCombustibles(new ArrayList<TipoCombustible>());
        this.setTiposInspeccion(new ArrayList<TipoInspeccion>());
        // Lines are deleted through the session while the current list is still in place;
        // replacing it first would leave them orphaned with nothing left to iterate.
        for (LineaTarifa cada : this.getLineas()) {
            em.delete(cada);
        }
        this.setLineas(new ArrayList<LineaTarifa>());

    }

    public Boolean getSinLineaFavorable() {
        // Writes false back into the field, so later reads and saves see false instead of null.
        if (this.sinLineaFavorable==null) this.sinLineaFavorable=false;
        return sinLineaFavorable;
    }

    public void setSinLineaFavorable(Boolean sinLineaFavorable) {
        this.sinLineaFavorable = sinLineaFavorable;
    }

    public Integer getOrden() {
        return orden;
    }

    public void setOrden(Integer orden) {
        this.orden = orden;
    }

    // Las tarifas sin orden van al final
    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException for non-Tarifa arguments. Tariffs without an order sort after
        // those with one; for example, orders 2, null and 1 sort to 1, 2, null.
        Tarifa otra = (Tarifa) o;
        if (this.getOrden() == null && otra.getOrden() == null) {
            return 0;
        }
        if (this.getOrden() == null && otra.getOrden() != null) {
            return 1;
        }
        if (this.getOrden() != null && otra.getOrden() == null) {
            return -1;
        }

        return this.getOrden().compareTo(otra.getOrden());
    }

}
