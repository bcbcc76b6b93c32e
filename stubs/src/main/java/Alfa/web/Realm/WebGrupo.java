// Stand-in for the outside realm library Alfa.web.Realm: a group (role) of a web user.
package Alfa.web.Realm;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;

@Entity
public class WebGrupo implements Serializable {

    private static final long serialVersionUID = 1L;
    @EmbeddedId
    private WebGrupoPK webGrupoPK;

    public WebGrupoPK getWebGrupoPK() {
        return webGrupoPK;
    }

    public void setWebGrupoPK(WebGrupoPK webGrupoPK) {
        this.webGrupoPK = webGrupoPK;
    }
}
