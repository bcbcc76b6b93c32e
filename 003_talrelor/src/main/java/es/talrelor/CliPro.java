/*
 * Declares get and set access to a PrincipalPro, plus a fin method with no checked exceptions.
 */
package es.talrelor;

public interface CliPro {

    PrincipalPro getPrincipalSrv();

    void setPrincipalSrv(PrincipalPro principalSrv);

    void fin();

}
