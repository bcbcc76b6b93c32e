/*
 * Extends the Envers default revision row, which already has a revision number and timestamp, with
 * a user name and a full timestamp. The annotation registers the listener that Envers calls to
 * fill each new revision.
 */
package es.talrelor.gestion.entidades;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.envers.DefaultRevisionEntity;
import org.hibernate.envers.RevisionEntity;

/**
 * Revision de Envers con el usuario y el momento que pone ItvRevisionListener.
 */
@Entity
@RevisionEntity(ItvRevisionListener.class)
@Getter
@Setter
public class ItvRevisionEntity extends DefaultRevisionEntity {

    private static final long serialVersionUID = 1L;
    /**
     * The user name is stored as plain text.
     */
    private String username;
    /**
     * TIMESTAMP stores the date together with the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date momento;
}
