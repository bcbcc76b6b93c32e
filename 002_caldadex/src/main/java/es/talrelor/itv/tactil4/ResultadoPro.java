package es.talrelor.itv.tactil4;

import es.talrelor.comm.EntornoComunicacion;
import es.talrelor.comm.EntornoDinamometro;

/**
 * Módulo de línea de la estación: recibe los puertos de la báscula y del dinamómetro.
 */
public interface ResultadoPro {

    void setCommbascula(EntornoComunicacion commbascula);

    void setCommdina(EntornoDinamometro commdina);
}
