/*
 * Tells Gson to leave out any class or field carrying the GsonHidden annotation, so marked parts
 * never appear in, or are read from, JSON.
 */
package es.talrelor.gestion.control;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import es.talrelor.gestion.interfaces.GsonHidden;

public class HiddenAnnotationExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return (clazz.getAnnotation(GsonHidden.class) != null);
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return (f.getAnnotation(GsonHidden.class) != null);
    }
}
