/*
 * Reads Hibernate results in blocks of fetchSize rows and clears the session after each block so
 * loaded entities do not pile up. The static bucleCriteria runs a whole Criteria at once. An
 * instance set up with setCri or setQuery, setEm and setFetchSize instead hands out rows one by
 * one through getNext. Both read each block from offset bloques * fetchSize and stop once a block
 * returns fewer than fetchSize rows.
 */
package es.talrelor.gestion.ctrol;

import es.talrelor.gestion.imp.interfaces.Progressable;
import es.talrelor.gestion.interfaces.Criteable;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;

/**
 * Recorre los resultados de las querys de hibernate por bloques de fetchSize,
 * limpiando la sesión al terminar cada bloque.
 *
 * Con esta clase debe ir asociados tres elementos: - Criteria (cri) - Session
 * (em) - Query (query)
 */
public class UtilCriteria
{

    private Criteria cri;
    private Query query;
    private int bloques = 0;
    private int llevamos = 0;
    /**
     * Rows returned from the open block; a count below fetchSize marks the last block.
     */
    int vamos = 0;
    private int fetchSize;
    ScrollableResults list;
    private Session em;

    public void inicio()
    {
        bloques = 0;
        llevamos = 0;
        vamos = 0;
    }

    /**
     * Returns the first column of the next row, or null when no rows remain. A null list means no
     * block is open, so one is opened from cri, or from query when cri is null. When a full block
     * runs out, vamos is reset and the method recurses to open the next block. With fetchSize 100
     * and 250 rows, offsets 0, 100 and 200 are read, and the 50-row third block ends the walk.
     */
    public Object getNext()
    {
        if (list == null)
        {
            if (cri != null)
            {
                //Primera vez
                cri.setFetchSize(fetchSize);
                cri.setMaxResults(fetchSize);
                cri.setFirstResult(bloques * fetchSize);
                list = cri.scroll();
            } else if (query != null)
            {
                //Si viene con query
                query.setFetchSize(fetchSize);
                query.setMaxResults(fetchSize);
                query.setFirstResult(bloques * fetchSize);
                list = query.scroll();
            }
        }
        //Si no miro a ver si tengo más datos
        if (list.next())
        {
            llevamos++;
            vamos++;
            return list.get(0);
        } else
        {
            //No tengo más elementos
            //Recargo el entityManager
            em.clear();
            list.close();
            list = null;
            bloques++;
            if (vamos < fetchSize)
            {
                return null;
            }
            vamos = 0;
            return getNext();
        }
    }

    /**
     * Passes each row's first column to ejecutor.next. cuantos only feeds the progress figure,
     * which is capped at 99 so it stays below 100 during the loop: 250 of 1000 reports 25.
     */
    public static void bucleCriteria(Criteria cri, Session em, Progressable progress, int cuantos, int fetchSize, Criteable ejecutor)
    {
        cri.setFetchSize(fetchSize);
        cri.setMaxResults(fetchSize);
        int i = 0;
        Boolean alfinal = false;
        int llevamos = 0;
        int bloques = 0;
        do
        {
            if (progress != null)
            {
                Double porcen = 100.0 * llevamos / cuantos;
                if (porcen >= 100.0)
                {
                    porcen = 99.0;
                }
                progress.setProgress(porcen.intValue());

            }

            //Buclo sobre toda la lista
            int vamos = 0;
            cri.setFirstResult(bloques * fetchSize);
            ScrollableResults list = cri.scroll(ScrollMode.FORWARD_ONLY);
            try
            {
                while (list.next())
                {
                    llevamos++;
                    vamos++;
                    ejecutor.next(list.get(0));
                }
                // Flush comes before clear so that changes made by ejecutor are written before the
                // session detaches the entities.
                em.flush();
                em.clear();
                // When the total is an exact multiple of fetchSize, one extra empty block is read
                // to reach this point.
                if (vamos < fetchSize)
                {
                    alfinal = true;

                }
            } finally
            {
                list.close();
            }
            bloques++;
        } while (!alfinal);
    }

    //Métodos SET Y GET
    public Criteria getCri()
    {
        return cri;
    }

    /**
     * Resets the counters so that a new criteria starts again from the first block.
     */
    public void setCri(Criteria cri)
    {
        this.cri = cri;
        this.inicio();
    }

    public int getFetchSize()
    {
        return fetchSize;
    }

    public void setFetchSize(int fetchSize)
    {
        this.fetchSize = fetchSize;
    }

    public Session getEm()
    {
        return em;
    }

    public void setEm(Session em)
    {
        this.em = em;
    }

    public int getLlevamos()
    {
        return llevamos;
    }

    public void setLlevamos(int llevamos)
    {
        this.llevamos = llevamos;
    }

    public int getBloques()
    {
        return bloques;
    }

    public void setBloques(int bloques)
    {
        this.bloques = bloques;
    }

    public Query getQuery()
    {
        return query;
    }

    public void setQuery(Query query)
    {
        this.query = query;
    }

}
