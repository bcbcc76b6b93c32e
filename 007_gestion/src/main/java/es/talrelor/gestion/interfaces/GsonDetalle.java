package es.talrelor.gestion.interfaces;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * campo que usaremos para lo que debe ir o no en la detalle cuando se recibe o se envia
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface GsonDetalle {
	/**
	 * Readable at runtime by reflection. Both flags default to true, so marking a field alone
	 * enables both directions.
	 */
	boolean serialize() default true;

	boolean deserialize() default true;
}
