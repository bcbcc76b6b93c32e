/*
 * Looks up TipoPunto entities through Hibernate queries on the entity manager from getEm().
 * getListaManualGrupo filters one manual's group-level rows in memory by classification group.
 * getListaCodigo narrows one chapter by a code of 2, 4 or 6 characters. The two reference lookups
 * split a reference into pieces: manual (0-2), chapter (0-4), grupo (4-6), defecto (6-8),
 * subdefecto (8-10). They resolve manual and chapter through ControlManual and ControlCapitulo,
 * which share this control's entity manager.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.Zona;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Capitulo;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.TipoPunto;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.GrupoClasificacion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Manual;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.type.StringType;

public class ControlTipoPunto extends ControlEntidad {

    public ControlTipoPunto() {
        setClase(TipoPunto.class);
    }

    @Override
    public Object nuevo() {
        return new TipoPunto();
    }

    public List<TipoPunto> getListaManualGrupo(Manual manual, GrupoClasificacion grupo) {
        // Only rows with a non-empty grupo and a null or empty defecto match.
        String sq = "SELECT a FROM TipoPunto a WHERE a.manual=:manual AND (a.defecto is null or a.defecto = '') AND a.grupo is not null and a.grupo!=''";
        Query q = getEm().createQuery(sq);
        q.setParameter("manual", manual);
        List<TipoPunto> lista = q.list();
        List<TipoPunto> ret = new ArrayList<TipoPunto>();
        for (TipoPunto cada : lista) {
            // A row is kept if the group appears in any one of its three classification
            // collections.
            if (cada.getAplicaClasi().contains(grupo)
                    || cada.getOpcionalClasi().contains(grupo)
                    || cada.getOpcionalClasiMarcado().contains(grupo)) {
                // Keeps each entity at most once in the result, even if the query returns the same
                // row twice.
                if (!ret.contains(cada)) {
                    ret.add(cada);
                }

            }
        }

        return ret;
    }

    public List<TipoPunto> getListaCodigo(Manual manual, Capitulo capitulo, String codigo) {
        String sq = "SELECT a FROM TipoPunto a WHERE a.manual=:manual AND a.capitulo=:capitulo";
        // The blank check trims but the length checks do not, so " 01" (length 3) falls through to
        // null. Example: "0102" gives grupo "01" and defecto "02".
        if (codigo == null || codigo.trim().isEmpty()) {
        } else if (codigo.length() == 2) {
            sq += " AND a.grupo=:grupo";
        } else if (codigo.length() == 4) {
            sq += " AND a.grupo=:grupo";
            sq += " AND a.defecto=:defecto";
        } else if (codigo.length() == 6) {
            sq += " AND a.grupo=:grupo";
            sq += " AND a.defecto=:defecto";
            sq += " AND a.subDefecto=:subdefecto";
        } else {
            // Lengths other than 2, 4 or 6 return null rather than an empty list.
            return null;
        }
        Query q = getEm().createQuery(sq);
        q.setParameter("manual", manual);
        q.setParameter("capitulo", capitulo);
        // Each parameter is bound only when its placeholder was added above, since only lengths 2,
        // 4 and 6 get this far.
        if (codigo == null || codigo.trim().isEmpty()) {
        } else if (codigo.length() >= 2) {
            q.setParameter("grupo", codigo.substring(0, 2));
        }
        if (codigo == null || codigo.trim().isEmpty()) {
        } else if (codigo.length() >= 4) {
            q.setParameter("defecto", codigo.substring(2, 4));
        }
        if (codigo == null || codigo.trim().isEmpty()) {
        } else if (codigo.length() >= 6) {
            q.setParameter("subdefecto", codigo.substring(4, 6));
        }
        return q.list();
    }

    public TipoPunto getPorReferencia(String ref, Zona zona) {
        // After trimming, ref needs at least 6 characters, or substring throws. Example:
        // "0102030405" gives manual "01", chapter "0102", grupo "03", defecto "04", subdefecto
        // "05".
        ref = ref.trim();
        ControlManual cm = new ControlManual();
        cm.setEm(getEm());

        ControlCapitulo cc = new ControlCapitulo();
        cc.setEm(getEm());

        Manual manual = cm.getPorReferencia(ref.substring(0, 2));
        Capitulo capitulo = cc.getPorReferencia(ref.substring(0, 4), zona);


        // A null :defecto or :subdefecto matches rows where that column is null or empty; a bound
        // value needs an exact match.
        String sq = "SELECT a FROM TipoPunto a WHERE a.manual=:manual AND a.capitulo=:capitulo"
                + " AND a.grupo=:grupo AND ((:defecto is null and (a.defecto is null or a.defecto='')) or a.defecto = :defecto) AND ((:subdefecto is null and (a.subDefecto is null or a.subDefecto='')) or a.subDefecto = :subdefecto) AND zona=:zona";
        Query q = getEm().createQuery(sq);
        q.setParameter("manual", manual);
        q.setParameter("capitulo", capitulo);
        q.setParameter("grupo", ref.substring(4, 6));

        // Nulls are bound with an explicit string type first, so the "is null" test has a type.
        // The checks below may overwrite them. With length 8 or 9, only defecto is set.
        q.setParameter("defecto", null, StringType.INSTANCE);
        q.setParameter("subdefecto", null, StringType.INSTANCE);

        if (ref.length() >= 8) {
            q.setParameter("defecto", ref.substring(6, 8));
        }
        if (ref.length() >= 10) {
            q.setParameter("subdefecto", ref.substring(8, 10));
        }
        q.setParameter("zona", zona);
        // Caps the result at one row, so uniqueResult does not fail when several rows match; the
        // query has no ordering.
        q.setMaxResults(1);
        return (TipoPunto) q.uniqueResult();
    }

    public TipoPunto getPorReferenciaSinSub(String ref, Zona zona) {
        ref = ref.trim();
        ControlManual cm = new ControlManual();
        cm.setEm(getEm());

        ControlCapitulo cc = new ControlCapitulo();
        cc.setEm(getEm());

        Manual manual = cm.getPorReferencia(ref.substring(0, 2));
        Capitulo capitulo = cc.getPorReferencia(ref.substring(0, 4), zona);


        // Same matching as getPorReferencia, but subDefecto is not a filter.
        String sq = "SELECT a FROM TipoPunto a WHERE a.manual=:manual AND a.capitulo=:capitulo"
                + " AND a.grupo=:grupo AND ((:defecto is null and (a.defecto is null or a.defecto='')) or a.defecto = :defecto) AND zona=:zona";
        Query q = getEm().createQuery(sq);
        q.setParameter("manual", manual);
        q.setParameter("capitulo", capitulo);
        q.setParameter("grupo", ref.substring(4, 6));

        q.setParameter("defecto", null, StringType.INSTANCE);

        if (ref.length() >= 8) {
            q.setParameter("defecto", ref.substring(6, 8));
        }
        q.setParameter("zona", zona);
        List<TipoPunto> lista = q.list();
        TipoPunto sel = null;
        // Keeps the row with the smallest subDefecto. Example: "02", null and "01" yields the null
        // row, which compares as "". Returns null when nothing matches.
        for (TipoPunto cada : lista) {
            // A null subDefecto counts as empty. On ties the earlier row is kept.
            if (sel == null || subDefectoOrdenable(sel).compareTo(subDefectoOrdenable(cada)) > 0) {
                sel = cada;
            }
        }

        return sel;
    }

    /**
     * Mapping null to "" keeps compareTo from throwing and sorts empty values first.
     */
    private static String subDefectoOrdenable(TipoPunto punto) {
        return punto.getSubDefecto() == null ? "" : punto.getSubDefecto();
    }
}
