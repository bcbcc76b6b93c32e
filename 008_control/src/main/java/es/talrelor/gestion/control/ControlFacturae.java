/*
 * Builds a Facturae 3.2.1 electronic invoice object tree from one Factura entity, writes it out as
 * XML with JAXB, and signs the written file with the issuing centre's certificate. crearFacturae
 * fills in the header, the seller and buyer parties, the buyer's administrative centres, and one
 * invoice with its tax outputs, totals, lines and a single payment installment. It returns that
 * tree without writing anything. Either form of paraXml then marshals the tree, to a file path or
 * to a UTF-8 string. firmaFactura works on a file already on disk and reads and writes the same
 * path, so it has to run after the file form of paraXml has written it.
 */
package es.talrelor.gestion.control;

import alfa.facturae.Facturae;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.LineaAgrupacion;
import es.talrelor.gestion.enums.TipoPais;
import es.talrelor.util.FirmaFacturae;
import es.talrelor.utils.Utils;
import es.gob.afirma.core.AOException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.datatype.DatatypeConfigurationException;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;

/**
 * Holds only static methods and no fields, so calls share nothing except the objects passed in.
 */
public class ControlFacturae {
	
	
	
	/**
	 * Copies almost every figure straight from fac's getters; only the two rounded sums and the
	 * percentage rates are derived here. The pecam flag adds an "ES" prefix to both NIFs and
	 * forces the buyer's residence to U; a null pecam fails on unboxing. A null anywhere on the
	 * navigated chains (centre address, client codes, banks, payment form) surfaces as a
	 * NullPointerException.
	 */
	public static Facturae crearFacturae(Factura fac,Boolean pecam){
		// The tax type code is "01" unless getIgig() is true, in which case it is "03". The same
		// code is reused for every tax output and for every line tax below.
		String taxTypeCode="01";
		if(fac.getImportes().getIgig()){
			taxTypeCode="03";
		}
		Facturae facturae = new Facturae();
		alfa.facturae.ObjectFactory factoria = new alfa.facturae.ObjectFactory();
		alfa.facturae.FileHeaderType header = factoria.createFileHeaderType();
		facturae.setFileHeader(header);
		header.setSchemaVersion("3.2.1");
		header.setModality(alfa.facturae.ModalityType.I);
		header.setInvoiceIssuerType(alfa.facturae.InvoiceIssuerTypeType.EM);
		
		
		
		alfa.facturae.BatchType batch = factoria.createBatchType();
		header.setBatch(batch);
		// The batch id is the centre's NIF directly followed by the invoice identification, with
		// no separator; for example NIF X1 and identification F7 give "X1F7".
		batch.setBatchIdentifier(fac.getCentro().getNif()+fac.getIdentificacion());
		batch.setInvoicesCount(1L);
		
		// One AmountType instance is shared by the three batch totals, so a later change to it
		// would change all three. All three equal the invoice total because the batch always holds
		// exactly one invoice.
		alfa.facturae.AmountType total = factoria.createAmountType();
		batch.setTotalInvoicesAmount(total);
		total.setTotalAmount(fac.getImportes().getTotalAlbaran().doubleValue());
		batch.setTotalExecutableAmount(total);
		batch.setTotalOutstandingAmount(total);
		batch.setInvoiceCurrencyCode(alfa.facturae.CurrencyCodeType.EUR);

		
		alfa.facturae.PartiesType party = factoria.createPartiesType();
		facturae.setParties(party);
		
		alfa.facturae.BusinessType seller = factoria.createBusinessType();
		party.setSellerParty(seller);
		
		alfa.facturae.TaxIdentificationType tax = factoria.createTaxIdentificationType();
		seller.setTaxIdentification(tax);
		tax.setPersonTypeCode(alfa.facturae.PersonTypeCodeType.J);
		tax.setResidenceTypeCode(alfa.facturae.ResidenceTypeCodeType.R);
		tax.setTaxIdentificationNumber(fac.getCentro().getNif());
		if(pecam){
			// With pecam this overwrites the plain NIF set just above with the prefixed form.
			tax.setTaxIdentificationNumber("ES"+fac.getCentro().getNif());
		}
		
		alfa.facturae.LegalEntityType legal = factoria.createLegalEntityType();
		seller.setLegalEntity(legal);
		legal.setCorporateName(fac.getCentro().getRazonSocial());
		// The trade name is the corporate name cut to its first 40 characters. StringUtils.left
		// returns null for null input and the whole string when it is shorter.
		legal.setTradeName(StringUtils.left(fac.getCentro().getRazonSocial(),40));
		alfa.facturae.AddressType adres = factoria.createAddressType();
		legal.setAddressInSpain(adres);
		adres.setAddress(fac.getCentro().getDomicilio().getDireccion());
		adres.setPostCode(fac.getCentro().getDomicilio().getCodPostal());
		adres.setTown(fac.getCentro().getDomicilio().getPoblacion());
		adres.setProvince(fac.getCentro().getDomicilio().getCodProvincia().getDatosFace());
		adres.setCountryCode(alfa.facturae.CountryType.valueOf(TipoPais.ES.getAlfa3()));
		
		alfa.facturae.BusinessType buyer = factoria.createBusinessType();
		party.setBuyerParty(buyer);
		
		alfa.facturae.TaxIdentificationType taxb = factoria.createTaxIdentificationType();
		buyer.setTaxIdentification(taxb);
		// Any non-null type other than "F" makes a legal entity (J). A null type falls to the
		// individual branch (F).
		String tipo = fac.getCliente().fisicaJuridica();
		if(tipo!=null && ! tipo.equals("F")){
			taxb.setPersonTypeCode(alfa.facturae.PersonTypeCodeType.J);
		}
		else{
			taxb.setPersonTypeCode(alfa.facturae.PersonTypeCodeType.F);
		}
		
		// Residence is R for a client that is not foreign, U for a foreign client in the EU, and E
		// for any other foreign client.
		if(!fac.getCliente().esExtranjero()){
			taxb.setResidenceTypeCode(alfa.facturae.ResidenceTypeCodeType.R);
		}
		else{
			if (fac.getCliente().esUnionEuropea()){
				taxb.setResidenceTypeCode(alfa.facturae.ResidenceTypeCodeType.U);
			}
			else{
				taxb.setResidenceTypeCode(alfa.facturae.ResidenceTypeCodeType.E);
			}
		}
		taxb.setTaxIdentificationNumber(fac.getCliente().getNif());
		if(pecam){
			// With pecam the residence is forced to U even for a domestic client, and the buyer
			// NIF gets the "ES" prefix.
			taxb.setResidenceTypeCode(alfa.facturae.ResidenceTypeCodeType.U);
			taxb.setTaxIdentificationNumber("ES"+fac.getCliente().getNif());
		}
		
		// This one address object is created before the branch and attached to whichever holder is
		// built, either the legal entity or the individual. It is filled in afterwards; the holder
		// keeps the same reference, so the later setters still reach the attached address.
		alfa.facturae.AddressType adresb = factoria.createAddressType();
			
		// The branch depends on the person type chosen just above, so it follows the
		// fisicaJuridica value.
		if(taxb.getPersonTypeCode().equals(alfa.facturae.PersonTypeCodeType.J)){
			alfa.facturae.LegalEntityType legalb = factoria.createLegalEntityType();
			buyer.setLegalEntity(legalb);
			legalb.setCorporateName(fac.getCliente().getRaSoc());
			legalb.setTradeName(StringUtils.left(fac.getCliente().getRaSoc(),40));
			legalb.setAddressInSpain(adresb);
		}
		else{
			alfa.facturae.IndividualType individuo = factoria.createIndividualType();
			buyer.setIndividual(individuo);
			individuo.setAddressInSpain(adresb);
			// The name starts as the full company name and both surnames as empty strings. Each is
			// replaced only when the client's own field is not empty by Utils.isVacia.
			individuo.setName(fac.getCliente().getRaSoc());
			individuo.setFirstSurname("");
			individuo.setSecondSurname("");
			if(! Utils.isVacia(fac.getCliente().getNombre())){
				individuo.setName(fac.getCliente().getNombre());
			}
			if(! Utils.isVacia(fac.getCliente().getApellido1())){
				individuo.setFirstSurname(fac.getCliente().getApellido1());
			}
			if(! Utils.isVacia(fac.getCliente().getApellido2())){
				individuo.setSecondSurname(fac.getCliente().getApellido2());
			}
		}
		
		adresb.setAddress(fac.getCliente().getDomicilioSocial().getDireccion());
		adresb.setPostCode(fac.getCliente().getDomicilioSocial().getCodPostal());
		adresb.setTown(fac.getCliente().getDomicilioSocial().getPoblacion());
		adresb.setProvince(fac.getCliente().getDomicilioSocial().getCodProvincia().getDatosFace());
		adresb.setCountryCode(alfa.facturae.CountryType.valueOf(TipoPais.ES.getAlfa3()));
		// The country starts as Spain. A foreign client's address goes as OverseasAddress instead,
		// with its own country; Enum.valueOf throws IllegalArgumentException when the alfa3 code
		// matches no CountryType constant.
		if(fac.getCliente().esExtranjero()){
			// Postcode and town are joined with one space; for example 28001 and Madrid give
			// "28001 Madrid". Setting the Spanish address to null leaves only the overseas form on
			// whichever holder was built.
			alfa.facturae.OverseasAddressType adreso = factoria.createOverseasAddressType();
			adreso.setAddress(adresb.getAddress());
			adreso.setPostCodeAndTown(adresb.getPostCode() + " " + adresb.getTown());
			adreso.setProvince(adresb.getProvince());
			adreso.setCountryCode(alfa.facturae.CountryType.valueOf(fac.getCliente().getPais().getAlfa3()));
			if(buyer.getLegalEntity()!=null){
				buyer.getLegalEntity().setAddressInSpain(null);
				buyer.getLegalEntity().setOverseasAddress(adreso);
			}
			else{
				buyer.getIndividual().setAddressInSpain(null);
				buyer.getIndividual().setOverseasAddress(adreso);
			}
		}
		
		
		
		// The centres list is attached even when none of the four roles below adds an entry. Roles
		// 01, 02, 03 and 04 are handled in that order and follow one pattern. A non-blank explicit
		// code on the client is used together with the client's own registered address. Otherwise,
		// if a linked entity is set for that role, its centre code and address are used. Otherwise
		// the role gets no entry.
		alfa.facturae.AdministrativeCentresType centros = factoria.createAdministrativeCentresType();
		buyer.setAdministrativeCentres(centros);
		// Blank means null or only whitespace after trim; a code of "   " therefore falls through
		// to the linked-entity fallback.
		if(fac.getCliente().getCodigosFacturae().getCodeCenterFiscal()!=null && ! fac.getCliente().getCodigosFacturae().getCodeCenterFiscal().trim().isEmpty()){
			alfa.facturae.AdministrativeCentreType centro = factoria.createAdministrativeCentreType();
			centros.getAdministrativeCentre().add(centro);
			centro.setCentreCode(fac.getCliente().getCodigosFacturae().getCodeCenterFiscal());
			centro.setRoleTypeCode("01");
			alfa.facturae.AddressType adresc = factoria.createAddressType();
			centro.setAddressInSpain(adresc);
			adresc.setAddress(fac.getCliente().getDomicilioSocial().getDireccion());
			adresc.setPostCode(fac.getCliente().getDomicilioSocial().getCodPostal());
			adresc.setTown(fac.getCliente().getDomicilioSocial().getPoblacion());
			adresc.setProvince(fac.getCliente().getDomicilioSocial().getCodProvincia().getDatosFace());
			adresc.setCountryCode(alfa.facturae.CountryType.valueOf(TipoPais.ES.getAlfa3()));
		}
		else{
			// Fallback for role 01: the linked entity supplies both the centre code and the
			// address, so it must have Facturae codes and a registered address with a province.
			if(fac.getCliente().getCodigosFacturae().getFiscal()!=null)	{
				alfa.facturae.AdministrativeCentreType centro = factoria.createAdministrativeCentreType();
				centros.getAdministrativeCentre().add(centro);
				centro.setCentreCode(fac.getCliente().getCodigosFacturae().getFiscal().getCodigosFacturae().getCodeCenter());
				centro.setRoleTypeCode("01");
				alfa.facturae.AddressType adresc = factoria.createAddressType();
				centro.setAddressInSpain(adresc);
				adresc.setAddress(fac.getCliente().getCodigosFacturae().getFiscal().getDomicilioSocial().getDireccion());
				adresc.setPostCode(fac.getCliente().getCodigosFacturae().getFiscal().getDomicilioSocial().getCodPostal());
				adresc.setTown(fac.getCliente().getCodigosFacturae().getFiscal().getDomicilioSocial().getPoblacion());
				adresc.setProvince(fac.getCliente().getCodigosFacturae().getFiscal().getDomicilioSocial().getCodProvincia().getDatosFace());
				adresc.setCountryCode(alfa.facturae.CountryType.valueOf(TipoPais.ES.getAlfa3()));
			}
		}
		
		// Role 02 follows the same rule as role 01: an explicit non-blank code first, then the
		// linked entity.
		if(fac.getCliente().getCodigosFacturae().getCodeCenterReceptor()!=null && ! fac.getCliente().getCodigosFacturae().getCodeCenterReceptor().trim().isEmpty()){
			alfa.facturae.AdministrativeCentreType centro = factoria.createAdministrativeCentreType();
			centros.getAdministrativeCentre().add(centro);
			centro.setCentreCode(fac.getCliente().getCodigosFacturae().getCodeCenterReceptor());
			centro.setRoleTypeCode("02");
			alfa.facturae.AddressType adresc = factoria.createAddressType();
			centro.setAddressInSpain(adresc);
			adresc.setAddress(fac.getCliente().getDomicilioSocial().getDireccion());
			adresc.setPostCode(fac.getCliente().getDomicilioSocial().getCodPostal());
			adresc.setTown(fac.getCliente().getDomicilioSocial().getPoblacion());
			adresc.setProvince(fac.getCliente().getDomicilioSocial().getCodProvincia().getDatosFace());
			adresc.setCountryCode(alfa.facturae.CountryType.valueOf(TipoPais.ES.getAlfa3()));
		}
		else{
			if(fac.getCliente().getCodigosFacturae().getReceptor()!=null){
				alfa.facturae.AdministrativeCentreType centro = factoria.createAdministrativeCentreType();
				centros.getAdministrativeCentre().add(centro);
				centro.setCentreCode(fac.getCliente().getCodigosFacturae().getReceptor().getCodigosFacturae().getCodeCenter());
				centro.setRoleTypeCode("02");
				alfa.facturae.AddressType adresc = factoria.createAddressType();
				centro.setAddressInSpain(adresc);
				adresc.setAddress(fac.getCliente().getCodigosFacturae().getReceptor().getDomicilioSocial().getDireccion());
				adresc.setPostCode(fac.getCliente().getCodigosFacturae().getReceptor().getDomicilioSocial().getCodPostal());
				adresc.setTown(fac.getCliente().getCodigosFacturae().getReceptor().getDomicilioSocial().getPoblacion());
				adresc.setProvince(fac.getCliente().getCodigosFacturae().getReceptor().getDomicilioSocial().getCodProvincia().getDatosFace());
				adresc.setCountryCode(alfa.facturae.CountryType.valueOf(TipoPais.ES.getAlfa3()));
			}
		}
		// Role 03 follows the same rule: an explicit non-blank code first, then the linked entity.
		if(fac.getCliente().getCodigosFacturae().getCodeCenterPagador()!=null && ! fac.getCliente().getCodigosFacturae().getCodeCenterPagador().trim().isEmpty()){
			alfa.facturae.AdministrativeCentreType centro = factoria.createAdministrativeCentreType();
			centros.getAdministrativeCentre().add(centro);
			centro.setCentreCode(fac.getCliente().getCodigosFacturae().getCodeCenterPagador());
			centro.setRoleTypeCode("03");
			alfa.facturae.AddressType adresc = factoria.createAddressType();
			centro.setAddressInSpain(adresc);
			adresc.setAddress(fac.getCliente().getDomicilioSocial().getDireccion());
			adresc.setPostCode(fac.getCliente().getDomicilioSocial().getCodPostal());
			adresc.setTown(fac.getCliente().getDomicilioSocial().getPoblacion());
			adresc.setProvince(fac.getCliente().getDomicilioSocial().getCodProvincia().getDatosFace());
			adresc.setCountryCode(alfa.facturae.CountryType.valueOf(TipoPais.ES.getAlfa3()));
		}
		else{
			if(fac.getCliente().getCodigosFacturae().getPagador()!=null){
				alfa.facturae.AdministrativeCentreType centro = factoria.createAdministrativeCentreType();
				centros.getAdministrativeCentre().add(centro);
				centro.setCentreCode(fac.getCliente().getCodigosFacturae().getPagador().getCodigosFacturae().getCodeCenter());
				centro.setRoleTypeCode("03");
				alfa.facturae.AddressType adresc = factoria.createAddressType();
				centro.setAddressInSpain(adresc);
				adresc.setAddress(fac.getCliente().getCodigosFacturae().getPagador().getDomicilioSocial().getDireccion());
				adresc.setPostCode(fac.getCliente().getCodigosFacturae().getPagador().getDomicilioSocial().getCodPostal());
				adresc.setTown(fac.getCliente().getCodigosFacturae().getPagador().getDomicilioSocial().getPoblacion());
				adresc.setProvince(fac.getCliente().getCodigosFacturae().getPagador().getDomicilioSocial().getCodProvincia().getDatosFace());
				adresc.setCountryCode(alfa.facturae.CountryType.valueOf(TipoPais.ES.getAlfa3()));
			}
		}
		// Role 04 is the last role added; the list order is always 01, 02, 03, 04 for whichever
		// roles are present.
		if(fac.getCliente().getCodigosFacturae().getCodeCenterComprador()!=null && !fac.getCliente().getCodigosFacturae().getCodeCenterComprador().trim().isEmpty()){
			alfa.facturae.AdministrativeCentreType centro = factoria.createAdministrativeCentreType();
			centros.getAdministrativeCentre().add(centro);
			centro.setCentreCode(fac.getCliente().getCodigosFacturae().getCodeCenterComprador());
			centro.setRoleTypeCode("04");
			alfa.facturae.AddressType adresc = factoria.createAddressType();
			centro.setAddressInSpain(adresc);
			adresc.setAddress(fac.getCliente().getDomicilioSocial().getDireccion());
			adresc.setPostCode(fac.getCliente().getDomicilioSocial().getCodPostal());
			adresc.setTown(fac.getCliente().getDomicilioSocial().getPoblacion());
			adresc.setProvince(fac.getCliente().getDomicilioSocial().getCodProvincia().getDatosFace());
			adresc.setCountryCode(alfa.facturae.CountryType.valueOf(TipoPais.ES.getAlfa3()));
		}
		else{
			if(fac.getCliente().getCodigosFacturae().getComprador()!=null){
				alfa.facturae.AdministrativeCentreType centro = factoria.createAdministrativeCentreType();
				centros.getAdministrativeCentre().add(centro);
				centro.setCentreCode(fac.getCliente().getCodigosFacturae().getComprador().getCodigosFacturae().getCodeCenter());
				centro.setRoleTypeCode("04");
				alfa.facturae.AddressType adresc = factoria.createAddressType();
				centro.setAddressInSpain(adresc);
				adresc.setAddress(fac.getCliente().getCodigosFacturae().getComprador().getDomicilioSocial().getDireccion());
				adresc.setPostCode(fac.getCliente().getCodigosFacturae().getComprador().getDomicilioSocial().getCodPostal());
				adresc.setTown(fac.getCliente().getCodigosFacturae().getComprador().getDomicilioSocial().getPoblacion());
				adresc.setProvince(fac.getCliente().getCodigosFacturae().getComprador().getDomicilioSocial().getCodProvincia().getDatosFace());
				adresc.setCountryCode(alfa.facturae.CountryType.valueOf(TipoPais.ES.getAlfa3()));
			}
		}
		
		
		// Exactly one invoice is placed in the list, which matches the invoice count of 1 set in
		// the batch.
		alfa.facturae.InvoicesType invoices = factoria.createInvoicesType();
		facturae.setInvoices(invoices);
		alfa.facturae.InvoiceType invoice = factoria.createInvoiceType();
		invoices.getInvoice().add(invoice);
		alfa.facturae.InvoiceHeaderType inheader = factoria.createInvoiceHeaderType();
		invoice.setInvoiceHeader(inheader);
		inheader.setInvoiceNumber(String.valueOf(fac.getClave().getNumero()));
		// The series code is the clave's year value and series code joined by "/".
		inheader.setInvoiceSeriesCode(fac.getClave().getAno()+"/"+fac.getClave().getSerie().getCodigo());
		// Simplified invoices are typed FA and all others FC; the class is always OO.
		if(fac.getEsSimplificada()){
			inheader.setInvoiceDocumentType(alfa.facturae.InvoiceDocumentTypeType.FA);
		}
		else{
			inheader.setInvoiceDocumentType(alfa.facturae.InvoiceDocumentTypeType.FC);
		}
		inheader.setInvoiceClass(alfa.facturae.InvoiceClassType.OO);
		alfa.facturae.InvoiceIssueDataType issue = factoria.createInvoiceIssueDataType();
		invoice.setInvoiceIssueData(issue);
		
		// If the DatatypeFactory cannot be created, the error is only logged. The issue date then
		// stays unset and date2 stays null, so the line transaction dates and the installment due
		// date set later are null too.
		java.util.GregorianCalendar c = new java.util.GregorianCalendar();
        c.setTime(fac.getFecha());
        javax.xml.datatype.XMLGregorianCalendar date2 = null;
		try {
			date2 = javax.xml.datatype.DatatypeFactory.newInstance().newXMLGregorianCalendar(c);
			issue.setIssueDate(date2);
		} catch (DatatypeConfigurationException ex) {
			Logger.getLogger(ControlFacturae.class.getName()).log(Level.SEVERE, null, ex);
		}
		alfa.facturae.PlaceOfIssueType place = factoria.createPlaceOfIssueType();
		issue.setPlaceOfIssue(place);
		// The place of issue description is the centre's town cut to 20 characters.
		place.setPlaceOfIssueDescription(StringUtils.left(fac.getCentro().getDomicilio().getPoblacion(),20));
		place.setPostCode(fac.getCentro().getDomicilio().getCodPostal());
		issue.setInvoiceCurrencyCode(alfa.facturae.CurrencyCodeType.EUR);
		issue.setTaxCurrencyCode(alfa.facturae.CurrencyCodeType.EUR);
		issue.setLanguageName(alfa.facturae.LanguageCodeType.ES);
		
		alfa.facturae.InvoiceType.TaxesOutputs taxes = factoria.createInvoiceTypeTaxesOutputs();
		invoice.setTaxesOutputs(taxes);
		
		// The name of the client's document type enum is sent as free additional text, and only
		// when the type is set.
		if(fac.getCliente().getTipoDoc()!=null){
			alfa.facturae.AdditionalDataType aditional = factoria.createAdditionalDataType();
			aditional.setInvoiceAdditionalInformation(fac.getCliente().getTipoDoc().name());	
			 invoice.setAdditionalData(aditional);
		}

		
		
		// Each of the four bases becomes one tax output only when it is non-null and non-zero, so
		// the invoice carries between none and four entries. Base0 always has a 0% rate and a zero
		// tax amount.
		if(fac.getImportes().getBase0()!=null && fac.getImportes().getBase0().doubleValue()!=0){
			alfa.facturae.TaxOutputType taxo = factoria.createTaxOutputType();
			taxes.getTax().add(taxo);
			taxo.setTaxTypeCode(taxTypeCode);
			taxo.setTaxRate(0.0);
			alfa.facturae.AmountType amo = factoria.createAmountType();
			taxo.setTaxableBase(amo);
			amo.setTotalAmount(fac.getImportes().getBase0().doubleValue());
			alfa.facturae.AmountType amo1 = factoria.createAmountType();
			taxo.setTaxAmount(amo1);
			amo1.setTotalAmount(0.0);

		}
		if(fac.getImportes().getBase1()!=null && fac.getImportes().getBase1().doubleValue()!=0){
			alfa.facturae.TaxOutputType taxo = factoria.createTaxOutputType();
			taxes.getTax().add(taxo);
			taxo.setTaxTypeCode(taxTypeCode);
			// Rates are held as fractions and sent as percentages; for example 0.21 × 100 gives
			// 21.0. Once the base passes the check, the matching rate and tax total must be
			// non-null.
			taxo.setTaxRate(fac.getImportes().getTipoIva1().multiply(new BigDecimal(100)).doubleValue());
			alfa.facturae.AmountType amo = factoria.createAmountType();
			taxo.setTaxableBase(amo);
			amo.setTotalAmount(fac.getImportes().getBase1().doubleValue());
			alfa.facturae.AmountType amo1 = factoria.createAmountType();
			taxo.setTaxAmount(amo1);
			amo1.setTotalAmount(fac.getImportes().getTotalIva1().doubleValue());
		}
		// Same mapping as base 1, using the second rate and tax total.
		if(fac.getImportes().getBase2()!=null && fac.getImportes().getBase2().doubleValue()!=0){
			alfa.facturae.TaxOutputType taxo = factoria.createTaxOutputType();
			taxes.getTax().add(taxo);
			taxo.setTaxTypeCode(taxTypeCode);
			taxo.setTaxRate(fac.getImportes().getTipoIva2().multiply(new BigDecimal(100)).doubleValue());
			alfa.facturae.AmountType amo = factoria.createAmountType();
			taxo.setTaxableBase(amo);
			amo.setTotalAmount(fac.getImportes().getBase2().doubleValue());
			alfa.facturae.AmountType amo1 = factoria.createAmountType();
			taxo.setTaxAmount(amo1);
			amo1.setTotalAmount(fac.getImportes().getTotalIva2().doubleValue());
		}
		// Same mapping as base 1, using the third rate and tax total.
		if(fac.getImportes().getBase3()!=null && fac.getImportes().getBase3().doubleValue()!=0){
			alfa.facturae.TaxOutputType taxo = factoria.createTaxOutputType();
			taxes.getTax().add(taxo);
			taxo.setTaxTypeCode(taxTypeCode);
			taxo.setTaxRate(fac.getImportes().getTipoIva3().multiply(new BigDecimal(100)).doubleValue());
			alfa.facturae.AmountType amo = factoria.createAmountType();
			taxo.setTaxableBase(amo);
			amo.setTotalAmount(fac.getImportes().getBase3().doubleValue());
			alfa.facturae.AmountType amo1 = factoria.createAmountType();
			taxo.setTaxAmount(amo1);
			amo1.setTotalAmount(fac.getImportes().getTotalIva3().doubleValue());
		}
		
	
		
		alfa.facturae.InvoiceTotalsType intotal = factoria.createInvoiceTotalsType();
		invoice.setInvoiceTotals(intotal);
		// The discount container is built empty and attached only if at least one discount is
		// added. Each discount is added when its fraction rate is non-zero, and its rate is sent
		// in percent, so 0.05 becomes 5.0. Both rate getters must be non-null.
		alfa.facturae.DiscountsAndRebatesType descuentos = factoria.createDiscountsAndRebatesType();
		if(fac.getImportes().getPorDescComer().doubleValue()!=0){
			alfa.facturae.DiscountType descuento = factoria.createDiscountType();
			descuento.setDiscountAmount(fac.getImportes().getImporteDtoComercial().doubleValue());
			descuento.setDiscountReason("Descuento comercial");
			descuento.setDiscountRate(fac.getImportes().getPorDescComer().multiply(new BigDecimal(100)).doubleValue());
			descuentos.getDiscount().add(descuento);
		
		}
		if(fac.getImportes().getPorDescProntoPago().doubleValue()!=0){
			alfa.facturae.DiscountType descuento2 = factoria.createDiscountType();	
			descuento2.setDiscountAmount(fac.getImportes().getImporteDtoProntoPago().doubleValue());
			descuento2.setDiscountReason("Descuento Pronto Pago");
			descuento2.setDiscountRate(fac.getImportes().getPorDescProntoPago().multiply(new BigDecimal(100)).doubleValue());
			descuentos.getDiscount().add(descuento2);
		}
		if(!descuentos.getDiscount().isEmpty()){
			intotal.setGeneralDiscounts(descuentos);
		}
		
		// The total discount and gross amount are copied as they are, even when no discount entry
		// was added.
		intotal.setTotalGeneralDiscounts(fac.getImportes().getImporteTotalDto().doubleValue());
		intotal.setTotalGrossAmount(fac.getImportes().getImporteAntesDto().doubleValue());
		// The sums of bases and of taxes pass through new BigDecimal and are rounded half up to 2
		// decimals; for example 10.127 becomes 10.13.
		intotal.setTotalGrossAmountBeforeTaxes((new BigDecimal(fac.getImportes().getSumaBases())).setScale(2, RoundingMode.HALF_UP).doubleValue());
		intotal.setTotalTaxOutputs((new BigDecimal(fac.getImportes().getSumaIvas())).setScale(2, RoundingMode.HALF_UP).doubleValue());
		// Withheld taxes are always 0. The invoice total, executable amount and outstanding amount
		// all repeat getTotalAlbaran.
		intotal.setTotalTaxesWithheld(0.0);
		intotal.setInvoiceTotal(fac.getImportes().getTotalAlbaran().doubleValue());
		intotal.setTotalExecutableAmount(fac.getImportes().getTotalAlbaran().doubleValue());
		intotal.setTotalOutstandingAmount(fac.getImportes().getTotalAlbaran().doubleValue());
		
		
		alfa.facturae.ItemsType items = factoria.createItemsType();
		invoice.setItems(items);
		// Each line becomes one invoice line with exactly one tax entry, which uses the
		// invoice-wide tax type code.
		for(LineaAgrupacion linea:fac.getLineas()){
			alfa.facturae.InvoiceLineType inlin = factoria.createInvoiceLineType();
			items.getInvoiceLine().add(inlin);
			inlin.setItemDescription(linea.getConcepto());
			inlin.setQuantity(linea.getCantidad().doubleValue());
			// The unit of measure is fixed at "01" for every line.
			inlin.setUnitOfMeasure("01");
			inlin.setUnitPriceWithoutTax(linea.getPrecio().doubleValue());
			// Total cost and gross amount are both the line base, so any per-line discount is not
			// shown separately.
			inlin.setTotalCost(linea.getBase().doubleValue());
			inlin.setGrossAmount(linea.getBase().doubleValue());
			alfa.facturae.InvoiceLineType.TaxesOutputs tout = factoria.createInvoiceLineTypeTaxesOutputs();
			inlin.setTaxesOutputs(tout);
			alfa.facturae.InvoiceLineType.TaxesOutputs.Tax lintax = factoria.createInvoiceLineTypeTaxesOutputsTax();
			tout.getTax().add(lintax);
			alfa.facturae.AmountType amo = factoria.createAmountType();
			lintax.setTaxAmount(amo);
			amo.setTotalAmount(linea.getTotalIva().doubleValue());
			alfa.facturae.AmountType amo1 = factoria.createAmountType();
			lintax.setTaxableBase(amo1);
			amo1.setTotalAmount(linea.getBase().doubleValue());
			lintax.setTaxTypeCode(taxTypeCode);
			// The line rate is multiplied by 100 in floating point and then rounded half up to 4
			// decimals to remove binary noise; for example 0.07 × 100 gives 7.000000000000001,
			// stored as 7.0.
			BigDecimal aux = new BigDecimal(linea.getPorcentajeIva()*100).setScale(4, RoundingMode.HALF_UP);
			lintax.setTaxRate(aux.doubleValue());
			// Each line's transaction date is the same calendar object as the issue date.
			inlin.setTransactionDate(date2);
			String infor = StringUtils.EMPTY;
			Agrupacion agru;
			// Reference data comes from the Agrupacion of getLineaAlbaran() when that exists,
			// otherwise from fac itself, since a Factura can be assigned to Agrupacion.
			if(linea.getLineaAlbaran()!=null){
				agru =linea.getLineaAlbaran().getAgrupacion();
			}
			else{
				agru = fac;
			}
			// The text is built as "Inspección: " plus the reference, then " Matrícula: " plus the
			// identity; for example R1 and 1234ABC give "Inspección: R1 Matrícula: 1234ABC". With
			// only an identity the text starts with a space. The trim check below only decides
			// whether to set the text; it stores the untrimmed text.
			if(agru.getReferencia()!=null && ! agru.getReferencia().trim().isEmpty()){
				infor = "Inspección: "+agru.getReferencia();
			}
			if(agru.getIdentidad()!=null &&  ! agru.getIdentidad().trim().isEmpty()){
				infor+= " Matrícula: "+agru.getIdentidad();
			}

			if(! infor.trim().isEmpty()){
				inlin.setAdditionalLineItemInformation(infor);
			}
			// The identity is also appended to the description after " / ". This uses
			// Utils.isVacia rather than the trim test above, so the two checks can disagree for
			// some values.
			if(! Utils.isVacia(agru.getIdentidad())){
				inlin.setItemDescription(linea.getConcepto()+ " / "+ agru.getIdentidad());
			}
			// The order number, when not empty, goes as the receiver's transaction reference.
			if(! Utils.isVacia(agru.getNumPedido())){
				inlin.setReceiverTransactionReference(agru.getNumPedido());
			}
		}
		
		// The invoice always has exactly one installment, for the full total, due on the issue
		// date.
		alfa.facturae.InstallmentsType pays = factoria.createInstallmentsType();
		invoice.setPaymentDetails(pays);
		alfa.facturae.InstallmentType pay = factoria.createInstallmentType();
		pays.getInstallment().add(pay);
		
		alfa.facturae.AccountType cuentapago = factoria.createAccountType();
		// The client IBAN is the prefix concatenated with the account. Concatenation turns a null
		// part into the text "null", which the next step strips.
		cuentapago.setIBAN(fac.getCliente().getBanco().getPrefijoIban()+fac.getCliente().getBanco().getCuenta());
		// The debited account is attached only when the stripped IBAN is not empty, but its bank and
		// branch codes are still filled on the object either way.
		cuentapago.setIBAN(cuentapago.getIBAN().replaceAll("null", "").trim());
		if(!Utils.isVacia(cuentapago.getIBAN())){
			pay.setAccountToBeDebited(cuentapago);
		}
		// These codes are set after the attach check, so they are still written when the account
		// is attached.
		cuentapago.setBankCode(fac.getCliente().getBanco().getBanco());
		cuentapago.setBranchCode(fac.getCliente().getBanco().getSucursal());
		
		
		// Unlike the debited account, the credited account is always attached, and its IBAN gets
		// the same "null" removal.
		alfa.facturae.AccountType cuentacobro = factoria.createAccountType();
		pay.setAccountToBeCredited(cuentacobro);
		cuentacobro.setIBAN(fac.getCentro().getBanco().getPrefijoIban()+fac.getCentro().getBanco().getCuenta());
		if(cuentacobro.getIBAN()!=null){
			cuentacobro.setIBAN(cuentacobro.getIBAN().replaceAll("null", "").trim());
		}
		cuentacobro.setBankCode(fac.getCentro().getBanco().getBanco());
		cuentacobro.setBranchCode(fac.getCentro().getBanco().getSucursal());
		pay.setInstallmentAmount(fac.getImportes().getTotalAlbaran().doubleValue());
		pay.setInstallmentDueDate(date2);
		// The payment means code comes from the payment form's document, so both must be set.
		pay.setPaymentMeans(fac.getFormaPago().getDocumentoPago().getCodigo());	
		// The invoice identification is used as both the payment and the debit reconciliation
		// reference.
		pay.setPaymentReconciliationReference(fac.getIdentificacion());
		pay.setDebitReconciliationReference(fac.getIdentificacion());
		return facturae;
	}
	
