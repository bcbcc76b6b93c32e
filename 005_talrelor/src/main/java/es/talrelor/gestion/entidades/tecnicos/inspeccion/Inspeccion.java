package es.talrelor.gestion.entidades.tecnicos.inspeccion;

import encriptador.Encriptador;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.Empleado;
import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.entidades.EnvioEmail;
import es.talrelor.gestion.entidades.FormaPago;
import es.talrelor.gestion.entidades.GestorComercial;
import es.talrelor.gestion.entidades.PagoTpv;
import es.talrelor.gestion.entidades.Promocion;
import es.talrelor.gestion.entidades.Serie;
import es.talrelor.gestion.entidades.Tarifa;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Categoria;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Clasificacion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Manual;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Matricula;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo;
import es.talrelor.gestion.enums.TipoCaracteristica;
import es.talrelor.gestion.enums.TipoCombustible;
import es.talrelor.gestion.enums.TipoEnvio;
import es.talrelor.gestion.enums.TipoMedida;
import es.talrelor.gestion.enums.TipoProvincia;
import es.talrelor.gestion.enums.TipoResultado;
import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.Momentable;
import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.gestion.interfaces.Referenciable;
import es.talrelor.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.annotations.Type;
import org.hibernate.envers.Audited;
import org.hibernate.envers.RelationTargetAuditMode;

/**
 * Ficha de un vehiculo concreto como resultado de una inspección
 */
@Entity
@Audited
@Table(indexes = {
    @Index(name = "idx_fecha_inspeccion", columnList = "fechapresen", unique = false),
    @Index(name = "idx_centro_inspeccion", columnList = "centro_id", unique = false),
	@Index(name = "idx_numero_inspeccion", columnList = "numero", unique = false),
	@Index(name = "idx_numerocentro_inspeccion", columnList = "centro_id, numero", unique = false),
	@Index(name = "idx_resultado_inspeccion", columnList = "resultado", unique = false),
	@Index(name = "idx_vehiculo_inspeccion", columnList = "vehi_id", unique = false),
	@Index(name = "idx_propietario_inspeccion", columnList = "propietario_id", unique = false),
	@Index(name = "idx_gestoria_inspeccion", columnList = "gestoria_id", unique = false),
	@Index(name = "idx_taller_inspeccion", columnList = "taller_id", unique = false),
	@Index(name = "idx_clasificacion_inspeccion", columnList = "clasificacion_id", unique = false),		
	@Index(name = "idx_categoria_inspeccion", columnList = "tipovehi_id", unique = false),	
	@Index(name = "idx_tipo_inspeccion", columnList = "tipo_id", unique = false),	
	})
public class Inspeccion extends EntidadCampoableWebFacturas implements Serializable, Numerable, Comparable, Momentable {

    
    @Audited(targetAuditMode = RelationTargetAuditMode.NOT_AUDITED)    
    @OneToMany(mappedBy = "insp", fetch = FetchType.LAZY)
    @GsonHidden()    
    private List<EnvioEmail> envioEmails=new ArrayList<>();

    /**
     * Fecha fin de la pandemia a efectos administrativos
     */
    public static Date fechaFinCovid19 = new Date("2020/08/31");

    /**
     * Fecha inicio de la pandemia a efectos administrativos
     */
    public static Date fechaIniCovid19 = new Date("2020/03/13");
    
    /**
     * Fecha de inicio del nuevo periodo de prorroga
     */
    public static Date fechaIniProrrogaCovid19=new Date("2020/06/20");

    /**
     * Fecha fin del nuevo periodo de prorroga
     */
    public static Date fechaFinProrrogaCovid19=new Date("2020/09/01");
    
    /**
     * Fecha de control de homologacion
     */
    public static Date fechaControlHomo=new Date("2004/11/09");

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * Numero de la inspeccion dentro del centro
     */
    private Long numero;
    /**
     * Centro de gestion que contiene la ficha
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Centro centro;
    /**
     * Serie de la factura en caso que se haya facturado algo
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Serie serie;
    /**
     * Vehiculo inspeccionado
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Vehiculo vehi;
    /**
     * Propietario
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Cliente propietario;
    /**
     * Gestoria
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Cliente gestoria;

    /**
     * Taller
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Cliente taller;
    /**
     * Tipo de inspeccion entendida en sentido amplio
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private TipoInspeccion tipo;
    /**
     * Fecha de solicitud o de cita.
     */
    @Temporal(TemporalType.DATE)
    private Date fechaSol;
    /**
     * Fecha de presentacion
     */
    @Temporal(TemporalType.DATE)
    private Date fechaPresen;
    /**
     * Fecha de presentacion anterior
     */
    @Temporal(TemporalType.DATE)
    private Date fechaPresenAnt;
    /**
     * Fase del vehiculo dentro del total
     */
    private int fase;
    /**
     * Numero de fases de la inspeccion
     */
    private int faseTotal;
    /**
     * Tarifa/importe de la inspeccion
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Tarifa tarifa;
    /**
     * Resultado final de la inspeccion
     */
    @Enumerated(EnumType.STRING)
    private TipoResultado resultado;
    @OneToMany(mappedBy = "inspeccion", fetch = FetchType.LAZY)    
    private List<Reforma> reformas = new ArrayList<>();
    /**
     * Fecha de validez de la inspeccion
     */
    @Temporal(TemporalType.DATE)
    private Date fechaVal;

    /**
     * Fecha limite para la proxima fase
     */
    @Temporal(TemporalType.DATE)
    private Date fechaProxFase;
    /**
     * Fecha de las taxas
     */
    @Temporal(TemporalType.DATE)
    private Date fechaTaxas;
    /**
     * Antiguedad del vehiculo
     */
    private int antiguedad;
    /**
     * Agrupacion facturable
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Agrupacion fac;
    private BigDecimal kilometros;
    private BigDecimal horas;
    /**
     * Firmante de la inspeccion
     */
    @ManyToOne(fetch = FetchType.LAZY)
    private Empleado firmante;
    /**
     * Hora de inicio real de la inspeccion
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date horaInicial;
    /**
     * Hora final de la inspeccion
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date horaFinal;

    /**
     * Estacion anterior, campo en bruto y posiblemente invalido pues viene directo del certificado,
     */
    private String codOtraEstaAnt;    

    /**
     * Estacion anterior, campo en bruto y posiblemente invalido pues viene directo del certificado,
     */
    private String codEstaAnt;

    /**
     * Año de la inspeccion periodica anterior
     */
    private Integer anoAnt;
    /**
     * Fecha de la inspeccion periodica anterior, sacado del certificado 
     */
    @Temporal(TemporalType.DATE)
    private Date fechaAnt;    

    /**
     * Numero de informe de la inspeccion anterior
     */
    private String informeAnt;

    /**
     * Provincia del vehi antes de esta inspeccion
     */
    @Enumerated(EnumType.STRING)
    private TipoProvincia provinciaOrigen;

    /**
     * Hora de entrada en las instalaciones para control de recepciones
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date horaEntrada;
    /**
     * Campo multiuso auxiliar para anotar horas
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date horaAuxiliar;
    
    @OneToMany(mappedBy = "inspeccion", fetch = FetchType.LAZY)    
    @GsonHidden()    
    private List<ImpresionInspeccion> impresiones = new ArrayList<>();
    
    /**
     * Fases de la inspeccion
     */
    @OneToMany(mappedBy = "inspeccion", fetch = FetchType.LAZY)    
    @GsonHidden()    
    private List<FaseInspeccion> fases = new ArrayList<>();

    /**
     * Resumen de las observaciones
     */
    @Type(type = "text")
    private String observacionesC;
    /**
     * Observaciones adicionales
     */
    @Type(type = "text")    
    private String observacionesAdicionales; 
    /**
     * Observaciones del alta
     */
    @Type(type = "text")    
    private String observacionesAlta; 
    /**
     * Numero de la placa de validez
     */
    private Long numeroVal;
    /**
     * Numero de la placa sonora
     */
    private Long numeroSonoro;
    /**
     * Numero de la placa de primera matriculacion
     */
    private Long numeroPrimera;
    /**
     * Lista de defectos en puntos de inspeccion de la inspeccion
     */
    @OneToMany(mappedBy = "inspeccion", fetch = FetchType.LAZY)
    private List<Defecto> defectos = new ArrayList<>();

