// Stand-in for the JAXB registry of the DGT vehicle XML classes (package generated), named in the @XmlSeeAlso of the DgtItici SEI.
package generated;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

}