	/**
	 * Marshals the tree to the file at fich, creating or overwriting it, as formatted UTF-8 with
	 * the schema location property set to "es_ES". A new JAXBContext is built on each call.
	 * FileNotFoundException comes from opening the path. The stream is closed in finally, and a
	 * close failure is rethrown as JAXBException.
	 */
	public static void paraXml(Facturae fac,String fich) throws JAXBException, FileNotFoundException{
		JAXBContext ctx = JAXBContext.newInstance(Facturae.class);
	      Marshaller m = ctx.createMarshaller();
	      m.setProperty(Marshaller.JAXB_ENCODING,"UTF-8");
	      m.setProperty( Marshaller.JAXB_SCHEMA_LOCATION, "es_ES" );
	      m.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, true );
	      FileOutputStream out = new FileOutputStream(fich);
	      try {
	    	  m.marshal(fac,out);
	      } finally {
	    	  try {
	    		  out.close();
	    	  } catch (IOException ex) {
	    		  throw new JAXBException(ex);
	    	  }
	      }
	}
	
	/**
	 * Uses the same marshaller settings as the file form, but marshals into memory and returns the
	 * XML text.
	 */
	public static String paraXml(Facturae fac) throws JAXBException, FileNotFoundException{
		 JAXBContext ctx = JAXBContext.newInstance(Facturae.class);
	      Marshaller m = ctx.createMarshaller();
	      m.setProperty(Marshaller.JAXB_ENCODING,"UTF-8");
	      m.setProperty( Marshaller.JAXB_SCHEMA_LOCATION, "es_ES" );
	      m.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, true );
	      ByteArrayOutputStream bf = new ByteArrayOutputStream();
	      m.marshal(fac,bf);
	      // Decodes with UTF-8 to match the encoding the marshaller wrote, so accented text
	      // survives the round trip.
	      return new String(bf.toByteArray(), Charset.forName("UTF-8"));
	}
	
	/**
	 * Signs the file at fich: it is passed as both the first and the last argument of
	 * firmarFacturae, together with the centre's certificate stream and getClaveEn(). Every
	 * checked failure is logged at SEVERE and rethrown as an IllegalStateException that wraps the
	 * cause, so callers handle no checked exceptions.
	 */
	public static void firmaFactura(Factura fac,String fich){
		FirmaFacturae firma = new FirmaFacturae();
		// The stored certificate is Base64 text. Its bytes are decoded into the raw certificate
		// data that is passed on as a stream.
		byte[] aux = fac.getCentro().getCertificadoFirma().getBytes();
		byte[] cadena = Base64.decodeBase64(aux);
		InputStream bis = new ByteArrayInputStream(cadena);
		try {
			firma.firmarFacturae(fich, bis,fac.getCentro().getClaveEn(),fich);
		} catch (KeyStoreException ex) {
			Logger.getLogger(ControlFacturae.class.getName()).log(Level.SEVERE, null, ex);
			throw new IllegalStateException(ex);
		} catch (IOException ex) {
			Logger.getLogger(ControlFacturae.class.getName()).log(Level.SEVERE, null, ex);
			throw new IllegalStateException(ex);
		} catch (NoSuchAlgorithmException ex) {
			Logger.getLogger(ControlFacturae.class.getName()).log(Level.SEVERE, null, ex);
			throw new IllegalStateException(ex);
		} catch (CertificateException ex) {
			Logger.getLogger(ControlFacturae.class.getName()).log(Level.SEVERE, null, ex);
			throw new IllegalStateException(ex);
		} catch (UnrecoverableEntryException ex) {
			Logger.getLogger(ControlFacturae.class.getName()).log(Level.SEVERE, null, ex);
			throw new IllegalStateException(ex);
		} catch (URISyntaxException ex) {
			Logger.getLogger(ControlFacturae.class.getName()).log(Level.SEVERE, null, ex);
			throw new IllegalStateException(ex);
		} catch (AOException ex) {
			Logger.getLogger(ControlFacturae.class.getName()).log(Level.SEVERE, null, ex);
			throw new IllegalStateException(ex);
		}
	}

}