    /**
     * Envios varios de esta inspeccion
     */
    @OneToMany(mappedBy = "inspeccion")
    @GsonHidden()    
    private List<EnvioInspeccion> envios = new ArrayList<>();    
    /**
     * Si lleva remolque
     */
    private Boolean remolque;
    /**
     * Uso de pirometro
     */
    private Boolean piro=false;
    /**
     * Uso de sonda
     */
    private Boolean sonda=false;
    /**
     * Ni pirometro ni sonda
     */
    private Boolean nada=false; 
    /**
     * Nombre del taller reparador
     */
    @Type(type = "text")
    private String reparador;
    /**
     * Cif del taller reparador
     */
    private String nifReparador;
    
    @ManyToOne(fetch = FetchType.LAZY)
    @GsonHidden()     
    private Manual manual;
    /**
     * Lista de medidas
     */
    @OneToMany(mappedBy = "inspeccion", fetch = FetchType.LAZY)    
    private List<Medida> medidas = new ArrayList<>();
    /**
     * Lista de puntos inspeccionados
     */
    @OneToMany(mappedBy = "inspeccion", fetch = FetchType.LAZY)    
    private List<PuntoInspeccionado> puntos = new ArrayList<>();
    /**
     * Si el cliente cubre la factura de seguridad
     */
    private Boolean facSeguridad;
    /**
     * Si el cliente cubre la factura de emisiones
     */
    private Boolean facEmisiones;
    
    /**
     * Si el seguro esta en vigor
     */
    private Boolean seguroVigor;

    /**
     * Momento del alta
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date momento;
    
    /**
     * Momento de la modificacion
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date momentoModif;
    
    /**
     * Lista de observaciones de medidas
     */
    @OneToMany(mappedBy = "inspeccion", fetch = FetchType.LAZY)    
    private List<ObservacionMedida> observaciones = new ArrayList<>();    
    
    @OneToMany(mappedBy = "inspeccion", fetch = FetchType.LAZY)    
    @GsonHidden()     
    private List<DocumentoInspeccion> documentos = new ArrayList<>();
    
    @ManyToOne(fetch = FetchType.LAZY)
    private Pago pago;
    
    /**
     * Cobros por TPV
     */
    @OneToMany(mappedBy = "inspeccion")
    private List<PagoTpv> pagosTpv = new ArrayList<>();    

    @Temporal(TemporalType.TIMESTAMP)
    private Date citado;

    @ManyToOne(fetch = FetchType.LAZY)
    private GestorComercial gestor;


    @ManyToOne(fetch = FetchType.LAZY)
    private FormaPago formaPago;    
    
    @ManyToOne(fetch = FetchType.LAZY)
    private Promocion promo;      
    
    /**
     * Ruta local de una foto
     */
    private String rutaFoto1;
    /**
     * Ruta local de otra foto
     */
    private String rutaFoto2;
    
    /**
     * Estado de aparicion en viva de la inspeccion, solo informativo
     */
    private Integer estadoViva;
    
    /**
     * Si es true pide la factura nominativa
     */
    private Boolean pideNominativa;
    
    /**
     * Si es true pide la factura albaran
     */
    private Boolean pideAlbaran;

    /**
     * Limites usados para completar las medidas. Transient no se persiste
     */
    private transient List<Limite> todosLimites;

    /**
     * Indica si es una inspeccion nueva o accedio a la ficha de una existente
     */
    private transient Boolean nueva=false;

    /**
     * Fecha de validez anterior
     */
    @Temporal(TemporalType.DATE)
    private Date fechaValAnt;

    /**
     * Estacion de la fase anterior
     */
    private String codEstaAntFase;
    /**
     * Año de la inspeccion de la fase anterior
     */
    private Integer anoAntFase;
    /**
     * Fecha de la inspeccion de la fase anterior
     */
    @Temporal(TemporalType.DATE)
    private Date fechaAntFase;
    /**
     * Numero de informe de la inspeccion de la fase anterior
     */
    private String informeAntFase;    

    /**
     * Localidad donde se repara
     */
    private String localidadRepara;

    /**
     * Municipio donde se repara
     */
    private String municipioRepara;

    @Enumerated(EnumType.STRING)
    private TipoProvincia provinciaReapra;
    /**
     * Certificado 06/03 no periodica
     */
    private Boolean cer0603=false;
    /**
     * Certificado 06/05 no periodica
     */
    private Boolean cer0605=false;
    /**
     * Codigo de la zona latitud-longitud para horas de sol
     */
    private String codZona;   
    
    /**
     * Combustible usado por el vehiculo.Se replica en el vehiculo si es posterior a la ultima
     * inspeccion.
     */
    @Enumerated(EnumType.STRING)     
    private TipoCombustible combustible;  
    
    /**
     * Clasificacion
     */
    @ManyToOne
    private Clasificacion clasificacion;   
    
    /**
     * Tipo de vehi para lineas. Se replica en el vehiculo si es posterior a la ultima
     * inspeccion
     */
    @ManyToOne
    private Categoria tipoVehi;    
    
    /**
     * Tipo de vehi para frenos
     */
    @ManyToOne
    private Categoria tipoVehiFrenos;
    
    /**
     * Si no se dispone de kilometros
     */
    private Boolean sinKilometros=false;
    
    /**
     * Bastidor customizado para eobd
     */
    private String bastidorEobd;    
    
    /**
     * Codigo de la tarifa
     */
    private String codTarifa;  
    
    /**
     * Huella de la inspeccion para ver si hay cambios
     */
    private Integer huellaInspeccion;  
    
    /**
     * Huella de la factura para ver si hay cambios
     */
    private Integer huellaFactura;  
    
    /**
     * CIF del presentador
     */
    private String nifPres;
    /**
     * Nombre del presentador
     */
    private String nomPres;
    
    /**
     * Ip de donde se hizo el alta
     */
    private String ipAlta;

    /**
     * Usuario que dio el alta
     */
    private String userAlta;
    
    /**
     * Flag para marcar como expediente historico de migracion
     */
    private Boolean historico=false;
    
    /**
     * Campo para guardar el numero de expediente
     */
    private String numExpediente;
    
    /**
     * Sin logo de enac
     */
    private Boolean sinLogoEnac=false;
    
    /**
     * El uuid de ITV mint de la inspe
     */
    private transient String uuidMint;
    /**
     * La url del expediente despues de crearlo
     */
    private transient String urlMint;
    
    private transient String tipoExpedienteMint;    
    
    @Override
    public Long getId() {
        return id;
    }

    /**
     * Pone el identificador
     * @param id
     */
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    /**
     *
     * @param object Comparamos por identificador
     * @return True si son iguales
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Inspeccion)) {
            return false;
        }
        Inspeccion other = (Inspeccion) object;
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    /**
     * @return Pasa a texto
     */
    @Override
    public String toString() {
        return "es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion[ id=" + id + " ]";
    }

    /**
     * @return El numero
     */
    public Long getNumero() {
        return numero;
    }

    /**
     * @param numero Pone el numero
     */
    public void setNumero(Long numero) {
        this.numero = numero;
    }

    /**
     * @return El centro
     */
    public Centro getCentro() {
        return centro;
    }

    /**
     * @param centro El centro
     */
    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    /**
     * @return El vehiculo
     */
    public Vehiculo getVehi() {
        return vehi;
    }

    /**
     * @param vehi El vehiculo
     */
    public void setVehi(Vehiculo vehi) {
        this.vehi = vehi;
    }

    /**
     * @return El propietario
     */
    public Cliente getPropietario() {
        return propietario;
    }

    /**
     * @param propietario El propietario
     */
    public void setPropietario(Cliente propietario) {
        this.propietario = propietario;
    }

    /**
     * @return La gestoria
     */
    public Cliente getGestoria() {
        return gestoria;
    }

    /**
     * @param gestoria La gestoria
     */
    public void setGestoria(Cliente gestoria) {
        this.gestoria = gestoria;
    }

    /**
     * @return El taller
     */
    public Cliente getTaller() {
        return taller;
    }

    /**
     * @param t El taller
     */
    public void setTaller(Cliente t) {
        this.taller = t;
    }

