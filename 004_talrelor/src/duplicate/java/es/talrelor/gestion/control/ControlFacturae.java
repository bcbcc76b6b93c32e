/*
 * Builds a Facturae object tree from one Factura and turns it into XML, either written to a file
 * or returned as a string, and separately signs a file with the issuing centre's stored
 * certificate. crearFacturae reads the invoice's centre, client, amounts, lines and bank data, and
 * fills the file header, the parties, a single invoice with its taxes, totals and items, and one
 * payment installment. The two paraXml overloads marshal that tree with identical JAXB settings.
 * firmaFactura takes a file path, and paraXml(Facturae, String) is the method here that produces
 * such a file. All methods are static and share no state.
 */
package es.talrelor.gestion.control;

import alfa.facturae.AccountType;
import alfa.facturae.AddressType;
import alfa.facturae.AdministrativeCentreType;
import alfa.facturae.AdministrativeCentresType;
import alfa.facturae.AmountType;
import alfa.facturae.BatchType;
import alfa.facturae.BusinessType;
import alfa.facturae.CountryType;
import alfa.facturae.CurrencyCodeType;
import alfa.facturae.Facturae;
import alfa.facturae.FileHeaderType;
import alfa.facturae.IndividualType;
import alfa.facturae.InstallmentType;
import alfa.facturae.InstallmentsType;
import alfa.facturae.InvoiceClassType;
import alfa.facturae.InvoiceDocumentTypeType;
import alfa.facturae.InvoiceHeaderType;
import alfa.facturae.InvoiceIssueDataType;
import alfa.facturae.InvoiceIssuerTypeType;
import alfa.facturae.InvoiceLineType;
import alfa.facturae.InvoiceTotalsType;
import alfa.facturae.InvoiceType;
import alfa.facturae.InvoicesType;
import alfa.facturae.ItemsType;
import alfa.facturae.LanguageCodeType;
import alfa.facturae.LegalEntityType;
import alfa.facturae.ModalityType;
import alfa.facturae.ObjectFactory;
import alfa.facturae.OverseasAddressType;
import alfa.facturae.PartiesType;
import alfa.facturae.PersonTypeCodeType;
import alfa.facturae.PlaceOfIssueType;
import alfa.facturae.ResidenceTypeCodeType;
import alfa.facturae.TaxIdentificationType;
import alfa.facturae.TaxOutputType;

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
import java.nio.charset.StandardCharsets;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.codec.binary.Base64;

/**
 * Esta clase se encarga de pasar los objetos factura a objetos estilo facturaE
 * y despues los genera como xml
 */
public class ControlFacturae {

