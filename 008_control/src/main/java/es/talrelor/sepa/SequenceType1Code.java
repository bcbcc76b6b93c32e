/*
 * Lists sequence type codes; constant names are written as the XML values.
 */
package es.talrelor.sepa;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * SequenceType1Code (ISO 20022 pain.008.001.02).
 */
@XmlType(name = "SequenceType1Code")
@XmlEnum
public enum SequenceType1Code {
    FRST,
    RCUR,
    FNAL,
    OOFF
}
