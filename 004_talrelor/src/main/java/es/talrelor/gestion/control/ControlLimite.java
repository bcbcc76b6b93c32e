/*
 * Selects the inspection limit records (Limite) that apply to a given inspection.
 * getLimitesPorInspeccion loads the full list through getListaLimites and runs each limit through
 * a chain of filters on the inspected vehicle's fuel type, category, classification, manual and
 * dates, keeping a limit only when no filter rejects it. getPorTipo separately returns the limits
 * of one measurement type.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.ControlEntidad;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Limite;
import es.talrelor.gestion.enums.TipoCombustible;
import es.talrelor.gestion.enums.TipoMedida;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;

public class ControlLimite extends ControlEntidad {

    // <editor-fold defaultstate="collapsed" desc="otros">
    public ControlLimite() {
        setClase(Limite.class);
    }

    @Override
    public Object nuevo() {
        return new Limite();
    }

    public List<Limite> getPorTipo(TipoMedida tipo) {
        Query q = getEm().createQuery("SELECT a FROM Limite a WHERE a.tipo=:tipo");
        q.setParameter("tipo", tipo);
        List<Limite> lista = q.list();
        return lista;
    }

    public List<Limite> getListaLimites() {
        Query q = getEm().createQuery("SELECT a FROM Limite a");
        return q.list();
    }

    /**
     * Each fuel flag set on a limit requires that exact vehicle fuel, so a limit with two fuel
     * flags set never applies; with no flag set, fuel does not matter.
     */
    public List<Limite> getLimitesPorInspeccion(Inspeccion ins) {
        List<Limite> lista = new ArrayList<>();
        for (Limite limite : getListaLimites()) {
            if (limite.getAtmosferico() && !ins.getVehi().getCombustible()
                    .equals(TipoCombustible.Diesel_Atmosferico)) {
                continue;
            }
            if (limite.getCatalizado() && !ins.getVehi().getCombustible()
                    .equals(TipoCombustible.Gasolina_Catalizado)) {
                continue;
            }
            if (limite.getNoCatalizado() && !ins.getVehi().getCombustible()
                    .equals(TipoCombustible.Gasolina_No_Catalizado)) {
                continue;
            }
            if (limite.getTurbo() && !ins.getVehi().getCombustible()
                    .equals(TipoCombustible.Diesel_Turbo)) {
                continue;
            }
            // Category lists are semicolon-separated prefixes: with "M1;N", a vehicle category
            // rendering as "N2" matches through "N". A null or blank list imposes no condition.
            if (limite.getCategoria() != null && !limite.getCategoria().trim().isEmpty()) {
                boolean hay = false;
                for (String cada : limite.getCategoria().split(";")) {
                    if (ins.getVehi().getCategoria().toString().startsWith(cada)) {
                        hay = true;
                        break;
                    }
                }
                if (!hay) {
                    continue;
                }
            }
            // Excluded categories work the other way round: a prefix match on any entry rejects
            // the limit.
            if (limite.getNoCategoria() != null && !limite.getNoCategoria().trim().isEmpty()) {
                boolean hay = true;
                for (String cada : limite.getNoCategoria().split(";")) {
                    if (ins.getVehi().getCategoria().toString().startsWith(cada)) {
                        hay = false;
                        break;
                    }
                }
                if (!hay) {
                    continue;
                }
            }
            // Classification entries are prefixes of the vehicle classification reference, whereas
            // manual entries below must equal the manual reference exactly.
            if (limite.getClasificaciones() != null && !limite.getClasificaciones().trim().isEmpty()) {
                boolean hay = false;
                for (String cada : limite.getClasificaciones().split(";")) {
                    if (ins.getVehi().getClasificacion().getReferencia().startsWith(cada)) {
                        hay = true;
                        break;
                    }
                }
                if (!hay) {
                    continue;
                }
            }
            if (limite.getManuales() != null && !limite.getManuales().trim().isEmpty()) {
                boolean hay = false;
                for (String cada : limite.getManuales().split(";")) {
                    if (ins.getVehi().getManual().getReferencia().equals(cada)) {
                        hay = true;
                        break;
                    }
                }
                if (!hay) {
                    continue;
                }
            }
            // Each date window applies only when both of its ends are set, and its bounds are
            // inclusive, since only dates strictly before the start or after the end reject. The
            // first window checks the vehicle's first-registration date, the second the
            // inspection's presentation date.
            if ((limite.getFechaInicial() != null && limite.getFechaFinal() != null
                    && (ins.getVehi().getFirstMat().before(limite.getFechaInicial()) || ins.getVehi()
                            .getFirstMat().after(limite.getFechaFinal())))
                    || (limite.getFechaInicialPresen() != null && limite.getFechaFinalPresen() != null
                    && (ins.getFechaPresen().before(limite.getFechaInicialPresen()) || ins
                            .getFechaPresen().after(limite.getFechaFinalPresen())))) {
                continue;
            }
            lista.add(limite);
        }
        return lista;
    }

    // </editor-fold>
}
