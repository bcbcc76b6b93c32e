/*
 * Persists one measured value taken in an inspection. Each record is linked lazily to its
 * inspection, vehicle, machine, inspector and limit record, and carries four severity bands (apto,
 * leve, grave, critico) stored as embedded Rango columns. compareTo sorts measurements by the
 * machine type of their tipo, then by tipo, orden and eje. anadeObservacion records an
 * observation: it copies the current value into a new ObservacionMedida, appends it to
 * observaciones, then clears the value and raises the transient nuleado flag. getDouble and
 * getDoubleNil read the value through getValorCorregido, which returns valor unchanged.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.entidades.Empleado;
import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo;
import es.talrelor.gestion.enums.TipoMedida;
import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlTransient;

import org.hibernate.envers.Audited;

/**
 * The two non-unique indexes cover the foreign-key columns of the inspeccion and vehiculo
 * associations, so lookups of measurements by inspection or by vehicle can use an index.
 * Comparable is implemented raw, so compareTo receives an Object.
 */
@Entity
@Audited
@Table(indexes = {
    @Index(name = "idx_medida_insp", columnList = "inspeccion_id", unique = false),
    @Index(name = "idx_medida_vehi", columnList = "vehiculo_id", unique = false)})
public class Medida extends EntidadCampoableWebFacturas implements Serializable, Numerable, Comparable {

