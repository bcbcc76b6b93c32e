// Stand-in for the prepaid-server client (pasoprepago.ws): the prepaid order bean.
package pasoprepago.ws;

/**
 * Prepago del servidor de prepagos.
 */
public class WsPrepago {
    private Long idPrepago;
    private String referencia;
    private String canal;
    private String canalDescripcion;
    private String estacion;
    private String gestor;
    private String promocion;
    private String matricula;
    private String tipVehiculo;
    private String combustible;
    private String fecha;
    private String descompra;
    private Double impneto;
    private Double impbruto;
    private Double impdto;
    private Double imppromo;
    private Double impmonedero;
    private Double impaux1;
    private String codAux1;
    private Integer npedido;
    private String numautbco;
    private String fcita;
    private String ncita;
    private String estado;
    private String identificador;

    public Long getIdPrepago() {
        return idPrepago;
    }

    public void setIdPrepago(Long idPrepago) {
        this.idPrepago = idPrepago;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getCanal() {
        return canal;
    }

    public void setCanal(String canal) {
        this.canal = canal;
    }

    public String getCanalDescripcion() {
        return canalDescripcion;
    }

    public void setCanalDescripcion(String canalDescripcion) {
        this.canalDescripcion = canalDescripcion;
    }

    public String getEstacion() {
        return estacion;
    }

    public void setEstacion(String estacion) {
        this.estacion = estacion;
    }

    public String getGestor() {
        return gestor;
    }

    public void setGestor(String gestor) {
        this.gestor = gestor;
    }

    public String getPromocion() {
        return promocion;
    }

    public void setPromocion(String promocion) {
        this.promocion = promocion;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public String getTipVehiculo() {
        return tipVehiculo;
    }

    public void setTipVehiculo(String tipVehiculo) {
        this.tipVehiculo = tipVehiculo;
    }

    public String getCombustible() {
        return combustible;
    }

    public void setCombustible(String combustible) {
        this.combustible = combustible;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getDescompra() {
        return descompra;
    }

    public void setDescompra(String descompra) {
        this.descompra = descompra;
    }

    public Double getImpneto() {
        return impneto;
    }

    public void setImpneto(Double impneto) {
        this.impneto = impneto;
    }

    public Double getImpbruto() {
        return impbruto;
    }

    public void setImpbruto(Double impbruto) {
        this.impbruto = impbruto;
    }

    public Double getImpdto() {
        return impdto;
    }

    public void setImpdto(Double impdto) {
        this.impdto = impdto;
    }

    public Double getImppromo() {
        return imppromo;
    }

    public void setImppromo(Double imppromo) {
        this.imppromo = imppromo;
    }

    public Double getImpmonedero() {
        return impmonedero;
    }

    public void setImpmonedero(Double impmonedero) {
        this.impmonedero = impmonedero;
    }

    public Double getImpaux1() {
        return impaux1;
    }

    public void setImpaux1(Double impaux1) {
        this.impaux1 = impaux1;
    }

    public String getCodAux1() {
        return codAux1;
    }

    public void setCodAux1(String codAux1) {
        this.codAux1 = codAux1;
    }

    public Integer getNpedido() {
        return npedido;
    }

    public void setNpedido(Integer npedido) {
        this.npedido = npedido;
    }

    public String getNumautbco() {
        return numautbco;
    }

    public void setNumautbco(String numautbco) {
        this.numautbco = numautbco;
    }

    public String getFcita() {
        return fcita;
    }

    public void setFcita(String fcita) {
        this.fcita = fcita;
    }

    public String getNcita() {
        return ncita;
    }

    public void setNcita(String ncita) {
        this.ncita = ncita;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getIdentificador() {
        return identificador;
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }
}
