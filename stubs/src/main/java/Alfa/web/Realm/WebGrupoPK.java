// Stand-in for the outside realm library Alfa.web.Realm: key of a user's group row.
package Alfa.web.Realm;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class WebGrupoPK implements Serializable {

    private static final long serialVersionUID = 1L;
    private String nombre;
    private String grupo;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WebGrupoPK)) {
            return false;
        }
        WebGrupoPK otro = (WebGrupoPK) o;
        return Objects.equals(nombre, otro.nombre) && Objects.equals(grupo, otro.grupo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(nombre, grupo);
    }
}
