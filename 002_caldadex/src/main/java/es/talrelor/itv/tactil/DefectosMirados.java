/*
 * Loads the checked defects of one inspection from FITMIR into a list that setInspeccion rebuilds
 * on each call. It positions FITMIR at the inspection number and reads forward while the records
 * belong to that inspection.
 */
package es.talrelor.itv.tactil;

import es.talrelor.cobol.it.BitMir;
import es.talrelor.cobol.it.FITMIR;
import es.talrelor.itv.inspecciones.Inspeccion;
import es.talrelor.itv.tactil4.ResultadoCOBOL;
import es.talrelor.itv.vehiculos.Vehiculo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Defectos mirados en una inspección, leídos del fichero de defectos mirados de la estación
 * (FITMIR) al fijar la inspección.
 */
public class DefectosMirados {

    private final ResultadoCOBOL res;
    /**
     * The same list object is reused and returned by getLeidas, so holders of it see each reload.
     */
    private final List<DefectosMiradosNodo> leidas = new ArrayList<>();

    public DefectosMirados(ResultadoCOBOL res) {
        this.res = res;
    }

    public void setInspeccion(Inspeccion inspeccion, Vehiculo vehiculo) throws Exception {
        // Cleared first, so an inspection without records leaves the list empty.
        leidas.clear();
        BigDecimal numero = new BigDecimal(inspeccion.getNumero());
        FITMIR fit = new FITMIR(res.getEntornoCobol());
        fit.getBitMir().setRmir_ins(numero);
        boolean fin = fit.START_NO_MENOR();
        // Stops when START failed, when NEXT reports the end, or at the first record of another
        // inspection.
        while (!fin && !fit.NEXT() && fit.getBitMir().getRmir_ins().compareTo(numero) == 0) {
            BitMir bit = fit.getBitMir();
            DefectosMiradosNodo nodo = new DefectosMiradosNodo();
            // Trimmed so that getCapituloFormateado takes the first two digits of the real code.
            nodo.setCodigo(bit.getRmir_cod().trim());
            nodo.setDescripcion(bit.getRmir_des());
            // The line, menu and axle arrays are read at positions 1 to 4.
            nodo.setLin1(bit.getRmir_lin(1));
            nodo.setLin2(bit.getRmir_lin(2));
            nodo.setLin3(bit.getRmir_lin(3));
            nodo.setLin4(bit.getRmir_lin(4));
            nodo.setMnu1(bit.getRmir_mnu(1));
            nodo.setMnu2(bit.getRmir_mnu(2));
            nodo.setMnu3(bit.getRmir_mnu(3));
            nodo.setMnu4(bit.getRmir_mnu(4));
            nodo.setTor1(bit.getRmir_tor(1));
            nodo.setTor2(bit.getRmir_tor(2));
            nodo.setTor3(bit.getRmir_tor(3));
            nodo.setTor4(bit.getRmir_tor(4));
            leidas.add(nodo);
        }
    }

    public List<DefectosMiradosNodo> getLeidas() {
        return leidas;
    }
}
