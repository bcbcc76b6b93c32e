package es.talrelor.itv.vehiculos;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Certificado de emisiones Euro de un vehículo (campo RIT07H_EURO de FIT07H).
 */
@Getter
@Setter
public class CertiEuro implements Serializable {

    private String id;
}
