package valdafen.dat.bd;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Fila unica (id 1, asignado) que se bloquea para que las compras de tasas no se solapen.
 */
@Entity
public class Semaforo implements Serializable {

	private static final long serialVersionUID = 1L;
	@Id
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
