/*
 * Builds one export object per Agrupacion record and turns the whole list into a single string,
 * optionally saved to a .json file. generaContaBusiness makes the file path and calls
 * contaBusiness. contaBusiness maps each record through pasaFactura, in list order, and hands the
 * list to ControlPropagar.pasaPojoString. pasaFactura copies the header totals and identifiers,
 * the contents of the last print, the lines, the payments, the paying customer and the payment
 * method into the Ws*Business objects. It copies payments property by property through reflection
 * onto the WsPagoBusiness setter with the matching name. No state is kept between calls.
 */
package es.talrelor.gestion.control.conta.business;

import es.talrelor.gestion.control.ControlPropagar;
import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Albaran;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.LineaAgrupacion;
import es.talrelor.gestion.entidades.PagoTpv;
import es.talrelor.utils.Utils;

import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ContaBusiness {

	/**
	 * Writes the string from contaBusiness and returns the path it wrote. FileWriter replaces any
	 * existing file of the same name. try-with-resources closes the writer even when writing
	 * fails, and any IOException, including one from opening the path, reaches the caller.
	 */
	public String generaContaBusiness(List<Agrupacion> lista, Date fechaIni, Date fechaFin, Centro centro) throws IOException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// Path is /ALFA/COMUN/<trimmed centro code>-<fechaIni>-<fechaFin>.json with both dates as
		// yyyyMMdd. A code of " C1 " gives a name that starts with /ALFA/COMUN/C1-.
		String nombre = "/ALFA/COMUN/" + centro.getCodigo().trim() + "-" + sdf.format(fechaIni) + "-" + sdf.format(fechaFin) + ".json";
		try (FileWriter escri = new FileWriter(nombre)) {
			String linea = contaBusiness(lista);
			escri.write(linea);
		}
		return nombre;
	}
	
	
	/**
	 * Output keeps the order of the input list, and an empty list gives an empty list to the
	 * serializer. An exception from any record, such as one with no paying customer or no payment
	 * method, stops the whole batch and no string is returned.
	 */
	public String contaBusiness(List<Agrupacion> lista){
		List<WsFacturaBusiness> listar = new ArrayList<WsFacturaBusiness>();
		for(Agrupacion cada : lista){
			WsFacturaBusiness fac = pasaFactura(cada);
			listar.add(fac);
		}
		String ret = ControlPropagar.pasaPojoString(listar);
		return ret;
	}

	private WsFacturaBusiness pasaFactura(Agrupacion agru) {
		WsFacturaBusiness factura = new WsFacturaBusiness();
		
		// The albaran flag comes from the runtime type. Simplificada and agrupada are set only for
		// Factura instances and stay at WsFacturaBusiness's own values for every other type.
		factura.setAlbaran(agru instanceof Albaran);
		if (agru instanceof Factura) {
			Factura aux = (Factura) agru;
			factura.setSimplificada(aux.getEsSimplificada());
			factura.setAgrupada(aux.getEsAgrupacion());
		}
		
		factura.setTotalBase(agru.getImportes().getSumaBasesSinTasa());
		factura.setTotalIva(agru.getImportes().getSumaIvas());
		// The tasa total is the base0 amount from the same importes object that gives the base and
		// IVA sums.
		factura.setTotalTasa(agru.getImportes().getBase0().doubleValue());
		factura.setTotalFactura(agru.getImportes().getTotalAlbaran().doubleValue());
		factura.setSerie(agru.getClave().getSerie().getCodigo());
		factura.setCentro(agru.getCentro().getCodigo().trim());
		factura.setFecha(Utils.getDiaMesAno(agru.getFecha()));
		factura.setMatricula(agru.getIdentidad());
		factura.setIdentificacion(agru.getIdentificacion());
		factura.setNumero(agru.getClave().getNumero());
		factura.setObservaciones(Utils.nuloTrim(agru.getObservaciones()));
		// Only the last entry of the print list is read. A read error is logged at SEVERE and
		// leaves pdf unset, while the rest of the record is still built.
		if (agru.getImpresiones() != null && !agru.getImpresiones().isEmpty()) {
			try {
				// contenido de la última impresión
				factura.setPdf(Utils.fileToString(agru.getImpresiones().get(agru.getImpresiones().size() - 1).getRuta()));
			} catch (IOException ex) {
				Logger.getLogger(ContaBusiness.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		factura.setInspeccion(agru.getReferencia());
		factura.setServicio(agru.getServicio());
		if(agru.getGestor()!=null && agru.getGestor().getReferencia()!=null)
			factura.setGestor(agru.getGestor().getReferencia());
		// The test uses the promotion's reference, but the value exported is its code.
		if(agru.getPromocion()!=null && !Utils.isVacia(agru.getPromocion().getReferencia())){
			factura.setPromo(agru.getPromocion().getCodigo());
		}
		
		factura.setConceptos(new ArrayList<WsConceptoBusiness>());
		for (LineaAgrupacion aux : agru.getLineas()) {
			WsConceptoBusiness mas = new WsConceptoBusiness();

			mas.setBase(aux.getBase().doubleValue());
			mas.setReferencia(Utils.nuloTrim(aux.getArticulo().getReferencia()));
			mas.setDescripcion(aux.getConcepto());
			// The rate comes from the importes object for the line's IVA and the record date. The
			// next line turns it into a percentage with two decimals rounded half-up, so 0.21
			// becomes 21.0 and 0.105 becomes 10.5.
			mas.setTiva(agru.getImportes().getTipoIva(aux.getIva(), agru.getFecha()));
			mas.setTiva(new BigDecimal(mas.getTiva() * 100d).setScale(2, RoundingMode.HALF_UP).doubleValue());
			mas.setIva(aux.getTotalIva().doubleValue());
			mas.setNumConcepto(aux.getArticulo().getNumConcepto());

			factura.getConceptos().add(mas);
		}
		
		// With no payments, or a null list, pagos is never assigned and keeps the export object's
		// default.
		if (agru.getPagos() != null && !agru.getPagos().isEmpty()) {
			factura.setPagos(new ArrayList<WsPagoBusiness>());
			for (PagoTpv cada : agru.getPagos()) {
				WsPagoBusiness pago = new WsPagoBusiness();

				// The same object is added before it is filled, so the values set below still
				// reach the list.
				factura.getPagos().add(pago);
				// getMethods also returns inherited public methods. getClass, for example, maps to
				// setClass, which WsPagoBusiness lacks, so it is skipped.
				Method[] allMethods = PagoTpv.class.getMethods();

				// copia por reflexión cada getter/is de PagoTpv al setter homónimo de WsPagoBusiness
				for (Method m : allMethods) {
					// Each property is copied inside its own try, so one failed read or set leaves
					// that field at its default and the copy goes on with the next getter.
					try {
						// This skips any getter whose return type accepts a List: List itself,
						// Collection, Iterable and also Object.
						if (!m.getReturnType().isAssignableFrom(List.class)) {
							if (m.getParameterCount() <= 0) {
								if (m.getName().startsWith("get") || m.getName().startsWith("is")) {
									// Name mapping: getImporte becomes setImporte, getsImporte
									// becomes setsImporte and isValido becomes setValido.
									String nombre = m.getName().replaceAll("get", "set");

									if (nombre.startsWith("is")) {
										nombre = nombre.replaceAll("is", "set");
									}

									Object valor = m.invoke(cada);
									Method aux = null;
									// The first public method with that name is taken and its
									// parameter types are not checked. A value of the wrong type
									// makes invoke throw, and the catch above handles it.
									for (Method maux : pago.getClass().getMethods()) {
										if (maux.getName().equals(nombre)) {
											aux = maux;
											break;
										}
									}
									if (aux != null) {
										// Text is trimmed before it is stored. A null value goes
										// through unchanged and replaces the field's default.
										if (valor instanceof String) {
											valor = ((String) valor).trim();
										}
										
										aux.invoke(pago, valor);
									}
								}
							}
						}
					} catch (Exception e) {
					}
				}
				
				// Set after the reflective pass, so this formatted text from Utils.diaHora is the
				// value that stays in fechaOperacion.
				pago.setFechaOperacion(Utils.diaHora.format(cada.getFechaOperacion()));
			}
		}
		
		WsClienteBusiness cli = new WsClienteBusiness();
		Cliente prop = agru.getClientePagador();
		// The customer object is attached before it is filled, so the fields set below still reach
		// the export.
		factura.setCliente(cli);
		
		cli.setCodPostal(prop.getDomicilioSocial().getCodPostal());
		// Null parts turn into the text "null", which replaceAll then removes. A null prefix with
		// account 123 gives "null123", which becomes "123", and two nulls give an empty string.
		cli.setCuentaBanco((prop.getBanco().getPrefijoIban() + prop.getBanco().getCuenta()).replaceAll("null", ""));
		cli.setDireccion(prop.getDomicilioSocial().getDireccion());
		cli.setEmail(Utils.nuloTrim(prop.getDomicilioSocial().getEmail()));
		cli.setFax(Utils.nuloTrim(prop.getDomicilioSocial().getFax()));
		cli.setMovil(Utils.nuloTrim(prop.getDomicilioSocial().getTelMovil()));
		cli.setNif(prop.getNif());
		cli.setObservaciones(Utils.nuloTrim(prop.getObservaciones()));
		cli.setPoblacion(Utils.nuloTrim(prop.getDomicilioSocial().getPoblacion()));
		// Provincia and pais are filled only when a province code or a country is present.
		// Otherwise they stay unset.
		if (prop.getDomicilioSocial().getCodProvincia() != null) {
			cli.setProvincia(prop.getDomicilioSocial().getCodProvincia().getTexto());
		}
		cli.setRazon(prop.getRaSoc());
		cli.setReferencia(prop.getReferencia());
		cli.setSufijoNif(prop.getSufijoNif());
		cli.setTel(Utils.nuloTrim(prop.getDomicilioSocial().getTelFijo()));
		if(prop.getPais()!=null) {
			cli.setPais(prop.getPais().getAlfa3());
		}
		
		WsFormaPagoBusiness forma = new WsFormaPagoBusiness();
		factura.setFormaPago(forma);
		
		// Unlike gestor and promocion, the payment method is used with no null check, so every
		// record must have one.
		forma.setReferencia(agru.getFormaPago().getReferencia());
		forma.setDescripcion(agru.getFormaPago().getNombre());
		
		return factura;
	}
}
