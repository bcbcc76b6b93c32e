/*
 * Holds an account as an Id choice plus an optional currency code, written in that order by
 * propOrder. It serves for both creditor and debtor accounts.
 */
package es.talrelor.sepa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * CashAccount16 (ISO 20022 pain.008.001.02), with the elements ControlSepa fills.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CashAccount16", propOrder = {"id", "ccy"})
public class CashAccount16 {

    @XmlElement(name = "Id", required = true)
    protected AccountIdentification4Choice id;
    // Ccy is a plain String and its format is not checked here; a null value leaves the element
    // out.
    @XmlElement(name = "Ccy")
    protected String ccy;

    public AccountIdentification4Choice getId() {
        return id;
    }

    public void setId(AccountIdentification4Choice value) {
        this.id = value;
    }

    public String getCcy() {
        return ccy;
    }

    public void setCcy(String value) {
        this.ccy = value;
    }
}
