/*
 * An embeddable address whose columns are stored in the owning entity's table. It holds street
 * parts, contact data, coordinates, and municipal and cadastral codes. It builds a one-line street
 * address from the via type and the non-blank parts, and it exposes the province text. Both
 * methods return an empty string instead of null when nothing is set.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.enums.TipoProvincia;
import es.talrelor.gestion.enums.TipoVia;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * Domicilio embebido en centros, clientes y cuentas de banco.
 */
@Embeddable
@Getter
@Setter
public class Domicilio extends EntidadCampoable implements Serializable {

    private static final long serialVersionUID = 1L;
    private TipoVia tipoVia;
    private String nombreVia;
    private String tipoNumero;
    private String numero;
    private String calNumero;
    private String bloque;
    private String portal;
    private String escalera;
    private String planta;
    private String puerta;
    private String complemento;
    private String poblacion;
    private String codPostal;
    private TipoProvincia codProvincia;
    private String telFijo;
    private String telMovil;
    private String fax;
    private String email;
    /**
     * Latitude and longitude are kept as text, and no numeric parsing is done on them.
     */
    private String latitud;
    private String longitud;
    private String claseDireccionAyto;
    private String codDireccionAyto;
    private String codLocalAyto;
    private String referenciaCatastral;
    private String localidad;
    private String pais;
    /**
     * Because of NOT_AUDITED, Envers stores only the foreign key of the municipality, and old
     * revisions show the current Poblaciones row rather than a historic one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    private Poblaciones municipio;

    /**
     * Tipo de via, nombre, numero y las partes del piso que tengan valor, separados por espacios.
     */
    public String getDireccion() {
        // A null via type starts the address empty instead of failing on getTexto.
        String dire = tipoVia == null ? "" : tipoVia.getTexto();
        // The parts are appended in this fixed order, and tipoNumero, calNumero and complemento
        // are never included.
        for (String parte : new String[]{nombreVia, numero, bloque, portal, escalera, planta, puerta}) {
            if (parte != null && !parte.trim().isEmpty()) {
                // Trimming after the join removes the leading space when the address started
                // empty. For example, with no via, " Mayor ", "3" and a blank planta, the result
                // is "Mayor 3".
                dire = (dire + " " + parte.trim()).trim();
            }
        }
        return dire;
    }

    public String getTextoProvincia() {
        // Returns an empty string, not null, so callers can print it directly.
        return codProvincia == null ? "" : codProvincia.getTexto();
    }
}