    // Lazily loaded and marked @GsonHidden, like inspeccion below; its foreign key is the indexed
    // vehiculo_id column.
    @ManyToOne(fetch = FetchType.LAZY)
    @GsonHidden
    private Vehiculo vehiculo;
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    @ManyToOne(fetch = FetchType.LAZY)
    @GsonHidden
    private Inspeccion inspeccion;
    @Enumerated(EnumType.STRING)
    private TipoMedida tipo;
    @ManyToOne(fetch = FetchType.LAZY)
    private Maquina maquina;
    // Declared with 19 significant digits and 4 after the decimal point, which leaves up to 15
    // digits before it.
    @Column(precision = 19, scale = 4)
    private BigDecimal valor;
    private BigDecimal box;
    @ManyToOne(fetch = FetchType.LAZY)
    private Empleado inspector;
    // Inverse side of the relation: ObservacionMedida.medida owns the link, so adding to this list
    // alone does not set the foreign key; anadeObservacion sets both sides.
    @OneToMany(mappedBy = "medida")
    private List<ObservacionMedida> observaciones = new ArrayList<>();
    // orden and eje are the last two sort keys in compareTo, where a null counts as 0.
    private Integer orden;
    private Integer eje;
    //Atributo temporal para recibir valores en string
    private transient String svalor;
    // The four bands start null here, while Limite creates its bands up front; each band getter
    // creates an empty Rango on first read. The column names match the ones Limite uses.
    @Embedded
    @AttributeOverrides({
        @AttributeOverride(name = "valorInicial", column = @Column(name = "aptoValorInicial")),
        @AttributeOverride(name = "valorFinal", column = @Column(name = "aptoValorFinal")),
        @AttributeOverride(name = "valorMedio", column = @Column(name = "aptoValorMedio"))})
    private Rango apto;
    @Embedded
    @AttributeOverrides({
        @AttributeOverride(name = "valorInicial", column = @Column(name = "leveValorInicial")),
        @AttributeOverride(name = "valorFinal", column = @Column(name = "leveValorFinal")),
        @AttributeOverride(name = "valorMedio", column = @Column(name = "leveValorMedio"))})
    private Rango leve;
    @Embedded
    @AttributeOverrides({
        @AttributeOverride(name = "valorInicial", column = @Column(name = "graveValorInicial")),
        @AttributeOverride(name = "valorFinal", column = @Column(name = "graveValorFinal")),
        @AttributeOverride(name = "valorMedio", column = @Column(name = "graveValorMedio"))})
    private Rango grave;
    @Embedded
    @AttributeOverrides({
        @AttributeOverride(name = "valorInicial", column = @Column(name = "criticoValorInicial")),
        @AttributeOverride(name = "valorFinal", column = @Column(name = "criticoValorFinal")),
        @AttributeOverride(name = "valorMedio", column = @Column(name = "criticoValorMedio"))})
    private Rango critico;
    @ManyToOne(fetch = FetchType.LAZY)
    private Limite limite;
    // Raised by anadeObservacion; being transient, a reloaded instance starts with false.
    private transient boolean nuleado;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // Hash is built from the id alone, 0 while it is unset, which keeps it consistent with equals.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Medida)) {
            return false;
        }
        Medida other = (Medida) object;
        // Two instances are equal exactly when their ids are equal; when both ids are null the
        // test falls through and returns true.
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.talrelor.gestion.entidades.tecnicos.inspeccion.Medida[ id=" + id + " ]";
    }

    /**
     * @return the inspeccion
     */
    public Inspeccion getInspeccion() {
        return inspeccion;
    }

    /**
     * @param inspeccion the inspeccion to set
     */
    public void setInspeccion(Inspeccion inspeccion) {
        this.inspeccion = inspeccion;
    }

    /**
     * @return the tipo
     */
    public TipoMedida getTipo() {
        return tipo;
    }

    /**
     * @param tipo the tipo to set
     */
    public void setTipo(TipoMedida tipo) {
        this.tipo = tipo;
    }

    /**
     * @return the maquina
     */
    public Maquina getMaquina() {
        return maquina;
    }

    /**
     * @param maquina the maquina to set
     */
    public void setMaquina(Maquina maquina) {
        this.maquina = maquina;
    }

    /**
     * @return the valor
     */
    public BigDecimal getValor() {
        return valor;
    }

    /**
     * @param valor the valor to set
     */
    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    /**
     * @return the box
     */
    public BigDecimal getBox() {
        return box;
    }

    /**
     * @param box the box to set
     */
    public void setBox(BigDecimal box) {
        this.box = box;
    }

    /**
     * @return the inspector
     */
    public Empleado getInspector() {
        return inspector;
    }

    /**
     * @param inspector the inspector to set
     */
    public void setInspector(Empleado inspector) {
        this.inspector = inspector;
    }

    /**
     * @return the observaciones
     */
    public List<ObservacionMedida> getObservaciones() {
        return observaciones;
    }

    /**
     * @param observaciones the observaciones to set
     */
    public void setObservaciones(List<ObservacionMedida> observaciones) {
        this.observaciones = observaciones;
    }

    /**
     * @return the nuleado
     */
    public boolean isNuleado() {
        return nuleado;
    }

    /**
     * @param nuleado the nuleado to set
     */
    public void setNuleado(boolean nuleado) {
        this.nuleado = nuleado;
    }

    /**
     * Get the value of orden
     *
     * @return the value of orden
     */
    public Integer getOrden() {
        return orden;
    }

    /**
     * Set the value of orden
     *
     * @param orden new value of orden
     */
    public void setOrden(Integer orden) {
        this.orden = orden;
    }

    public Integer getEje() {
        return eje;
    }

    public void setEje(Integer eje) {
        this.eje = eje;
    }

    @Override
    public int compareTo(Object o) {
        // The argument must be a Medida; any other type throws ClassCastException at this cast.
        Medida aux = (Medida) o;
        // First key: when both tipos are set and their machine types differ, order by the machine
        // type's ordinal.
        if (this.tipo != null && aux.tipo != null && !this.getTipo().getTipoMaquina().equals(aux.getTipo().getTipoMaquina())) {
            return this.getTipo().getTipoMaquina().ordinal() - aux.getTipo().getTipoMaquina().ordinal();
        }

        // Null orden and eje values are treated as 0 in all comparisons below.
        Integer ordenf = getOrden();
        if (ordenf == null) {
            ordenf = 0;
        }
        Integer ordend = aux.getOrden();
        if (ordend == null) {
            ordend = 0;
        }
        Integer ejef = getEje();
        if (ejef == null) {
            ejef = 0;
        }

        Integer ejed = aux.getEje();
        if (ejed == null) {
            ejed = 0;
        }
        // With a null tipo on either side, orden and eje are not consulted: two null tipos compare
        // equal, and a null tipo sorts before a non-null one.
        if (aux.tipo == null && this.tipo == null) {
            return 0;
        }
        if (aux.tipo == null) {
            return 1;
        }
        if (this.tipo == null) {
            return -1;
        }

        // Same tipo: compare orden, then eje; for example orden 2 against 2 and eje 1 against 3
        // gives 1 - 3 = -2, so this one sorts first. Different tipos sharing a machine type are
        // ordered by tipo ordinal.
        if (aux.tipo.equals(this.tipo)) {
            if (ordenf.equals(ordend)) {
                return ejef - ejed;
            }
            return ordenf - ordend;
        } else {
            return this.tipo.ordinal() - aux.tipo.ordinal();
        }
    }

    /**
     * @return the vehiculo
     */
    @XmlTransient
    public Vehiculo getVehiculo() {
        // @XmlTransient keeps this property out of JAXB XML binding.
        return vehiculo;
    }

    /**
     * @param vehiculo the vehiculo to set
     */
    public void setVehiculo(Vehiculo vehiculo) {
        this.vehiculo = vehiculo;
    }

    /**
     * @return the svalor
     */
    public String getSvalor() {
        return svalor;
    }

    /**
     * @param svalor the svalor to set
     */
    public void setSvalor(String svalor) {
        this.svalor = svalor;
    }

    public void anadeObservacion(ObservacionMedida obs, Empleado inspector) {
        // The observation keeps the inspector who took the measurement and falls back to the
        // caller when none is recorded; inspectorActual is always the caller.
        obs.setInspector(this.getInspector());
        if (obs.getInspector() == null) {
            obs.setInspector(inspector);
        }
        obs.setInspectorActual(inspector);
        obs.setMomento(new Date());
        // The value is captured before it is cleared below; a missing value is stored as ZERO.
        obs.setValorAnterior(this.getValor());
        if (this.getValor() == null) {
            obs.setValorAnterior(BigDecimal.ZERO);
        }
        // Observations are numbered from 1 in insertion order: with two already present the new
        // one gets 3. This step must run before the add.
        obs.setOrden(this.getObservaciones().size() + 1);
        if (obs.getObservacion() != null) {
            // Each newline becomes "; ", so "a\nb" is stored as "a; b".
            obs.setObservacion(obs.getObservacion().replaceAll("\\n", "; "));
        }
        // Sets the owning side, so the link to this measurement is what gets persisted.
        obs.setMedida(this);
        this.getObservaciones().add(obs);
        // Leaves the measurement without a value until setValor is called again; meanwhile
        // getDouble yields 0.0 and getDoubleNil yields NaN.
        this.setValor(null);
        this.setNuleado(true);
    }

    @Override
    public String[] getNoRecursivo() {
        // Names the vehiculo and inspeccion associations, the same two fields that carry
        // @GsonHidden.
        return new String[]{"Vehiculo", "Inspeccion"};
    }

    // A missing value reads as 0.0, so it is indistinguishable from a real zero here.
    public double getDouble() {
        if (getValorCorregido() != null) {
            return getValorCorregido().doubleValue();
        } else {
            return 0.0;
        }
    }

    // Returns NaN for a missing value, which keeps it apart from a measured 0.
    public double getDoubleNil() {
        if (getValorCorregido() != null) {
            return getValorCorregido().doubleValue();
        } else {
            return Double.NaN;
        }
    }

    // Both double getters read through this method, so changing it changes what they return.
    public BigDecimal getValorCorregido() {
        return getValor();
    }

    /**
     * @return the apto
     */
    public Rango getApto() {
        // Creating the band on read means a getter call on a fresh instance leaves a non-null,
        // empty Rango in the field; the other three band getters behave the same.
        if (apto == null) {
            apto = new Rango();
        }
        return apto;
    }

    /**
     * @param apto the apto to set
     */
    public void setApto(Rango apto) {
        this.apto = apto;
    }

    /**
     * @return the leve
     */
    public Rango getLeve() {
        if (leve == null) {
            leve = new Rango();
        }
        return leve;
    }

    /**
     * @param leve the leve to set
     */
    public void setLeve(Rango leve) {
        this.leve = leve;
    }

    /**
     * @return the grave
     */
    public Rango getGrave() {
        if (grave == null) {
            grave = new Rango();
        }
        return grave;
    }

    /**
     * @param grave the grave to set
     */
    public void setGrave(Rango grave) {
        this.grave = grave;
    }

    /**
     * @return the critico
     */
    public Rango getCritico() {
        if (critico == null) {
            critico = new Rango();
        }
        return critico;
    }

    /**
     * @param critico the critico to set
     */
    public void setCritico(Rango critico) {
        this.critico = critico;
    }

    /**
     * @return the limite
     */
    public Limite getLimite() {
        return limite;
    }

    /**
     * @param limite the limite to set
     */
    public void setLimite(Limite limite) {
        this.limite = limite;
    }

    // Casts to Long: a null passes through, while any other Number type, such as an Integer,
    // throws ClassCastException.
    public void setId(Number id) {
        setId((Long) id);
    }
}
