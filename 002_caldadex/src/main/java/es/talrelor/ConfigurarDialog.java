/*
 * Modal configuration dialog whose components are bound read-write, through beansbinding, to the
 * ResultadoConfiguracion held in datos. The configuration panel gets the whole object, the check
 * box edits mostrarInicial, the version panel edits versionAlfa and the title follows titulo.
 * Callers either set the data with setDatos and show the dialog, as entradaTodos does, or call
 * inicio with a Llamador whose session supplies the configuration. Aceptar writes the data with
 * grabar and asks any parent to reiniciar; Cancelar and closing the window go through fin.
 */
package es.talrelor;

import es.talrelor.componentes.VersionPanel;
import es.talrelor.util.ModeloLlamado;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

import caldadex.ResultadoConfiguracion;

/**
 * Ventana de inicio con informacion sobre la version actual del programa
 */
public class ConfigurarDialog extends java.awt.Dialog implements Llamado {
    /**
     * Crea el dialogo modal de configuracion
     */
    public ConfigurarDialog() {
        // The owner is a new, hidden JFrame and the dialog is modal, so setVisible(true) blocks
        // the caller until the dialog is hidden. The owner is disposed when the dialog closes.
        super(new JFrame(),true);
        initComponents();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new BindingGroup();

        configuracionPanel1 = new es.talrelor.ConfiguracionPanel();
        jPanel2 = new javax.swing.JPanel();
        jCheckBox2 = new javax.swing.JCheckBox();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        versionPanel1 = new es.talrelor.componentes.VersionPanel();

        setLocationByPlatform(true);
        setModal(true);

        // Every binding reads from this dialog through an EL path on datos, so the property change
        // fired by setDatos lets the bindings pick up a newly set configuration object.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${datos.titulo}"), this, org.jdesktop.beansbinding.BeanProperty.create("title"));
        bindingGroup.addBinding(binding);

        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${datos}"), configuracionPanel1, org.jdesktop.beansbinding.BeanProperty.create("datos"));
        bindingGroup.addBinding(binding);

        jCheckBox2.setText("Mostrar este diálogo al iniciar");
        // The mostrarInicial value edited here is the one entradaTodos reads to decide whether to
        // open this dialog at start.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${datos.mostrarInicial}"), jCheckBox2, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        jPanel2.add(jCheckBox2);

        jButton3.setText("Cancelar");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton3);

        jButton4.setText("Aceptar");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton4);

        // versionAlfa is the same object from which entradaTodos reads the project folder, the
        // version and the update values.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${datos.versionAlfa}"), versionPanel1, org.jdesktop.beansbinding.BeanProperty.create("datos"));
        bindingGroup.addBinding(binding);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(configuracionPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(versionPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 1043, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(configuracionPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 584, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(versionPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 115, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Activates all the bindings added above in one step.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Closing the window is handled the same way as Cancelar.
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
       fin();
    }//GEN-LAST:event_closeDialog

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        fin();
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Aceptar saves through guardar instead of going through fin.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        guardar();
    }//GEN-LAST:event_jButton4ActionPerformed

    private es.talrelor.ConfiguracionPanel configuracionPanel1;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JCheckBox jCheckBox2;
    private javax.swing.JPanel jPanel2;
    private es.talrelor.componentes.VersionPanel versionPanel1;
    /**
     * Holds every binding created in initComponents so they are activated together.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;

    // End of variables declaration//GEN-END:variables

    /**
     * Mapa de datos de configuracion
     */
    private ResultadoConfiguracion  datos;

    /**
     * Propiedad datos
     */
    public static final String PROP_DATOS = "datos";


    /**
     * Mapa de datos de configuracion
     * @return Mapa de datos de configuracion
     */
    public ResultadoConfiguracion getDatos() {
        return datos;
    }

    /**
     * Carga el mapa de datos de configuracion
     * @param datos Mapa de datos de configuracion
     */
    public void setDatos(ResultadoConfiguracion datos) {
        // The previous value is sent as the event's old value, so listeners see what was replaced.
        ResultadoConfiguracion oldDatos = this.datos;
        this.datos = datos;
        firePropertyChange(PROP_DATOS, oldDatos, datos);
    }

    /**
     * Metodo que actualiza  los valores de entrada de la clase
     */
    private void refresh() {
       // Fires with null as the old value. A property change is not sent when the old and new
       // values are equal and non-null, so this makes the bound components read datos again even
       // when the same object was set before.
       firePropertyChange(PROP_DATOS, null, datos);
    }

    /**
     * Metodo de inicio del programa
     * Es el metodo al que llama el padre para que muestre la ventana
     * @param pad Llamador que abre esta ventana
     */
    public void inicio(Llamador pad) {
        // Registers the caller with the helper first. It then takes the configuration from the
        // caller's session, which must be a ProgramasPro, or the cast throws.
        auxiliar.inicio(pad);
        ProgramasPro misesion=(ProgramasPro) pad.getSesion();
        ResultadoConfiguracion misdatos=(ResultadoConfiguracion) misesion.getConfiguracion();
        setDatos(misdatos);
        // The dialog is modal, so refresh below runs only after the dialog has been hidden.
        setVisible(true);
        refresh();
    }

    /**
     * Helper that holds the parent reference; rellama and puedosalir delegate to it, and fin and
     * guardar read the parent from it.
     */
    private es.talrelor.util.ModeloLlamado auxiliar=new es.talrelor.util.ModeloLlamado(this);
    public void rellama() {auxiliar.rellama();}
    public boolean puedosalir() {return auxiliar.puedosalir();}

    /**
     * Metodo de salida del diálogo
     */
    public void fin() {
        // Without a parent, as when opened from entradaTodos, closing ends the whole JVM with
        // status 0. With a parent, the dialog is hidden and its windows are released.
        if (auxiliar.getPadre()==null) System.exit(0);
        else { this.setVisible(false); getOwner().dispose(); }
    }
    /**
     * If grabar throws, the error is logged, the dialog stays open and nothing is restarted. On
     * success the dialog is hidden and its owner disposed before the parent's reiniciar runs; for
     * Alarma that ends the session and starts main again on a new thread.
     */
    private void guardar(){
        try {
            getDatos().grabar();
            setVisible(false);
            getOwner().dispose();
            if (auxiliar.getPadre()!=null) auxiliar.getPadre().reiniciar();
        } catch (Exception ex) {
            Logger.getLogger(ConfigurarDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
