// Stand-in for the outside realm library Alfa.web.Realm: an address allowed to reach the web.
package Alfa.web.Realm;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class WebIp implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    private String ip;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
