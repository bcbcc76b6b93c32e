package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.ConImprimible;
import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;

/**
 * Copia impresa (PDF) de una factura o albaran: ruta del fichero, contenido en Base64 si se
 * guarda, quien y cuando.
 */
@Entity
@Audited
@Getter
@Setter
public class Impresion extends EntidadCampoableWebFacturas implements Serializable, Numerable, ConImprimible {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    @ManyToOne(fetch = FetchType.LAZY)
    private Agrupacion agrupacion;
    private int orden;
    private String ruta;
    @Type(type = "text")
    private String contenido;
    @Temporal(TemporalType.TIMESTAMP)
    private Date momento;
    private String usuario;

    /**
     * Fichero PDF con nombre sello dentro de la carpeta base.
     */
    @Override
    public String tomaRuta(String base, String sello) {
        return base + "/" + sello + ".pdf";
    }
}
