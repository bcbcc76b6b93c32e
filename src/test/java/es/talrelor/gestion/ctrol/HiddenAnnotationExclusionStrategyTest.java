/*
 * Serialises a Ficha with Gson under HiddenAnnotationExclusionStrategy, once with the no-argument
 * constructor and once with true. Fields marked @GsonHidden, and fields whose class is
 * @GsonHidden, are dropped both times, while @GsonDetalle fields appear only when true is passed.
 */
package es.talrelor.gestion.ctrol;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.google.gson.GsonBuilder;

import es.talrelor.gestion.interfaces.GsonDetalle;
import es.talrelor.gestion.interfaces.GsonHidden;

class HiddenAnnotationExclusionStrategyTest {

    static class Ficha {
        String nombre = "ana";
        @GsonHidden
        String clave = "secreta";
        @GsonDetalle
        String detalle = "lineas";
        Oculta oculta = new Oculta();
    }

    @GsonHidden
    static class Oculta {
        String dato = "x";
    }

    @Test
    void ocultaSiempreLoMarcadoYElDetalleSoloSinDetalle() {
        String sinDetalle = new GsonBuilder().setExclusionStrategies(new HiddenAnnotationExclusionStrategy()).create().toJson(new Ficha());
        assertEquals("{\"nombre\":\"ana\"}", sinDetalle);
        String conDetalle = new GsonBuilder().setExclusionStrategies(new HiddenAnnotationExclusionStrategy(true)).create().toJson(new Ficha());
        assertEquals("{\"nombre\":\"ana\",\"detalle\":\"lineas\"}", conDetalle);
    }
}
