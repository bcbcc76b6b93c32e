/*
 * Plain serializable node of a menu tree. It holds an id and label, the command it runs, an
 * equivalent link, a flag for running on entry, and its children in insertion order.
 */
package es.talrelor.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Entrada de un menú: el comando es la clase a lanzar y link la página web equivalente.
 */
public class MenuNodo implements Serializable {

    private String id;
    private String descripcion;
    private String comando;
    private String link;
    /**
     * Off unless set, so a node runs only when chosen.
     */
    private boolean ejecutaralentrar=false;
    /**
     * Starts empty and is never null after construction. getHijos hands out this live list, so
     * changes through it change the node. addHijo accepts duplicates and null.
     */
    private List<MenuNodo> hijos=new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getComando() {
        return comando;
    }

    public void setComando(String comando) {
        this.comando = comando;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isEjecutaralentrar() {
        return ejecutaralentrar;
    }

    public void setEjecutaralentrar(boolean ejecutaralentrar) {
        this.ejecutaralentrar = ejecutaralentrar;
    }

    public List<MenuNodo> getHijos() {
        return hijos;
    }

    public void addHijo(MenuNodo hijo) {
        hijos.add(hijo);
    }
}
