package es.talrelor.itv.sociales;

import es.talrelor.aplicacion.Telefonos;
import es.talrelor.domicilio.Domicilio;
import es.talrelor.utils.Utils;

import java.io.Serializable;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * Cliente de la estación (propietario, taller o gestoría), leído de FIT14.
 */
@Getter
@Setter
public class Propietario implements Serializable {

    private Integer codigo;
    private String razonSocial;
    private String dni;
    private String sufijoNif;
    private Domicilio domicilio = new Domicilio();
    private Telefonos telefonos = new Telefonos();
    private Date fechaAlta;
    private Date fechaAutoriza;
    private String cccStr;
    private String iban;
    private Boolean intraComunitario = false;
    private Boolean facturar = false;
    private Boolean sujetoPasivo = false;
    private String formaPago;
    private String dniRepre;
    private String nombreRepre;
    private Boolean firmaRepre = false;

    /**
     * Huella del cliente como la del ERP: el NIF o, si no lo tiene, la razón social.
     */
    public Integer getHuella() {
        if (!Utils.isVacia(dni) && !dni.trim().startsWith(".")) {
            return java.util.Objects.hash(dni.trim());
        }
        return java.util.Objects.hash(Utils.isVacia(razonSocial) ? 0 : razonSocial.trim());
    }
}
