/*
 * Runtime-retained field annotation, visible to reflection, whose serialize and deserialize flags
 * both default to true when omitted.
 */
package es.talrelor.gestion.interfaces;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface GsonNowrite {
	boolean serialize() default true;

	boolean deserialize() default true;
}
