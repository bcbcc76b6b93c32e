/*
 * Checks the weekday, day of month and day type that Dia gives for two dates in May 2024.
 */
package es.talrelor.calendario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class DiaTest {

    @Test
    void daElDiaDeLaSemanaYSiEsFestivo() {
        Dia dia = new Dia();
        // Month 4 is May because GregorianCalendar months start at 0; 6 May 2024 is a Monday.
        dia.setId(new GregorianCalendar(2024, 4, 6).getTime());
        assertEquals("Lunes", dia.getDiaSemana());
        assertEquals("06", dia.getDiaDelMes());
        assertEquals("Laborable", dia.getTipoDia());
        // accion turns a working day into Festivo and records that the user touched it.
        dia.accion();
        assertEquals("Festivo", dia.getTipoDia());
        assertTrue(dia.isTouchByUser());
        Dia domingo = new Dia();
        // 5 May 2024 is a Sunday, so it is Festivo without any action.
        domingo.setId(new GregorianCalendar(2024, 4, 5).getTime());
        assertEquals("Domingo", domingo.getDiaSemana());
        assertEquals("Festivo", domingo.getTipoDia());
    }
}
