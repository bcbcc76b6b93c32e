/*
 * Persists an invoice as a specialised Agrupacion, adding its linked albaranes, AEAT annotations,
 * accounting and remittance flags, Verifactu and TicketBAI data, and lifecycle dates. Several
 * values are derived rather than stored. The first annotation gives the AEAT state, and that
 * state, together with the inherited impresiones, decides whether Verifactu submission or editing
 * is allowed. The operation date comes from the latest albaran date, then from lines linked to
 * albaran lines, then from the invoice's own fecha. getPorReferencia resolves a four-segment
 * centro/serie/ano/numero code back to an invoice.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.enums.TipoEstadoFactura;
import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.Referenciable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * idx_larefe_fac covers centro, serie, ano and numero, the four values getPorReferencia filters
 * on.
 */
@Entity
@Table(indexes = {
    @Index(name = "idx_refe_fac", columnList = "referencia", unique = false),
    @Index(name = "idx_fecha_fac", columnList = "fecha", unique = false),
    @Index(name = "idx_fechaverifactu_fac", columnList = "momentoregverifactu", unique = false),
    @Index(name = "idx_arqueo_fac", columnList = "arqueo_id", unique = false),
    @Index(name = "idx_promocion_fac", columnList = "promocion_id", unique = false),
    @Index(name = "idx_centro_fac", columnList = "centro_id", unique = false),
    @Index(name = "idx_pago_fac", columnList = "formapago_id", unique = false),
    @Index(name = "idx_cliente_fac", columnList = "cliente_id", unique = false),
    @Index(name = "idx_pagador_fac", columnList = "pagador_id", unique = false),
    @Index(name = "idx_gestor_fac", columnList = "gestor_id", unique = false),
    @Index(name = "idx_larefe_fac", columnList = "centro_id, serie_id, ano, numero", unique = false)
})
public class Factura extends Agrupacion implements Serializable {

    // Inverse side of the relation owned by Albaran.factura, loaded lazily; getAlbaranes sorts it
    // in place.
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @OneToMany(mappedBy = "factura", fetch = FetchType.LAZY)
    private List<Albaran> albaranes;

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

    private static long serialVersionUID = 1L;
    private boolean contabilizado ;
    private Boolean esSimplificada;
    private Boolean esAgrupacion;