    /**
     * @return El tipo de inspeccion
     */
    public TipoInspeccion getTipo() {
        return tipo;
    }

    /**
     * @param c El tipo de inspeccion
     */
    public void setTipo(TipoInspeccion c) {
        this.tipo = c;
    }

    /**
     * @return La fecha de solicitud
     */
    public Date getFechaSol() {
        return fechaSol;
    }

    /**
     * @param d La fecha de solicitud
     */
    public void setFechaSol(Date d) {
        this.fechaSol = d;
    }

    /**
     * @return La fecha de presentacion
     */
    public Date getFechaPresen() {
        return fechaPresen;
    }

    /**
     * @param d La fecha de presentacion
     */
    public void setFechaPresen(Date d) {
        this.fechaPresen = d;
    }

    /**
     * @return La fase de la inspeccion
     */
    public int getFase() {
        return fase;
    }

    /**
     * @param s La fase de la inspeccion
     */
    public void setFase(int s) {
        this.fase = s;
    }

    /**
     * @return Numero de fases de la inspeccion
     */
    public int getFaseTotal() {
        return faseTotal;
    }

    /**
     * @param s Numero de fases de la inspeccion
     */
    public void setFaseTotal(int s) {
        this.faseTotal = s;
    }

    /**
     * @return La tarifa
     */
    public Tarifa getTarifa() {
        return tarifa;
    }

    /**
     * @param tarifa Tarifa
     */
    public void setTarifa(Tarifa tarifa) {
        this.tarifa = tarifa;
    }

    /**
     * @return El resultado de la inspeccion
     */
    public TipoResultado getResultado() {
        return resultado;
    }

    /**
     * @param c El resultado de la inspeccion
     */
    public void setResultado(TipoResultado c) {
        this.resultado = c;
    }

    /**
     * @return La lista de reformas hechas
     */
    public List<Reforma> getReformas() {
        return reformas;
    }

    /**
     * @param d La lista de reformas hechas
     */
    public void setReformas(List<Reforma> d) {
        this.reformas = d;
    }

    /**
     * @return Lista de codigos de reformas en cadena
     */
    public String getCodigosReformas() {
        if ((getReformas()==null) || (getReformas().isEmpty())) {
            return "";
        }
        String ret="";
        for(Reforma cada:getReformas()) {
            ret+=cada.getCodigo().getReferencia()+"; ";
        }
        return ret;
    }


    /**
     * @return La fecha de validez
     */
    public Date getFechaVal() {
        return fechaVal;
    }

    /**
     * @param c La fecha de validez
     */
    public void setFechaVal(Date c) {
        this.fechaVal = c;
    }

    /**
     * @return La fecha de la proxima fase
     */
    public Date getFechaProxFase() {
        return fechaProxFase;
    }

    /**
     * @param c La fecha de la proxima fase
     */
    public void setFechaProxFase(Date c) {
        this.fechaProxFase = c;
    }

    /**
     * @return La fecha de las taxas
     */
    public Date getFechaTaxas() {
        return fechaTaxas;
    }

    /**
     * @param c La fecha de las taxas
     */
    public void setFechaTaxas(Date c) {
        this.fechaTaxas = c;
    }

    /**
     * @return La antiguedad del vehiculo
     */
    public int getAntiguedad() {
        return antiguedad;
    }

    /**
     * @param s La antiguedad del vehiculo
     */
    public void setAntiguedad(int s) {
        this.antiguedad = s;
    }

    /**
     * @return Su factura
     */
    public Agrupacion getFac() {
        return fac;
    }

    /**
     * @param s Su factura
     */
    public void setFac(Agrupacion s) {
        this.fac = s;
    }

    /**
     * @return Los kilometros en el momento de la alta
     */
    public BigDecimal getKilometros() {
        return kilometros;
    }

    /**
     * @param s Los kilometros en el momento de la alta
     */
    public void setKilometros(BigDecimal s) {
        this.kilometros = s;
    }

    /**
     * @return Las horas en el momento de la alta. Para agricolas
     */
    public BigDecimal getHoras() {
        return horas;
    }

    /**
     * @param s Las horas en el momento de la alta. Para agricolas
     */
    public void setHoras(BigDecimal s) {
        this.horas = s;
    }

    /**
     * @return Firmante de la inspeccion
     */
    public Empleado getFirmante() {
        return firmante;
    }

    /**
     * @param s Firmante de la inspeccion
     */
    public void setFirmante(Empleado s) {
        this.firmante = s;
    }

    /**
     * @return Hora de inicio de la inspeccion
     */
    public Date getHoraInicial() {
        return horaInicial;
    }

    /**
     * @param s Hora de inicio de la inspeccion
     */
    public void setHoraInicial(Date s) {
        this.horaInicial = s;
    }

    /**
     * @return Hora final de la inspeccion
     */
    public Date getHoraFinal() {
        return horaFinal;
    }

    /**
     * @param s Hora de final de la inspeccion
     */
    public void setHoraFinal(Date s) {
        this.horaFinal = s;
    }

    /**
     * @return Estacion anterior, campo en bruto y posiblemente invalido pues viene directo del certificado,
     */
    public String getCodEstaAnt() {
        return codEstaAnt;
    }

    /**
     * @param s Estacion anterior, campo en bruto y posiblemente invalido pues viene directo del certificado,
     */
    public void setCodEstaAnt(String s) {
        this.codEstaAnt = s;
    }

    /**
     * @return Año de la inspeccion periodica anterior
     */
    public Integer getAnoAnt() {
        return anoAnt;
    }

    /**
     * @param s Año de la inspeccion periodica anterior
     */
    public void setAnoAnt(Integer s) {
        this.anoAnt = s;
    }

    /**
     * @return Numero de informe de la inspeccion anterior
     */
    public String getInformeAnt() {
        return informeAnt;
    }

    /**
     * @param s Numero de informe de la inspeccion anterior
     */
    public void setInformeAnt(String s) {
        this.informeAnt = s;
    }

    /**
     * @return Hora de entrada en el centro
     */
    public Date getHoraEntrada() {
        return horaEntrada;
    }

    /**
     * @param s Hora de entrada en el centro
     */
    public void setHoraEntrada(Date s) {
        this.horaEntrada = s;
    }

    /**
     * @return Hora auxiliar 
     */
    public Date getHoraAuxiliar() {
        return horaAuxiliar;
    }

    /**
     * @param s Hora auxiliar 
     */
    public void setHoraAuxiliar(Date s) {
        this.horaAuxiliar = s;
    }    
    
    
    public List<ImpresionInspeccion> getImpresiones() {
        return impresiones;
    }

    public void setImpresiones(List<ImpresionInspeccion> impresiones) {
        this.impresiones = impresiones;
    }

    public List<FaseInspeccion> getFases() {
        return fases;
    }

    public void setFases(List<FaseInspeccion> fases) {
        this.fases = fases;
    }

    /**
     * @return Resumen de las observaciones
     */
    public String getObservacionesC() {
        return observacionesC;
    }

    /**
     * @param s Resumen de las observaciones
     */
    public void setObservacionesC(String s) {
        this.observacionesC = s;
    }

    /**
     * @return El numero de la placa de validez
     */
    public Long getNumeroVal() {
        return numeroVal;
    }

    /**
     * @param s Numero de la placa de validez
     */
    public void setNumeroVal(Long s) {
        this.numeroVal = s;
    }

    /**
     * @return El numero de la placa sonora
     */
    public Long getNumeroSonoro() {
        return numeroSonoro;
    }

    /**
     * @param s Numero de la placa sonora
     */
    public void setNumeroSonoro(Long s) {
        this.numeroSonoro = s;
    }

    /**
     * @return El numero de la placa de primera matriculacion
     */
    public Long getNumeroPrimera() {
        return numeroPrimera;
    }

    /**
     * @param s El numero de la placa de primera matriculacion
     */
    public void setNumeroPrimera(Long s) {
        this.numeroPrimera = s;
    }

    /**
     * @return La lista de defectos
     */
    public List<Defecto> getDefectos() {
        return defectos;
    }

    /**
     * @param s La lista de defectos
     */
    public void setDefectos(List<Defecto> s) {
        this.defectos = s;
    }

