package es.talrelor.itv.vehiculos;

/**
 * Matrícula de un vehículo de la estación: la misma que la del ERP, con su forma COBOL de las
 * claves de FIT07.
 */
public class Matricula extends es.talrelor.gestion.entidades.tecnicos.vehiculo.Matricula {
}