    private Boolean remesada;
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaRemesada;
    private String remesa;

    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch = FetchType.LAZY)
    @GsonHidden()
    private Arqueo arqueo;
    private String huellaVerifactu;
    @Temporal(TemporalType.TIMESTAMP)
    private Date momentoRegVerifactu;
    private String cvsVerifactu;
    // Inverse side of the relation owned by AnotacionSii.factura. It starts as an empty list, and
    // getAnotacionAeat reads only its first element.
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @OneToMany(mappedBy = "factura", fetch = FetchType.LAZY)
    private List<AnotacionSii> anotacionesAeat = new ArrayList<>();

    public static transient Date TIEMPO_VERI = null;
    
    @Enumerated(EnumType.STRING)
    private TipoEstadoFactura estadoFactura;
    @Temporal(TemporalType.DATE)
    private Date momentoFacturada;
    @Temporal(TemporalType.DATE)
    private Date momentoCobro;
    @Temporal(TemporalType.DATE)
    private Date momentoDevolucion;
    // Stored with Hibernate's text type, so these TicketBAI values are not held to the default
    // varchar length.
    @Type(type = "text")
    private String qrTicketBai;
    @Type(type = "text")
    private String firmaTicketBai;
    
    @Override
    public String toString() {
        return "Alfa.Metrologia.Entidades.Factura[id=" + getId() + "]";
    }

    public Factura() {
        super(); 
        contabilizado = false;
    }

    // Sorts the entity's own list in place on every call, using Albaran's natural ordering, so
    // every later reader sees the sorted order. For a lazy collection the sort forces it to load.
    // A null list is returned as it is.
    public List<Albaran> getAlbaranes() {
        if (albaranes != null) {
            Collections.sort(albaranes);
        }

        return albaranes;
    }

    public void setAlbaranes(List<Albaran> albaranes) {
        this.albaranes = albaranes;
    }

    public boolean isContabilizado() {
        return contabilizado;
    }

    public void setContabilizado(boolean contabilizado) {
        this.contabilizado = contabilizado;
    }

    // A null flag is replaced by false and written back to the field, so this never returns null;
    // getEsAgrupacion and getRemesada follow the same pattern.
    public Boolean getEsSimplificada() {
        if (esSimplificada == null) {
            esSimplificada = false;
        }
        return esSimplificada;
    }

    public void setEsSimplificada(Boolean esSimplificada) {
        this.esSimplificada = esSimplificada;
    }

    public Boolean getEsAgrupacion() {
        if (esAgrupacion == null) {
            esAgrupacion = false;
        }
        return esAgrupacion;
    }

    public void setEsAgrupacion(Boolean esAgrupacion) {
        this.esAgrupacion = esAgrupacion;
    }

    public Boolean getRemesada() {
        if (remesada == null) {
            remesada = false;
        }
        return remesada;
    }

    public void setRemesada(Boolean remesada) {
        this.remesada = remesada;
    }

    public Date getFechaRemesada() {
        return fechaRemesada;
    }

    public void setFechaRemesada(Date fechaRemesada) {
        this.fechaRemesada = fechaRemesada;
    }

    public String getRemesa() {
        return remesa;
    }

    public void setRemesa(String remesa) {
        this.remesa = remesa;
    }

    public Arqueo getArqueo() {
        return arqueo;
    }

    public void setArqueo(Arqueo arqueo) {
        this.arqueo = arqueo;
    }

    @Override
    public Referenciable getPorReferencia(Session em, String codigo) {
        // Reads the first four slash-separated segments, e.g. C1/S/12/40 gives centro C1, serie S,
        // ano 12, numero 40. Further segments are ignored, fewer throw
        // ArrayIndexOutOfBoundsException, and a non-numeric ano or numero throws
        // NumberFormatException.
        String[] partes = codigo.split("/");
        String centro = partes[0];
        String serie = partes[1];

        Integer ano = Integer.parseInt(partes[2]);
        Integer numero = Integer.parseInt(partes[3]);

        Query q = em.createQuery("SELECT f FROM Factura f where f.centro.codigo=:centro AND f.clave.ano=:ano AND f.clave.serie.codigo=:serie AND f.clave.numero=:numero");
        q.setParameter("centro", centro);
        q.setParameter("ano", ano);
        q.setParameter("serie", serie);
        q.setParameter("numero", numero);
        // Caps the result at one row, so uniqueResult yields the match or null.
        q.setMaxResults(1);
        return (Referenciable) q.uniqueResult();
    }

    // Returns a new array on each call, so a caller that modifies it does not affect later calls.
    @Override
    public String[] getRecursivo() {
        return new String[]{"Albaran", "LineaAgrupacion", "Etiqueta"};
    }
 
    @Override
    public String getType() {
        return "factura";
    }
 
    public String getHuellaVerifactu() {
        return huellaVerifactu;
    }

    public void setHuellaVerifactu(String huellaVerifactu) {
        this.huellaVerifactu = huellaVerifactu;
    }

    public Date getMomentoRegVerifactu() {
        return momentoRegVerifactu;
    }

    public void setMomentoRegVerifactu(Date momentoRegVerifactu) {
        this.momentoRegVerifactu = momentoRegVerifactu;
    }

    public String getCvsVerifactu() {
        return cvsVerifactu;
    }

    public void setCvsVerifactu(String cvsVerifactu) {
        this.cvsVerifactu = cvsVerifactu;
    }

    public List<AnotacionSii> getAnotacionesAeat() {
        return anotacionesAeat;
    }

    public void setAnotacionesAeat(List<AnotacionSii> anotacionesAeat) {
        this.anotacionesAeat = anotacionesAeat;
    }

    // Returns the element at index 0, or null when the list is null or empty; which annotation
    // that is depends on the list's order.
    public AnotacionSii getAnotacionAeat() {
        if (getAnotacionesAeat()==null || getAnotacionesAeat().isEmpty()) {
            return null;
        }
        return getAnotacionesAeat().get(0);
    }

    public String getEstadoAeat() {
        if (getAnotacionAeat()!=null) {
            return getAnotacionAeat().getEstado();
        }
        return null;
    }

    // No impresiones means not permitted. An existing annotation must have a non-null estado,
    // since it is compared directly.
    public Boolean getPermiteVerifactu() {
        if (getImpresiones()==null || getImpresiones().isEmpty()) {
            return false;
        }
        
        // Blocks when estado is exactly "Correcto" or contains DUPLICADO in any case; e.g.
        // "Duplicado" upper-cases to "DUPLICADO" and the method returns false.
        if (getAnotacionAeat()!=null && (getAnotacionAeat().getEstado().equals("Correcto") || getAnotacionAeat().getEstado().toUpperCase().contains("DUPLICADO"))) {
            return false;
        }

        // This containment check is case-sensitive, unlike the DUPLICADO one.
        if (getAnotacionAeat()!=null && getAnotacionAeat().getEstado().contains("AceptadoConErrores")) {
            return false;
        }        
        
        return true;
    }
    
    // Applies the same estado rules as getPermiteVerifactu but without the impresiones check, so
    // an invoice with no impresiones and no annotation is editable.
    public Boolean getPermiteEditarVerifactu() {
        
        if (getAnotacionAeat()!=null && (getAnotacionAeat().getEstado().equals("Correcto") || getAnotacionAeat().getEstado().toUpperCase().contains("DUPLICADO"))) {
            return false;
        }

        if (getAnotacionAeat()!=null && getAnotacionAeat().getEstado().contains("AceptadoConErrores")) {
            return false;
        }        
        
        return true;
    }    
    
    
    public Date getFechaOperacion() {
        Date fechaOper = null;

        // When albaranes are present this branch always returns, even when the result is null, and
        // never falls back to the lines or getFecha.
        if (getAlbaranes() != null && !getAlbaranes().isEmpty()) {
            // Keeps the latest date: for albaran dates b, a, c with a < b < c the value goes b,
            // stays b, then c. A null first date is replaced by the next albaran's date.
            for (Albaran cada : getAlbaranes()) { 
                // A null albaran date after a non-null one is skipped and does not replace the
                // date already found.
                if (fechaOper == null || (cada.getFecha() != null && fechaOper.before(cada.getFecha()))) {
                    fechaOper = cada.getFecha();
                }
            }
            return fechaOper;
        }else
        if (getLineas()!=null && !getLineas().isEmpty()) {
            
            // Only lines with a lineaAlbaran count, and the date comes from that line's
            // agrupacion. The first counted line sets the value even if its date is null.
            for(LineaAgrupacion lina: getLineas()) { 
                if (lina.getLineaAlbaran()!=null && (fechaOper==null || (lina.getLineaAlbaran().getAgrupacion().getFecha()!=null && fechaOper.before(lina.getLineaAlbaran().getAgrupacion().getFecha())))) {
                    fechaOper = lina.getLineaAlbaran().getAgrupacion().getFecha();
                }
            }
            
            // Falls through to the invoice's own fecha when no counted line yielded a date.
            if (fechaOper!=null) {
                return fechaOper;
            }
        }
        
        return getFecha();
    }    

    public TipoEstadoFactura getEstadoFactura() {
        return estadoFactura;
    }

    public void setEstadoFactura(TipoEstadoFactura estadoFactura) {
        this.estadoFactura = estadoFactura;
    }

    public Date getMomentoFacturada() {
        return momentoFacturada;
    }

    public void setMomentoFacturada(Date momentoFacturada) {
        this.momentoFacturada = momentoFacturada;
    }

    public Date getMomentoCobro() {
        return momentoCobro;
    }

    public void setMomentoCobro(Date momentoCobro) {
        this.momentoCobro = momentoCobro;
    }

    public Date getMomentoDevolucion() {
        return momentoDevolucion;
    }

    public void setMomentoDevolucion(Date momentoDevolucion) {
        this.momentoDevolucion = momentoDevolucion;
    }

    public String getQrTicketBai() {
        return qrTicketBai;
    }

    public void setQrTicketBai(String qrTicketBai) {
        this.qrTicketBai = qrTicketBai;
    }

    public String getFirmaTicketBai() {
        return firmaTicketBai;
    }

    public void setFirmaTicketBai(String firmaTicketBai) {
        this.firmaTicketBai = firmaTicketBai;
    }

}
