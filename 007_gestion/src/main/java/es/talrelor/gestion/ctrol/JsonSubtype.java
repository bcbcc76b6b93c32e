/*
 * Pairs a class with a name, used for the subtype list of JsonType.
 */
package es.talrelor.gestion.ctrol;

public @interface JsonSubtype {
    Class<?> clazz();
    String name();
}
