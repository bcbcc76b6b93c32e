// Stand-in for the Facturae 3.2.1 JAXB classes (alfa.facturae): the elements ControlFacturae fills,
// in the order of the public Facturae 3.2.1 schema.
package alfa.facturae;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public FileHeaderType createFileHeaderType() {
        return new FileHeaderType();
    }

    public BatchType createBatchType() {
        return new BatchType();
    }

    public AmountType createAmountType() {
        return new AmountType();
    }

    public PartiesType createPartiesType() {
        return new PartiesType();
    }

    public BusinessType createBusinessType() {
        return new BusinessType();
    }

    public TaxIdentificationType createTaxIdentificationType() {
        return new TaxIdentificationType();
    }

    public AdministrativeCentresType createAdministrativeCentresType() {
        return new AdministrativeCentresType();
    }

    public AdministrativeCentreType createAdministrativeCentreType() {
        return new AdministrativeCentreType();
    }

    public LegalEntityType createLegalEntityType() {
        return new LegalEntityType();
    }

    public IndividualType createIndividualType() {
        return new IndividualType();
    }

    public AddressType createAddressType() {
        return new AddressType();
    }

    public OverseasAddressType createOverseasAddressType() {
        return new OverseasAddressType();
    }

    public InvoicesType createInvoicesType() {
        return new InvoicesType();
    }

    public InvoiceType createInvoiceType() {
        return new InvoiceType();
    }

    public InvoiceType.TaxesOutputs createInvoiceTypeTaxesOutputs() {
        return new InvoiceType.TaxesOutputs();
    }

    public InvoiceHeaderType createInvoiceHeaderType() {
        return new InvoiceHeaderType();
    }

    public InvoiceIssueDataType createInvoiceIssueDataType() {
        return new InvoiceIssueDataType();
    }

    public PlaceOfIssueType createPlaceOfIssueType() {
        return new PlaceOfIssueType();
    }

    public TaxOutputType createTaxOutputType() {
        return new TaxOutputType();
    }

    public InvoiceTotalsType createInvoiceTotalsType() {
        return new InvoiceTotalsType();
    }

    public DiscountsAndRebatesType createDiscountsAndRebatesType() {
        return new DiscountsAndRebatesType();
    }

    public DiscountType createDiscountType() {
        return new DiscountType();
    }

    public ItemsType createItemsType() {
        return new ItemsType();
    }

    public InvoiceLineType createInvoiceLineType() {
        return new InvoiceLineType();
    }

    public InvoiceLineType.TaxesOutputs createInvoiceLineTypeTaxesOutputs() {
        return new InvoiceLineType.TaxesOutputs();
    }

    public InvoiceLineType.TaxesOutputs.Tax createInvoiceLineTypeTaxesOutputsTax() {
        return new InvoiceLineType.TaxesOutputs.Tax();
    }

    public InstallmentsType createInstallmentsType() {
        return new InstallmentsType();
    }

    public InstallmentType createInstallmentType() {
        return new InstallmentType();
    }

    public AccountType createAccountType() {
        return new AccountType();
    }

    public AdditionalDataType createAdditionalDataType() {
        return new AdditionalDataType();
    }
}
