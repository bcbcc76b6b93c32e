/*
 * Abstract Hibernate entity, audited with Envers, for a billing document that owns sorted lines,
 * payments, labels, prints and e-mail sends, with Albaran and Factura as its JSON-named subtypes.
 * The constructor sets the date to today at midnight and puts that year in the clave. suma() folds
 * the lines into the embedded Importes, and the rellena* methods turn the same lines into keyed
 * maps. asignaSerie() picks a series from centro, cliente, sign and subtype, and
 * compruebaNegativa() checks that the total's sign matches it. Run cargaInspeccion(session) first
 * when servicio, identidad, tipoCombustible and clasificacion should come from the linked
 * Inspeccion rather than from the stored columns.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.ctrol.JsonSubtype;
import es.talrelor.gestion.ctrol.JsonType;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Clasificacion;
import es.talrelor.gestion.enums.TipoCombustible;
import es.talrelor.gestion.interfaces.ConImprimible;
import es.talrelor.gestion.interfaces.GsonDetalle;
import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.Imprimible;
import es.talrelor.gestion.interfaces.Momentable;
import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.utils.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * The JSON "type" property maps "albaran" and "factura" to the two subclasses. TABLE_PER_CLASS
 * gives each concrete subclass its own table, and ids come from the provider's AUTO generator.
 */
@JsonType(property = "type", subtypes = {
    @JsonSubtype(clazz = Albaran.class, name = "albaran"),
    @JsonSubtype(clazz = Factura.class, name = "factura")})
