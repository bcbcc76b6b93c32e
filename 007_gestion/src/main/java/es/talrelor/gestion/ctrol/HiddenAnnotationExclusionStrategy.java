package es.talrelor.gestion.ctrol;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import es.talrelor.gestion.interfaces.GsonDetalle;
import es.talrelor.gestion.interfaces.GsonHidden;

public class HiddenAnnotationExclusionStrategy
        implements ExclusionStrategy {

    public Boolean DETALLE = false;
    
    public HiddenAnnotationExclusionStrategy(Boolean detalle) {
        DETALLE = detalle;
    }
    
    public HiddenAnnotationExclusionStrategy() {
        DETALLE = false;
    }   

    public boolean shouldSkipClass(Class<?> clazz) {
        if (clazz.getAnnotation(GsonHidden.class) != null) {
            return true;
        }
        // si es DETALLE false, es una exportacion de datos que no incluye detalle
        if (clazz.getAnnotation(GsonDetalle.class) != null && !DETALLE) {
            return true;
        }
        return false;
    }

    public boolean shouldSkipField(FieldAttributes f) {
        if (f.getAnnotation(GsonHidden.class)!= null) {
            return true;
        }
        // si es DETALLE false, es una exportacion de datos que no incluye detalle
        if (f.getAnnotation(GsonDetalle.class)!= null && !DETALLE) {
            return true;
        }
        return false;
    }
}
