/*
 * Records an access-photo entry for a plate seen at a centre, built from a centre code, a plate
 * and a timestamp given as strings.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.seguridad.FotoAcceso;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Matricula;
import es.talrelor.utils.Utils;

import java.text.ParseException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ControlFotoAcceso extends ControlEntidad {

	public ControlFotoAcceso() {
		super.setClase(FotoAcceso.class);
	}

	@Override
	public Object nuevo() {

		return new FotoAcceso();
	}

	/**
	 * Returns null without saving when no centre has the trimmed code, or when fecha does not fit
	 * the Utils.diaHora format; a parse failure is also logged. The centre lookup shares this
	 * object's session, and the plate is stored in the form Matricula normalises it to.
	 */
	public FotoAcceso creaFotoAcceso(String itv,String matricula,String fecha){
		try {
			ControlCentro control=new ControlCentro();
			control.setEm(getEm());
			Centro	centro=control.getPorCodigo(itv.trim());
			if (centro==null){
				return null;
			}
			Matricula mat=new Matricula();
			mat.setHumanstr(matricula, false);
			Date laFecha=Utils.diaHora.parse(fecha);
			FotoAcceso nueva=(FotoAcceso) nuevo();
			nueva.setItv(centro);
			nueva.setMatricula(mat.getHumanstr());
			nueva.setMomento(laFecha);			
			salvar(nueva);
			return nueva;
		} catch (ParseException ex) {
			Logger.getLogger(ControlFotoAcceso.class.getName()).log(Level.SEVERE, null, ex);
			return null;
		}

	}
	
	
	
}