    /**
     * Este metodo crea un objeto Facturae que refleja el que se puede generar
     * de la clase factura
     *
     * @param fac La factura que queremos pasar
     * @return el objeto Facturae construido
     */
    public static Facturae crearFacturae(Factura fac) {
        // Each section below is attached to its parent right after creation and filled afterwards;
        // the parent holds the same object, so values set later still appear in the finished tree.
        Facturae facturae = new Facturae();

        /**
         * Factoría de objetos para facturae. Nos sirve para crear los objetos
         * con los que construir el objeto facturae.
         */
        ObjectFactory factoria = new ObjectFactory();
        /**
         * Cabecera del fichero.
         */
        FileHeaderType header = factoria.createFileHeaderType();
        facturae.setFileHeader(header);

        /**
         * Versión del esquema y modalidad de la factura
         */
        header.setSchemaVersion("3.2.1");
        // Schema version, modality and issuer type are fixed constants and are not read from the
        // Factura.
        header.setModality(ModalityType.I);

        header.setInvoiceIssuerType(InvoiceIssuerTypeType.EM);

        /**
         * Clase que sirve para hacer remesas de un grupo de facturas.
         */
        BatchType batch = factoria.createBatchType();
        header.setBatch(batch);

        // The batch identifier is the centre NIF followed directly by the invoice identification,
        // with no separator, so NIF "X" and identification "Y" give "XY".
        batch.setBatchIdentifier(fac.getCentro().getNif() + fac.getIdentificacion());
        // The count is 1 because exactly one InvoiceType is added to the invoices list further
        // down.
        batch.setInvoicesCount(1L);

        /**
         * es un tipo para calcular importes y monedas. Sera el valor total
         */
        AmountType total = factoria.createAmountType();
        // One AmountType instance serves as the total, executable and outstanding amount of the
        // batch, so all three carry the same value, and changing it changes all three.
        batch.setTotalInvoicesAmount(total);
        // The value comes from getTotalAlbaran converted to double, the same source used for the
        // invoice total and the installment amount below.
        total.setTotalAmount(fac.getImportes().getTotalAlbaran().doubleValue());
        batch.setTotalExecutableAmount(total);
        batch.setTotalOutstandingAmount(total);

        /**
         * Identificación de la moneda utilizada en la remesa.
         */
        batch.setInvoiceCurrencyCode(CurrencyCodeType.EUR);

        /**
         * Datos del vendedor y comprador relacionados con la factura.
         */
        PartiesType party = factoria.createPartiesType();
        facturae.setParties(party);

        /**
         * Datos del vendedor: identificación fiscal y entidad jurídica.
         */
        BusinessType seller = factoria.createBusinessType();
        party.setSellerParty(seller);

        TaxIdentificationType tax = factoria.createTaxIdentificationType();
        seller.setTaxIdentification(tax);

        // The seller is always written as a legal entity, with residence code R and the centre's
        // NIF.
        tax.setPersonTypeCode(PersonTypeCodeType.J);

        tax.setResidenceTypeCode(ResidenceTypeCodeType.R);
        // The seller's tax number is the centre NIF, which is also the prefix of the batch
        // identifier above.
        tax.setTaxIdentificationNumber(fac.getCentro().getNif());

        /**
         * Contiene los datos identificativos del vendedor como persona jurídica.
         */
        LegalEntityType legal = factoria.createLegalEntityType();
        seller.setLegalEntity(legal);

        // Corporate name and trade name both take the centre's razón social.
        legal.setCorporateName(fac.getCentro().getRazonSocial());
        legal.setTradeName(fac.getCentro().getRazonSocial());

        AddressType adres = factoria.createAddressType();
        legal.setAddressInSpain(adres);

        adres.setAddress(fac.getCentro().getDomicilio().getDireccion());
        adres.setPostCode(fac.getCentro().getDomicilio().getCodPostal());
        adres.setTown(fac.getCentro().getDomicilio().getPoblacion());
        // The province is the message text of the province code. The country is the ES alfa3 code
        // passed through CountryType.valueOf, which throws IllegalArgumentException when no
        // constant matches.
        adres.setProvince(fac.getCentro().getDomicilio().getCodProvincia().getDatoMsj());
        adres.setCountryCode(CountryType.valueOf(TipoPais.ES.getAlfa3()));

        BusinessType buyer = factoria.createBusinessType();
        party.setBuyerParty(buyer);

        TaxIdentificationType taxb = factoria.createTaxIdentificationType();
        buyer.setTaxIdentification(taxb);

        // A null result or "F" makes the buyer an individual. Any other string, for example "J",
        // makes it a legal entity.
        String tipo = fac.getCliente().fisicaJuridica();
        if (tipo == null || tipo.equals("F")) {
            taxb.setPersonTypeCode(PersonTypeCodeType.F);
        } else {
            taxb.setPersonTypeCode(PersonTypeCodeType.J);
        }
        // A client that is not foreign gets residence R. A foreign client gets U when
        // esUnionEuropea is true and E otherwise, so esUnionEuropea is consulted only for foreign
        // clients.
        if (fac.getCliente().esExtranjero() == false) {
            taxb.setResidenceTypeCode(ResidenceTypeCodeType.R);
        } else if (fac.getCliente().esUnionEuropea()) {
            taxb.setResidenceTypeCode(ResidenceTypeCodeType.U);
        } else {
            taxb.setResidenceTypeCode(ResidenceTypeCodeType.E);
        }

        taxb.setTaxIdentificationNumber(fac.getCliente().getNif());

        // A single address object is created before the branch and attached to whichever
        // individual or legal entity is built. It is filled after the branch, so both cases share
        // the same filling code.
        AddressType adresb = factoria.createAddressType();
        // The branch reads back the person type set just above, so the F/J decision alone chooses
        // between individual and legal entity.
        if (!taxb.getPersonTypeCode().equals(PersonTypeCodeType.J)) {
            IndividualType individuo = factoria.createIndividualType();
            buyer.setIndividual(individuo);
            individuo.setAddressInSpain(adresb);
            // The name defaults to the razón social and both surnames default to empty strings.
            // Each is replaced only when Utils.isVacia reports that the client field is not empty,
            // so a client with only a razón social keeps it as the name and gets blank surnames.
            individuo.setName(fac.getCliente().getRaSoc());
            individuo.setFirstSurname("");
            individuo.setSecondSurname("");
            if (!Utils.isVacia(fac.getCliente().getNombre())) {
                individuo.setName(fac.getCliente().getNombre());
            }
            if (!Utils.isVacia(fac.getCliente().getApellido1())) {
                individuo.setFirstSurname(fac.getCliente().getApellido1());
            }
            if (!Utils.isVacia(fac.getCliente().getApellido2())) {
                individuo.setSecondSurname(fac.getCliente().getApellido2());
            }

        } else {
            LegalEntityType legalb = factoria.createLegalEntityType();
            buyer.setLegalEntity(legalb);
            legalb.setCorporateName(fac.getCliente().getRaSoc());
            legalb.setTradeName(fac.getCliente().getRaSoc());
            legalb.setAddressInSpain(adresb);
        }

        adresb.setAddress(fac.getCliente().getDomicilioSocial().getDireccion());
        adresb.setPostCode(fac.getCliente().getDomicilioSocial().getCodPostal());
        adresb.setTown(fac.getCliente().getDomicilioSocial().getPoblacion());
        adresb.setProvince(fac.getCliente().getDomicilioSocial().getCodProvincia().getDatoMsj());
        // The country defaults to ES. A foreign client's address goes as OverseasAddress instead,
        // with the client's country. CountryType.valueOf throws IllegalArgumentException if the
        // alfa3 code has no matching constant.
        adresb.setCountryCode(CountryType.valueOf(TipoPais.ES.getAlfa3()));
        // For a foreign client the address is copied into an overseas address: post code and town
        // are joined with a space, so "1000" and "Town" give "1000 Town", and the country comes
        // from the client's own country. AddressInSpain is set to null on whichever of legal
        // entity or individual was built, so only the overseas address remains.
        if (fac.getCliente().esExtranjero()) {
            OverseasAddressType adreso = factoria.createOverseasAddressType();
            adreso.setAddress(adresb.getAddress());
            adreso.setPostCodeAndTown(adresb.getPostCode() + " " + adresb.getTown());
            adreso.setProvince(adresb.getProvince());
            adreso.setCountryCode(CountryType.valueOf(fac.getCliente().getPais().getAlfa3()));
            if (buyer.getLegalEntity() != null) {
                buyer.getLegalEntity().setAddressInSpain(null);
                buyer.getLegalEntity().setOverseasAddress(adreso);
            } else {
                buyer.getIndividual().setAddressInSpain(null);
                buyer.getIndividual().setOverseasAddress(adreso);
            }
        }

        // The centres list is attached even when none of the four role blocks below adds an entry,
        // in which case it stays empty.
        AdministrativeCentresType centros = factoria.createAdministrativeCentresType();
        buyer.setAdministrativeCentres(centros);

        // The four role blocks follow one rule. A code stored directly on the client's Facturae
        // codes wins when it is not blank after trimming, and it uses the client's registered
        // address. Otherwise, if a linked entity is set, that entity's own centre code and address
        // are used. Otherwise no centre is written for that role. This block pairs role code 01
        // with the fiscal code; a whitespace-only code counts as missing.
        if (fac.getCliente().getCodigosFacturae().getCodeCenterFiscal() != null && !fac.getCliente().getCodigosFacturae().getCodeCenterFiscal().trim().isEmpty()) {
            AdministrativeCentreType centro = factoria.createAdministrativeCentreType();
            centros.getAdministrativeCentre().add(centro);
            centro.setCentreCode(fac.getCliente().getCodigosFacturae().getCodeCenterFiscal());
            centro.setRoleTypeCode("01");

            AddressType adresc = factoria.createAddressType();
            centro.setAddressInSpain(adresc);

            adresc.setAddress(fac.getCliente().getDomicilioSocial().getDireccion());
            adresc.setPostCode(fac.getCliente().getDomicilioSocial().getCodPostal());
            adresc.setTown(fac.getCliente().getDomicilioSocial().getPoblacion());
            adresc.setProvince(fac.getCliente().getDomicilioSocial().getCodProvincia().getDatoMsj());
            adresc.setCountryCode(CountryType.valueOf(TipoPais.ES.getAlfa3()));
        } else if (fac.getCliente().getCodigosFacturae().getFiscal() != null) {
            AdministrativeCentreType centro = factoria.createAdministrativeCentreType();
            centros.getAdministrativeCentre().add(centro);
            // The code comes from the linked entity's own Facturae codes, not from the client, and
            // the address below is the linked entity's registered address.
            centro.setCentreCode(fac.getCliente().getCodigosFacturae().getFiscal().getCodigosFacturae().getCodeCenter());
            centro.setRoleTypeCode("01");

            AddressType adresc = factoria.createAddressType();
            centro.setAddressInSpain(adresc);

            adresc.setAddress(fac.getCliente().getCodigosFacturae().getFiscal().getDomicilioSocial().getDireccion());
            adresc.setPostCode(fac.getCliente().getCodigosFacturae().getFiscal().getDomicilioSocial().getCodPostal());
            adresc.setTown(fac.getCliente().getCodigosFacturae().getFiscal().getDomicilioSocial().getPoblacion());
            adresc.setProvince(fac.getCliente().getCodigosFacturae().getFiscal().getDomicilioSocial().getCodProvincia().getDatoMsj());
            adresc.setCountryCode(CountryType.valueOf(TipoPais.ES.getAlfa3()));
        }
        // Same rule as the block above, pairing role code 02 with the receptor code or the linked
        // receptor.
        if (fac.getCliente().getCodigosFacturae().getCodeCenterReceptor() != null && !fac.getCliente().getCodigosFacturae().getCodeCenterReceptor().trim().isEmpty()) {
            AdministrativeCentreType centro = factoria.createAdministrativeCentreType();
            centros.getAdministrativeCentre().add(centro);
            centro.setCentreCode(fac.getCliente().getCodigosFacturae().getCodeCenterReceptor());
            centro.setRoleTypeCode("02");

            AddressType adresc = factoria.createAddressType();
            centro.setAddressInSpain(adresc);

            adresc.setAddress(fac.getCliente().getDomicilioSocial().getDireccion());
            adresc.setPostCode(fac.getCliente().getDomicilioSocial().getCodPostal());
            adresc.setTown(fac.getCliente().getDomicilioSocial().getPoblacion());
            adresc.setProvince(fac.getCliente().getDomicilioSocial().getCodProvincia().getDatoMsj());
            adresc.setCountryCode(CountryType.valueOf(TipoPais.ES.getAlfa3()));
        } else if (fac.getCliente().getCodigosFacturae().getReceptor() != null) {
            AdministrativeCentreType centro = factoria.createAdministrativeCentreType();
            centros.getAdministrativeCentre().add(centro);
            centro.setCentreCode(fac.getCliente().getCodigosFacturae().getReceptor().getCodigosFacturae().getCodeCenter());
            centro.setRoleTypeCode("02");

            AddressType adresc = factoria.createAddressType();
            centro.setAddressInSpain(adresc);

            adresc.setAddress(fac.getCliente().getCodigosFacturae().getReceptor().getDomicilioSocial().getDireccion());
            adresc.setPostCode(fac.getCliente().getCodigosFacturae().getReceptor().getDomicilioSocial().getCodPostal());
            adresc.setTown(fac.getCliente().getCodigosFacturae().getReceptor().getDomicilioSocial().getPoblacion());
            adresc.setProvince(fac.getCliente().getCodigosFacturae().getReceptor().getDomicilioSocial().getCodProvincia().getDatoMsj());
            adresc.setCountryCode(CountryType.valueOf(TipoPais.ES.getAlfa3()));
        }
        // Same rule, pairing role code 03 with the pagador code or the linked pagador.
        if (fac.getCliente().getCodigosFacturae().getCodeCenterPagador() != null && !fac.getCliente().getCodigosFacturae().getCodeCenterPagador().trim().isEmpty()) {
            AdministrativeCentreType centro = factoria.createAdministrativeCentreType();
            centros.getAdministrativeCentre().add(centro);
            centro.setCentreCode(fac.getCliente().getCodigosFacturae().getCodeCenterPagador());
            centro.setRoleTypeCode("03");

            AddressType adresc = factoria.createAddressType();
            centro.setAddressInSpain(adresc);

            adresc.setAddress(fac.getCliente().getDomicilioSocial().getDireccion());
            adresc.setPostCode(fac.getCliente().getDomicilioSocial().getCodPostal());
            adresc.setTown(fac.getCliente().getDomicilioSocial().getPoblacion());
            adresc.setProvince(fac.getCliente().getDomicilioSocial().getCodProvincia().getDatoMsj());
            adresc.setCountryCode(CountryType.valueOf(TipoPais.ES.getAlfa3()));
        } else if (fac.getCliente().getCodigosFacturae().getPagador() != null) {
            AdministrativeCentreType centro = factoria.createAdministrativeCentreType();
            centros.getAdministrativeCentre().add(centro);
            centro.setCentreCode(fac.getCliente().getCodigosFacturae().getPagador().getCodigosFacturae().getCodeCenter());
            centro.setRoleTypeCode("03");

            AddressType adresc = factoria.createAddressType();
            centro.setAddressInSpain(adresc);

            adresc.setAddress(fac.getCliente().getCodigosFacturae().getPagador().getDomicilioSocial().getDireccion());
            adresc.setPostCode(fac.getCliente().getCodigosFacturae().getPagador().getDomicilioSocial().getCodPostal());
            adresc.setTown(fac.getCliente().getCodigosFacturae().getPagador().getDomicilioSocial().getPoblacion());
            adresc.setProvince(fac.getCliente().getCodigosFacturae().getPagador().getDomicilioSocial().getCodProvincia().getDatoMsj());
            adresc.setCountryCode(CountryType.valueOf(TipoPais.ES.getAlfa3()));
        }
        // Same rule, pairing role code 04 with the comprador code or the linked comprador.
        if (fac.getCliente().getCodigosFacturae().getCodeCenterComprador() != null && !fac.getCliente().getCodigosFacturae().getCodeCenterComprador().trim().isEmpty()) {
            AdministrativeCentreType centro = factoria.createAdministrativeCentreType();
            centros.getAdministrativeCentre().add(centro);
            centro.setCentreCode(fac.getCliente().getCodigosFacturae().getCodeCenterComprador());
            centro.setRoleTypeCode("04");

            AddressType adresc = factoria.createAddressType();
            centro.setAddressInSpain(adresc);

            adresc.setAddress(fac.getCliente().getDomicilioSocial().getDireccion());
            adresc.setPostCode(fac.getCliente().getDomicilioSocial().getCodPostal());
            adresc.setTown(fac.getCliente().getDomicilioSocial().getPoblacion());
            adresc.setProvince(fac.getCliente().getDomicilioSocial().getCodProvincia().getDatoMsj());
            adresc.setCountryCode(CountryType.valueOf(TipoPais.ES.getAlfa3()));
        } else if (fac.getCliente().getCodigosFacturae().getComprador() != null) {
            AdministrativeCentreType centro = factoria.createAdministrativeCentreType();
            centros.getAdministrativeCentre().add(centro);
            centro.setCentreCode(fac.getCliente().getCodigosFacturae().getComprador().getCodigosFacturae().getCodeCenter());
            centro.setRoleTypeCode("04");

            AddressType adresc = factoria.createAddressType();
            centro.setAddressInSpain(adresc);

            adresc.setAddress(fac.getCliente().getCodigosFacturae().getComprador().getDomicilioSocial().getDireccion());
            adresc.setPostCode(fac.getCliente().getCodigosFacturae().getComprador().getDomicilioSocial().getCodPostal());
            adresc.setTown(fac.getCliente().getCodigosFacturae().getComprador().getDomicilioSocial().getPoblacion());
            adresc.setProvince(fac.getCliente().getCodigosFacturae().getComprador().getDomicilioSocial().getCodProvincia().getDatoMsj());
            adresc.setCountryCode(CountryType.valueOf(TipoPais.ES.getAlfa3()));
        }

        // Exactly one invoice is added, which matches the invoice count of 1 set in the batch.
        InvoicesType invoices = factoria.createInvoicesType();
        facturae.setInvoices(invoices);

        InvoiceType invoice = factoria.createInvoiceType();
        invoices.getInvoice().add(invoice);

        InvoiceHeaderType inheader = factoria.createInvoiceHeaderType();
        invoice.setInvoiceHeader(inheader);

        // The invoice number is the decimal text of the key number. The series code is the key's
        // year and series code joined with a slash.
        inheader.setInvoiceNumber(String.valueOf(fac.getClave().getNumero()));
        inheader.setInvoiceSeriesCode(fac.getClave().getAno() + "/" + fac.getClave().getSerie().getCodigo());

        // getEsSimplificada chooses FA when true and FC otherwise, while the invoice class is
        // always OO.
        if (fac.getEsSimplificada()) {
            inheader.setInvoiceDocumentType(InvoiceDocumentTypeType.FA);
        } else {
            inheader.setInvoiceDocumentType(InvoiceDocumentTypeType.FC);
        }
        inheader.setInvoiceClass(InvoiceClassType.OO);

        InvoiceIssueDataType issue = factoria.createInvoiceIssueDataType();
        invoice.setInvoiceIssueData(issue);

        // The issue date comes from fac.getFecha. The same date2 value is reused as each line's
        // transaction date and as the installment due date.
        GregorianCalendar c = new GregorianCalendar();
        c.setTime(fac.getFecha());
        XMLGregorianCalendar date2 = null;

        // If the DatatypeFactory cannot be created, the exception is logged and building
        // continues. date2 then stays null, so no issue date is set, and the lines and the
        // installment receive null dates.
        try {
            date2 = DatatypeFactory.newInstance().newXMLGregorianCalendar(c);

            issue.setIssueDate(date2);
        } catch (DatatypeConfigurationException ex) {
            Logger.getLogger(ControlAgrupacion.class.getName()).log(Level.SEVERE, null, ex);
        }
        PlaceOfIssueType place = factoria.createPlaceOfIssueType();
        issue.setPlaceOfIssue(place);

        // The place of issue is the centre's town and post code, not the client's.
        place.setPlaceOfIssueDescription(fac.getCentro().getDomicilio().getPoblacion());
        place.setPostCode(fac.getCentro().getDomicilio().getCodPostal());

        issue.setInvoiceCurrencyCode(CurrencyCodeType.EUR);
        issue.setTaxCurrencyCode(CurrencyCodeType.EUR);
        issue.setLanguageName(LanguageCodeType.ES);

        // At most four tax outputs are added, one per base bucket. A bucket whose base is null or
        // zero is skipped entirely, so an invoice with all bases zero gets an empty taxes list.
        InvoiceType.TaxesOutputs taxes = factoria.createInvoiceTypeTaxesOutputs();
        invoice.setTaxesOutputs(taxes);

        // Base0 is the zero-rate bucket: its rate and tax amount are fixed to 0 and no stored rate
        // or IVA total is read for it.
        if (fac.getImportes().getBase0() != null && fac.getImportes().getBase0().doubleValue() != 0) {
            TaxOutputType taxo = factoria.createTaxOutputType();
            taxes.getTax().add(taxo);
            taxo.setTaxTypeCode("01");
            taxo.setTaxRate(0.);

            AmountType amo = factoria.createAmountType();
            taxo.setTaxableBase(amo);
            amo.setTotalAmount(fac.getImportes().getBase0().doubleValue());

            AmountType amo1 = factoria.createAmountType();
            taxo.setTaxAmount(amo1);
            amo1.setTotalAmount(0.);
        }
        if (fac.getImportes().getBase1() != null && fac.getImportes().getBase1().doubleValue() != 0) {
            TaxOutputType taxo = factoria.createTaxOutputType();
            taxes.getTax().add(taxo);
            taxo.setTaxTypeCode("01");
            // The stored rate is multiplied by 100, so 0.21 is written as 21.0. The tax amount is
            // the stored IVA total for this bucket and is not recomputed from base times rate.
            taxo.setTaxRate(fac.getImportes().getTipoIva1().doubleValue() * 100.);

            AmountType amo = factoria.createAmountType();
            taxo.setTaxableBase(amo);
            amo.setTotalAmount(fac.getImportes().getBase1().doubleValue());

            AmountType amo1 = factoria.createAmountType();
            taxo.setTaxAmount(amo1);
            amo1.setTotalAmount(fac.getImportes().getTotalIva1().doubleValue());
        }
        // Buckets 2 and 3 repeat the bucket 1 pattern, each with its own base, rate and IVA total.
        if (fac.getImportes().getBase2() != null && fac.getImportes().getBase2().doubleValue() != 0) {
            TaxOutputType taxo = factoria.createTaxOutputType();
            taxes.getTax().add(taxo);
            taxo.setTaxTypeCode("01");
            taxo.setTaxRate(fac.getImportes().getTipoIva2().doubleValue() * 100.);

            AmountType amo = factoria.createAmountType();
            taxo.setTaxableBase(amo);
            amo.setTotalAmount(fac.getImportes().getBase2().doubleValue());

            AmountType amo1 = factoria.createAmountType();
            taxo.setTaxAmount(amo1);
            amo1.setTotalAmount(fac.getImportes().getTotalIva2().doubleValue());
        }
        if (fac.getImportes().getBase3() != null && fac.getImportes().getBase3().doubleValue() != 0) {
            TaxOutputType taxo = factoria.createTaxOutputType();
            taxes.getTax().add(taxo);
            taxo.setTaxTypeCode("01");
            taxo.setTaxRate(fac.getImportes().getTipoIva3().doubleValue() * 100.);

            AmountType amo = factoria.createAmountType();
            taxo.setTaxableBase(amo);
            amo.setTotalAmount(fac.getImportes().getBase3().doubleValue());

            AmountType amo1 = factoria.createAmountType();
            taxo.setTaxAmount(amo1);
            amo1.setTotalAmount(fac.getImportes().getTotalIva3().doubleValue());
        }

        InvoiceTotalsType intotal = factoria.createInvoiceTotalsType();
        invoice.setInvoiceTotals(intotal);

        // The sum of the bases is rounded to two decimals with HALF_UP, so 121.456 becomes 121.46.
        // Both gross fields get the same value, since no discounts or charges are written.
        intotal.setTotalGrossAmount(new BigDecimal(fac.getImportes().getSumaBases()).setScale(2, RoundingMode.HALF_UP).doubleValue());
        intotal.setTotalGrossAmountBeforeTaxes(new BigDecimal(fac.getImportes().getSumaBases()).setScale(2, RoundingMode.HALF_UP).doubleValue());

        // The IVA sum is rounded the same way. Withheld taxes are always written as 0.
        intotal.setTotalTaxOutputs(new BigDecimal(fac.getImportes().getSumaIvas()).setScale(2, RoundingMode.HALF_UP).doubleValue());
        intotal.setTotalTaxesWithheld(0.);
        // Invoice total, executable amount and outstanding amount all take getTotalAlbaran without
        // rounding, matching the batch amount above.
        intotal.setInvoiceTotal(fac.getImportes().getTotalAlbaran().doubleValue());
        intotal.setTotalExecutableAmount(fac.getImportes().getTotalAlbaran().doubleValue());
        intotal.setTotalOutstandingAmount(fac.getImportes().getTotalAlbaran().doubleValue());

        ItemsType items = factoria.createItemsType();
        invoice.setItems(items);

        // One invoice line is added per LineaAgrupacion, in list order. An empty list leaves the
        // items list empty.
        for (LineaAgrupacion linea : fac.getLineas()) {
            InvoiceLineType inlin = factoria.createInvoiceLineType();
            items.getInvoiceLine().add(inlin);

            inlin.setItemDescription(linea.getConcepto());

            inlin.setQuantity(linea.getCantidad().doubleValue());
            // The unit of measure is the fixed code "01". Total cost and gross amount both take
            // the line base, so quantity times price is not recomputed here.
            inlin.setUnitOfMeasure("01");
            inlin.setUnitPriceWithoutTax(linea.getPrecio().doubleValue());
            inlin.setTotalCost(linea.getBase().doubleValue());
            inlin.setGrossAmount(linea.getBase().doubleValue());

            // Each line gets exactly one tax entry, holding its IVA amount, its base and its
            // percentage times 100. It uses the same type code as the invoice-level taxes.
            InvoiceLineType.TaxesOutputs tout = factoria.createInvoiceLineTypeTaxesOutputs();
            inlin.setTaxesOutputs(tout);

            InvoiceLineType.TaxesOutputs.Tax lintax = factoria.createInvoiceLineTypeTaxesOutputsTax();
            tout.getTax().add(lintax);

            AmountType amo = factoria.createAmountType();
            lintax.setTaxAmount(amo);
            amo.setTotalAmount(linea.getTotalIva().doubleValue());

            AmountType amo1 = factoria.createAmountType();
            lintax.setTaxableBase(amo1);
            amo1.setTotalAmount(linea.getBase().doubleValue());

            lintax.setTaxTypeCode("01");
            lintax.setTaxRate(linea.getPorcentajeIva() * 100.);

            inlin.setTransactionDate(date2);

            // The extra line text comes from the invoice itself, or from the line's albarán
            // grouping when the line has an albarán line. Reference "R" and identity "M" give
            // "Inspección: R Matrícula: M". With only an identity the text is " Matrícula: M",
            // with its leading space, because trim is used only for the emptiness test and not on
            // the stored value.
            String infor = "";
            Agrupacion agru = fac;
            if (linea.getLineaAlbaran() != null) {
                agru = linea.getLineaAlbaran().getAgrupacion();
            }
            if (agru.getReferencia() != null && !agru.getReferencia().trim().isEmpty()) {
                infor = "Inspección: " + agru.getReferencia();
            }
            if (agru.getIdentidad() != null && !agru.getIdentidad().trim().isEmpty()) {
                infor = infor + " Matrícula: " + agru.getIdentidad();
            }

            if (!infor.trim().isEmpty()) {
                inlin.setAdditionalLineItemInformation(infor);
            }

        }

        // A single installment carries the whole total and falls due on the issue date.
        InstallmentsType pays = factoria.createInstallmentsType();
        invoice.setPaymentDetails(pays);

        InstallmentType pay = factoria.createInstallmentType();
        pays.getInstallment().add(pay);

        // The debited account is the client's bank and the credited account is the centre's. Each
        // IBAN is the bank's prefix concatenated with its account number.
        AccountType cuentapago = factoria.createAccountType();
        pay.setAccountToBeDebited(cuentapago);
        cuentapago.setIBAN(fac.getCliente().getBanco().getPrefijoIban() + fac.getCliente().getBanco().getCuenta());
        cuentapago.setBankCode(fac.getCliente().getBanco().getBanco());
        cuentapago.setBranchCode(fac.getCliente().getBanco().getSucursal());

        AccountType cuentacobro = factoria.createAccountType();
        pay.setAccountToBeCredited(cuentacobro);
        cuentacobro.setIBAN(fac.getCentro().getBanco().getPrefijoIban() + fac.getCentro().getBanco().getCuenta());
        cuentacobro.setBankCode(fac.getCentro().getBanco().getBanco());
        cuentacobro.setBranchCode(fac.getCentro().getBanco().getSucursal());

        pay.setInstallmentAmount(fac.getImportes().getTotalAlbaran().doubleValue());
        pay.setInstallmentDueDate(date2);
        // The payment means code comes from the payment method's payment document.
        pay.setPaymentMeans(fac.getFormaPago().getDocumentoPago().getCodigo());

        // Both reconciliation references are the invoice identification, the same value used in
        // the batch identifier.
        pay.setPaymentReconciliationReference(fac.getIdentificacion());
        pay.setDebitReconciliationReference(fac.getIdentificacion());

        return facturae;
    }

