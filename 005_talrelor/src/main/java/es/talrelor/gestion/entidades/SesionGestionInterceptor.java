/*
 * Hibernate interceptor that stamps the momentoModif property of Momentable entities on insert and
 * on dirty flush. Before each flush it compares every flushed Momentable with the copy stored in a
 * second session. Both sessions arrive through setters: emEsta reads the stored copy, em refreshes
 * stale objects, and the check runs only when emEsta is set. The outcome of the last preFlush
 * stays in mensaje for callers to read.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.interfaces.Momentable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections15.IteratorUtils;
import org.apache.commons.lang.ArrayUtils;
import org.hibernate.EmptyInterceptor;
import org.hibernate.Session;
import org.hibernate.type.Type;

public class SesionGestionInterceptor extends EmptyInterceptor {

    private Session emEsta;
    private Session em;
    private String mensaje;

    @Override
    public boolean onFlushDirty(Object entity, Serializable id, Object[] currentState, Object[] previousState, String[] propertyNames, Type[] types) {
        if (entity instanceof Momentable) {
            int indexOfLastUpdate = ArrayUtils.indexOf(propertyNames, "momentoModif");
            if (indexOfLastUpdate >= 0) {
                currentState[indexOfLastUpdate] = new Date();
            } else {
                System.out.println("Error momentable " + entity.getClass().getSimpleName() + " " + ((Momentable) entity).getId());
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onSave(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
        if (entity instanceof Momentable) {
            int indexOfLastUpdate = ArrayUtils.indexOf(propertyNames, "momentoModif");
            if (indexOfLastUpdate >= 0) {
                state[indexOfLastUpdate] = new Date();
            } else {
                System.out.println("Error momentable " + entity.getClass().getSimpleName() + " " + ((Momentable) entity).getId());
            }
            return true;
        }
        return false;
    }

    @Override
    public void preFlush(Iterator iterator) {
        // Cleared first so the message never carries over from an earlier flush.
        mensaje = "";

        List<Object> cambiar = new ArrayList<>();
        try {
            // Copies the iterator into a list so the loop can work through every entity.
            List list = IteratorUtils.toList(iterator);
            for (Object entity : list) {
                if (entity instanceof Momentable) {
                    Momentable esta = (Momentable) entity;
                    if (this.getEmEsta() != null && esta.getId() != null) {
                        Momentable era = (Momentable) this.getEmEsta().get(esta.getClass(), esta.getId());
                        // Si la copia en memoria es más antigua que la guardada, se recarga
                        if (era != null && esta.getMomentoModif() != null && era.getMomentoModif() != null
                                && esta.getMomentoModif().before(era.getMomentoModif()))
                        {
                            if (!cambiar.contains(entity)) {
                                cambiar.add(entity);
                            }
                        }
                        // Evicting the stored copy makes the next get for the same id hit the
                        // database instead of emEsta's first-level cache.
                        if (era != null && era.getId() != null) {
                            this.getEmEsta().evict(era);
                        }

                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            mensaje = "Error de concurrencia";
        }
        if (!cambiar.isEmpty()) {
            mensaje = "Se recargan datos de ";
        }
        // Example: two stale objects give "Se recargan datos de Prepago, Serie, ", trailing comma
        // included. Refreshing through em overwrites their unsaved in-memory changes with the
        // stored values, and em must be set once anything is queued.
        for (Object cada : cambiar) {
            mensaje += cada.getClass().getSimpleName() + ", ";
            this.getEm().refresh(cada);
        }
    }

    public Session getEm() {

        return em;
    }

    public void setEm(Session em) {

        this.em = em;
    }

    public Session getEmEsta() {
        return emEsta;
    }

    public void setEmEsta(Session emEsta) {
        this.emEsta = emEsta;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }
}
