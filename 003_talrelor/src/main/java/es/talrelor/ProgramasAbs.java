package es.talrelor;

import es.talrelor.menu.MenuNodo;
import es.talrelor.menu.MenuRaiz;

import java.io.Serializable;

public abstract class ProgramasAbs implements ProgramasPro,Modulable,Serializable {

    // Busca recursivamente el nodo con el id indicado y le marca si se ejecuta al entrar
    private void ejecutarAlEntrar(MenuNodo menu,String id,boolean sino){
	// Both ids are trimmed, so surrounding spaces never block a match; a null id throws.
	if(menu.getId().trim().equals(id.trim())){
	    menu.setEjecutaralentrar(sino);
	}else{
	    // Only reached when this node does not match, so the children of a matching node are never
	    // searched.
	    for(MenuNodo cada:menu.getHijos()){
		ejecutarAlEntrar(cada, id, sino);
	    }
	}
    }
    
    @Override
    public void addEjutarAlEntrar(String id, boolean sino) throws Exception{
	for(MenuRaiz raiz:getDefMenu()){
	    ejecutarAlEntrar(raiz.getMenu(), id,sino);
	}
    }
}
