// Stand-in for the outside realm library Alfa.web.Realm: a web user and its password.
package Alfa.web.Realm;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class WebUser implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    private String nombre;
    private String clave;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }
}
