/*
 * Stand-in for enlacesii.EnlaceSIICanarias, the client of the SII service of the Canary Islands tax agency; it works as
 * EnlaceSII, in the subfolder canarias of the service folder.
 */
package enlacesii;

public class EnlaceSIICanarias extends EnlaceSII {

    @Override
    protected String getAgencia() {
        return "canarias";
    }
}
