package es.talrelor.itv.tactil4;

import es.talrelor.itv.estacion.EstacionProgramaCOBOL;
import es.talrelor.menu.PitmuNew;
import es.talrelor.menu.PitmusNew;

import javax.swing.UIManager;

/**
 * Adaptacion para dar visibilidad en java a metodos de percobol
 */
public   class Tactil42Java extends ResultadoCOBOL implements Tactil42Pro{
    /**
     * El constructor traspasa los datos al constructor de la clase superior
     * y fija el formato de fecha de JXDatePicker
     */
    public Tactil42Java(EstacionProgramaCOBOL aThis) {
        super(aThis);
        // These UIManager keys are global. Every JXDatePicker created afterwards in this JVM uses
        // day/month/four-digit-year in all three formats.
        UIManager.put("JXDatePicker.longFormat", "dd/MM/yyyy");
        UIManager.put("JXDatePicker.mediumFormat", "dd/MM/yyyy");
        UIManager.put("JXDatePicker.shortFormat", "dd/MM/yyyy");

     }

    /**
     * Only "pitmu" and "pitmus" open a window. Any other name does nothing, and null throws
     * NullPointerException.
     */
    public void llamaAl(String programaPercobol) {
         String[] args = { "" };
         if (programaPercobol.equals("pitmu"))
        {       PitmuNew ins=new PitmuNew(); ins.setVisible(true);}
         if (programaPercobol.equals("pitmus"))
          {       PitmusNew ins=new PitmusNew(); ins.setVisible(true);}

    }

}
