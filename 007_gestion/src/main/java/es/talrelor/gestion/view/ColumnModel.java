/*
 * Describes one table column: a header, the property name used as the SQL column in filters, and a
 * type label derived from the class passed to setKlazz.
 */
package es.talrelor.gestion.view;

import java.io.Serializable;
import java.util.Date;

public class ColumnModel implements Serializable, Comparable{
	private String header;
	private String property;
	private String type;
	private Class<?> klazz;
	private Boolean visible = true;
	
	public ColumnModel(String h, String p) {
		header = h;
		property = p;
	}

	public String getHeader() {
		return header;
	}

	public String getProperty() {
		return property;
	}

	public String getType() {
		return type;
	}

	public Class<?> getKlazz() {
		return klazz;
	}

	/**
	 * Checks run in order and fall back to "string": Date subclasses give "date", enums "enum",
	 * Number subclasses such as Integer "numero", Boolean "boolean". klazz must not be null.
	 */
	private void initType() {
		type = "string";
		if (Date.class.isAssignableFrom(klazz)) {
			type = "date";
		} else if (klazz.isEnum()) {
			type = "enum";
		} else if (Number.class.isAssignableFrom(klazz)) {
			type = "numero";
		} else if (Boolean.class.isAssignableFrom(klazz)) {
			type = "boolean";
		}
	}

	public void setKlazz(Class<?> klazz) {
		this.klazz = klazz;
		//ahora viene lo fea
		initType();
	}

	/**
	 * Sorts by property, putting null properties after non-null ones; the argument must be a
	 * ColumnModel or the cast throws.
	 */
	@Override
	public int compareTo(Object o) {
	ColumnModel dos = (ColumnModel) o;
	if (this.getProperty() == null && dos.getProperty() ==null) return 0;
	if (this.getProperty() == null && dos.getProperty() !=null) return 1;
	if (this.getProperty() != null && dos.getProperty() ==null) return -1;
		
		return this.getProperty().compareTo(dos.getProperty());
	}

	public Boolean getVisible() {
		return visible;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}
}
