/*
 * JPA entity for an Albaran row that inherits its key and shared columns from Agrupacion. It adds
 * a facturado flag and lazy links to a Factura and an Arqueo. getPorReferencia turns a
 * centro/serie/ano/numero text reference back into the matching row with one HQL query. getType
 * tags the entity as "albaran".
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.Referenciable;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * Adaptador de clase de JPA
 * para una fila de Albaran de la BD
 */
@Entity
@Table(indexes = {
@Index(name = "idx_refe_albc", columnList = "referencia", unique = false),
@Index(name = "idx_fecha_alb", columnList = "fecha", unique = false),
@Index(name = "idx_factura_alb", columnList = "factura_id", unique = false),
@Index(name = "idx_arqueo_alb", columnList = "arqueo_id", unique = false),
@Index(name = "idx_centro_alb", columnList = "centro_id", unique = false),
@Index(name = "idx_pago_alb", columnList = "formapago_id", unique = false),
@Index(name = "idx_cliente_alb", columnList = "cliente_id", unique = false),
@Index(name = "idx_pagador_alb", columnList = "pagador_id", unique = false),
@Index(name = "idx_gestor_alb", columnList = "gestor_id", unique = false),
@Index(name = "idx_larefe_alb", columnList = "centro_id, serie_id, ano, numero", unique = false)

})
public class Albaran extends Agrupacion implements Serializable, Comparable {
    private static long serialVersionUID = 1L;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
    public static void setSerialVersionUID(long aSerialVersionUID) {
        serialVersionUID = aSerialVersionUID;
    }
    private boolean facturado=false;

    // Loaded lazily and marked @GsonHidden. Envers stores the reference but does not audit the
    // Factura itself.
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch=FetchType.LAZY)
    @GsonHidden
    private Factura factura;

    // Mapped the same way as factura: lazy, marked @GsonHidden, and not audited on the Arqueo
    // side.
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    @ManyToOne(fetch=FetchType.LAZY)
    @GsonHidden
    private Arqueo arqueo;

    public Albaran() {
    }
    
    @Override
    public String toString() {
        return "Alfa.Metrologia.Entidades.Albaran[id=" + getId() + "]";
    }

    public boolean isFacturado() {
        return facturado;
    }

    public void setFacturado(boolean facturado) {
        this.facturado = facturado;
    }

    public Factura getFactura() {
        return factura;
    }

    public void setFactura(Factura factura) {
        this.factura = factura;
    }

    public Arqueo getArqueo() {
        return arqueo;
    }

    public void setArqueo(Arqueo arqueo) {
        this.arqueo = arqueo;
    }

    
    @Override
    public Referenciable getPorReferencia(Session em, String codigo) {
        // Expects exactly centro/serie/ano/numero; for example "C1/A/3/15" gives centro C1, serie
        // A, ano 3 and numero 15. Fewer parts throw ArrayIndexOutOfBoundsException, and a
        // non-numeric ano or numero throws NumberFormatException.
        String[] partes = codigo.split("/");
        String centro = partes[0];
        String serie = partes[1];
        Integer ano = Integer.parseInt(partes[2]);
        Integer numero = Integer.parseInt(partes[3]);

        // Matches centro and serie by code rather than by id, and reads ano and numero through the
        // embedded clave.
        Query q = em.createQuery("SELECT f FROM Albaran f where f.centro.codigo=:centro AND f.clave.ano=:ano AND f.clave.serie.codigo=:serie AND f.clave.numero=:numero");
        q.setParameter("centro", centro);
        q.setParameter("ano", ano);
        q.setParameter("serie", serie);
        q.setParameter("numero", numero);

        // Capping the result at one row keeps uniqueResult from failing on duplicate matches. When
        // nothing matches it returns null.
        q.setMaxResults(1);
        return (Referenciable) q.uniqueResult();
    }

    @Override
    public String getType() {
        return "albaran";
    }
    


}
