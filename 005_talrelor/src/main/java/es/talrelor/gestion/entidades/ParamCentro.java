package es.talrelor.gestion.entidades;

import es.talrelor.gestion.enums.TipoProvincia;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * One row of settings for a centre, linked to a Centro through a many-to-one, so several rows may
 * point at the same Centro. The flags are Boolean wrappers so a column can hold NULL. Every
 * Boolean getter turns null into false. The Integer, String, enum and entity getters return null
 * as stored.
 */
@Entity
public class ParamCentro implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    @ManyToOne
    private Centro centro;
    /**
     * These initialisers only apply to objects built with new. A row loaded from the database
     * takes the column value, which may be NULL, so the getters still check for null.
     */
    private Boolean vehiculoRechazado = false;
    private Boolean plazoSegunda = false;
    private Boolean comprobarPagoSegunda = false;
    private Boolean anteriorSinResultado = false;
    /**
     * No default and no null check in its getter, so callers get null when it is unset and must
     * not unbox it directly.
     */
    private Integer diasValidezAnterior;
    private Boolean marcarCapitulo1 = false;
    private Boolean separarMarcaModelo = false;
    private Boolean pedirMotivo = false;
    private Boolean homoMotos = false;
    private Boolean filtrarCategorias = false;
    private Boolean propDgt = false;
    private Boolean tecDgt = false;
    private Boolean noDgt = false;
    private Boolean borrarCategoria = false;
    /**
     * No initialiser here, on pidePresentador, or on the fields from dpf onward. A new instance
     * holds null in these until they are set. If it is persisted before any getter runs, those
     * columns are stored as NULL, although the Boolean getters report false.
     */
    private Boolean noCertiEuro;
    private Boolean pedirSeguro = false;
    /**
     * Stored as the constant name. Renaming a TipoProvincia constant leaves existing rows
     * unreadable; reordering the constants does not affect them.
     */
    @Enumerated(EnumType.STRING)
    private TipoProvincia provMatricula;
    private Boolean pedirEmail = false;
    private Boolean pedirCuenta = false;
    private Boolean validezNoPeriodica = false;
    private Boolean comprobarAeat = false;
    private Boolean noHumosFase2 = false;
    private Boolean noSegFase2 = false;
    private Boolean pidePresentador;
    private Boolean pedirMailing = false;
    private Boolean albaranImporteCero = false;
    private Boolean soloNominativa = false;
    private Boolean fechaFacturaBloqueada = false;
    @ManyToOne
    private FormaPago pagoDefecto;
    private Integer dpf;
    private Boolean opc;
    private Boolean revol;
    private Boolean cpsn;
    private Boolean pedirmatri;
    private Boolean pedirmov;
    private Boolean docadi;
    private Boolean calcularfvnp;
    private Boolean estatico;
    private Boolean peso;
    private Boolean tesc;
    private Boolean marcaele;
    private Boolean tipo;
    private Boolean bordeotr;
    private Boolean maha;
    private Boolean motorsense;
    private Boolean vteq;
    private Boolean tekber2;
    private Boolean gieg;
    private Boolean avl;
    private Boolean capatest;
    private Boolean ryme2;
    private Boolean histron;
    private Boolean bascula;
    private Boolean fbreak;
    private Boolean ravaglioli;
    private String agrupacionSinLinea;
    private Boolean reescribirMedidas;
    private Boolean noReescribirSiInforme;
    private String pitavi;
    private String codZona;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The hash depends only on id and is 0 until an id is assigned. An instance put into a HashSet
     * before it gets an id sits in the wrong bucket once the id is set.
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
        if (!(object instanceof ParamCentro)) {
            return false;
        }
        ParamCentro other = (ParamCentro) object;
        // id alone decides equality. Two instances whose id is null are equal to each other. The
        // other side is read through getId().
        if ((this.id == null && other.getId() != null) || (this.id != null && !this.id.equals(other.getId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the id, so an unsaved instance prints "id=null".
        return "es.talrelor.gestion.entidades.ParamCentro[ id=" + id + " ]";
    }

    /**
     * @return the centro
     */
    public Centro getCentro() {
        return centro;
    }

    /**
     * @param centro the centro to set
     */
    public void setCentro(Centro centro) {
        this.centro = centro;
    }

    /**
     * @return the vehiculoRechazado
     */
    public Boolean getVehiculoRechazado() {
        // The getter writes false back into the field. On a managed entity that changes persistent
        // state, so reading the value can cause a NULL column to be saved as false at the next
        // flush.
        if (vehiculoRechazado == null) {
            vehiculoRechazado = false;
        }
        return vehiculoRechazado;
    }

    /**
     * @param vehiculoRechazado the vehiculoRechazado to set
     */
    public void setVehiculoRechazado(Boolean vehiculoRechazado) {
        // Null is accepted and stored. Readers then see false through the getter, but the column
        // stays NULL until a getter replaces it.
        this.vehiculoRechazado = vehiculoRechazado;
    }

    /**
     * @return the plazoSegunda
     */
    public Boolean getPlazoSegunda() {
        if (plazoSegunda == null) {
            plazoSegunda = false;
        }
        return plazoSegunda;
    }

    /**
     * @param plazoSegunda the plazoSegunda to set
     */
    public void setPlazoSegunda(Boolean plazoSegunda) {
        this.plazoSegunda = plazoSegunda;
    }

    /**
     * @return the anteriorSinResultado
     */
    public Boolean getAnteriorSinResultado() {
        if (anteriorSinResultado == null) {
            anteriorSinResultado = false;
        }
        return anteriorSinResultado;
    }

    /**
     * @param anteriorSinResultado the anteriorSinResultado to set
     */
    public void setAnteriorSinResultado(Boolean anteriorSinResultado) {
        this.anteriorSinResultado = anteriorSinResultado;
    }

    /**
     * @return the diasValidezAnterior
     */
    public Integer getDiasValidezAnterior() {
        return diasValidezAnterior;
    }

    /**
     * @param diasValidezAnterior the diasValidezAnterior to set
     */
    public void setDiasValidezAnterior(Integer diasValidezAnterior) {
        this.diasValidezAnterior = diasValidezAnterior;
    }

    /**
     * @return the marcarCapitulo1
     */
    public Boolean getMarcarCapitulo1() {
        if (marcarCapitulo1 == null) {
            marcarCapitulo1 = false;
        }
        return marcarCapitulo1;
    }

    /**
     * @param marcarCapitulo1 el valor a establecer en marcarCapitulo1
     */
    public void setMarcarCapitulo1(Boolean marcarCapitulo1) {
        this.marcarCapitulo1 = marcarCapitulo1;
    }

    /**
     * @return the separarMarcaModelo
     */
    public Boolean getSepararMarcaModelo() {
        if (separarMarcaModelo == null) {
            separarMarcaModelo = false;
        }
        return separarMarcaModelo;
    }

    /**
     * @param separarMarcaModelo the separarMarcaModelo to set
     */
    public void setSepararMarcaModelo(Boolean separarMarcaModelo) {
        this.separarMarcaModelo = separarMarcaModelo;
    }

    /**
     * @return the pedirMotivo
     */
    public Boolean getPedirMotivo() {
        if (pedirMotivo == null) {
            pedirMotivo = false;
        }
        return pedirMotivo;
    }

    /**
     * @param pedirMotivo the pedirMotivo to set
     */
    public void setPedirMotivo(Boolean pedirMotivo) {
        this.pedirMotivo = pedirMotivo;
    }

    /**
     * @return the homoMotos
     */
    public Boolean getHomoMotos() {
        if (homoMotos == null) {
            homoMotos = false;
        }
        return homoMotos;
    }

    /**
     * @param homoMotos the homoMotos to set
     */
    public void setHomoMotos(Boolean homoMotos) {
        this.homoMotos = homoMotos;
    }

    /**
     * @return the filtrarCategorias
     */
    public Boolean getFiltrarCategorias() {
        if (filtrarCategorias == null) {
            filtrarCategorias = false;
        }
        return filtrarCategorias;
    }

    /**
     * @param filtrarCategorias the filtrarCategorias to set
     */
    public void setFiltrarCategorias(Boolean filtrarCategorias) {
        this.filtrarCategorias = filtrarCategorias;
    }

    /**
     * @return the propDgt
     */
    public Boolean getPropDgt() {
        if (propDgt == null) {
            propDgt = false;
        }
        return propDgt;
    }

    /**
     * @param propDgt the propDgt to set
     */
    public void setPropDgt(Boolean propDgt) {
        this.propDgt = propDgt;
    }

    /**
     * @return the pedirSeguro
     */
    public Boolean getPedirSeguro() {
        if (pedirSeguro == null) {
            pedirSeguro = false;
        }
        return pedirSeguro;
    }

    /**
     * @param pedirSeguro the pedirSeguro to set
     */
    public void setPedirSeguro(Boolean pedirSeguro) {
        this.pedirSeguro = pedirSeguro;
    }

    /**
     * @return the pedirEmail
     */
    public Boolean getPedirEmail() {
        if (pedirEmail == null) {
            pedirEmail = false;
        }
        return pedirEmail;
    }

    /**
     * @param pedirEmail the pedirEmail to set
     */
    public void setPedirEmail(Boolean pedirEmail) {
        this.pedirEmail = pedirEmail;
    }

    /**
     * @return the pedirCuenta
     */
    public Boolean getPedirCuenta() {
        if (pedirCuenta == null) {
            pedirCuenta = false;
        }
        return pedirCuenta;
    }

    /**
     * @param pedirCuenta the pedirCuenta to set
     */
    public void setPedirCuenta(Boolean pedirCuenta) {
        this.pedirCuenta = pedirCuenta;
    }

    /**
     * @return the validezNoPeriodica
     */
    public Boolean getValidezNoPeriodica() {
        if (validezNoPeriodica == null) {
            validezNoPeriodica = false;
        }
        return validezNoPeriodica;
    }

    /**
     * @param validezNoPeriodica the validezNoPeriodica to set
     */
    public void setValidezNoPeriodica(Boolean validezNoPeriodica) {
        this.validezNoPeriodica = validezNoPeriodica;
    }

    /**
     * @return the provMatricula
     */
    public TipoProvincia getProvMatricula() {
        // May return null, since the field has no default.
        return provMatricula;
    }

    /**
     * @param provMatricula the provMatricula to set
     */
    public void setProvMatricula(TipoProvincia provMatricula) {
        this.provMatricula = provMatricula;
    }

    /**
     * @return the comprobarAeat
     */
    public Boolean getComprobarAeat() {
        if (comprobarAeat == null) {
            comprobarAeat = false;
        }
        return comprobarAeat;
    }

    /**
     * @param comprobarAeat the comprobarAeat to set
     */
    public void setComprobarAeat(Boolean comprobarAeat) {
        this.comprobarAeat = comprobarAeat;
    }

    /**
     * @return the noHumosFase2
     */
    public Boolean getNoHumosFase2() {
        if (noHumosFase2 == null) {
            noHumosFase2 = false;
        }
        return noHumosFase2;
    }

    /**
     * @param noHumosFase2 the noHumosFase2 to set
     */
    public void setNoHumosFase2(Boolean noHumosFase2) {
        this.noHumosFase2 = noHumosFase2;
    }

    /**
     * @return the noSegFase2
     */
    public Boolean getNoSegFase2() {
        if (noSegFase2 == null) {
            noSegFase2 = false;
        }
        return noSegFase2;
    }

    /**
     * @param noSegFase2 the noSegFase2 to set
     */
    public void setNoSegFase2(Boolean noSegFase2) {
        this.noSegFase2 = noSegFase2;
    }

    /**
     * @return the pidePresentador
     */
    public Boolean getPidePresentador() {
        if (pidePresentador == null) {
            pidePresentador = false;
        }
        return pidePresentador;
    }

    /**
     * @param pidePresentador the pidePresentador to set
     */
    public void setPidePresentador(Boolean pidePresentador) {
        this.pidePresentador = pidePresentador;
    }

    /**
     * @return the pagoDefecto
     */
    public FormaPago getPagoDefecto() {
        // Null when no FormaPago is linked; callers must check before use.
        return pagoDefecto;
    }

    /**
     * @param pagoDefecto el valor a establecer en pagoDefecto
     */
    public void setPagoDefecto(FormaPago pagoDefecto) {
        this.pagoDefecto = pagoDefecto;
    }

    /**
     * Follows the same null-to-false rule as the documented getters.
     */
    public Boolean getComprobarPagoSegunda() {
        if (comprobarPagoSegunda == null) {
            comprobarPagoSegunda = false;
        }
        return comprobarPagoSegunda;
    }

    public void setComprobarPagoSegunda(Boolean comprobarPagoSegunda) {
        this.comprobarPagoSegunda = comprobarPagoSegunda;
    }

    /**
     * @return the tecDgt
     */
    public Boolean getTecDgt() {
        if (tecDgt == null) {
            tecDgt = false;
        }
        return tecDgt;
    }

    /**
     * @param tecDgt the tecDgt to set
     */
    public void setTecDgt(Boolean tecDgt) {
        this.tecDgt = tecDgt;
    }

    /**
     * @return the noDgt
     */
    public Boolean getNoDgt() {
        if (noDgt == null) {
            noDgt = false;
        }
        return noDgt;
    }

    /**
     * @param noDgt the noDgt to set
     */
    public void setNoDgt(Boolean noDgt) {
        this.noDgt = noDgt;
    }

    /**
     * @return the dpf
     */
    public Integer getDpf() {
        // Returned as stored; null when unset.
        return dpf;
    }

    /**
     * @param dpf the dpf to set
     */
    public void setDpf(Integer dpf) {
        this.dpf = dpf;
    }

    /**
     * @return the revol
     */
    public Boolean getRevol() {
        if (revol == null) {
            revol = false;
        }
        return revol;
    }

    /**
     * @param revol the revol to set
     */
    public void setRevol(Boolean revol) {
        this.revol = revol;
    }

    /**
     * @return the cpsn
     */
    public Boolean getCpsn() {
        if (cpsn == null) {
            cpsn = false;
        }
        return cpsn;
    }

    /**
     * @param cpsn the cpsn to set
     */
    public void setCpsn(Boolean cpsn) {
        this.cpsn = cpsn;
    }

    /**
     * @return the pedirmatri
     */
    public Boolean getPedirmatri() {
        if (pedirmatri == null) {
            pedirmatri = false;
        }
        return pedirmatri;
    }

    /**
     * @param pedirmatri the pedirmatri to set
     */
    public void setPedirmatri(Boolean pedirmatri) {
        this.pedirmatri = pedirmatri;
    }

    /**
     * @return the pedirmov
     */
    public Boolean getPedirmov() {
        if (pedirmov == null) {
            pedirmov = false;
        }
        return pedirmov;
    }

    /**
     * @param pedirmov the pedirmov to set
     */
    public void setPedirmov(Boolean pedirmov) {
        this.pedirmov = pedirmov;
    }

    /**
     * @return the docadi
     */
    public Boolean getDocadi() {
        if (docadi == null) {
            docadi = false;
        }
        return docadi;
    }

    /**
     * @param docadi the docadi to set
     */
    public void setDocadi(Boolean docadi) {
        this.docadi = docadi;
    }

    /**
     * @return the calcularfvnp
     */
    public Boolean getCalcularfvnp() {
        if (calcularfvnp == null) {
            calcularfvnp = false;
        }
        return calcularfvnp;
    }

    /**
     * @param calcularfvnp the calcularfvnp to set
     */
    public void setCalcularfvnp(Boolean calcularfvnp) {
        this.calcularfvnp = calcularfvnp;
    }

    /**
     * @return the estatico
     */
    public Boolean getEstatico() {
        if (estatico == null) {
            estatico = false;
        }
        return estatico;
    }

    /**
     * @param estatico the estatico to set
     */
    public void setEstatico(Boolean estatico) {
        this.estatico = estatico;
    }

    /**
     * @return the peso
     */
    public Boolean getPeso() {
        if (peso == null) {
            peso = false;
        }
        return peso;
    }

    /**
     * @param peso the peso to set
     */
    public void setPeso(Boolean peso) {
        this.peso = peso;
    }

    /**
     * @return the tesc
     */
    public Boolean getTesc() {
        if (tesc == null) {
            tesc = false;
        }
        return tesc;
    }

    /**
     * @param tesc the tesc to set
     */
    public void setTesc(Boolean tesc) {
        this.tesc = tesc;
    }

    /**
     * @return the marcaele
     */
    public Boolean getMarcaele() {
        if (marcaele == null) {
            marcaele = false;
        }
        return marcaele;
    }

    /**
     * @param marcaele the marcaele to set
     */
    public void setMarcaele(Boolean marcaele) {
        this.marcaele = marcaele;
    }

    /**
     * @return the tipo
     */
    public Boolean getTipo() {
        if (tipo == null) {
            tipo = false;
        }
        return tipo;
    }

    /**
     * @param tipo the tipo to set
     */
    public void setTipo(Boolean tipo) {
        this.tipo = tipo;
    }

    /**
     * @return the bordeotr
     */
    public Boolean getBordeotr() {
        if (bordeotr == null) {
            bordeotr = false;
        }
        return bordeotr;
    }

    /**
     * @param bordeotr the bordeotr to set
     */
    public void setBordeotr(Boolean bordeotr) {
        this.bordeotr = bordeotr;
    }

    /**
     * @return the maha
     */
    public Boolean getMaha() {
        if (maha == null) {
            maha = false;
        }
        return maha;
    }

    /**
     * @param maha the maha to set
     */
    public void setMaha(Boolean maha) {
        this.maha = maha;
    }

    /**
     * @return the motorsense
     */
    public Boolean getMotorsense() {
        if (motorsense == null) {
            motorsense = false;
        }
        return motorsense;
    }

    /**
     * @param motorsense the motorsense to set
     */
    public void setMotorsense(Boolean motorsense) {
        this.motorsense = motorsense;
    }

    /**
     * @return the vteq
     */
    public Boolean getVteq() {
        if (vteq == null) {
            vteq = false;
        }
        return vteq;
    }

    /**
     * @param vteq the vteq to set
     */
    public void setVteq(Boolean vteq) {
        this.vteq = vteq;
    }

    /**
     * @return the tekber2
     */
    public Boolean getTekber2() {
        if (tekber2 == null) {
            tekber2 = false;
        }
        return tekber2;
    }

    /**
     * @param tekber2 the tekber2 to set
     */
    public void setTekber2(Boolean tekber2) {
        this.tekber2 = tekber2;
    }

    /**
     * @return the gieg
     */
    public Boolean getGieg() {
        if (gieg == null) {
            gieg = false;
        }
        return gieg;
    }

    /**
     * @param gieg the gieg to set
     */
    public void setGieg(Boolean gieg) {
        this.gieg = gieg;
    }

    /**
     * @return the avl
     */
    public Boolean getAvl() {
        if (avl == null) {
            avl = false;
        }
        return avl;
    }

    /**
     * @param avl the avl to set
     */
    public void setAvl(Boolean avl) {
        this.avl = avl;
    }

    /**
     * @return the capatest
     */
    public Boolean getCapatest() {
        if (capatest == null) {
            capatest = false;
        }
        return capatest;
    }

    /**
     * @param capatest the capatest to set
     */
    public void setCapatest(Boolean capatest) {
        this.capatest = capatest;
    }

    /**
     * @return the ryme2
     */
    public Boolean getRyme2() {
        if (ryme2 == null) {
            ryme2 = false;
        }
        return ryme2;
    }

    /**
     * @param ryme2 the ryme2 to set
     */
    public void setRyme2(Boolean ryme2) {
        this.ryme2 = ryme2;
    }

    /**
     * @return the histron
     */
    public Boolean getHistron() {
        if (histron == null) {
            histron = false;
        }
        return histron;
    }

    /**
     * @param histron the histron to set
     */
    public void setHistron(Boolean histron) {
        this.histron = histron;
    }

    /**
     * @return the bascula
     */
    public Boolean getBascula() {
        if (bascula == null) {
            bascula = false;
        }
        return bascula;
    }

    /**
     * @param bascula the bascula to set
     */
    public void setBascula(Boolean bascula) {
        this.bascula = bascula;
    }

    /**
     * @return the fbreak
     */
    public Boolean getFbreak() {
        if (fbreak == null) {
            fbreak = false;
        }
        return fbreak;
    }

    /**
     * @param fbreak the fbreak to set
     */
    public void setFbreak(Boolean fbreak) {
        this.fbreak = fbreak;
    }

    /**
     * @return the ravaglioli
     */
    public Boolean getRavaglioli() {
        if (ravaglioli == null) {
            ravaglioli = false;
        }
        return ravaglioli;
    }

    /**
     * @param ravaglioli the ravaglioli to set
     */
    public void setRavaglioli(Boolean ravaglioli) {
        this.ravaglioli = ravaglioli;
    }

    /**
     * @return the opc
     */
    public Boolean getOpc() {
        if (opc == null) {
            opc = false;
        }
        return opc;
    }

    /**
     * @param opc the opc to set
     */
    public void setOpc(Boolean opc) {
        this.opc = opc;
    }

    /**
     * @return the agrupacionSinLinea
     */
    public String getAgrupacionSinLinea() {
        // Returned as stored and may be null, as are pitavi and codZona.
        return agrupacionSinLinea;
    }

    /**
     * @param agrupacionSinLinea the agrupacionSinLinea to set
     */
    public void setAgrupacionSinLinea(String agrupacionSinLinea) {
        this.agrupacionSinLinea = agrupacionSinLinea;
    }

    /**
     * @return the reescribirMedidas
     */
    public Boolean getReescribirMedidas() {
        if (reescribirMedidas == null) {
            reescribirMedidas = false;
        }
        return reescribirMedidas;
    }

    /**
     * @param reescribirMedidas the reescribirMedidas to set
     */
    public void setReescribirMedidas(Boolean reescribirMedidas) {
        this.reescribirMedidas = reescribirMedidas;
    }

    /**
     * @return the noReescribirSiInforme
     */
    public Boolean getNoReescribirSiInforme() {
        if (noReescribirSiInforme == null) {
            noReescribirSiInforme = false;
        }
        return noReescribirSiInforme;
    }

    /**
     * @param noReescribirSiInforme the noReescribirSiInforme to set
     */
    public void setNoReescribirSiInforme(Boolean noReescribirSiInforme) {
        this.noReescribirSiInforme = noReescribirSiInforme;
    }

    /**
     * @return the pitavi
     */
    public String getPitavi() {
        return pitavi;
    }

    /**
     * @param pitavi the pitavi to set
     */
    public void setPitavi(String pitavi) {
        this.pitavi = pitavi;
    }

    /**
     * @return the pedirMailing
     */
    public Boolean getPedirMailing() {
        if (pedirMailing == null) {
            pedirMailing = false;
        }
        return pedirMailing;
    }

    /**
     * @param pedirMailing the pedirMailing to set
     */
    public void setPedirMailing(Boolean pedirMailing) {
        this.pedirMailing = pedirMailing;
    }

    /**
     * @return the albaranImporteCero
     */
    public Boolean getAlbaranImporteCero() {
        if (albaranImporteCero == null) {
            albaranImporteCero = false;
        }
        return albaranImporteCero;
    }

    /**
     * @param albaranImporteCero the albaranImporteCero to set
     */
    public void setAlbaranImporteCero(Boolean albaranImporteCero) {
        this.albaranImporteCero = albaranImporteCero;
    }

    /**
     * @return the soloNominativa
     */
    public Boolean getSoloNominativa() {
        if (soloNominativa == null) {
            soloNominativa = false;
        }
        return soloNominativa;
    }

    /**
     * @param soloNominativa el valor a establecer en soloNominativa
     */
    public void setSoloNominativa(Boolean soloNominativa) {
        this.soloNominativa = soloNominativa;
    }

    /**
     * @return the borrarCategoria
     */
    public Boolean getBorrarCategoria() {
        if(borrarCategoria==null){
            borrarCategoria=false;
        }
        return borrarCategoria;
    }

    /**
     * @param borrarCategoria el valor a establecer en borrarCategoria
     */
    public void setBorrarCategoria(Boolean borrarCategoria) {
        this.borrarCategoria = borrarCategoria;
    }

    /**
     * @return the noCertiEuro
     */
    public Boolean getNoCertiEuro() {
        if(noCertiEuro==null){
            noCertiEuro=false;
        }
        return noCertiEuro;
    }

    /**
     * @param noCertiEuro el valor a establecer en noCertiEuro
     */
    public void setNoCertiEuro(Boolean noCertiEuro) {
        this.noCertiEuro = noCertiEuro;
    }

    /**
     * @return the fechaFacturaBloqueada
     */
    public Boolean getFechaFacturaBloqueada() {
        if(fechaFacturaBloqueada==null){
            fechaFacturaBloqueada=false;
        }
        return fechaFacturaBloqueada;
    }

    /**
     * @param fechaFacturaBloqueada el valor a establecer en fechaFacturaBloqueada
     */
    public void setFechaFacturaBloqueada(Boolean fechaFacturaBloqueada) {
        this.fechaFacturaBloqueada = fechaFacturaBloqueada;
    }

    /**
     * @return the codZona
     */
    public String getCodZona() {
        return codZona;
    }

    /**
     * @param codZona the codZona to set
     */
    public void setCodZona(String codZona) {
        this.codZona = codZona;
    }

}