    /**
     * @return Si lleva remolque
     */
    public Boolean getRemolque() {
        if (remolque == null) {
            remolque = false;
        }
        return remolque;
    }

    /**
     * @param s Si lleva remolque
     */
    public void setRemolque(Boolean s) {
        this.remolque = s;
    }

    /**
     * @return Si tiene pirometro
     */
    public Boolean getPiro() {
        if (piro == null) {
            piro = false;
        }
        return piro;
    }

    /**
     * @param s Si tiene pirometro
     */
    public void setPiro(Boolean s) {
        this.piro = s;
    }

    /**
     * @return Si tiene sonda
     */
    public Boolean getSonda() {
        return sonda;
    }

    /**
     * @param s Si tiene sonda
     */
    public void setSonda(Boolean s) {
        this.sonda = s;
    }

    /**
     * @return Si tiene nada
     */
    public Boolean getNada() {
        return nada;
    }

    /**
     * @param s Si tiene nada
     */
    public void setNada(Boolean s) {
        this.nada = s;
    }

    /**
     * @return El reparador elegido para taller del cliente
     */
    public String getReparador() {
        return reparador;
    }

    /**
     * @param s El reparador elegido para taller del cliente
     */
    public void setReparador(String s) {
        this.reparador = s;
    }

    /**
     * @return El cif del taller reparador
     */
    public String getNifReparador() {
        return nifReparador;
    }

    /**
     * @param s El cif del taller reparador
     */
    public void setNifReparador(String s) {
        this.nifReparador = s;
    }

    /**
     * @return La lista de puntos inspeccionados
     */
    public List<PuntoInspeccionado> getPuntos() {
        return puntos;
    }

    /**
     * @param s La lista de puntos inspeccionados
     */
    public void setPuntos(List<PuntoInspeccionado> s) {
        this.puntos = s;
    }

    /**
     * @return La lista de medidas
     */
    public List<Medida> getMedidas() {
        return medidas;
    }

    /**
     * @param s La lista de medidas
     */
    public void setMedidas(List<Medida> s) {
        this.medidas = s;
    }

    private void poneLimite(Medida med) {
        if (todosLimites == null) {
            return;
        }
        for (Limite lim : todosLimites) {
            if (lim.getTipo().equals(med.getTipo())) {
                med.setLimite(lim);
                if (!med.getApto().isDefinido()) {
                    med.getApto().setValorInicial(lim.getApto().getValorInicial());
                    med.getApto().setValorFinal(lim.getApto().getValorFinal());
                    med.getApto().setValorMedio(lim.getApto().getValorMedio());
                }
                if (!med.getLeve().isDefinido()) {
                    med.getLeve().setValorInicial(lim.getLeve().getValorInicial());
                    med.getLeve().setValorFinal(lim.getLeve().getValorFinal());
                    med.getLeve().setValorMedio(lim.getLeve().getValorMedio());
                }
                if (!med.getGrave().isDefinido()) {
                    med.getGrave().setValorInicial(lim.getGrave().getValorInicial());
                    med.getGrave().setValorFinal(lim.getGrave().getValorFinal());
                    med.getGrave().setValorMedio(lim.getGrave().getValorMedio());
                }
                if (!med.getCritico().isDefinido()) {
                    med.getCritico().setValorInicial(lim.getCritico().getValorInicial());
                    med.getCritico().setValorFinal(lim.getCritico().getValorFinal());
                    med.getCritico().setValorMedio(lim.getCritico().getValorMedio());
                }
            }
        }
    }

    /**
     * @param tipo Tipo de la medida a coger
     * @return Devuelve la medida de orden 0, creandola si no existe
     */
    public Medida getMedidaTipo(TipoMedida tipo) {
        for (Medida aux : getMedidas()) {
            if (aux.getTipo().equals(tipo) && (aux.getOrden() == null || aux.getOrden() == 0)) {
                poneLimite(aux);
                return aux;
            }
        }
        Medida aux = new Medida();
        aux.setTipo(tipo);
        aux.setInspeccion(this);
        aux.setOrden(0);
        poneLimite(aux);
        getMedidas().add(aux);
        return aux;
    }

    /**
     *
     * @param tipo Tipo de las medidas
     * @return Lista de medidas del tipo con valor
     */
    public List<Medida> getTieneMedidasTipo(TipoMedida tipo) {
        List<Medida> lista = new ArrayList<>();
        for (Medida aux : getMedidas()) {
            if (aux.getTipo().equals(tipo) && aux.getValor() != null) {
                lista.add(aux);
            }
        }
        return lista;
    }

       /**
     * @param tipo Tipo de la medida a coger
     * @param orden Orden de la medida
     * @return Devuelve la medida del orden, creandola si no existe
     */
    public Medida getMedidaTipo(TipoMedida tipo, int orden) {
        for (Medida aux : getMedidas()) {
            if (aux.getTipo().equals(tipo) && aux.getOrden()!=null && aux.getOrden() == orden) {
                poneLimite(aux);
                return aux;
            }
        }
        Medida aux = new Medida();
        aux.setInspeccion(this);
        aux.setTipo(tipo);
        aux.setOrden(orden);
        poneLimite(aux);
        getMedidas().add(aux);
        return aux;
    }    
    
    /**
     * @param tipo Tipo de la medida a coger
     * @param orden Orden de la medida
     * @param eje Eje de la misma
     * @return Devuelve la medida correcta de una medida con eje
     */
    public Medida getMedidaTipo(TipoMedida tipo,int orden,int eje) {
        for (Medida aux : getMedidas()) {
            if (aux.getTipo().equals(tipo) && aux.getOrden()!=null && aux.getOrden() == orden &&  aux.getEje()!=null && aux.getEje() == eje) {
                poneLimite(aux);
                return aux;
            }
        }
        Medida aux = new Medida();
        aux.setTipo(tipo);
        aux.setInspeccion(this);
        aux.setOrden(orden);        
        poneLimite(aux);
        aux.setEje(eje);
        getMedidas().add(aux);
        return aux;
    }

    /**
     * @param tipo Tipo de la medida a coger
     * @param eje Eje de la medida a coger. Si el eje no importa usar el otro
     * @return Devuelve la medida del eje, creandola si no existe
     */
    public Medida getMedidaTipoEje(TipoMedida tipo, int eje) {
        for (Medida aux : getMedidas()) {
            if (aux.getTipo().equals(tipo) && aux.getEje()!=null && aux.getEje() == eje) {
                poneLimite(aux);
                return aux;
            }
        }
        Medida aux = new Medida();
        aux.setTipo(tipo);
        aux.setInspeccion(this);
        aux.setOrden(0);
        poneLimite(aux);
        aux.setEje(eje);
        getMedidas().add(aux);
        return aux;
    }

    /**
     * Pasa las mma de las medidas de la inspeccion al vehiculo
     */
    public void pasaMmas() {
        if ((getVehi() != null) && (getVehi().getEjes()!=null)) {
            for (int i = 0; i <= getVehi().getEjes(); i++) {
                getVehi().getMma(i).setValor(getMedidaTipoEje(TipoMedida.MMA, i).getValor());
                getVehi().getMmat(i).setValor(getMedidaTipoEje(TipoMedida.MMAT, i).getValor());
            }
        }
    }

    /**
     * Toma las mma desde el vehiculo y las pone en las medidas
     */
    public void tomaMmas() {
        if ((getVehi() != null) && (getVehi().getEjes()!=null)) {
            for (int i = 0; i <= getVehi().getEjes(); i++) {
                getMedidaTipoEje(TipoMedida.MMA, i).setValor(getVehi().getMma(i).getValor());
                getMedidaTipoEje(TipoMedida.MMAT, i).setValor(getVehi().getMmat(i).getValor());
            }
        }
    }    
    
    /**
     * @return El manual; si no tiene se toma el del vehiculo
     */
    public Manual getManual() {
        if (manual==null) {
            if (getVehi()!=null) {
                manual=getVehi().getManual();
            }
        }
        return manual;
    }

    /**
     * @param man El manual
     */
    public void setManual(Manual man) {
        this.manual = man;
    }

    /**
     * @return Si se cubre la factura de seguridad
     */
    public Boolean getFacSeguridad() {
        if (facSeguridad == null) {
            facSeguridad = false;
        }
        return facSeguridad;
    }

