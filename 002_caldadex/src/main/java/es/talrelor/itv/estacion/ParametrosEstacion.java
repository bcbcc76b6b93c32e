package es.talrelor.itv.estacion;

import es.talrelor.gestion.entidades.Centro;

import java.io.Serializable;
import java.util.Properties;

/**
 * Parámetros de la estación: el centro del ERP que es, por su código en enlace.estacion (de los
 * ajustes o de las propiedades del sistema).
 */
public class ParametrosEstacion implements Serializable {

    private final Centro entidad = new Centro();

    public ParametrosEstacion(Properties prop) {
        entidad.setCodigo(prop.getProperty("enlace.estacion", System.getProperty("enlace.estacion", "")));
    }

    public Centro getEntidad() {
        return entidad;
    }
}
