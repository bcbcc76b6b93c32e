package es.talrelor;

import es.talrelor.menu.MenuRaiz;

import java.util.List;

/**
 * Parte de un programa que aporta sus menús.
 */
public interface Modulable {

    List<MenuRaiz> getDefMenu() throws Exception;
}