    /**
     * @param s Si se cubre la factura de seguridad
     */
    public void setFacSeguridad(Boolean s) {
        this.facSeguridad = s;
    }

    /**
     * @return Si se cubre la factura de emisiones
     */
    public Boolean getFacEmisiones() {
        if (facEmisiones == null) {
            facEmisiones = false;
        }
        return facEmisiones;
    }

    /**
     * @param s Si se cubre la factura de emisiones
     */
    public void setFacEmisiones(Boolean s) {
        this.facEmisiones = s;
    }

    /**
     * @return Si el seguro esta en vigor
     */
    public Boolean getSeguroVigor() {
        if (seguroVigor == null) {
            seguroVigor = false;
        }
        return seguroVigor;
    }

    /**
     * @param s Si el seguro esta en vigor
     */
    public void setSeguroVigor(Boolean s) {
        this.seguroVigor = s;
    }


    /**
     * @return La serie en caso de facturar algo asociado
     */
    public Serie getSerie() {
        return serie;
    }

    /**
     * @param s La serie en caso de facturar algo asociado
     */
    public void setSerie(Serie s) {
        this.serie = s;
    }

    /**
     * @return El momento del alta
     */
    public Date getMomento() {
        return momento;
    }

    /**
     * @param s El momento del alta
     */
    public void setMomento(Date s) {
        this.momento = s;
    }

    /**
     * @return El momento de la modificacion
     */
    @Override
    public Date getMomentoModif() {
        return momentoModif;
    }

    /**
     * @param s El momento de la modificacion
     */
    @Override
    public void setMomentoModif(Date s) {
        this.momentoModif = s;
    }

    /**
     * @return El numero con formateo
     */
    public String getNumeroFormateado() {
        if (numero != null) {
            return String.format("%09d", numero);
        } else {
            return "";
        }
    }

    public String getNumeroFormateadoCP() {
        if (numero != null) {
            DecimalFormat formateador = new DecimalFormat("###,###.###");
            return formateador.format(getNumero());
        } else {
            return "";
        }
    }

    public String getObservacionesAdicionales() {
        return observacionesAdicionales;
    }

    /**
     * @param observacionesAdicionales Las observaciones adicionales
     */
    public void setObservacionesAdicionales(String observacionesAdicionales) {
        this.observacionesAdicionales = observacionesAdicionales;
    }

