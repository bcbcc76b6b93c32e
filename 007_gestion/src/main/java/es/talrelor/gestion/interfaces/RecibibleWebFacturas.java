/*
 * Extends Campoable with recibe, which takes a Hibernate Session, a Centro and a porCentro flag
 * and returns a Campoable. It adds three lists of field names, a Gson flag, a rewrite flag and a
 * data date.
 */
package es.talrelor.gestion.interfaces;

import java.util.Date;

import org.hibernate.Session;

import es.talrelor.gestion.entidades.Centro;

/**
 * Como Recibible, pero lo recibido se guarda para un centro.
 */
public interface RecibibleWebFacturas extends Campoable {

	public Campoable recibe(Session em, Centro centro, Boolean porCentro);

	public String getLaReferencia();

	public String[] getNoRecursivo();

	public String[] getRecursivo();

	public String[] getMany();

	public Boolean getPorGson();

	public void setPorGson(Boolean ispg);

	public void setRegrabar(Boolean reg);

	public void setFechaDatos(Date fecha);

	public Date getFechaDatos();

	public Boolean getRegrabar();
}
