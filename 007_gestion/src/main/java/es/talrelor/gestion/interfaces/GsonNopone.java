/*
 * Runtime-retained annotation for methods, readable through reflection, with serialize and
 * deserialize flags that both default to true.
 */
package es.talrelor.gestion.interfaces;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GsonNopone {
    boolean serialize() default true;

    boolean deserialize() default true;
}
