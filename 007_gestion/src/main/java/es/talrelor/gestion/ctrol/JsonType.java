/*
 * Marks a type, readable at runtime, with the name of a discriminator property and the named
 * subtypes it maps to.
 */
package es.talrelor.gestion.ctrol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.TYPE})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface JsonType {
    String property();
    JsonSubtype[] subtypes();
}