    /**
     * @return Si ya tiene impresiones es una reimpresión.
     *
     */
    public Boolean getReimpresion() {
        if (getImpresiones()!=null && !getImpresiones().isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Mete el punto en la lista de defectos con la categoria cat (C,G,L) atribuyendolo
     * a un inspector
     *
     * @param tipo Tipo de punto que se marca como defecto
     * @param cat L,G o c
     * @param inspector Inspector al que se atribuye
     */
    public void poneDefecto(TipoPunto tipo, String cat, Empleado inspector) {
        Boolean leve = false;
        Boolean grave = false;
        Boolean critico = false;
        if (cat.equals("L")) {
            leve = true;
        } else if (cat.equals("G")) {
            grave = true;
        } else if (cat.equals("C")) {
            critico = true;
        }
        Defecto aux = null;
        //buscar el defecto
        for (Defecto def : getDefectos()) {
            if (def.getTipoPunto().equals(tipo)) {
                aux = def;
                break;
            }
        }
        //metemos el nuevo
        if (aux == null) {
            aux = new Defecto();
            aux.setInspeccion(this);
            aux.setTipoPunto(tipo);
            aux.setInspector(inspector);
            getDefectos().add(aux);
        }
        if (leve) {
            if (aux.getGrave() == false && aux.getCritico() == false) {
                aux.setLeve(true);
            }
        }
        if (grave) {
            if (aux.getCritico() == false) {
                aux.setLeve(false);
                aux.setGrave(true);
            }
        }
        if (critico) {
            aux.setLeve(false);
            aux.setGrave(false);
            aux.setCritico(true);
        }
    }

    /**
     * @return Los limites usados para las medidas
     */
    public List<Limite> getTodosLimites() {
        return todosLimites;
    }

    /**
     * @param man Los limites usados para las medidas
     */
    public void setTodosLimites(List<Limite> man) {
        this.todosLimites = man;
    }

    /**
     * @return La lista de observaciones
     */
    public List<ObservacionMedida> getObservaciones() {
        return observaciones;
    }

    /**
     * @param s La lista de observaciones
     */
    public void setObservaciones(List<ObservacionMedida> s) {
        this.observaciones = s;
    }

    /**
     * Pone una nueva sobre las existentes relleno cosas
     *
     * @param obs Observacion
     * @param inspector Inspector que la pone
     * @param anterior Valor anterior de la medida
     * @param carac Caracteristica
     */
    public void anadeObservacion(ObservacionMedida obs, Empleado inspector, String anterior,TipoCaracteristica carac) {
        obs.setInspectorActual(inspector);
        obs.setMomento(new Date());
        obs.setSvalorAnterior(anterior);
        obs.setOrden(getObservaciones().size() + 1);
        obs.setCarac(carac);
        if (obs.getObservacion()!=null) {
            obs.setObservacion(obs.getObservacion().replaceAll("\\n", "; "));            
        }
        obs.setInspeccion(this);
        getObservaciones().add(obs);
    }

    public Boolean isPeriodica() {
        if (getTipo()==null) {
            return false;
        }
        for(GrupoInspeccion g:getTipo().getGrupos()) {
            if (g.getReferencia().trim().equals("P")) {
                return true;
            }
        }
        return false;
    }

    public Pago getPago() {
        return pago;
    }

    public void setPago(Pago pago) {
        this.pago = pago;
    }

    public GestorComercial getGestor() {
        return gestor;
    }

    public void setGestor(GestorComercial gestor) {
        this.gestor = gestor;
    }

    public Date getCitado() {
        return citado;
    }

    public void setCitado(Date citado) {
        this.citado = citado;
    }

    public FormaPago getFormaPago() {
        return formaPago;
    }

    public void setFormaPago(FormaPago formaPago) {
        this.formaPago = formaPago;
    }

    public Promocion getPromo() {
        return promo;
    }

    public void setPromo(Promocion promo) {
        this.promo = promo;
    }    
    
    public String ponePlantillaRecordatorio(String ruta) throws FileNotFoundException, IOException {
        String fichero = ruta;
        File red = new File(fichero);
        String linea = "";
        String stexto = "";
        try (BufferedReader buff = new BufferedReader(new InputStreamReader(new FileInputStream(red), "UTF-8"))) {
            while ((linea = buff.readLine()) != null) {
                stexto += linea + "\n";
            }
        }
        return stexto;
    }
    
    /**
     * Pone el email de una inspeccion a partir de la plantilla
     * @param urlimagen Url de las imagenes de la plantilla
     * @return El texto del email
     * @throws FileNotFoundException
     * @throws IOException
     */
    public String ponePlantillaFichero(String urlimagen) throws FileNotFoundException, IOException {
        String fichero=getCentro().getPlantillaEmailInspeccion();
        File red = new File(fichero);
        String linea = "";
        String stexto="";
        try (BufferedReader buff = new BufferedReader(new InputStreamReader(new FileInputStream(red), "UTF-8"))) {
            while ((linea = buff.readLine()) != null) {
                stexto += linea + "\n";
            }
        }
        stexto=Utils.replaceCadena(stexto,"Nombre", getPropietario().getRaSoc());
        Matricula matri=new Matricula();
        matri.setHumanstr(this.getVehi().getMatricula(),this.getVehi().getMatEspecial());
        stexto=Utils.replaceCadena(stexto,"Matricula", matri.getMascara());
        stexto=Utils.replaceCadena(stexto,"Itv", getCentro().getNombre().trim());
        stexto=Utils.replaceCadena(stexto,"Itvcodigo", getCentro().getCodigo().trim());        
        stexto=Utils.replaceCadena(stexto,"Itvdireccion", getCentro().getDomicilio().getDireccion());
        stexto=Utils.replaceCadena(stexto,"Itvtelefono", getCentro().getDomicilio().getTelFijo());
        stexto=Utils.replaceCadena(stexto,"Itvmail", getCentro().getDomicilio().getEmail());
        stexto=Utils.replaceCadena(stexto,"Fecha", Utils.getDiaMesAno(getFechaPresen()));
        stexto=Utils.replaceCadena(stexto,"Tipo", getTipo().getDescripcion());
        stexto=Utils.replaceCadena(stexto,"Resultado", getResultado().getTexoResultado());
        //Poner la url de las imagenes
        stexto=stexto.replaceAll("imagenes-plantilla",urlimagen);
        return stexto;
    }       
    
    /**
     * Pone el email de la verificacion de una inspeccion a partir de la plantilla
     * @param url Url del verificador
     * @param urlimagen Url de las imagenes de la plantilla
     * @return El texto del email
     * @throws FileNotFoundException
     * @throws IOException
     */
    public String ponePlantillaVerificacion(String url,String urlimagen) throws FileNotFoundException, IOException {
        String fichero=getCentro().getPlantillaEmailVerificacion();
        File red = new File(fichero);
        String linea = "";
        String stexto="";
        try (BufferedReader buff = new BufferedReader(new InputStreamReader(new FileInputStream(red), "UTF-8"))) {
            while ((linea = buff.readLine()) != null) {
                stexto += linea + "\n";
            }
        }
        stexto=Utils.replaceCadena(stexto,"Nombre", getPropietario().getRaSoc());
        Matricula matri=new Matricula();
        matri.setHumanstr(this.getVehi().getMatricula(),this.getVehi().getMatEspecial());
        stexto=Utils.replaceCadena(stexto,"Matricula", matri.getMascara());
        stexto=Utils.replaceCadena(stexto,"Itv", getCentro().getNombre().trim());
        stexto=Utils.replaceCadena(stexto,"Itvcodigo", getCentro().getCodigo().trim());        
        stexto=Utils.replaceCadena(stexto,"Itvdireccion", getCentro().getDomicilio().getDireccion());
        stexto=Utils.replaceCadena(stexto,"Itvtelefono", getCentro().getDomicilio().getTelFijo());
        stexto=Utils.replaceCadena(stexto,"Itvmail", getCentro().getDomicilio().getEmail());
        stexto=Utils.replaceCadena(stexto,"Fecha", Utils.getDiaMesAno(getFechaPresen()));
        stexto=Utils.replaceCadena(stexto,"Tipo", getTipo().getDescripcion());
        stexto=Utils.replaceCadena(stexto,"Resultado", getResultado().getTexoResultado());
        //url del verificador
        String codigo=Encriptador.poneCodigo(this.getCentro().getCodigo().trim()+"/"+String.valueOf(getNumero()), "CLAVE_VERIFICACION", "S");
        stexto=Utils.replaceCadena(stexto,"Urlveri",url+"?codigo="+codigo);
        //Poner la url de las imagenes
        stexto=stexto.replaceAll("imagenes-plantilla",urlimagen);
        return stexto;
    }

    
    /**
     * Pone el email del enlace de una inspeccion a partir de la plantilla
     * @param url Url del verificador
     * @param urlimagen Url de las imagenes de la plantilla
     * @return El texto del email
     * @throws FileNotFoundException
     * @throws IOException
     */
    public String ponePlantillaLinkv(String url,String urlimagen) throws FileNotFoundException, IOException {
        String fichero=getCentro().getPlantillaEmailLinkv();
        File red = new File(fichero);
        String linea = "";
        String stexto="";
        try (BufferedReader buff = new BufferedReader(new InputStreamReader(new FileInputStream(red), "UTF-8"))) {
            while ((linea = buff.readLine()) != null) {
                stexto += linea + "\n";
            }
        }
        stexto=Utils.replaceCadena(stexto,"Nombre", getPropietario().getRaSoc());
        Matricula matri=new Matricula();
        matri.setHumanstr(this.getVehi().getMatricula(),this.getVehi().getMatEspecial());
        stexto=Utils.replaceCadena(stexto,"Matricula", matri.getMascara());
        stexto=Utils.replaceCadena(stexto,"Itv", getCentro().getNombre().trim());
        stexto=Utils.replaceCadena(stexto,"Itvcodigo", getCentro().getCodigo().trim());        
        stexto=Utils.replaceCadena(stexto,"Itvdireccion", getCentro().getDomicilio().getDireccion());
        stexto=Utils.replaceCadena(stexto,"Itvtelefono", getCentro().getDomicilio().getTelFijo());
        stexto=Utils.replaceCadena(stexto,"Itvmail", getCentro().getDomicilio().getEmail());
        stexto=Utils.replaceCadena(stexto,"Fecha", Utils.getDiaMesAno(getFechaPresen()));
        stexto=Utils.replaceCadena(stexto,"Tipo", getTipo().getDescripcion());
        stexto=Utils.replaceCadena(stexto,"Resultado", getResultado().getTexoResultado());
        //url del verificador
        String codigo=Encriptador.poneCodigo(this.getCentro().getCodigo().trim()+"/"+String.valueOf(getNumero()), "CLAVE_VERIFICACION", "S");
        stexto=Utils.replaceCadena(stexto,"Urlveri",url+"?codigo="+codigo);
        //Poner la url de las imagenes
        stexto=stexto.replaceAll("imagenes-plantilla",urlimagen);
        return stexto;
    }    
    
    public Boolean getNueva() {
        return nueva;
    }

    public void setNueva(Boolean nueva) {
        this.nueva = nueva;
    }

    public List<DocumentoInspeccion> getDocumentos() {
        return documentos;
    }

    public void setDocumentos(List<DocumentoInspeccion> documentos) {
        this.documentos = documentos;
    }

    public String getRutaFoto1() {
        return rutaFoto1;
    }

    public void setRutaFoto1(String rutaFoto1) {
        this.rutaFoto1 = rutaFoto1;
    }

    public String getRutaFoto2() {
        return rutaFoto2;
    }

    public void setRutaFoto2(String rutaFoto2) {
        this.rutaFoto2 = rutaFoto2;
    }
    
    public List<EnvioInspeccion> getEnvios() {
        return envios;
    }

    public void setEnvios(List<EnvioInspeccion> envios) {
        this.envios = envios;
    }
    
    /**
     *
     * @param tipo Tipo a buscar
     * @return Si se envio correctamente
     */
    public Boolean getCorreto(TipoEnvio tipo) {
        for(EnvioInspeccion envio:getEnvios()) {
            if (envio.getTipo().equals(tipo) && envio.getCorrecto()) {
                return true;
            }
        }
        return false;
    }
    
    public Boolean getCorrectoDgt() {
        return getCorreto(TipoEnvio.E_DGT);
    }

    public Boolean getCorrectoCi() {
        return getCorreto(TipoEnvio.E_CI);
    }    
    
    public Boolean getCorrectoIntricom() {
        return getCorreto(TipoEnvio.E_IN);
    }  
        
    
    /**
     * Anade una impresion a la lista
     * @param obs Impresion
     * @param inspector Inspector que la pone
     */
    public void anadeImpresion(ImpresionInspeccion obs, Empleado inspector) {
        obs.setInspector(inspector);
        obs.setMomento(new Date());
        obs.setOrden(getImpresiones().size() + 1);
        if (obs.getObservacion()!=null) {
            obs.setObservacion(obs.getObservacion().replaceAll("\\n", "; "));            
        }        
        getImpresiones().add(obs);
    }    

    /**
     * Comparamos por fecha y luego por numero
     * @param o inspeccion a comparar en mismo centro
     * @return resultado de comparar las fechas y los numeros
     */
    @Override
    public int compareTo(Object o) {
        Inspeccion otra=(Inspeccion) o;
        // Si las fechas son iguales comparamos por numero
        if (this.getFechaPresen().equals(otra.getFechaPresen())) {
            if (this.getNumero()==null) {
                return -1;
            } else if (otra.getNumero()==null) {
                return 1;
            } 
            return this.getNumero().compareTo(otra.getNumero());
        } else {
            return this.getFechaPresen().compareTo(otra.getFechaPresen());          
        }
    }

    public Date getFechaPresenAnt() {
        return fechaPresenAnt;
    }

    public void setFechaPresenAnt(Date fechaPresenAnt) {
        this.fechaPresenAnt = fechaPresenAnt;
    }

    public Integer getEstadoViva() {
        return estadoViva;
    }

    public void setEstadoViva(Integer estadoViva) {
        this.estadoViva = estadoViva;
    }

    /**
     *
     * @return El ultimo pago del conjunto
     */
    public PagoTpv tomaUltimoPago() {
        PagoTpv ultimo=null;
        for(PagoTpv pago:getPagosTpv()) {
            if (ultimo==null || pago.getId()> ultimo.getId()) {
                ultimo=pago;
            }
        }
        return ultimo;
    }

    
    public List<PagoTpv> getPagosTpv() {
        return pagosTpv;
    }

    public void setPagosTpv(List<PagoTpv> pagosTpv) {
        this.pagosTpv = pagosTpv;
    }
    
    /**
     *
     * @return Si se tiene un resultado ya
     */
    public Boolean getTerminada() {
        if (getResultado()==null) {
            return false;
        }
        if (getResultado().equals(TipoResultado.F)) {
            return true;
        }
        if (getResultado().equals(TipoResultado.L)) {
            return true;
        }
        if (getResultado().equals(TipoResultado.G)) {
            return true;
        }        
        if (getResultado().equals(TipoResultado.C)) {
            return true;
        }
        return false;
    }
    
    public void setId(Number id) {
        setId((Long) id);
    }

    public Boolean getPideNominativa() {
        if (pideNominativa==null) {
            pideNominativa=false;
        }
        return pideNominativa;
    }

    public void setPideNominativa(Boolean pideNominativa) {
        this.pideNominativa = pideNominativa;
    }

    public Boolean getPideAlbaran() {
        if (pideAlbaran==null) {
            pideAlbaran=false;
        }
        return pideAlbaran;
    }

    public void setPideAlbaran(Boolean pideAlbaran) {
        this.pideAlbaran = pideAlbaran;
    }
    
    
    /**
     *
     * @return Una huella de los datos principales
     */
    public int getHuella() {
        return Objects.hash(getNumeroFormateado(),getFechaPresen(),getTipo()==null ? 0 : getTipo().getReferencia().trim(),getResultado()==null ? 0 : getResultado().name(),getVehi()==null? 0:getVehi().getHuella(),getPropietario()==null ? 0 : getPropietario().getHuella());
    }

    public String getCodEstaAntFase() {
        return codEstaAntFase;
    }

    public void setCodEstaAntFase(String codEstaAntFase) {
        this.codEstaAntFase = codEstaAntFase;
    }

    public Integer getAnoAntFase() {
        return anoAntFase;
    }

    public void setAnoAntFase(Integer anoAntFase) {
        this.anoAntFase = anoAntFase;
    }

    public String getInformeAntFase() {
        return informeAntFase;
    }

    public void setInformeAntFase(String informeAntFase) {
        this.informeAntFase = informeAntFase;
    }

    public TipoProvincia getProvinciaOrigen() {
        return provinciaOrigen;
    }

    public void setProvinciaOrigen(TipoProvincia provinciaOrigen) {
        this.provinciaOrigen = provinciaOrigen;
    }

    public String getLocalidadRepara() {
        return localidadRepara;
    }

    public void setLocalidadRepara(String localidadRepara) {
        this.localidadRepara = localidadRepara;
    }

    public String getMunicipioRepara() {
        return municipioRepara;
    }

    public void setMunicipioRepara(String municipioRepara) {
        this.municipioRepara = municipioRepara;
    }

    public TipoProvincia getProvinciaReapra() {
        return provinciaReapra;
    }

    public void setProvinciaReapra(TipoProvincia provinciaReapra) {
        this.provinciaReapra = provinciaReapra;
    }

    public Boolean getCer0603() {
        if (cer0603==null) {
            cer0603=false;
        }
        return cer0603;
    }

    public void setCer0603(Boolean cer0603) {
        this.cer0603 = cer0603;
    }

    public Boolean getCer0605() {
        if (cer0605==null) {
            cer0605=false;
        }        
        return cer0605;
    }

    public void setCer0605(Boolean cer0605) {
        this.cer0605 = cer0605;
    }

    public String getCodZona() {
        return codZona;
    }

    public void setCodZona(String codZona) {
        this.codZona = codZona;
    }

    public TipoCombustible getCombustible() {
        return combustible;
    }

    public void setCombustible(TipoCombustible combustible) {
        this.combustible = combustible;
        // Replicamos el campo en el vehiculo si procede
        if (getFechaPresen()!=null && getVehi()!=null && (getVehi().getFechaUltimaInspeccion() ==null || !getVehi().getFechaUltimaInspeccion().after(getFechaPresen()))) {
            getVehi().setCombustible(combustible);
        }
    }    

    public Clasificacion getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(Clasificacion clasificacion) {
        this.clasificacion = clasificacion;
        // Replicamos el campo en el vehiculo si procede
        if (getFechaPresen()!=null && getVehi()!=null && (getVehi().getFechaUltimaInspeccion() ==null || !getVehi().getFechaUltimaInspeccion().after(getFechaPresen()))) {
            getVehi().setClasificacion(clasificacion);
        }        
    }
    
    public Categoria getTipoVehi() {
        return tipoVehi;
    }

    public void setTipoVehi(Categoria tipoVehi) {
        this.tipoVehi = tipoVehi;
        // Replicamos el campo en el vehiculo si procede
        if (getFechaPresen()!=null && getVehi()!=null && (getVehi().getFechaUltimaInspeccion() ==null || !getVehi().getFechaUltimaInspeccion().after(getFechaPresen()))) {
            getVehi().setCategoria(tipoVehi);
        }          
    }

    public Categoria getTipoVehiFrenos() {
        return tipoVehiFrenos;
    }

    public void setTipoVehiFrenos(Categoria tipoVehiFrenos) {
        this.tipoVehiFrenos = tipoVehiFrenos;
        // Replicamos el campo en el vehiculo si procede
        if (getFechaPresen()!=null && getVehi()!=null && (getVehi().getFechaUltimaInspeccion() ==null || !getVehi().getFechaUltimaInspeccion().after(getFechaPresen()))) {
            getVehi().setCategoriaFrenos(tipoVehiFrenos);
        }          
    } 

    public Boolean getSinKilometros() {
        if (sinKilometros==null) {
            sinKilometros=false;
        }
        return sinKilometros;
    }

    public void setSinKilometros(Boolean sinKilometros) {
        this.sinKilometros = sinKilometros;
    }

    public String getBastidorEobd() {
        return bastidorEobd;
    }

    public void setBastidorEobd(String bastidorEobd) {
        this.bastidorEobd = bastidorEobd;
    }

    public String getCodTarifa() {
        return codTarifa;
    }

    public void setCodTarifa(String codTarifa) {
        this.codTarifa = codTarifa;
    }

    public Date getFechaValAnt() {
        return fechaValAnt;
    }

    public void setFechaValAnt(Date fechaValAnt) {
        this.fechaValAnt = fechaValAnt;
    }    
    
    public Integer getHuellaInspeccion() {
        return huellaInspeccion;
    }

    public void setHuellaInspeccion(Integer huellaInspeccion) {
        this.huellaInspeccion = huellaInspeccion;
    }    

    public Integer getHuellaFactura() {
        return huellaFactura;
    }

    public void setHuellaFactura(Integer huellaFactura) {
        this.huellaFactura = huellaFactura;
    }    

    public List<EnvioEmail> getEnvioEmails() {
        return envioEmails;
    }

    public void setEnvioEmails(List<EnvioEmail> envioEmails) {
        this.envioEmails = envioEmails;
    }
    
    /**
     *
     * @return Si es desfavorable
     */
    public Boolean getEsDesfavorable() {
        if (getResultado()==null) {
            return false;
        }
        if (getResultado().equals(TipoResultado.G)) {
            return true;
        }
        if (getResultado().equals(TipoResultado.C)) {
            return true;
        }
        return false;        
    }
    
    /**
     *
     * @return Si es favorable
     */
    public Boolean getEsFavorable() {
        if (getResultado()==null) {
            return false;
        }
        if (getResultado().equals(TipoResultado.L)) {
            return true;
        }
        if (getResultado().equals(TipoResultado.F)) {
            return true;
        }                
        return false;        
    }

    public String getCodOtraEstaAnt() {
        return codOtraEstaAnt;
    }

    public void setCodOtraEstaAnt(String codOtraEstaAnt) {
        this.codOtraEstaAnt = codOtraEstaAnt;
    }

    public Date getFechaAnt() {
        return fechaAnt;
    }

    public void setFechaAnt(Date fechaAnt) {
        this.fechaAnt = fechaAnt;
    }

    public Date getFechaAntFase() {
        return fechaAntFase;
    }

    public void setFechaAntFase(Date fechaAntFase) {
        this.fechaAntFase = fechaAntFase;
    }

    public String getNifPres() {
        return nifPres;
    }

    public void setNifPres(String nifPres) {
        this.nifPres = nifPres;
    }

    public String getNomPres() {
        return nomPres;
    }

    public void setNomPres(String nomPres) {
        this.nomPres = nomPres;
    }    

    /**
     * Solo se deja cambiar el resultado mientras no tenga numero
     * @return Si se puede cambiar el resultado
     */
    public Boolean getCambiaResultado() {
        if (getNumero()==null || getNumero()==0) {
            return true;
        } else {
            return false;
        }
        
    }

    public String getIpAlta() {
        return ipAlta;
    }

    public void setIpAlta(String ipAlta) {
        this.ipAlta = ipAlta;
    }

    public String getObservacionesAlta() {
        return observacionesAlta;
    }

    public void setObservacionesAlta(String observacionesAlta) {
        this.observacionesAlta = observacionesAlta;
    }    

    public Boolean getHistorico() {
        if (historico==null) {
            historico=false;
        }
        return historico;
    }

    public void setHistorico(Boolean historico) {
        this.historico = historico;
    }
    
    @Override
    public String getLaReferencia() {
        return  getCentro().getCodigo().trim() + "/" +getNumeroFormateado();
    }

    @Override
    public Referenciable getPorReferencia(Session em,String codigo) {
        // La referencia es codigo de centro / numero
        String[] partes=codigo.split("/");
        String centro=partes[0];
        String numero=partes[1];
        Long numl=Long.parseLong(numero);
        String consulta = "SELECT f FROM Inspeccion f where f.centro.codigo=:centro AND f.numero=:numero";
        Query q = em.createQuery(consulta);
        q.setParameter("centro", centro);
        q.setParameter("numero", numl);
        q.setMaxResults(1);
        return (Referenciable) q.uniqueResult();
    }

    @Override
    public String[] getRecursivo() {
        return new String[]{"Reforma","PagoTpv","ObservacionMedida","PuntoInspeccionado","Medida","Defecto"};
    }

    @Override
    public String[] getMany() {
        return new String[]{"Reforma","PagoTpv","ObservacionMedida","PuntoInspeccionado","Medida","Defecto"};
    }

  
    public String getUserAlta() {
        return userAlta;
    }

    public void setUserAlta(String userAlta) {
        this.userAlta = userAlta;
    }

    public String getNumExpediente() {
        return numExpediente;
    }

    public void setNumExpediente(String numExpediente) {
        this.numExpediente = numExpediente;
    }

    public Boolean getSinLogoEnac() {
        if (sinLogoEnac==null) {
            sinLogoEnac=false;
        }
        return sinLogoEnac;
    }

    public void setSinLogoEnac(Boolean sinLogoEnac) {
        this.sinLogoEnac = sinLogoEnac;
    }

    public String calculaTarifaEus() {
        String tipo=getTipo().getReferencia();
        switch(tipo) {
            case "001":
                return calculaTarifaPeriodicaEus();
            case "007":
                return calculaTarifaPeriodicaEus();
            case "010":
                return calculaTarifaPeriodicaEus();
            case "013":
                return "TR0101";
            case "004":
                return "TR0102";
            case "034":
                return "TS0101";
            case "003":
                return "TS0102";
            case "027":
                return "TS0103";
            case "008":
                return "TS0104";
            case "014":
                return "TS0104";
            case "011":
                return "TS0105";  
            case "020":
                return "TS0106";
            case "022":
                return "TS0107";
            case "025":
                return "TS0108";
            case "029":
                return "TS0109";
            case "009":
                return "TS0110";                                
            case "035":
                return "TS0113";          
            default:
                return "";
        }
    }
    
    private String calculaTarifaPeriodicaEus() {
        String cate=String.format("%-7s",getTipoVehi()).toUpperCase();
        String catem=String.format("%-7s",getTipoVehi());
        String tarif=getCodTarifa();
        if (getTarifa()!=null) {
            tarif=getTarifa().getReferencia().substring(3,4);
        }
        String cod="P";
        if (getTipo().getReferencia().equals("010")) {
            cod="J";
        } else if (getTipo().getReferencia().equals("001") || getTipo().getReferencia().equals("007")) {
            if (getFase()==2 && getFac().getImportes().getTotalAlbaran().doubleValue()!=0.0) {
                cod="F";
            }
        }
        if (cate.startsWith("L") || cate.startsWith("Q") || catem.startsWith("SbS")) {
            switch(tarif) {
                case "1":
                    return "T"+cod+"0101";
                case "2":
                    return "T"+cod+"0102";
                case "3":
                    return "T"+cod+"0103";
                case "4":
                    return "T"+cod+"0201";
                case "5":
                    return "T"+cod+"0202";
                case "6":
                    return "T"+cod+"0203";
                default:
                    return "";
            }
        } else
            if (cate.startsWith("M1")) {
            switch(tarif) {
                case "4":
                case "C":
                    return "T"+cod+"0301";
                case "5":
                case "D":
                    return "T"+cod+"0302";
                case "6":
                case "E":
                    return "T"+cod+"0303";
                default:
                    return "";
            }            
        } else     
            if (cate.startsWith("M2") ||cate.startsWith("M3")) {
            switch(tarif) {
                case "7":
                    return "T"+cod+"0401";
                case "8":
                    return "T"+cod+"0402";
                case "9":
                    return "T"+cod+"0403";
                default:
                    return "";
            }
        } else if (cate.startsWith("N1")) {   
            switch(tarif) {
                case "4":  
                case "C":  
                    return "T"+cod+"0501";
                case "5":  
                case "D":  
                    return "T"+cod+"0502";
                case "6":  
                case "E":  
                    return "T"+cod+"0503";
                default:
                    return "";
            }
        } else if (cate.startsWith("N2") ||cate.startsWith("N3")) {
            switch(tarif) {
                case "7":
                    return "T"+cod+"0601";
                case "8":
                    return "T"+cod+"0602";
                case "9":
                    return "T"+cod+"0603";
                default:
                    return "";
            }
        } else if (cate.startsWith("O")) {
            // Tarifa de remolque
            return "T"+cod+"0701";   
        } else if (!cate.startsWith("TS") && !cate.startsWith("TO") && !cate.startsWith("TREN") && !(!cate.startsWith("T") && !catem.startsWith("Sa") && !catem.startsWith("Sb") && !catem.startsWith("Ra") && !catem.startsWith("Rb") && !cate.startsWith("MTC") && !catem.endsWith("s3"))) {
            return "T"+cod+"0801";  
        } else if (cate.startsWith("TREN")) {
            switch(tarif) {
                case "7":
                    return "T"+cod+"1001";
                case "8":
                    return "T"+cod+"1002";
                case "9":
                    return "T"+cod+"1003";
                default:
                    return "";
            }            
        } else {
            switch(tarif) {
                case "7":
                    return "T"+cod+"0901";
                case "8":
                    return "T"+cod+"0902";
                case "9":
                    return "T"+cod+"0903";
                default:
                    return "";
            }            
        }
    }    

    public String getUuidMint() {
        return uuidMint;
    }

    public void setUuidMint(String uuidMint) {
        this.uuidMint = uuidMint;
    }

    public String getUrlMint() {
        return urlMint;
    }

    public void setUrlMint(String urlMint) {
        this.urlMint = urlMint;
    }

    public String getTipoExpedienteMint() {
        return tipoExpedienteMint;
    }

    public void setTipoExpedienteMint(String tipoExpedienteMint) {
        this.tipoExpedienteMint = tipoExpedienteMint;
    }
    
    
}
