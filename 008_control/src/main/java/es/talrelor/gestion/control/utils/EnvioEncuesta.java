/*
 * Command-line entry that picks a date (two days before now, or the second argument) and passes it
 * with the first argument to ControlInspeccion.enviaEncuesta, inside one Hibernate session and
 * transaction.
 */
package es.talrelor.gestion.control.utils;

import es.talrelor.gestion.control.ControlInspeccion;
import es.talrelor.gestion.control.HibernateUtil;
import es.talrelor.utils.Utils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.hibernate.Session;
import org.hibernate.Transaction;

public class EnvioEncuesta {

    public static void main( String[] args ) throws ParseException {
        Calendar cal = Calendar.getInstance();
        cal.add( Calendar.DAY_OF_YEAR, -2 );
        Date fecha = cal.getTime();
        // The first argument is required in every case; a second argument that fails to parse
        // throws ParseException.
        if ( args.length > 1 ) {
            fecha = Utils.diaMesAno.parse( args[ 1 ] );
        }
        EnvioEncuesta envio = new EnvioEncuesta();
        fecha = Utils.limpiaDia( fecha );
        envio.enviar( fecha, args[ 0 ] );
    }

    public void enviar(Date fecha, String ruta) {
        Session em = HibernateUtil.getErpFactory().openSession();

        ControlInspeccion control = new ControlInspeccion();
        // Una sola transaccion: un commit cerraria la lista de inspecciones que se va leyendo
        Transaction utx = null;
        try {
            utx = em.beginTransaction();
            control.enviaEncuesta( em, fecha,ruta );
            utx.commit();
        } catch ( RuntimeException e ) {
            // Roll back only if the transaction was begun and is still active, then rethrow the
            // error.
            if ( utx != null && utx.isActive() ) {
                utx.rollback();
            }
            throw e;
        } finally {
            // Runs on success and on failure.
            HibernateUtil.cierraSesion( em, this );
        }

    }
}
