/*
 * Audited JPA entity for one phase of an inspection, holding the inspector, the menu and three
 * timestamps. The timestamps can be set directly as Date through the Lombok setters, or through
 * setInicioM, setFinM and setResultadoM, which take an untyped value, convert it with aFecha and
 * then call the matching Lombok setter.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.entidades.Empleado;
import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.interfaces.Numerable;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.datatype.XMLGregorianCalendar;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * Fase de una inspeccion: inspector, menu y los momentos de inicio, fin y resultado.
 */
@Entity
@Audited
@Getter
@Setter
public class FaseInspeccion extends EntidadCampoableWebFacturas implements Serializable, Numerable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * Stored with date and time; the three timestamps are independent and nothing here checks that
     * inicio comes before fin or resultado.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date inicio;
    @Temporal(TemporalType.TIMESTAMP)
    private Date fin;
    @Temporal(TemporalType.TIMESTAMP)
    private Date resultado;
    @ManyToOne(fetch = FetchType.LAZY)
    private Inspeccion inspeccion;
    @ManyToOne(fetch = FetchType.LAZY)
    private Empleado inspector;
    /**
     * The link to Menu is audited but Menu's own changes are not, so old revisions point at the
     * Menu row as it is now.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)
    private Menu menu;

    // Los *M reciben el momento tal como llega del servicio web (fecha, calendario o milisegundos).
    public void setInicioM(Object momento) {
        setInicio(aFecha(momento));
    }

    public void setFinM(Object momento) {
        setFin(aFecha(momento));
    }

    public void setResultadoM(Object momento) {
        setResultado(aFecha(momento));
    }

    /**
     * Converts by runtime type, checked in order: a Date is returned as the same instance, an
     * XMLGregorianCalendar goes through toGregorianCalendar, any Calendar gives getTime, and any
     * Number is taken as epoch milliseconds, e.g. 0L gives 1970-01-01T00:00Z. Anything else,
     * including null and strings, yields null, so the caller's setter clears the field instead of
     * failing.
     */
    private static Date aFecha(Object momento) {
        if (momento instanceof Date) {
            return (Date) momento;
        } else if (momento instanceof XMLGregorianCalendar) {
            return ((XMLGregorianCalendar) momento).toGregorianCalendar().getTime();
        } else if (momento instanceof Calendar) {
            return ((Calendar) momento).getTime();
        } else if (momento instanceof Number) {
            // longValue drops any fraction, so 1.9 becomes 1 millisecond.
            return new Date(((Number) momento).longValue());
        }
        return null;
    }
}
