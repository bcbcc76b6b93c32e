package es.talrelor.itv.sociales;

import es.talrelor.aplicacion.Telefonos;
import es.talrelor.domicilio.Domicilio;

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
}
