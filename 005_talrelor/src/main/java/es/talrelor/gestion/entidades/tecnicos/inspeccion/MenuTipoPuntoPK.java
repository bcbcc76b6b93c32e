/*
 * Composite key embedded in MenuTipoPunto, made of a Menu reference and a TipoPunto reference.
 * equals and hashCode compare both parts through Objects, so two keys match only when menu and
 * puntos are each equal or each null. The owning entity's equality and hashing depend entirely on
 * this.
 */
package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import es.talrelor.gestion.interfaces.GsonHidden;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.ManyToOne;

@Embeddable
public class MenuTipoPuntoPK implements Serializable{
    
    @ManyToOne
    @GsonHidden
    private Menu menu;
    
    @ManyToOne
    private TipoPunto puntos;

    public Menu getMenu() {
        return menu;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public TipoPunto getPuntos() {
        return puntos;
    }

    public void setPuntos(TipoPunto puntos) {
        this.puntos = puntos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MenuTipoPuntoPK)) {
            return false;
        }
        MenuTipoPuntoPK other = (MenuTipoPuntoPK) o;
        return Objects.equals(menu, other.menu) && Objects.equals(puntos, other.puntos);
    }

    @Override
    public int hashCode() {
        return Objects.hash(menu, puntos);
    }
    
}
