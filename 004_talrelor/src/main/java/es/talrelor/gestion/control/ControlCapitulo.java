/*
 * Creates Capitulo instances and queries capitulos in two ways: one capitulo by a combined
 * manual-and-codigo reference within a zona, or all capitulos of a manual sorted by codigo. The
 * reference lookup resolves the manual through a ControlManual that shares this session.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.Zona;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Capitulo;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Manual;

import java.util.List;

import org.hibernate.Query;

public class ControlCapitulo extends ControlEntidad {

    public ControlCapitulo() {
        setClase(Capitulo.class);
    }

    public Object nuevo() {
        return new Capitulo();
    }

    // Los dos primeros caracteres de ref son el manual y los dos siguientes el codigo del capitulo
    public Capitulo getPorReferencia(String ref, Zona zona) {
        ControlManual cm = new ControlManual();
        cm.setEm(getEm());
        // ref must hold at least four characters, or substring throws
        // StringIndexOutOfBoundsException; for AB03 the manual reference is AB and the codigo is
        // 03.
        Manual manual = cm.getPorReferencia(ref.substring(0, 2));
        
        
        Query q = getEm().createQuery("SELECT a FROM Capitulo a WHERE a.manual=:manual AND a.codigo=:ref AND a.zona=:zona");
        q.setParameter("ref", ref.substring(2, 4));
        q.setParameter("manual", manual);
        q.setParameter("zona", zona);
        q.setMaxResults(1);
        return (Capitulo) q.uniqueResult();

    }

    public List<Capitulo> getListaPorManual(Manual manual) {
        Query q = getEm().createQuery("SELECT a FROM Capitulo a WHERE a.manual=:manual ORDER BY a.codigo");
        q.setParameter("manual", manual);

        return q.list();
    }
}