    /**
     * este metodo pasa un objeto facturaE a un archivo de texto
     *
     * @param fac La factura
     * @param fich El nombre del fichero
     * @throws JAXBException
     * @throws FileNotFoundException
     */
    public static void paraXml(Facturae fac, String fich) throws JAXBException, FileNotFoundException {
        // A new JAXBContext is built on every call, with UTF-8 encoding and formatted output.
        JAXBContext ctx = JAXBContext.newInstance(Facturae.class);
        // Simple marshaller
        Marshaller m = ctx.createMarshaller();
        m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        m.setProperty(Marshaller.JAXB_SCHEMA_LOCATION, "es_ES");
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        // The FileOutputStream constructor can throw FileNotFoundException before the try is
        // entered. Once it is open, the stream is closed in finally whether marshal succeeds or
        // not. A failure to close is only logged, while a JAXBException from marshal propagates to
        // the caller.
        FileOutputStream fos = new FileOutputStream(fich);
        try {
            m.marshal(fac, fos);
        } finally {
            try {
                fos.close();
            } catch (IOException ex) {
                Logger.getLogger(ControlFacturae.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }

    /**
     * este metodo pasa un objeto facturaE a un String
     *
     * @param fac La factura
     * @return un largo String
     * @throws JAXBException
     * @throws FileNotFoundException
     */
    public static String paraXml(Facturae fac) throws JAXBException, FileNotFoundException {
        // The settings match the file overload, so both overloads produce the same XML text for
        // the same tree.
        JAXBContext ctx = JAXBContext.newInstance(Facturae.class);
        // Simple marshaller
        Marshaller m = ctx.createMarshaller();
        m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        m.setProperty(Marshaller.JAXB_SCHEMA_LOCATION, "es_ES");
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        ByteArrayOutputStream bf = new ByteArrayOutputStream();

        m.marshal(fac, bf);
        // El marshaller escribe en UTF-8
        return new String(bf.toByteArray(), StandardCharsets.UTF_8);

    }

    /**
     * este metodo firma la factura
     *
     * @param fac La factura
     * @param fich El nombre del fichero
     */
    public static void firmaFactura(Factura fac, String fich) {

        FirmaFacturae firma = new FirmaFacturae();
        // The centre stores its certificate as Base64 text. Here it is decoded to binary and
        // wrapped in a stream, which is passed together with the centre's getClaveEn value.
        byte[] aux = fac.getCentro().getCertificadoFirma().getBytes();
        byte[] cadena = Base64.decodeBase64(aux);
        
        InputStream bis = new ByteArrayInputStream(cadena);
        try {
            // The same fich value is passed as both the first and the last argument of
            // firmarFacturae.
            firma.firmarFacturae(fich, bis,fac.getCentro().getClaveEn(), fich);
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
