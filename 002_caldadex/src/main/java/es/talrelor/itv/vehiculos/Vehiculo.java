/*
 * Carries one vehicle record as a plain serializable bean whose getters and setters Lombok
 * generates. The pressure lists and the Boolean flags have defaults, so a new instance has no null
 * list or flag. getHuella is its only logic: a hash over the identifying and type fields.
 */
package es.talrelor.itv.vehiculos;

import es.talrelor.gestion.enums.TipoCombustible;
import es.talrelor.itv.sociales.Propietario;
import es.talrelor.utils.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Vehículo de la estación, leído de FIT07 y sus ficheros anexos (FIT07H, FIT07J).
 */
@Getter
@Setter
public class Vehiculo implements Serializable {

    private Matricula mat;
    private Propietario prop;
    private Propietario gestoria;
    private Propietario taller;
    private String bastidor;
    private String bastidorDgt;
    private String marca;
    private String modelo;
    private String homologacion;
    private String tipoIndustria;
    private String tipoVehiVehi;
    private String tipoVehiAnt;
    private String tipoVehiFrenos;
    private Clasificacion clasificacionVehi;
    private Clasificacion clasificacionAnt;
    private CertiEuro certiEuro;
    private TipoCombustible combustibleVehi;
    private TipoCombustible comb1;
    private TipoCombustible comb2;
    private TipoCombustible comb3;
    private Integer ejes;
    private String provinciaMat;
    private String codUltimaInspeccion;
    private Date fechaUltimaInspeccion;
    private Date fechaMat;
    private Date firstMat;
    private Date fechaAdr;
    private Date fechaAtp;
    private Date fechaBaja;
    private Date proxFase;
    private Date validez;
    private Date fechaValAnt;
    private Date fechaInspMinorado;
    private Date fechaValMinorado;
    private boolean accidente;
    private boolean baja;
    private boolean peligrosa;
    /**
     * The flags start as false rather than null, but their setters still accept null.
     */
    private Boolean cicloMarchas = false;
    private Boolean hidraulico = false;
    private Boolean neumatico = false;
    private Boolean sms = false;
    private Boolean emailing = false;
    private Boolean horas = false;
    private Boolean t2 = false;
    private Boolean t4 = false;
    private Boolean sinKilometros = false;
    private String manual;
    private String tara;
    private Integer rpmCorte;
    private Integer rpmRefer;
    private BigDecimal limiteFAP;
    private BigDecimal limiteRuido;
    private BigDecimal ultCorreccionBox;
    private BigDecimal valorPlaca;
    private BigDecimal valorV8;
    /**
     * Both pressure lists start empty. The generated setters can replace them.
     */
    private List<BigDecimal> presInicial = new ArrayList<>();
    private List<BigDecimal> presFinal = new ArrayList<>();

    /**
     * Huella del vehículo como la del ERP, que busca la categoría por sus cinco primeros caracteres
     * y la clasificación por su código.
     */
    public Integer getHuella() {
        // Registration, chassis, type, classification, fuel, validity and last inspection date
        // feed the hash. The type is padded to five characters, cut and trimmed, so "M1" gives
        // "M1" and "N2G123" gives "N2G12". An empty type or classification code (per
        // Utils.isVacia), a null classification and a null fuel all hash as 0. Fields left out,
        // such as the owners or the other dates, never change the result.
        return java.util.Objects.hash(mat == null ? null : mat.getHumanstr(), bastidor,
                Utils.isVacia(tipoVehiVehi) ? 0 : (tipoVehiVehi + "     ").substring(0, 5).trim(),
                clasificacionVehi == null || Utils.isVacia(clasificacionVehi.getCodigo()) ? 0 : clasificacionVehi.getCodigo(),
                combustibleVehi == null ? 0 : combustibleVehi.name(), validez, fechaUltimaInspeccion);
    }
}
