package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Maquina;
import es.talrelor.gestion.enums.TipoMaquina;

import java.util.List;

import org.hibernate.Query;

public class ControlMaquina extends ControlEntidad {

    public ControlMaquina() {
        setClase(Maquina.class);
    }

    public Object nuevo() {
        return new Maquina();
    }

    /**
     * Poner una alta de una máquina, buscándola por referencia. Si la encuentra
     * la devuelve y si no la crea, la graba y la devuelve
     * <p>
     * @param ref
     * @return Maquina o null si viene en blanco la referencia
     */
    public Maquina getPorReferenciaAlta(String ref) {
        // ref must not be null. It is trimmed first, so a reference made only of spaces returns
        // null without querying.
        ref = ref.trim();
        if (ref.isEmpty()) {
            return null;
        }
        Query q = getEm().createQuery("SELECT a FROM Maquina a WHERE a.serie=:ref");
        q.setParameter("ref", ref.trim());
        q.setMaxResults(1);
        Maquina maq = (Maquina) q.uniqueResult();
        // When no machine has this serie, a new one is created, saved through salvar and returned.
        // It is returned whatever salvar reports.
        if (maq == null) {
            maq = new Maquina();
            maq.setSerie(ref);
            salvar(maq);
        }
        return maq;
    }

    /**
     * Consigue la maquina a partir de la referencia. Si no la encuentra,
     * devuelve null
     * <p>
     * @param ref
     * @return
     */
    public Maquina getPorReferencia(String ref) {
        Query q = getEm().createQuery("SELECT a FROM Maquina a "
                + "WHERE a.serie=:ref");
        // Matches on serie. The value is trimmed here too, so leading or trailing spaces in ref do
        // not prevent a match.
        q.setParameter("ref", ref.trim());
        q.setMaxResults(1);
        return (Maquina) q.uniqueResult();
    }

    /**
     * Consigue la lista de máquinas de una línea
     * <p>
     * @param linea
     * @return
     */
    public List<Maquina> getMaquinasLinea(Long linea) {
        Query q = getEm().createQuery("SELECT a FROM Maquina a "
                + "WHERE a.linea.id=:linea ");
        q.setParameter("linea", linea);
        return q.list();
    }

    public List<Maquina> getMaquinasTipo(TipoMaquina tipo) {
        Query q = getEm().createQuery("SELECT a FROM Maquina a WHERE a.tipo=:tipo "
                + "ORDER BY a.linea.id");
        q.setParameter("tipo", tipo);
        return q.list();
    }

    public List<Maquina> getMaquinasModeloCentro(Centro centro) {
        Query q = getEm().createQuery("SELECT a FROM Maquina a "
                + "WHERE a.centro=:centro AND a.modelo is not null");
        q.setParameter("centro", centro);
        return q.list();
    }
}
