/*
 * Control for Contador entities that hands out consecutive numbers per serie and year.
 * numeroSiguiente looks up the counter row and creates it when absent. It then adds one, saves the
 * row in its own transaction and returns the counter.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Contador;
import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.Serie;

import org.hibernate.Query;
import org.hibernate.Transaction;

public class ControlContadores extends ControlEntidad {

    public ControlContadores() {
        setClase(Contador.class);
    }

    public Object nuevo() {
        return new Contador();
    }

    /**
     * Da el numero siguiente de la serie en el ano y lo deja grabado en el contador, que devuelve.
     * Un contador nuevo empieza por el numero inicial de la serie.
     */
    public Contador numeroSiguiente(Serie serie, int ano) {
        // Locking on the Contador class stops two callers in this JVM from reading the same number
        // before either commits.
        synchronized (Contador.class) {
            String sq = "SELECT c FROM Contador c WHERE c.clave.ano=:ano AND c.clave.serie=:serie";
            Query q = getEm().createQuery(sq);
            q.setParameter("serie", serie);
            q.setParameter("ano", ano);
            q.setMaxResults(1);
            Contador conta = (Contador) q.uniqueResult();
            if (conta == null) {
                conta = new Contador();
                conta.getClave().setAno(ano);
                conta.getClave().setSerie(serie);
                // A null or zero starting number keeps the key's own value. Otherwise the first
                // number issued is the start plus one, so a start of 100 gives 101.
                if (serie.getNumeroInicial() != null && serie.getNumeroInicial() != 0) {
                    conta.getClave().setNumero(serie.getNumeroInicial());
                }
            } else {
                // Reloads the row from the database, so a number committed since the last read is
                // not overwritten with a stale one.
                getEm().refresh(conta);
            }
            conta.getClave().setNumero(conta.getClave().getNumero() + 1);
            Transaction utx = getEm().beginTransaction();
            getEm().saveOrUpdate(conta);
            utx.commit();
            return conta;
        }
    }
}
