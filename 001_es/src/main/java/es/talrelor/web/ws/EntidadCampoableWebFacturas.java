package es.talrelor.web.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for entidadCampoableWebFacturas complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="entidadCampoableWebFacturas">
 *   &lt;complexContent>
 *     &lt;extension base="{}entidadCampoable">
 *       &lt;sequence>
 *         &lt;element name="centroRef" type="{}centro" minOccurs="0"/>
 *         &lt;element name="valorPorCentro" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "entidadCampoableWebFacturas", propOrder = { "centroRef", "valorPorCentro" })
@XmlSeeAlso({ CodigoReforma.class, Categoria.class, Clasificacion.class, Tarifa.class,
        ObservacionMedida.class, LineaClave.class, PagoTpv.class, Serie.class, Importes.class, CuentaBanco.class,
        Manual.class, Promocion.class, GrupoArticulos.class, Vehiculo.class, Tpvpc.class, Capitulo.class,
        ImpresionInspeccion.class, Limite.class, Inspeccion.class, Linea.class, Maquina.class, AgrupacionClave.class,
        LineaAgrupacion.class, Reforma.class, Defecto.class, Articulo.class, Etiqueta.class, FormaPago.class,
        Pago.class, CertiEuro.class, TpvTarjeta.class, GrupoInspeccion.class, CodigosFacturae.class, Medida.class,
        TipoInspeccion.class, Centro.class, ClienteAbstract.class, Menu.class, Zona.class,
        TipoPunto.class, Periodicidad.class, FaseInspeccion.class, Agrupacion.class, PuntoInspeccionado.class,
        GrupoClasificacion.class })
public abstract class EntidadCampoableWebFacturas extends EntidadCampoable {

	// Field names must match the propOrder entries exactly. JAXB refuses to build the context if a
	// listed name has no matching property. centroRef is written after the inherited porGson and
	// before valorPorCentro.
	protected Centro centroRef;
	// Boxed so an absent element stays null, which is distinct from false.
	protected Boolean valorPorCentro;

	/**
	 * Gets the value of the centroRef property.
	 * 
	 * @return possible object is {@link Centro }
	 * 
	 */
	public Centro getCentroRef() {
		return centroRef;
	}

	/**
	 * Sets the value of the centroRef property.
	 * 
	 * @param value
	 *            allowed object is {@link Centro }
	 * 
	 */
	public void setCentroRef(Centro value) {
		this.centroRef = value;
	}

	/**
	 * Gets the value of the valorPorCentro property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isValorPorCentro() {
		// As with isPorGson, an is-getter returning Boolean is not picked up by bean
		// introspection. Only field-based JAXB binding sees this value.
		return valorPorCentro;
	}

	/**
	 * Sets the value of the valorPorCentro property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setValorPorCentro(Boolean value) {
		this.valorPorCentro = value;
	}

}
