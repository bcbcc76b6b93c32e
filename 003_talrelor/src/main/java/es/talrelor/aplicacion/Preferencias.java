package es.talrelor.aplicacion;

import java.io.Serializable;

/**
 * Preferencias del usuario de una aplicación, que guarda PreferenciasPro.
 */
public class Preferencias implements Serializable {
}
