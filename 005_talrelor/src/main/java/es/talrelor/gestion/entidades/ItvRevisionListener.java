/*
 * Stamps each new Envers revision with the JSF user's name and the current time.
 */
package es.talrelor.gestion.entidades;

import java.security.Principal;
import java.util.Date;

import javax.faces.context.FacesContext;

import org.hibernate.envers.RevisionListener;

public class ItvRevisionListener implements RevisionListener {

    public static final String USERNAME = "anonimo";

    @Override
    public void newRevision(Object revisionEntity) {
        ItvRevisionEntity rev = (ItvRevisionEntity) revisionEntity;

        Principal prin = null;
        // With no FacesContext, no principal, or JSF classes missing at run time, the name falls
        // back to "anonimo".
        try {
            prin = FacesContext.getCurrentInstance().getExternalContext().getUserPrincipal();
            rev.setUsername(prin.getName());
        } catch (Exception ex) {
            rev.setUsername(USERNAME);
        } catch (NoClassDefFoundError ex) {
            rev.setUsername(USERNAME);
        }

        rev.setMomento(new Date());
    }
}
