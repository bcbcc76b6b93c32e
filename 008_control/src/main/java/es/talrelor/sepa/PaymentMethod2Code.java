/*
 * Lists payment method codes; each constant's name is written unchanged as XML text.
 */
package es.talrelor.sepa;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * PaymentMethod2Code (ISO 20022 pain.008.001.02).
 */
@XmlType(name = "PaymentMethod2Code")
@XmlEnum
public enum PaymentMethod2Code {
    CHK,
    TRF,
    DD,
    TRA
}
