/*
 * Adds to ProgramasPro a lookup keyed by Class and configuration Properties; all three declared
 * methods throw Exception.
 */
package es.talrelor;

import java.util.Properties;

public interface PrincipalPro extends ProgramasPro {

    Object getProgramaServidor(Class clase) throws Exception;

    @Override
    void fin() throws Exception;

    Properties getPropiedadesConfiguracion() throws Exception;

}
