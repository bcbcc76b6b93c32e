/*
 * Holds one station inspection with its vehicle, clients, invoice and payments, filled mostly by
 * CargadorInspeccion from FIT08 and related files. Lombok generates the accessors, except that
 * getHuella is written by hand and computes a fingerprint instead of returning the stored field.
 */
package es.talrelor.itv.inspecciones;

import es.talrelor.domicilio.TipoProvincia;
import es.talrelor.gestion.enums.TipoCombustible;
import es.talrelor.gestion.enums.TipoResultado;
import es.talrelor.itv.economicos.Factura;
import es.talrelor.itv.economicos.PagoInspeccion;
import es.talrelor.itv.sociales.Propietario;
import es.talrelor.itv.vehiculos.Clasificacion;
import es.talrelor.itv.vehiculos.Vehiculo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Inspección de la estación, leída de FIT08 y sus ficheros anexos (FIT08A, FIT08C, FITPAG).
 */
@Getter
@Setter
public class Inspeccion implements Serializable {

    private Long numero;
    private TipoInspeccion tipo;
    /**
     * Stays S when no TipoResultado matches the code read from FIT08.
     */
    private TipoResultado resultado = TipoResultado.S;
    private int fase;
    private int faseTotal;
    private String tarifa;
    private String codZona;
    private Clasificacion clasificacion;
    private TipoCombustible combustible;
    private String tipoVehi;
    private String tipoVehiFrenos;
    private Date fechaSol;
    private Date fechaPresen;
    private Date fechaVal;
    private Date fechaValAnt;
    private Date fechaProxFase;
    private Date fechaTaxas;
    private Integer anoAnt;
    private int antig;
    private String codEstaAnt;
    private String informeAnt;
    private String codEstaAntFase;
    private Integer anoAntFase;
    private Long numeroPrimera;
    private Long numeroSonoro;
    private Long numeroVal;
    /**
     * The three amounts start at ZERO, not null, so the loader's signum() checks work when FIT08A
     * gives no delivery note.
     */
    private BigDecimal numeroAlbaran = BigDecimal.ZERO;
    private BigDecimal numeroFactura = BigDecimal.ZERO;
    private BigDecimal totalFactura = BigDecimal.ZERO;
    /**
     * Lombok generates only setHuella for this field, because getHuella below is written by hand
     * and never reads it.
     */
    private Integer huella;
    private int hora;
    private int hi;
    private int hf;
    private int hl;
    private int hs;
    private int linea;
    private String horaAuxiliar;
    private String horaEntrada;
    private String horaInicial;
    private String horaFinal;
    private BigDecimal kilometros;
    /**
     * Boolean wrappers that start at false instead of null.
     */
    private Boolean sinKilometros = false;
    private Boolean nada = false;
    private Boolean piro = false;
    private Boolean sonda = false;
    private Boolean cer0603 = false;
    private Boolean cer0605 = false;
    private boolean remolque;
    private String bastidorEobd;
    private String firmante = "";
    private String inspector;
    private String reparador;
    private String nifReparador;
    private String localidadRepara;
    private String municipioRepara;
    private TipoProvincia provinciaReapra;
    private TipoProvincia provinciaOrigen;
    private String observacionesC;
    private Vehiculo vehi;
    private Propietario propietario;
    private Propietario gestoria;
    private Propietario taller;
    private Factura fac;
    private Factura abono;
    /**
     * Starts empty; the loader appends one entry for each FITPAG record of this inspection.
     */
    private List<PagoInspeccion> pagos = new ArrayList<>();

    /**
     * El número con nueve cifras, como lo guarda la estación, p.ej. 1234 da "000001234".
     */
    public String getNumeroFormateado() {
        return numero == null ? null : String.format("%09d", numero);
    }

    /**
     * Huella de los datos principales, con las del vehículo y el propietario, que el envío compara
     * con la del ERP.
     */
    public Integer getHuella() {
        // Each null part is replaced by 0 before hashing. The vehicle and owner add their own
        // fingerprints, so a change to either one changes this value.
        return java.util.Objects.hash(getNumeroFormateado(), fechaPresen, tipo == null ? 0 : tipo.getCodigo(), resultado == null ? 0 : resultado.name(),
                vehi == null ? 0 : vehi.getHuella(), propietario == null ? 0 : propietario.getHuella());
    }
}
