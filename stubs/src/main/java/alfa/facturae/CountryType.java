// Stand-in for the Facturae 3.2.1 JAXB classes (alfa.facturae): the elements ControlFacturae fills,
// in the order of the public Facturae 3.2.1 schema.
package alfa.facturae;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CountryType")
@XmlEnum
public enum CountryType {
    ESP, DEU, AUT, BEL, BGR, CYP, DNK, SVK, SVN, EST, FIN, FRA, GRC, HUN, IRL, ITA, LVA, LTU, LUX, MLT, NLD,
    POL, PRT, GBR, CZE, SWE
}
