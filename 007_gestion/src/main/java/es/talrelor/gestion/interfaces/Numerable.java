/*
 * Any entity that exposes a Long identifier through getId.
 */
package es.talrelor.gestion.interfaces;

public interface Numerable {

	public Long getId();
}
