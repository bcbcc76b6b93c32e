/*
 * Stores the PrincipalPro reference for CliPro implementations; subclasses must still supply fin.
 */
package es.talrelor;

public abstract class CliAbs implements CliPro {

    private PrincipalPro principalSrv;

    @Override
    public PrincipalPro getPrincipalSrv() {
	return principalSrv;
    }

    @Override
    public void setPrincipalSrv(PrincipalPro principalSrv) {
	this.principalSrv = principalSrv;
    }

}
