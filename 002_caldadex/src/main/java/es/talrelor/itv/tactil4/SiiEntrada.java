package es.talrelor.itv.tactil4;

/**
 * Entrada de la estación al SII de la agencia tributaria; AnotaSii registra sus avisos con su
 * nombre.
 */
public class SiiEntrada {
}