@Entity
@Audited
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class Agrupacion extends EntidadCampoableWebFacturas implements Serializable, Numerable, Imprimible, Comparable, Momentable {

    // Generated on persist and null before that; equals and hashCode look only at this value.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    @Getter
    @Setter
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Cliente cliente;

    // No Lombok getter here; getPagador is written out below, and getClientePagador and
    // getCuentaCliente prefer this party over cliente when it is set.
    @Setter
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Cliente pagador;

    @Getter
    @Setter
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private GestorComercial gestor;

    // Set through setFecha so the embedded importes keeps the same date; the constructor stores it
    // with the time cut to midnight.
    @Getter
    @Temporal(javax.persistence.TemporalType.DATE)
    private Date fecha;

    @Getter
    @Setter
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private FormaPago formaPago;

    // Shared running totals: setFecha, setCentro (igig, ceuta and melilla flags) and suma all
    // write into it, so it must be non-null before any of them runs.
    @Embedded
    @Getter
    @Setter
    private Importes importes;

    @org.hibernate.annotations.Type(type = "text")
    @Getter
    @Setter
    private String observaciones;
    
    @Getter
    @Setter
    private String referencia;

    @Getter
    @Setter
    private String servicio;
    
    // The getter below returns the inspection's plate instead of this column whenever an
    // Inspeccion with a vehicle is loaded.
    @Getter
    private String identidad;
    
    @Getter
    @Setter
    private String usuario;
    @Getter
    @Setter
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    private Date momento;
    // Kept out of Envers revisions, so changing only this timestamp adds no audit history.
    @NotAudited
    @Getter
    @Setter
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    private Date momentoModif;

    // Nullable column; getCerrada turns null into false and stores the false.
    @Getter
    @Setter
    private Boolean cerrada;

    // Holds ano, serie and numero; the identifier, series-formatting and ordering methods all read
    // it, and most of them also expect a non-null serie.
    @Embedded
    @Getter
    private AgrupacionClave clave;
    @Getter
    @Setter
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Centro centro;

    // Nullable; getEsAbono normalises it to false, and getEsNegativa falls back to it when the
    // total is zero or missing.
    private Boolean esAbono;

    // getLineas sorts this list in place on every call and returns the live list.
    @Setter
    @OneToMany(mappedBy = "agrupacion", fetch = FetchType.LAZY)
    private List<LineaAgrupacion> lineas;

    @Setter
    @OneToMany(mappedBy = "agrupacion", fetch = FetchType.LAZY)
    private List<PagoTpv> pagos;

    @Getter
    @Setter
    @OneToMany(mappedBy = "agrupacion", fetch = FetchType.LAZY)
    private List<Etiqueta> etiquetas;

    @Getter
    @Setter
    @OneToMany(mappedBy = "agrupacion", fetch = FetchType.LAZY)
    private List<Impresion> impresiones;

    @Setter
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private CuponPromocion cupon;

    @Setter
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    private Promocion promocion;
    
    // Starts as false on new objects, but may load as null; getAplicada stores false in that case.
    @Setter
    private Boolean aplicada=false;
    
    @Getter
    @Setter
    @Enumerated(EnumType.STRING)
    private TipoCombustible tipoCombustible;    
    
    // Stored as the Clasificacion reference string; the getter prefers the inspection's value when
    // one is loaded.
    @Getter
    private String clasificacion;    
    
    @Setter
    private Boolean recibida=false;

    // Each document may point to the one it credits; getListaAbonos follows these links.
    @Getter
    @Setter
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    @GsonDetalle    
    private Agrupacion abonoFuente;
    
    @Getter
    @Setter
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    @GsonDetalle       
    private Agrupacion agruEspecial;

    // Starts at zero rather than null, so arithmetic on a new object needs no null check.
    @Getter
    @Setter
    private BigDecimal entregado=BigDecimal.ZERO;
    
    @Getter
    @Setter
    private Long idPrepago;
    
    @Getter
    @Setter
    private String numPedido;
    
    // Nullable; getEspecial normalises it, and asignaSerie switches to the "Especial" series
    // variants when it is true.
    private Boolean especial;
    
    @Getter
    @Setter
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @OneToMany(mappedBy = "fac", fetch = FetchType.LAZY)
    @GsonHidden
    private List<EnvioEmail> envioEmails;
    
    @Getter
    @Setter
    private String tarifaEus;
    @Getter
    @Setter
    private String codTarifa;
    
    private transient String type;
    // Transient, so it is never persisted; it is filled only by cargaInspeccion or the setter, and
    // while present it overrides several getters and receives the values of two setters.
    @GsonHidden
    @Getter
    @Setter
    private transient Inspeccion inspeccion;
    
    
    // The collections start empty so lines, prints and payments can be added before the entity is
    // saved.
    public Agrupacion() {
        this.etiquetas = new ArrayList<>();
        this.lineas = new ArrayList<>();
        this.pagos = new ArrayList<>();
        this.envioEmails = new ArrayList<>();
        this.impresiones = new ArrayList<>();
        // fecha goes into importes first so that setFecha, which calls importes.setFecha, has a
        // target.
        this.fecha = new Date();
        // Must exist before setFecha on the next steps, or that call would throw
        // NullPointerException.
        this.importes = new Importes();
        this.importes.setFecha(fecha);
        // Formatting and then parsing with yyyyMMdd drops the time: 14:35 today becomes 00:00
        // today in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            this.setFecha(sdf.parse(sdf.format(new Date())));
        } catch (ParseException ex) {
            // If parsing fails, fecha keeps the full current time set above and only a log entry
            // records it.
            Logger.getLogger(Albaran.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Only the year is set here; serie and numero stay to be filled in later.
        AgrupacionClave claveAux = new AgrupacionClave();
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        claveAux.setAno(cal.get(Calendar.YEAR));
        setClave(claveAux);
        // Unlike fecha, momento keeps the full creation timestamp.
        momento = new Date();
    }

    // importes must be non-null here, and keeping its date in step with fecha depends on every
    // date change going through this setter.
    public void setFecha(Date fecha) {
        this.fecha = fecha;
        importes.setFecha(fecha);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setClave(AgrupacionClave clave) {
        this.clave = clave;
    }

    @Override
    public Long getId() {
        return id;
    }

    // Uses only the id, so every unsaved instance hashes to 0; a new object put in a HashSet will
    // not be found by the same hash after its id is assigned.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // Compares ids only and ignores the concrete subclass; two instances with null ids are equal,
    // which matches the 0 hash above.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Agrupacion)) {
            return false;
        }
        Agrupacion other = (Agrupacion) object;
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    // Copies the centro's igig, ceuta and melilla flags into importes at the time of the call;
    // later changes to the centro are not picked up, and a null centro throws.
    public void setCentro(Centro centro) {
        this.centro = centro;
        this.importes.setIgig(centro.getIgig());
        this.importes.setCeuta(centro.getCeuta());
        this.importes.setMelilla(centro.getMelilla());
    }

    public Boolean getEsAbono() {
        if (esAbono == null) {
            esAbono = false;
        }
        return esAbono;
    }

    public void setEsAbono(Boolean esAbono) {
        this.esAbono = esAbono;
    }

    // Joins ano, the serie's toString and numero, for example ano/serie/57.
    public String getIdentificacion() {
        if (this.clave == null) {
            return "";
        }
        return clave.getAno() + "/" + clave.getSerie() + "/" + clave.getNumero();
    }

    // Pads numero to 10 digits (57 becomes 0000000057) so text ordering matches numeric ordering
    // within a year and series.
    public String getIdentificacionOrden() {
        if (this.clave == null) {
            return "";
        }
        return clave.getAno() + "/" + clave.getSerie() + "/" + String.format("%010d", clave.getNumero());
    }

    // Needs non-null formato, fecha and clave serie. An empty formato gives the padded numero,
    // then serie, then ano, joined by "/". Otherwise %ano%, %numero% and %serie% are replaced in
    // formato.
    public String getNumeroSerieVerifactu(String formato, String digitos) {
        //Sin formato: NUMERO/SERIE/ANO
        //10 numeros 

        if (this.clave == null) {
            return "";
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(this.fecha);

        // The year comes from fecha, not from clave.ano, so the two can differ if fecha was
        // changed after the clave was built.
        String ejercicio = cal.get(Calendar.YEAR) + "";
        String serie = getClave().getSerie().getCodigo();
        // A missing, blank or literal "null" series code falls back to the fecha year.
        if (serie == null || serie.equals("null") || serie.trim().isEmpty()) {
            serie = ejercicio;
        }
        String numSerie = "";

        if (formato.trim().equals("")) {
            numSerie = String.format("%010d", clave.getNumero()) + "/" + clave.getSerie() + "/" + clave.getAno();
        } else {
            numSerie = formato;
            numSerie = numSerie.replaceAll("%ano%", ejercicio);
            String numero = getClave().getNumero() + "";
            // digitos sets the zero-padded width: numero 57 with "6" gives 000057. A non-numeric
            // width leaves numero unpadded, because the exception is swallowed.
            if (!Utils.isVacia(digitos)) {
                try {
                    numero = String.format("%0" + digitos + "d", Integer.parseInt(numero));
                } catch (Exception ex) {

                }
            }
            numSerie = numSerie.replaceAll("%numero%", numero);
            String yearSerie = serie.trim();
            // Only the text after the first "/" is used when there is one: code "X/B" gives "B",
            // and code "A" stays "A". With formato "%serie%-%numero%" and digitos "6", numero 57
            // gives "A-000057".
            String[] trozos = yearSerie.split("/");
            String year = "";
            String laserie = "";
            if (trozos.length > 1) {
                laserie = trozos[1];
            } else {
                laserie = yearSerie;
            }
            numSerie = numSerie.replaceAll("%serie%", laserie);
        }

        return numSerie;
    }

    // Returns only the number, padded to digitos when that is a valid width (57 with "8" gives
    // 00000057); formato is not read.
    public String getNumeroTicketBai(String formato, String digitos) {
        if (this.clave == null) {
            return "";
        }
        String numero = getClave().getNumero() + "";
        if (!Utils.isVacia(digitos)) {
            try {
                numero = String.format("%0" + digitos + "d", Integer.parseInt(numero));
            } catch (Exception ex) {
            }
        }
        return numero;
    }

    // Builds the series part the same way getNumeroSerieVerifactu does, but without a number: an
    // empty formato gives serie/ano, otherwise %ano% and %serie% are replaced.
    public String getSerieTicketbai(String formato, String digitos) {
        if (this.clave == null) {
            return "";
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(this.fecha);

        String ejercicio = cal.get(Calendar.YEAR) + "";
        String serie = getClave().getSerie().getCodigo();
        if (serie == null || serie.equals("null") || serie.trim().isEmpty()) {
            serie = ejercicio;
        }
        String numSerie = "";

        if (formato.trim().equals("")) {
            numSerie = clave.getSerie() + "/" + clave.getAno();
        } else {
            numSerie = formato;
            numSerie = numSerie.replaceAll("%ano%", ejercicio);
            String yearSerie = serie.trim();
            String[] trozos = yearSerie.split("/");
            String year = "";
            String laserie = "";
            if (trozos.length > 1) {
                laserie = trozos[1];
            } else {
                laserie = yearSerie;
            }
            numSerie = numSerie.replaceAll("%serie%", laserie);
        }
        return numSerie;
    }

    
    public String getSerieNumero() {
        if (this.clave == null) {
            return "";
        }
        return  clave.getSerie() + "/" + clave.getNumero();
    }

    // Each call re-sorts the lazy collection by LineaAgrupacion's natural order, which loads it if
    // needed, and hands back the same list so callers can add to it.
    public List<LineaAgrupacion> getLineas() {
        Collections.sort(lineas);
        return lineas;
    }

    public ConImprimible nuevoImprimible() {
        return new Impresion();
    }

    // aux must be an Impresion or the cast throws. orden is the list size after the add, so the
    // first print gets 1.
    public void poneImpresion(ConImprimible aux) {
        Impresion imp = (Impresion) aux;
        imp.setAgrupacion(this);
        getImpresiones().add(imp);
        imp.setOrden(getImpresiones().size());
    }

    public Boolean getCerrada() {
        if (cerrada == null) {
            cerrada = false;
        }
        return cerrada;
    }

    public Promocion getPromocion() {
        return promocion;
    }

    public Boolean getAplicada() {
        if (aplicada == null) {
            aplicada = false;
        }
        return aplicada;
    }

    public CuponPromocion getCupon() {
        return cupon;
    }

    public Boolean getRecibida() {
        if (recibida == null) {
            recibida = false;
        }
        return recibida;
    }

    // For each line, walks from its article's group up through every parent group and adds the
    // line base to key "L" plus that group's etiquetaTotal. A base of 10 in group G under parent P
    // adds 10 to both L(G) and L(P). Groups that share an etiquetaTotal add into one key. Articles
    // and bases must be non-null; suma fills in the bases.
    public Map<String, Double> rellenaGrupos() {
        Map<String, Double> losimportes = new HashMap<String, Double>();

        for (LineaAgrupacion lin : getLineas()) {
            GrupoArticulos grupo = lin.getArticulo().getGrupo();
            while (grupo != null) {
                Double valor = losimportes.get("L" + grupo.getEtiquetaTotal());
                if (valor == null) {
                    valor = lin.getBase().doubleValue();
                } else {
                    valor = valor.doubleValue() + lin.getBase().doubleValue();
                }
                losimportes.put("L" + grupo.getEtiquetaTotal(), valor);
                grupo = grupo.getGrupo();
            }
        }
        return losimportes;
    }

    // Key choice per line: the article etiqueta, else the article referencia, and a non-blank
    // group referencia overrides both. Bases are summed per trimmed key, so two lines in group G1
    // with bases 5 and 7 give G1 = 12.0.
    public Map<String, Double> rellenaLineas() {
        Map<String, Double> losimportes = new HashMap<String, Double>();
        for (LineaAgrupacion lin : getLineas()) {
            String grupo = lin.getArticulo().getEtiqueta();
            if (grupo == null || grupo.trim().isEmpty()) {
                grupo = lin.getArticulo().getReferencia();
            }

            if (lin.getArticulo().getGrupo() != null && (lin.getArticulo().getGrupo().getReferencia() != null && !lin.getArticulo().getGrupo().getReferencia().trim().isEmpty())) {
                grupo = lin.getArticulo().getGrupo().getReferencia();

            }

            Double acumulado = losimportes.get(grupo.trim());
            if (acumulado == null) {
                acumulado = 0.0;
            }
            losimportes.put(grupo.trim(), acumulado + lin.getBase().doubleValue());

        }
        return losimportes;
    }

    // Keys TR00 to TR06 are always present with empty values, so templates can look them up even
    // with no lines.
    public Map<String, String> rellenaEtiquetas() {
        Map<String, String> losimportes = new HashMap<String, String>();
        losimportes.put("TR00", "");
        losimportes.put("TR01", "");
        losimportes.put("TR02", "");
        losimportes.put("TR03", "");
        losimportes.put("TR04", "");
        losimportes.put("TR05", "");
        losimportes.put("TR06", "");

        // Uses the same key rule as rellenaLineas. "L" plus the key maps to a description and "T"
        // plus the key maps to the article referencia. When several lines share a key, the last
        // one written wins.
        for (LineaAgrupacion lin : getLineas()) {
            String grupo = lin.getArticulo().getEtiqueta();
            String des = lin.getArticulo().getDescripcion().trim();
            if (grupo == null || grupo.trim().isEmpty()) {
                grupo = lin.getArticulo().getReferencia();
            }
            if (lin.getArticulo().getGrupo() != null && (lin.getArticulo().getGrupo().getReferencia() != null && !lin.getArticulo().getGrupo().getReferencia().trim().isEmpty())) {
                grupo = lin.getArticulo().getGrupo().getReferencia();
                // This description is trimmed below, so a group with a null description throws
                // here.
                des = lin.getArticulo().getGrupo().getDescripcion();
            }
            losimportes.put("L" + grupo.trim(), des.trim());
            losimportes.put("T" + grupo.trim(), lin.getArticulo().getReferencia());
        }
        return losimportes;
    }

    public Agrupacion getAbonoFuente() {
        return abonoFuente;
    }
    // Orders by fecha, with a null fecha first, then by clave number, ignoring the series. clave
    // must be non-null.
    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException for anything that is not an Agrupacion.
        Agrupacion aux = (Agrupacion) o;
        if (this.getFecha() == null || aux.getFecha() == null) {
            if (this.getFecha() != null || aux.getFecha() != null) {
                return this.getFecha() == null ? -1 : 1;
            }
        } else if (this.getFecha().compareTo(aux.getFecha()) != 0) {
            return this.getFecha().compareTo(aux.getFecha());
        }

        return this.getClave().getNumero() - aux.getClave().getNumero();
    }    
    
    // Null cantidad, precio, descuento and tasa are written back to the line as zero. descuento is
    // a fraction, so 0.1 means 10%. IVA codes 1, 2 and 3 go to bases 1 to 3, and any other code
    // goes to base0, which also always gets the per-unit tasa. Example: cantidad 2, precio 10,
    // descuento 0.1, tasa 1, iva 1 gives base1 += 18, base0 += 1.8 and a line base of 19.80.
    public void suma() {
        Agrupacion fac = this;
        double totalImporte1 = 0;
        double totalTasa = 0;
        double totalImporte2 = 0;
        double totalImporte3 = 0;
        List<LineaAgrupacion> lista = getLineas();
        for (LineaAgrupacion lin : lista) {
            if (lin.getCantidad() == null) {
                lin.setCantidad(BigDecimal.ZERO);
            }
            if (lin.getPrecio() == null) {
                lin.setPrecio(BigDecimal.ZERO);
            }
            if (lin.getDescuento() == null) {
                lin.setDescuento(BigDecimal.ZERO);
            }
            if (lin.getTasa() == null) {
                lin.setTasa(BigDecimal.ZERO);
            }

            double canPre = lin.getCantidad().doubleValue() * lin.getPrecio().doubleValue();
            //Si hay descuento restamos este
            int iva = lin.getIva();
            switch (iva) {
                case 1:
                    totalImporte1 = canPre - (canPre * lin.getDescuento().doubleValue()) + totalImporte1;
                    break;
                case 2:
                    totalImporte2 = canPre - (canPre * lin.getDescuento().doubleValue()) + totalImporte2;
                    break;
                case 3:
                    totalImporte3 = canPre - (canPre * lin.getDescuento().doubleValue()) + totalImporte3;
                    break;
                default:
                    totalTasa = canPre - (canPre * lin.getDescuento().doubleValue()) + totalTasa;
                    break;
            }
            double importeTasa = lin.getCantidad().doubleValue() * lin.getTasa().doubleValue();
            // The tasa amount is cantidad times tasa, less the same discount fraction, whatever
            // the line's IVA code.
            totalTasa = totalTasa - (importeTasa * lin.getDescuento().doubleValue()) + importeTasa;

            double importeTotal = canPre + importeTasa;
            importeTotal = importeTotal - (importeTotal * lin.getDescuento().doubleValue());
            // Built from a double, so any binary error carries through until the HALF_DOWN
            // rounding to 2 decimals.
            BigDecimal importe = new BigDecimal(importeTotal);
            importe = importe.setScale(2, BigDecimal.ROUND_HALF_DOWN);
            lin.setBase(importe);
        }
        fac.getImportes().setBase0(new BigDecimal(totalTasa).setScale(2, BigDecimal.ROUND_HALF_DOWN));

        fac.getImportes().setBase1(new BigDecimal(totalImporte1).setScale(2, BigDecimal.ROUND_HALF_DOWN));
        fac.getImportes().setBase2(new BigDecimal(totalImporte2).setScale(2, BigDecimal.ROUND_HALF_DOWN));
        fac.getImportes().setBase3(new BigDecimal(totalImporte3).setScale(2, BigDecimal.ROUND_HALF_DOWN));
        // exentoIva is copied only when a cliente exists; otherwise importes keeps whatever value
        // it already had.
        if (fac.getCliente() != null) {
            fac.getImportes().setExentoIva(fac.getCliente().getExentoIva());
        }

        // Must come after all four bases are set, since recalcula works from them.
        fac.getImportes().recalcula();
    }

    // Needs centro and clave; gives the trimmed centro code, "/", then the clave's own reference.
    @Override
    public String getLaReferencia() {
        return getCentro().getCodigo().trim() + "/" + getClave().getLaReferencia();
    }

    // These are class names as plain strings, so renaming an entity class means updating them here
    // and in the two methods below.
    @Override
    public String[] getNoRecursivo() {
        return new String[]{"Inspeccion","Agrupacion", "Factura", "Albaran"};
    }

    @Override
    public String[] getRecursivo() {
        return new String[]{"LineaAgrupacion", "Etiqueta"};
    }

    @Override
    public String[] getMany() {
        return new String[]{"LineaAgrupacion", "Etiqueta"};
    }

    public Cliente getPagador() {
        return pagador;
    }

    // Picks the payment with the highest id and returns null when there are none; each id must be
    // non-null, because the > comparison unboxes them.
    public PagoTpv tomaUltimoPago() {
        PagoTpv ultimo = null;
        for (PagoTpv pago : getPagos()) {
            if (ultimo == null || pago.getId() > ultimo.getId()) {
                ultimo = pago;
            }
        }
        return ultimo;
    }

    public List<PagoTpv> getPagos() {
        return pagos;
    }

    // Follows abonoFuente links from this document outward, nearest first, and leaves this
    // document out; the chain must end, or the loop never stops.
    public List<Agrupacion> getListaAbonos() {
        List<Agrupacion> aux = new ArrayList<Agrupacion>();
        Agrupacion padre = this;
        while (padre.getAbonoFuente() != null) {
            aux.add(padre.getAbonoFuente());
            padre = padre.getAbonoFuente();
        }
        return aux;
    }

    // Only a Long passes the cast; an Integer or another Number type throws ClassCastException.
    public void setId(Number id) {
        this.setId((Long) id);
    }

    // Combines total, fecha, forma de pago referencia, and the cliente and pagador fingerprints,
    // using 0 for each missing part. Equal values always give equal results, but different
    // documents may collide.
    public int getHuella() {
        return Objects.hash(getImportes() == null || getImportes().getTotalAlbaran() == null ? 0 : getImportes().getTotalAlbaran().doubleValue(), getFecha() == null ? 0 : getFecha(), getFormaPago() == null ? 0 : getFormaPago().getReferencia(), getCliente() == null ? 0 : getCliente().getHuella(), getPagador() == null ? 0 : getPagador().getHuella());
    }

    public Boolean getEspecial() {
        if (especial == null) {
            especial = false;
        }
        return especial;
    }
    
    public void setEspecial(Boolean especial){
        this.especial = especial;
    }
    
    // True when the sign of the total fits the series, or when data needed to check is missing or
    // any exception occurs. It is false for an abono series with a total of 0 or more, and false
    // for any other series with a negative total. For example, -5 in the centro's SerieFacAbono is
    // true, and 5 in it is false.
    public Boolean compruebaNegativa() {
        
        try {
            Boolean deAbono = false;
            Boolean menosCero = false;
            if (getClave() == null) {
                return true;
            }
            if (getClave().getSerie() == null) {
                return true;
            }

            if (getCentro() == null) {
                return true;
            }
            if (getImportes() == null) {
                return true;
            }
            if (getImportes().getTotalAlbaran() == null) {
                return true;
            }
            if (getImportes().getTotalAlbaran().doubleValue() < 0) {
                menosCero = true;
            }

            Serie serie = getClave().getSerie();
            // The check covers all eight of the centro's abono series, both normal and especial.
            if (serie.equals(getCentro().getSerieContadoAbono())
                    || serie.equals(getCentro().getSerieFacAbono())
                    || serie.equals(getCentro().getSerieAlbAbono())
                    || serie.equals(getCentro().getSerieTicketAbono())
                    || serie.equals(getCentro().getSerieEspecialAlbAbono())
                    || serie.equals(getCentro().getSerieEspecialContadoAbono())
                    || serie.equals(getCentro().getSerieEspecialFacAbono())
                    || serie.equals(getCentro().getSerieEspecialTicketAbono())

                    ) {

                deAbono = true;
            }
            if (deAbono && !menosCero) {
                return false;
            }
            if (!deAbono && menosCero) {
                return false;
            }

            return true;
        } catch (Exception ex) {
            return true;
        }

    }
    
    // A negative total means true and a positive one means false; a zero or missing total falls
    // back to the esAbono flag.
    public Boolean getEsNegativa(){
        //Primero miramos por si tiene importe
        if(getImportes()!=null && getImportes().getTotalAlbaran()!= null && getImportes().getTotalAlbaran().doubleValue()<0){
            return true;
        }
        if(getImportes()!=null && getImportes().getTotalAlbaran()!= null && getImportes().getTotalAlbaran().doubleValue()>0){
            return false;
        }
        return getEsAbono();
    }
    
    // Albaranes use the centro's albaran series, or its especial variant, and an exact zero total
    // switches to the sinimporte series. Any other subtype is cast to Factura further down. The
    // result is null whenever the chosen source has no series set.
    public Serie asignaSerie(){
            Serie serie = null;
            Agrupacion agru =this;
            if (this instanceof Albaran) {

                serie = getCentro().getSerieAlb();

                if (agru.getEspecial()) {
                    serie = agru.getCentro().getSerieEspecialAlb();
                }
                
                // Placed after the especial check, so a zero total overrides especial.
                if (agru.getImportes().getTotalAlbaran()!=null && agru.getImportes().getTotalAlbaran().doubleValue() == 0) {
                    serie = agru.getCentro().getSerieSinimporte();
                }

            } else {

                Cliente aux = agru.getCliente();
                // For non-especial documents whose client belongs to a group, the group's head
                // client supplies the series.
                if (!agru.getEspecial() && aux != null && aux.getGrupoClientes() != null) {
                    aux = aux.getGrupoClientes().getCabecera();
                }

                // The client's series wins only for non-especial documents: the invoice series
                // when not negative, the abono series when negative.
                if (!agru.getEspecial() && aux != null && aux.getSerieFactura() != null && !agru.getEsNegativa()) {
                    serie = aux.getSerieFactura();

                } else if (!agru.getEspecial() && aux != null && aux.getSerieFacturaAbono() != null && agru.getEsNegativa()) {
                    serie = aux.getSerieFacturaAbono();
                } else {
                    // The fallback uses the centro field directly and picks between ticket
                    // (simplificada), agrupacion and contado, each with an especial variant, split
                    // by sign.
                    Factura factAux = (Factura) agru;
                    if (factAux.getEsNegativa()) {

                        if (factAux.getEsSimplificada()){
                            serie = centro.getSerieTicketAbono();
                            if (factAux.getEspecial()) {
                                serie = centro.getSerieEspecialTicketAbono();
                            }
                        } else if ( factAux.getEsAgrupacion()) {
                            serie = centro.getSerieFacAbono();
                            if (factAux.getEspecial()) {
                                serie = centro.getSerieEspecialFacAbono();
                            }    
                        } else {
                            serie = centro.getSerieContadoAbono();
                            if (factAux.getEspecial()) {
                                serie = centro.getSerieEspecialContadoAbono();
                            }    
                        }
                    } else {
                        
                        if (factAux.getEsSimplificada()){
                            serie = centro.getSerieTicket();
                            if (factAux.getEspecial()) {
                                serie = centro.getSerieEspecialTicket();
                            }
                        } else if ( factAux.getEsAgrupacion()) {
                            serie = centro.getSerieFac();
                            if (factAux.getEspecial()) {
                                serie = centro.getSerieEspecialFac();
                            }    
                        } else {
                            serie = centro.getSerieContado();
                            if (factAux.getEspecial()) {
                                serie = centro.getSerieEspecialContado();
                            }    
                        }
                        
                        
                        
                        
                    }
                }
            }
        return serie;            
    }

    public abstract String getType();

    
    public Cliente getClientePagador(){
        if(getPagador() == null){
            return getCliente();
        }
        return getPagador();
    }
    
    // The account length comes from the centro and defaults to 12 when blank. The pagador takes
    // precedence over the cliente, and with neither the result is empty. A non-blank cuentaConta
    // wins. Otherwise it is prefix plus referencia zero-padded to the remaining width: length "10"
    // and prefix "430" with referencia "57" give 4300000057. A failure leaves the result empty.
    public String getCuentaCliente(){
        String cuenta ="";
        int longi = 12;
        if (getCentro().getLongitudCuentas().trim().length() > 0) {
            longi = Integer.parseInt(getCentro().getLongitudCuentas().trim());
        }
        
        int cuant = longi - getCentro().getPreCuentaCli().trim().length();
        
        Cliente cli = getCliente();
        if(getPagador()!=null){
            cli = getPagador();
        }
        if (cli == null) {
            return cuenta;
        }
        
        if(!Utils.isVacia(cli.getCuentaConta())){
            cuenta = cli.getCuentaConta().trim();
        }   
        
        if (cuenta==null || cuenta.trim().isEmpty()) {
                try {
                    cuenta = getCentro().getPreCuentaCli() + String.format("%0" + cuant + "d", Long.parseLong(cli.getReferencia()));
                } catch (Exception ex) {

                }
        }
        
        return cuenta;
    }
    
    // The inspection type's description, trimmed through Utils.nuloTrim, replaces the stored
    // servicio while an inspection with a type is loaded.
    public String getServicio() {
        if (inspeccion!= null && inspeccion.getTipo() != null) {
            return Utils.nuloTrim(inspeccion.getTipo().getDescripcion());
        }
        return this.servicio;
    }
    
    // Runs only when no inspection is loaded and referencia is non-blank; referencia must parse as
    // the inspection number. Takes the first Inspeccion with that numero in this centro. Any
    // failure, including a non-numeric referencia, leaves the field null, so a later call tries
    // again.
    public void cargaInspeccion(Session em){
        if (inspeccion == null && !Utils.isVacia(getReferencia())) {
            try{
                 Long laref = Long.parseLong(getReferencia());
                 Query q = em.createQuery("SELECT a FROM Inspeccion a WHERE a.numero=:ref AND a.centro =:centro");
                 q.setParameter("ref", laref);
                 q.setParameter("centro", getCentro());
                 q.setMaxResults(1);
                 inspeccion = (Inspeccion)q.uniqueResult();
            }catch(Exception ex){
                inspeccion = null;
            }
         
        }     
    }

    public String getIdentidad() {
        if (inspeccion!= null && inspeccion.getVehi() != null) {
            return inspeccion.getVehi().getMatricula();          
        }
        return this.identidad;
    }
    
    public TipoCombustible getTipoCombustible() {
        if (inspeccion!= null && inspeccion.getCombustible() != null) {
            return inspeccion.getCombustible();          
        }
        return this.tipoCombustible;
    }

    // Writes to both the loaded inspection and this entity, so the getter returns the same value
    // either way.
    public void setTipoCombustible(TipoCombustible tipoCombustible) {
        if (inspeccion!= null) {
            inspeccion.setCombustible(tipoCombustible);
        }
        this.tipoCombustible = tipoCombustible;
    }

    public void setClasificacion(String clasificacion) {
        this.clasificacion = clasificacion;
    }
    
    // A null Clasificacion stores an empty string rather than null, and it is also passed on to a
    // loaded inspection.
    public void setClasificacion(Clasificacion clasificacion) {
        if (inspeccion!= null) {
            inspeccion.setClasificacion(clasificacion);
        }
        if(clasificacion != null){
            this.clasificacion = clasificacion.getReferencia();
        }else{
            this.clasificacion="";
        }
        
        
    }
    
    public String getClasificacion() {   
        if (inspeccion!= null && inspeccion.getClasificacion() != null) {
            return inspeccion.getClasificacion().getReferencia();          
        }
        return this.clasificacion;
    }
    
    public void setIdentidad(String identidad) {
        this.identidad = identidad;
    }
    
    // Returns the print with the highest id, or null when there are none; every print's id must be
    // non-null for the comparison.
    public Impresion getUltimaImpresion(){
        Impresion ultima = null;
        for(Impresion imp :getImpresiones()){
            if(ultima==null || ultima.getId()<imp.getId()){
                ultima = imp;
            }
        }
        return ultima;
    }
}
