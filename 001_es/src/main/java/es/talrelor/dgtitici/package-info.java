/**
 * Assigns the XML namespace given here to every JAXB type in this package.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://ws.vendor.example/")
package es.talrelor.dgtitici;
