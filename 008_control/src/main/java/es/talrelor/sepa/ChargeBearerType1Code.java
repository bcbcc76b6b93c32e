/*
 * Lists charge-bearer codes; with no XmlEnumValue, each constant's name is its exact XML text.
 */
package es.talrelor.sepa;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * ChargeBearerType1Code (ISO 20022 pain.008.001.02).
 */
@XmlType(name = "ChargeBearerType1Code")
@XmlEnum
public enum ChargeBearerType1Code {
    DEBT,
    CRED,
    SHAR,
    SLEV
}
