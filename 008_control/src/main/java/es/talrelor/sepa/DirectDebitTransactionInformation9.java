/*
 * Describes a single debit inside a payment instruction: its identifiers, amount, optional mandate
 * block, debtor bank, debtor party, debtor account and optional remittance text. Because of FIELD
 * access, JAXB reads and writes the fields directly, so the getters and setters serve only Java
 * callers. propOrder fixes the order of the seven child elements in the XML. Instances are
 * collected in the DrctDbtTxInf list of PaymentInstructionInformation4.
 */
package es.talrelor.sepa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * DirectDebitTransactionInformation9 (ISO 20022 pain.008.001.02), with the elements ControlSepa fills.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DirectDebitTransactionInformation9", propOrder = {"pmtId", "instdAmt", "drctDbtTx", "dbtrAgt", "dbtr", "dbtrAcct", "rmtInf"})
public class DirectDebitTransactionInformation9 {

    @XmlElement(name = "PmtId", required = true)
    protected PaymentIdentification1 pmtId;
    // The schema marks it required, but JAXB does not enforce required when marshalling, so a null
    // amount just drops InstdAmt.
    @XmlElement(name = "InstdAmt", required = true)
    protected ActiveOrHistoricCurrencyAndAmount instdAmt;
    // This optional mandate wrapper is placed after InstdAmt and before DbtrAgt by propOrder.
    @XmlElement(name = "DrctDbtTx")
    protected DirectDebitTransaction6 drctDbtTx;
    @XmlElement(name = "DbtrAgt", required = true)
    protected BranchAndFinancialInstitutionIdentification4 dbtrAgt;
    @XmlElement(name = "Dbtr", required = true)
    protected PartyIdentification32 dbtr;
    @XmlElement(name = "DbtrAcct", required = true)
    protected CashAccount16 dbtrAcct;
    // Optional; when set, its Ustrd strings are written after DbtrAcct as the last child.
    @XmlElement(name = "RmtInf")
    protected RemittanceInformation5 rmtInf;

    public PaymentIdentification1 getPmtId() {
        return pmtId;
    }

    public void setPmtId(PaymentIdentification1 value) {
        this.pmtId = value;
    }

    public ActiveOrHistoricCurrencyAndAmount getInstdAmt() {
        return instdAmt;
    }

    public void setInstdAmt(ActiveOrHistoricCurrencyAndAmount value) {
        this.instdAmt = value;
    }

    public DirectDebitTransaction6 getDrctDbtTx() {
        return drctDbtTx;
    }

    public void setDrctDbtTx(DirectDebitTransaction6 value) {
        this.drctDbtTx = value;
    }

    public BranchAndFinancialInstitutionIdentification4 getDbtrAgt() {
        return dbtrAgt;
    }

    public void setDbtrAgt(BranchAndFinancialInstitutionIdentification4 value) {
        this.dbtrAgt = value;
    }

    public PartyIdentification32 getDbtr() {
        return dbtr;
    }

    public void setDbtr(PartyIdentification32 value) {
        this.dbtr = value;
    }

    public CashAccount16 getDbtrAcct() {
        return dbtrAcct;
    }

    public void setDbtrAcct(CashAccount16 value) {
        this.dbtrAcct = value;
    }

    public RemittanceInformation5 getRmtInf() {
        return rmtInf;
    }

    public void setRmtInf(RemittanceInformation5 value) {
        this.rmtInf = value;
    }
}
