/*
 * Loads the measurements of the inspection in course from FITMED and keeps them for the screens.
 * reentra empties the three collections and takes the inspection number from the ResultadoCOBOL.
 * It then positions the file at that number and reads forward while each record still carries it.
 * Records that are not annulled go into medidas, keyed by trimmed id, plus a DefectoMedida when
 * the record names a defect. Annulled records go to anuladas only when LEETODAS is set. The
 * getters and getListaDiferencias read these collections, so they stay empty until reentra has
 * run.
 */
package es.talrelor.itv.tactil4;

import es.talrelor.cobol.it.BitMed;
import es.talrelor.cobol.it.FITMED;
import es.talrelor.itv.medidas.DefectoMedida;
import es.talrelor.itv.medidas.IdMedida;
import es.talrelor.itv.medidas.Medida;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mediciones de la inspección en curso, leídas del fichero de mediciones de la estación (FITMED):
 * las válidas por su identificador, los defectos que generan y, si se leen todas, las anuladas.
 */
public class MedicionesCOBOL {

    /**
     * Whether reentra also reads the annulled measurements.
     */
    public static boolean LEETODAS = true;
    private final ResultadoCOBOL res;
    /**
     * A LinkedHashMap keeps file read order. A later non-annulled record with the same trimmed id
     * replaces the earlier value but keeps the earlier position.
     */
    private final Map<String, Medida> medidas = new LinkedHashMap<>();
    private final Map<String, DefectoMedida> defectos = new LinkedHashMap<>();
    private final List<Medida> anuladas = new ArrayList<>();

    public MedicionesCOBOL(ResultadoCOBOL res) {
        this.res = res;
    }

    /**
     * Reads again the measurements of the inspection in course.
     */
    public void reentra() throws Exception {
        // Clearing first makes a reread replace the previous contents instead of adding to them.
        medidas.clear();
        defectos.clear();
        anuladas.clear();
        // The collections are already empty at this point. A null or non-numeric inspection code
        // therefore fails here and leaves them empty.
        BigDecimal numero = new BigDecimal(res.getCodInspeccion());
        FITMED fit = new FITMED(res.getEntornoCobol());
        fit.getBitMed().setRmed_ins(numero);
        // Positions the file at the first key not less than numero. Its result is treated as the
        // end flag, so the loop body never runs when it reports true.
        boolean fin = fit.START_NO_MENOR();
        // Reading stops when NEXT reports true or the record belongs to another inspection.
        // compareTo is used instead of equals so that a difference in scale alone, such as 123
        // against 123.00, still counts as the same inspection.
        while (!fin && !fit.NEXT() && fit.getBitMed().getRmed_ins().compareTo(numero) == 0) {
            BitMed bit = fit.getBitMed();
            Medida med = new Medida();
            IdMedida id = new IdMedida();
            id.setPalabra(bit.getRmed_id().trim());
            med.setId(id);
            med.setValor(bit.getRmed_valor());
            med.setSerie(bit.getRmed_serie());
            med.setSeriegas(bit.getRmed_seriegas());
            med.setBox(bit.getRmed_box());
            med.setInspector(bit.getRmed_insp());
            // Only the exact string "S" counts as set; "s" or " S" read as false.
            med.setNuleado("S".equals(bit.getRmed_nul()));
            med.setEstabaEnEl44("S".equals(bit.getRmed_44()));
            med.setDejarSerieEnBlanco("S".equals(bit.getRmed_blanco()));
            if (med.isNuleado()) {
                if (LEETODAS) {
                    anuladas.add(med);
                }
                // Annulled records skip the rest of the loop, so they never reach medidas or
                // defectos even when LEETODAS is false.
                continue;
            }
            medidas.put(id.getPalabra(), med);
            // A defect field holding only spaces trims to empty and produces no DefectoMedida.
            if (!bit.getRmed_def().trim().isEmpty()) {
                DefectoMedida def = new DefectoMedida();
                def.setGeneraDefecto(bit.getRmed_def().trim());
                def.setCategoria(bit.getRmed_cat().trim());
                def.setInspector(med.getInspector());
                defectos.put(id.getPalabra(), def);
            }
        }
    }

    public Map<String, Medida> getMedidas() {
        return medidas;
    }

    public Map<String, DefectoMedida> getListaDefectosGrabados() {
        return defectos;
    }

    /**
     * One line per annulled measurement re-entered with another value: "id anulada->valida".
     */
    public List<LineaAlarma> getListaDiferencias() {
        // An annulled measurement with no valid one of the same id is skipped. Values are compared
        // with compareTo, so 5.0 against 5.00 gives no line. An annulled 12.5 re-entered as 13
        // gives "id 12.5->13".
        List<LineaAlarma> ret = new ArrayList<>();
        for (Medida anulada : anuladas) {
            Medida valida = medidas.get(anulada.getId().getPalabra());
            if (valida != null && valida.getValor().compareTo(anulada.getValor()) != 0) {
                ret.add(new LineaAlarma(anulada.getId().getPalabra() + " " + anulada.getValor().toPlainString() + "->" + valida.getValor().toPlainString()));
            }
        }
        return ret;
    }
}
