package es.talrelor.gestion.entidades;

import es.talrelor.gestion.email.EnviaCorreo;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;

@Entity
@Audited
public class EnvioEmail extends EntidadCampoableWebFacturas implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    private String servidor;
    private String puerto;
    private String cuenta;

    private String usuario;
    @Type(type = "text")
    private String destino;
    @Type(type = "text")
    private String cc;
    @Type(type = "text")
    private String bcc;
    @Temporal(TemporalType.TIMESTAMP)
    private Date enviado;
    private Boolean error = false;
    @Type(type="text")
    private String textoError;
    @Type(type = "text")
    private String asunto;
    @Type(type = "text")
    private String texto;
    @ManyToOne
    private Inspeccion insp;
    @ManyToOne
    private Agrupacion fac;

    /**
     * Because the getter is named getId_2 and not getId, the reflective copy does not skip it.
     * There is no setId_2, so pasaCampos still never writes the id, and poneCampos exposes it as
     * "id_2".
     */
    public Long getId_2() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The hash rests on id alone, so every unsaved instance hashes to 0.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EnvioEmail)) {
            return false;
        }
        EnvioEmail other = (EnvioEmail) object;
        // Two instances that both lack an id are equal, so a hashed set keeps at most one unsaved
        // instance.
        if ((this.id == null && other.getId_2() != null) || (this.id != null && !this.id.equals(other.getId_2()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "es.talrelor.gestion.entidades.EnvioEmail[ id=" + id + " ]";
    }

    /**
     * @return the servidor
     */
    public String getServidor() {
        return servidor;
    }

    /**
     * @param servidor the servidor to set
     */
    public void setServidor(String servidor) {
        this.servidor = servidor;
    }

    /**
     * @return the puerto
     */
    public String getPuerto() {
        return puerto;
    }

    /**
     * @param puerto the puerto to set
     */
    public void setPuerto(String puerto) {
        this.puerto = puerto;
    }

    /**
     * @return the usuario
     */
    public String getUsuario() {
        return usuario;
    }

    /**
     * @param usuario the usuario to set
     */
    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    /**
     * @return the destino
     */
    public String getDestino() {
        return destino;
    }

    /**
     * @param destino the destino to set
     */
    public void setDestino(String destino) {
        this.destino = destino;
    }

    /**
     * @return the cc
     */
    public String getCc() {
        return cc;
    }

    /**
     * @param cc the cc to set
     */
    public void setCc(String cc) {
        this.cc = cc;
    }

    /**
     * @return the bcc
     */
    public String getBcc() {
        return bcc;
    }

    /**
     * @param bcc the bcc to set
     */
    public void setBcc(String bcc) {
        this.bcc = bcc;
    }

    /**
     * @return the enviado
     */
    public Date getEnviado() {
        return enviado;
    }

    /**
     * @param enviado the enviado to set
     */
    public void setEnviado(Date enviado) {
        this.enviado = enviado;
    }

    /**
     * @return the error
     */
    public Boolean getError() {
        // A null stored value reads as false and is written back into the field.
        if (error == null) {
            error = false;
        }
        return error;
    }

    /**
     * @param error the error to set
     */
    public void setError(Boolean error) {
        this.error = error;
    }

    /**
     * @return the textoError
     */
    public String getTextoError() {
        return textoError;
    }

    /**
     * @param textoError the textoError to set
     */
    public void setTextoError(String textoError) {
        this.textoError = textoError;
    }

    /**
     * @return the insp
     */
    public Inspeccion getInsp() {
        return insp;
    }

    /**
     * @param insp the insp to set
     */
    public void setInsp(Inspeccion insp) {
        this.insp = insp;
    }

    /**
     * @return the fac
     */
    public Agrupacion getFac() {
        return fac;
    }

    /**
     * @param fac the fac to set
     */
    public void setFac(Agrupacion fac) {
        this.fac = fac;
    }

    /**
     * @return the asunto
     */
    public String getAsunto() {
        return asunto;
    }

    /**
     * @param asunto the asunto to set
     */
    public void setAsunto(String asunto) {
        this.asunto = asunto;
    }

    /**
     * @return the cuenta
     */
    public String getCuenta() {
        return cuenta;
    }

    /**
     * @param cuenta the cuenta to set
     */
    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    /**
     * @return the texto
     */
    public String getTexto() {
        return texto;
    }

    /**
     * @param texto the texto to set
     */
    public void setTexto(String texto) {
        this.texto = texto;
    }

    /**
     * Copies the message data from envi into this entity. The sender goes to cuenta, and envi's
     * cuenta goes to destino. cc and bcc are stored as text only when present, so otherwise their
     * previous values stay. enviado is stamped with the current time when this runs.
     */
    public void rellenaEnvio(EnviaCorreo envi) {
        EnvioEmail envio = this;
        envio.setAsunto(envi.getAsunto());
        if (envi.getBcopia() != null) {
            envio.setBcc(envi.getBcopia().toString());
        }
        if (envi.getCcopia() != null) {
            envio.setCc(envi.getCcopia().toString());
        }
        envio.setCuenta(envi.getRemite());
        envio.setDestino((envi.getCuenta()));
        envio.setEnviado(new Date());
        envio.setPuerto(envi.getPuerto());
        envio.setServidor(envi.getServidor());
        envio.setUsuario(envi.getUsuario());
        envio.setTexto(envi.getTexto());
    }

}
