/*
 * Looks up and stores the DocumentoMint linked to an inspection document, and finds
 * EntidadProcesoMint records by process id, using the session from ControlEntidad. Lookups return
 * the first match or null, and saving writes only the mint part of an inspection document.
 */
package es.talrelor.gestion.control;

import es.talrelor.fichas.ia.EntidadProcesoMint;
import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.DocumentoInspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.DocumentoMint;

import org.hibernate.Criteria;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

public class ControlMint extends ControlEntidad {

    public ControlMint() {
        setClase(DocumentoMint.class);
    }

    public DocumentoMint buscaDocumentoMint(DocumentoInspeccion docu) {
        Criteria cri = getEm().createCriteria(DocumentoMint.class);
        // Matches on the documento association, so docu is compared as an entity; the first match
        // or null is returned.
        cri.add(Restrictions.eq("documento", docu));
        cri.setMaxResults(1);
        return (DocumentoMint) cri.uniqueResult();
    }

    public EntidadProcesoMint buscaEntidadProcesoMint(String id) {
        Criteria cri = getEm().createCriteria(EntidadProcesoMint.class);
        // Filters on the nested property idProcessMint of proceso.
        cri.add(Restrictions.eq("proceso.idProcessMint", id));
        cri.setMaxResults(1);
        return (EntidadProcesoMint) cri.uniqueResult();
    }

    /**
     * Graba el documento de Inspección, pero solo el mint
     *
     * @param docu
     * @return
     */
    public Boolean salvarDocumento(DocumentoInspeccion docu) {
        Transaction utx = getEm().beginTransaction();
        // With no mint attached nothing is saved, and the empty commit still returns true.
        if (docu.getDocuMint() != null) {
            getEm().saveOrUpdate(docu.getDocuMint());
        }
        try {
            utx.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            // On commit failure it rolls back and clears the session, then returns false.
            utx.rollback();
            getEm().clear();
            return false;
        }
        return true;
    }

}
