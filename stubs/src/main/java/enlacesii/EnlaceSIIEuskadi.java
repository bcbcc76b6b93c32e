/*
 * Stand-in for enlacesii.EnlaceSIIEuskadi, the client of the SII service of the Basque tax agencies; it works as
 * EnlaceSII, in the subfolder euskadi of the service folder.
 */
package enlacesii;

public class EnlaceSIIEuskadi extends EnlaceSII {

    @Override
    protected String getAgencia() {
        return "euskadi";
    }
}
