/*
 * Gives each bound pain.008 class a no-argument creator; the XmlRegistry annotation lets a
 * JAXBContext built on this package find the classes through it. Each create method only calls the
 * constructor, so objects come back empty: list fields start null until their getters create them,
 * and callers fill every element themselves. The three enums have no creators because they need no
 * instances.
 */
package es.talrelor.sepa;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factoria de los elementos pain.008.001.02 que usa ControlSepa.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Returns the account Id choice that CashAccount16 holds.
     */
    public AccountIdentification4Choice createAccountIdentification4Choice() {
        return new AccountIdentification4Choice();
    }

    public ActiveOrHistoricCurrencyAndAmount createActiveOrHistoricCurrencyAndAmount() {
        return new ActiveOrHistoricCurrencyAndAmount();
    }

    public BranchAndFinancialInstitutionIdentification4 createBranchAndFinancialInstitutionIdentification4() {
        return new BranchAndFinancialInstitutionIdentification4();
    }

    public CashAccount16 createCashAccount16() {
        return new CashAccount16();
    }

    /**
     * The returned wrapper has no PmtInf list until getPmtInf is first called.
     */
    public CustomerDirectDebitInitiationV02 createCustomerDirectDebitInitiationV02() {
        return new CustomerDirectDebitInitiationV02();
    }

    public DirectDebitTransaction6 createDirectDebitTransaction6() {
        return new DirectDebitTransaction6();
    }

    public DirectDebitTransactionInformation9 createDirectDebitTransactionInformation9() {
        return new DirectDebitTransactionInformation9();
    }

    /**
     * Creates the root type, the object that is marshalled as the top element.
     */
    public Document createDocument() {
        return new Document();
    }

    public FinancialInstitutionIdentification7 createFinancialInstitutionIdentification7() {
        return new FinancialInstitutionIdentification7();
    }

    public GenericOrganisationIdentification1 createGenericOrganisationIdentification1() {
        return new GenericOrganisationIdentification1();
    }

    public GenericPersonIdentification1 createGenericPersonIdentification1() {
        return new GenericPersonIdentification1();
    }

    public GroupHeader39 createGroupHeader39() {
        return new GroupHeader39();
    }

    public LocalInstrument2Choice createLocalInstrument2Choice() {
        return new LocalInstrument2Choice();
    }

    public MandateRelatedInformation6 createMandateRelatedInformation6() {
        return new MandateRelatedInformation6();
    }

    public OrganisationIdentification4 createOrganisationIdentification4() {
        return new OrganisationIdentification4();
    }

    public Party6Choice createParty6Choice() {
        return new Party6Choice();
    }

    /**
     * One PartyIdentification32 type serves as creditor, creditor scheme id, debtor and initiating
     * party, so this single creator covers all four.
     */
    public PartyIdentification32 createPartyIdentification32() {
        return new PartyIdentification32();
    }

    public PaymentIdentification1 createPaymentIdentification1() {
        return new PaymentIdentification1();
    }

    /**
     * The returned instruction has no DrctDbtTxInf list until its getter runs; add debits through
     * that getter.
     */
    public PaymentInstructionInformation4 createPaymentInstructionInformation4() {
        return new PaymentInstructionInformation4();
    }

    public PaymentTypeInformation20 createPaymentTypeInformation20() {
        return new PaymentTypeInformation20();
    }

    public PersonIdentification5 createPersonIdentification5() {
        return new PersonIdentification5();
    }

    public PersonIdentificationSchemeName1Choice createPersonIdentificationSchemeName1Choice() {
        return new PersonIdentificationSchemeName1Choice();
    }

    /**
     * The address created here carries only a country field.
     */
    public PostalAddress6 createPostalAddress6() {
        return new PostalAddress6();
    }

    public RemittanceInformation5 createRemittanceInformation5() {
        return new RemittanceInformation5();
    }

    public ServiceLevel8Choice createServiceLevel8Choice() {
        return new ServiceLevel8Choice();
    }
}
