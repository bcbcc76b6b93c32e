package es.talrelor.menu;

import es.talrelor.itv.tactil4.AccesoPercobolStatic;
import es.talrelor.itv.tactil4.ResultadoCOBOL;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Pantalla de línea del inspector que abre el programa táctil: muestra la inspección en curso.
 */
public class PitmuNew extends JFrame {

    public PitmuNew() {
        super("Línea - inspector");
        ResultadoCOBOL prog = AccesoPercobolStatic.getProg();
        String insp = prog == null || prog.getCodInspeccion() == null ? "" : prog.getCodInspeccion();
        getContentPane().add(new JLabel("Inspección en curso: " + insp));
        pack();
    }
}
