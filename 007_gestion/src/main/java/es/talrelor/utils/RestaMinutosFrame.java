/*
 * A small Swing window that moves back the entry time stored in FIT08C for one inspection. The
 * user types an inspection code and a number of minutes. Pressing Restar loads that code into the
 * ResultadoCOBOL given through setRes, reads its FIT08C record, subtracts the minutes from the
 * stored hours, minutes and seconds, and rewrites the record. setRes must be called before the
 * button is used. Results and errors appear in the status label.
 */
package es.talrelor.utils;

import es.talrelor.cobol.it.FIT08C;
import es.talrelor.itv.tactil4.ResultadoCOBOL;

import java.awt.FlowLayout;
import java.math.BigDecimal;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Resta minutos a la hora de entrada (FIT08C) de una inspección de la sesión: la en curso o la que
 * se escriba.
 */
public class RestaMinutosFrame extends JFrame {

    private ResultadoCOBOL res;
    private final JTextField inspeccion = new JTextField(10);
    private final JTextField minutos = new JTextField(4);
    private final JLabel estado = new JLabel(" ");

    public RestaMinutosFrame() {
        super("Restar minutos a la hora de entrada");
        // Closing this window ends the whole JVM, not just the frame.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        getContentPane().setLayout(new FlowLayout());
        getContentPane().add(new JLabel("Inspección"));
        getContentPane().add(inspeccion);
        getContentPane().add(new JLabel("Minutos"));
        getContentPane().add(minutos);
        JButton restar = new JButton("Restar");
        restar.addActionListener(evt -> restar());
        getContentPane().add(restar);
        getContentPane().add(estado);
    }

    public void setRes(ResultadoCOBOL res) {
        this.res = res;
        // Prefills the field with the session's current inspection; a null code leaves it empty.
        inspeccion.setText(res.getCodInspeccion() == null ? "" : res.getCodInspeccion());
    }

    /**
     * Loads the inspection into the session and writes back its entry time less the minutes.
     */
    private void restar() {
        try {
            res.setCodInspeccionSup(inspeccion.getText().trim());
            FIT08C fit08c = res.getFIT08C();
            fit08c.getBit08c().initAll();
            // The key is read back from res after setCodInspeccionSup, so it must parse as a
            // number.
            fit08c.setRIT08C_01(new BigDecimal(res.getCodInspeccion()));
            // A true result from READ is treated as no record for that inspection, and nothing is
            // rewritten.
            if (fit08c.READ()) {
                estado.setText("La inspección no tiene horas");
                return;
            }
            int segundos = fit08c.getBit08c().getRit08c_h1_hh().intValue() * 3600 + fit08c.getBit08c().getRit08c_h1_mm().intValue() * 60
                    + fit08c.getBit08c().getRit08c_h1_ss().intValue() - Integer.parseInt(minutos.getText().trim()) * 60;
            // floorMod wraps a negative total into the previous day: 00:10:00 less 30 minutes is
            // 600 - 1800 = -1200 seconds, which becomes 85200, shown as 23:40:00.
            segundos = Math.floorMod(segundos, 24 * 3600);
            fit08c.setRIT08C_H1_HH(new BigDecimal(segundos / 3600));
            fit08c.setRIT08C_H1_MM(new BigDecimal(segundos / 60 % 60));
            fit08c.setRIT08C_H1_SS(new BigDecimal(segundos % 60));
            fit08c.REWRITE();
            estado.setText(String.format("Hora de entrada %02d:%02d:%02d", segundos / 3600, segundos / 60 % 60, segundos % 60));
        } catch (Exception ex) {
            Logger.getLogger(RestaMinutosFrame.class.getName()).log(Level.SEVERE, null, ex);
            estado.setText(ex.getMessage());
        }
    }
}
