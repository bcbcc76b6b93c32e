/*
 * Checks which tarifas ControlTarifa.buscaTarifas returns for a given phase, inspection type,
 * presentation date, registration date and fuel. It also checks how ControlPromocion applies,
 * removes and filters a percentage promotion on an invoice. Both tests run in one session on
 * centre 0705 and create a new inspection type or article group with a random reference, so data
 * left by earlier runs does not enter the lookups.
 */
package es.talrelor.gestion.control;

import static org.junit.jupiter.api.Assertions.assertEquals;

import es.talrelor.gestion.entidades.Articulo;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.GrupoArticulos;
import es.talrelor.gestion.entidades.Promocion;
import es.talrelor.gestion.entidades.Tarifa;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.TipoInspeccion;
import es.talrelor.gestion.enums.TipoCombustible;
import es.talrelor.gestion.enums.TipoPromocion;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.junit.jupiter.api.Test;

/**
 * Tarifas (ControlTarifa.buscaTarifas) y promociones (ControlPromocion).
 */
public class TarifaPromocionTest {

    /**
     * Unsaved phase-1 tarifa for one inspection type; callers adjust and save it.
     */
    private static Tarifa tarifa(ControlTarifa ct, Centro centro, TipoInspeccion tipo, String ref) {
        Tarifa tarifa = (Tarifa) ct.nuevo();
        tarifa.setReferencia(ref);
        tarifa.setCentro(centro);
        tarifa.setFase(1);
        tarifa.getTiposInspeccion().add(tipo);
        return tarifa;
    }

    @Test
    void buscaLasTarifasQueAplicanPorTipoCombustibleYFechas() throws Exception {
        try (Session em = BaseDatos.abre()) {
            Centro centro = BaseDatos.centro(em, "0705");
            ControlTipoInspeccion ctipo = new ControlTipoInspeccion();
            ctipo.setEm(em);
            TipoInspeccion tipo = (TipoInspeccion) ctipo.nuevo();
            tipo.setReferencia("T" + BaseDatos.codigo(4));
            ctipo.salvar(tipo);
            ControlTarifa ct = new ControlTarifa();
            ct.setEm(em);
            Tarifa general = tarifa(ct, centro, tipo, "GEN");
            ct.salvar(general);
            // Restricted to Diesel_Turbo, so it must not appear for petrol.
            Tarifa diesel = tarifa(ct, centro, tipo, "DIE");
            diesel.getCombustibles().add(TipoCombustible.Diesel_Turbo);
            ct.salvar(diesel);
            // Its end date is past, so every lookup with today's date leaves it out.
            Tarifa caducada = tarifa(ct, centro, tipo, "CAD");
            caducada.setFechaFinal(new Date("2020/12/31"));
            ct.salvar(caducada);
            Date hoy = new Date();
            Date mat = new Date("2015/06/01");

            // Petrol today: diesel falls out by fuel and caducada by date, leaving general.
            assertEquals(List.of(general), ct.buscaTarifas(1, tipo, null, null, hoy, mat, TipoCombustible.Gasolina_Catalizado));
            List<Tarifa> deDiesel = ct.buscaTarifas(1, tipo, null, null, hoy, mat, TipoCombustible.Diesel_Turbo);
            assertEquals(2, deDiesel.size());
            assertEquals(true, deDiesel.contains(diesel) && deDiesel.contains(general));
            // Phase 2 finds nothing, since tarifa() gives every tarifa phase 1.
            assertEquals(Collections.emptyList(), ct.buscaTarifas(2, tipo, null, null, hoy, mat, TipoCombustible.Diesel_Turbo));
            // Una inspeccion sin vehiculo no tiene fecha de matriculacion
            Inspeccion sinVehiculo = new Inspeccion();
            sinVehiculo.setFase(1);
            sinVehiculo.setTipo(tipo);
            sinVehiculo.setFechaPresen(hoy);
            // The one-argument form takes phase, type and presentation date from the inspection
            // and still finds general.
            assertEquals(List.of(general), ct.buscaTarifas(sinVehiculo));
            // Sin fecha de presentacion solo aplican las tarifas sin fechas de validez
            Tarifa abierta = tarifa(ct, centro, tipo, "ABI");
            // General and diesel keep the dates nuevo() gave them and are expected to drop out
            // with a null presentation date.
            abierta.setFechaInicial(null);
            abierta.setFechaFinal(null);
            ct.salvar(abierta);
            assertEquals(List.of(abierta), ct.buscaTarifas(1, tipo, null, null, null, mat, TipoCombustible.Gasolina_Catalizado));
        }
    }

