/**
 * Places the package's elements, local ones included, in the pain.008.001.02 namespace.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "urn:iso:std:iso:20022:tech:xsd:pain.008.001.02", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package es.talrelor.sepa;