    @Test
    void laPromocionDescuentaSuGrupoYSeQuitaYSoloVivasFiltra() throws Exception {
        try (Session em = BaseDatos.abre()) {
            Centro centro = BaseDatos.centro(em, "0705");
            ControlGrupoArticulos cg = new ControlGrupoArticulos();
            cg.setEm(em);
            GrupoArticulos grupo = (GrupoArticulos) cg.nuevo();
            grupo.setReferencia("G" + BaseDatos.codigo(5));
            cg.salvar(grupo);
            ControlArticulo cart = new ControlArticulo();
            cart.setEm(em);
            // Priced 100 and placed in the promotion's group; fuera at 10 stays outside it.
            Articulo enPromo = BaseDatos.articulo(em, grupo.getReferencia(), "100");
            enPromo.setGrupoPromocion(grupo);
            cart.salvar(enPromo);
            Articulo fuera = BaseDatos.articulo(em, "C01", "10");

            String codigo = "PR" + BaseDatos.codigo(6);
            ControlPromocion cp = new ControlPromocion();
            cp.setEm(em);
            Promocion promo = (Promocion) cp.nuevo();
            promo.setCodigo(codigo);
            promo.setReferencia(codigo);
            promo.setDescripcion("Quince por ciento");
            // Calculo 15 on P01 is expected to yield a 0.15 discount on the group's line.
            promo.setTipo(TipoPromocion.P01);
            promo.setCalculo(new BigDecimal("15"));
            promo.setGrupoPromocion(grupo);
            promo.setFechaIni(new Date("2020/01/01"));
            promo.setFechaFin(new Date("2100/12/31"));
            cp.salvar(promo);
            // Same code plus X, with a window already closed, so only a filter that ignores
            // validity returns it.
            Promocion pasada = (Promocion) cp.nuevo();
            pasada.setCodigo(codigo + "X");
            pasada.setTipo(TipoPromocion.P01);
            pasada.setFechaIni(new Date("2020/01/01"));
            pasada.setFechaFin(new Date("2020/12/31"));
            cp.salvar(pasada);

            ControlAgrupacion ca = new ControlAgrupacion();
            ca.setEm(em);
            Factura fac = (Factura) ca.nuevo();
            fac.setCentro(centro);
            BaseDatos.linea(fac, enPromo, "1", "100");
            BaseDatos.linea(fac, fuera, "1", "10");
            fac.setPromocion(cp.getPorCodigo(codigo));
            fac.suma();
            // 100 + 10 = 110, plus 21 % VAT = 133.10.
            assertEquals(new BigDecimal("133.10"), fac.getImportes().getTotalAlbaran());

            cp.aplicarPromocion(fac);
            assertEquals(new BigDecimal("0.15"), fac.getLineas().stream().filter(l -> l.getArticulo() == enPromo).findFirst().get().getDescuento());
            // Only the group line is discounted: 85 + 10 = 95, plus 21 % = 114.95.
            assertEquals(new BigDecimal("114.95"), fac.getImportes().getTotalAlbaran());
            cp.desaplicarPromocion(fac);
            assertEquals(false, fac.getAplicada());
            // Removing the promotion restores the undiscounted 133.10.
            assertEquals(new BigDecimal("133.10"), fac.getImportes().getTotalAlbaran());

            Map<String, Object> filtro = Map.of("codigo", codigo);
            // The codigo filter also matches codigo + X, so false returns both promotions while
            // true keeps only the live one.
            List<Object> vivas = cp.getFiltrados(0, 10, null, null, filtro, true);
            assertEquals(1, vivas.size());
            assertEquals(promo.getId(), ((Promocion) vivas.get(0)).getId());
            assertEquals(2, cp.getFiltrados(0, 10, null, null, filtro, false).size());
        }
    }
}
