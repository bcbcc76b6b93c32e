/*
 * Turns the invoices dated within a range into accounting import records grouped by account.
 * generaFichero loads the invoices through a Hibernate session and hands them to procesaLista,
 * which picks each invoice's customer account and feeds it to alSacoFac and alSacoFacA. alSacoFac
 * accumulates per-invoice records in fact, alSacoFacA accumulates summaries in factA, alSacoCta
 * keeps account details in cuentas, and preparaPagos fills instalment due dates and amounts. Once
 * the whole list is done, the maps and two counters go to an EnlaceCSolGenExcel instance. All
 * state lives in instance fields that are never cleared, so a second run on the same instance adds
 * to the first run's data.
 */
package es.talrelor.gestion.control.conta.Contasol;

import es.talrelor.gestion.control.HibernateUtil;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.Importes;
import es.talrelor.gestion.entidades.LineaAgrupacion;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.Session;

public class EnlaceCSol {

    public static final Log LOG = LogFactory.getLog(EnlaceCSol.class);

    /**
     * Running sum of totalAlbaran over every invoice passed to alSacoFac.
     */
    BigDecimal subtotal = new BigDecimal(0);
    Date fechaIni, fechaFin;
    /**
     * sdf parses the yyyyMMdd input dates and formats the date part of factA keys; sdfR is used
     * only to read the day of month from the first two characters of its ddMMyyyy output.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd"), sdfR = new SimpleDateFormat("ddMMyyyy");
    /**
     * Working records that alSacoFac and alSacoFacA reassign for each invoice, either from their
     * map or as a new instance, so these initial objects are replaced before use.
     */
    EnlaceCSolDatFC enlDatFC = new EnlaceCSolDatFC(), enlDatFCA = new EnlaceCSolDatFC();
    EnlaceCSolDatC enlCta = new EnlaceCSolDatC();
    /**
     * Created fresh in alSacoFac before preparaPagos runs, because preparaPagos writes due dates
     * and amounts into whatever this field holds.
     */
    EnlaceCSolDatEfect efec;
    EnlaceCSolGenExcel datAptesExcel = new EnlaceCSolGenExcel();
    /**
     * Keyed by account; a later invoice with the same account replaces the earlier entry, and the
     * TreeMap hands them over in account order.
     */
    Map<String, EnlaceCSolDatC> cuentas = new TreeMap<>();
    /**
     * fact is keyed by the invoice number zero-padded to six digits, so string order matches
     * numeric order up to 999999; factA is keyed by account and yyyyMMdd date, with the invoice
     * number appended in mode D.
     */
    Map<String, EnlaceCSolDatFC> fact = new TreeMap<>(), factA = new TreeMap<>();
    /**
     * Set for each invoice by procesaLista; when true alSacoFac also records the account in
     * cuentas. It stays false when the account came from the payment method's customer account.
     */
    Boolean alsacoCta = false;
    /**
     * registrosL and registrosE are the only counters handed to the Excel generator; nGiros is
     * shared between alSacoFac, which resets it, and preparaPagos, which sets or increments it.
     */
    int asiento = 0, registrosF = 0, registrosFA=0, registrosL = 0, lineasTotales=0, registrosE = 0, nGiros=0;
    private String como;
    BigDecimal impor = new BigDecimal(0);
    /**
     * direc ends up holding the desAsiento of the last invoice that got as far as the record
     * calls, or "" if none did.
     */
    String ctro="", direc="";
    int libro=0;

    public EnlaceCSol() {

    }

    /**
     * Arguments are mode, start date and end date in yyyyMMdd; any missing one keeps its default
     * of mode T and a fixed single day.
     */
    public static void main(String[] args) {

        String modalidad = "T";
        String sFechaIni = "20190701";
        String sFechaFin = "20190701";
        if (args.length > 0) {
            modalidad = args[0];
        }
        if (args.length > 1) {
            sFechaIni = args[1];
        }
        if (args.length > 2) {
            sFechaFin = args[2];
        }
        EnlaceCSol enlace = new EnlaceCSol();

        enlace.generaFichero(modalidad, sFechaIni, sFechaFin);
    }

    /**
     * Both dates are inclusive bounds. A null mode becomes T, and the mode must be set before
     * procesaLista runs because every record method compares it.
     */
    public void generaFichero(String modalidad, String sFechaIni, String sFechaFin) {
        como = modalidad;
        if (como == null) {
            como = "T";
        }

        try {
            // A parse failure is logged and no export is generated.
            fechaIni = sdf.parse(sFechaIni);
            fechaFin = sdf.parse(sFechaFin);
        } catch (ParseException ex) {
            Logger.getLogger(EnlaceCSol.class.getName()).log(Level.SEVERE, null, ex);
            return;
        }
        // genera fichero plano para importar en ContaSol - Agrupa por ctas contables
        LOG.debug(como + " " + fechaIni + " " + fechaFin);
        // The session stays open while cargaInspeccion and procesaLista run, and the finally block
        // closes it even when processing throws.
        Session em = HibernateUtil.getErpFactory().openSession();
        try {
            // Ordering by date lets procesaLista log each day once as it changes; the output maps
            // are TreeMaps, so their order comes from their keys, not from this query.
            String sq = "SELECT f FROM Factura f WHERE f.fecha>=:fechaIni AND f.fecha<=:fechaFin ORDER BY f.fecha, f.clave.numero ASC";
            Query q = em.createQuery(sq);
            q.setParameter("fechaIni", fechaIni);
            q.setParameter("fechaFin", fechaFin);
            List<Factura> lista = q.list();
            for (Factura cada : lista) {
                cada.cargaInspeccion(em);
            }
            procesaLista(lista);
        } finally {
            em.close();
        }
    }

    /**
     * Precondition when called directly: como must be non-null, since alSacoFac and alSacoFacA
     * call como.equals. After the loop the generator receives the counters first and then the
     * maps.
     */
    public void procesaLista(List<Factura> facturas) {
        Date fecha = new Date(), fechaAnt = null;

        for (Factura factura : facturas) {
            alsacoCta = false;
            // Only the first invoice sets fechaAnt without logging and resets libro; every later
            // one gets a fresh enlCta.
            if (fechaAnt == null) {
                fechaAnt = factura.getFecha();
                libro = 0;
            } else {
                if (!fechaAnt.equals(factura.getFecha())) {
                    LOG.debug(fechaAnt);
                    fechaAnt = factura.getFecha();
                }
                enlCta = new EnlaceCSolDatC();
            }
            // Invoices without lines are skipped before any record or counter is touched.
            if (factura.getLineas().size() == 0) {
                continue;
            }
            String ctaCtbleCli = "";
            String cuenta = "";
            // Account length defaults to 10 unless the centre gives one; a non-numeric value
            // throws NumberFormatException and ends the run.
            int longi = 10;
            if (factura.getCentro().getLongitudCuentas().trim().length() > 0) {
                longi = Integer.parseInt(factura.getCentro().getLongitudCuentas().trim());
            }
            String pre = factura.getCentro().getPreCuentaCli().trim();
            if (factura.getCentro().getPreCuentaCli().trim().length() == 0) {
                pre = "430";
            }
            // Number of digits left for the padded reference, e.g. length 10 with prefix "430"
            // leaves 7, so reference 123 becomes "4300000123".
            int cuant = longi - pre.length();
            // Account priority: the client's account for groupings or for non-simplified invoices
            // whose client has one, then the payment method's customer account, then one built
            // from the client's reference.
            if (factura.getEsAgrupacion() || (!factura.getEsSimplificada() && factura.getCliente().getCuentaConta() != null && !factura.getCliente().getCuentaConta().trim().isEmpty())) {
                cuenta = factura.getCliente().getCuentaConta();
                alsacoCta = true;
            } else if (factura.getFormaPago() != null && factura.getFormaPago().getCuentaClientes() != null && factura.getFormaPago().getCuentaClientes().trim().length() > 0) {
                cuenta = factura.getFormaPago().getCuentaClientes();
                alsacoCta = false;
            }
            // Long.parseLong throws NumberFormatException for a reference that is not all digits.
            if ((cuenta == null || cuenta.trim().isEmpty()) && factura.getCliente().getReferencia().trim().length() > 0) {
                cuenta = pre + String.format("%0" + cuant + "d", Long.parseLong(factura.getCliente().getReferencia()));
                alsacoCta = true;
            }
            // For non-simplified invoices a payer with an account or a reference overrides
            // whatever account was chosen above. It
            // uses the payer's own account, or one built from the payer's reference in the same
            // padded form.
            if (!factura.getEsSimplificada() && factura.getPagador() != null && ((factura.getPagador().getCuentaConta() != null && !factura.getPagador().getCuentaConta().trim().isEmpty()) || (factura.getPagador().getReferencia() != null && factura.getPagador().getReferencia().trim().length() > 0))) {
                if (factura.getPagador().getCuentaConta() != null && !factura.getPagador().getCuentaConta().trim().isEmpty()) {
                    cuenta = factura.getPagador().getCuentaConta();
                } else {
                    cuenta = pre + String.format("%0" + cuant + "d", Long.parseLong(factura.getPagador().getReferencia()));
                }
                alsacoCta = true;
            }
            // cuenta can still be null when a grouping's client has a null account and an empty
            // reference; such invoices produce no records.
            if (cuenta == null) {
                continue;
            }
            ctaCtbleCli = cuenta;
            String descrApunte = "";
            if (factura.getIdentidad() != null) {
                descrApunte = factura.getIdentidad();
            } else {
                descrApunte = factura.getClave().getElString();
            }

            // Both methods get the same account; each adds to its own map and to registrosL.
            alSacoFac(ctaCtbleCli, factura);
            alSacoFacA(ctaCtbleCli, factura);
            direc = factura.getCentro().getDesAsiento().trim();            
        }
        datAptesExcel.setRegistrosL(registrosL);
        datAptesExcel.setRegistrosE(registrosE);
        datAptesExcel.procesaFacturas(fact,factA,como,direc);
        datAptesExcel.procesaCuentas(cuentas);
    }

    /**
     * Merges one invoice into its fact entry: amounts are added to any existing entry with the
     * same number, while dates, account, state and description are overwritten by this invoice.
     */
    private void alSacoFac(String cta, Factura factura) {
        impor = new BigDecimal(0);
        // E.g. invoice number 42 gives key "000042".
        String clv = String.format("%06d", factura.getClave().getNumero());
        enlDatFC = fact.get(clv);
        if (enlDatFC == null) {
            enlDatFC = new EnlaceCSolDatFC();
        }
        enlDatFC.setNumero(factura.getClave().getNumero());
        enlDatFC.setTipo(1);
        enlDatFC.setFecha(factura.getFecha());
        enlDatFC.setCuenta(cta);
        Importes imps = factura.getImportes();
        //Los importes se acumulan por coincidir clave
        impor = enlDatFC.getNeto().add(BigDecimal.valueOf(imps.getSumaBasesSinTasa()));
        enlDatFC.setNeto(impor);
        impor = enlDatFC.getImpiva().add(BigDecimal.valueOf(imps.getSumaIvas()));
        enlDatFC.setImpiva(impor);
        // The percentage comes from the highest VAT tier with a nonzero rate, e.g. tipoIva3 0 and
        // tipoIva2 0.10 give 10. It is only set when the accumulated VAT is nonzero; otherwise the
        // record keeps its previous value.
        if (enlDatFC.getImpiva().compareTo(new BigDecimal(0)) != 0) {
            if (imps.getTipoIva3().compareTo(new BigDecimal(0)) != 0) {
                enlDatFC.setPtjiva(imps.getTipoIva3().multiply(new BigDecimal(100)));
            } else {
                if (imps.getTipoIva2().compareTo(new BigDecimal(0)) != 0) {
                    enlDatFC.setPtjiva(imps.getTipoIva2().multiply(new BigDecimal(100)));
                } else {
                    enlDatFC.setPtjiva(imps.getTipoIva1().multiply(new BigDecimal(100)));
                }
            }
        }
        impor = enlDatFC.getImprcgo().add(imps.getTotalRecargo1().add(imps.getTotalRecargo2()).add(imps.getTotalRecargo3()));
        enlDatFC.setImprcgo(impor);
        // The surcharge tier is chosen by the same VAT-rate test, not by which surcharge rate is
        // nonzero.
        if (enlDatFC.getImprcgo().compareTo(new BigDecimal(0)) != 0) {
            if (imps.getTipoIva3().compareTo(new BigDecimal(0)) != 0) {
                enlDatFC.setPtjrcgo(imps.getTipoRecargo3().multiply(new BigDecimal(100)));
            } else {
                if (imps.getTipoIva2().compareTo(new BigDecimal(0)) != 0) {
                    enlDatFC.setPtjrcgo(imps.getTipoRecargo2().multiply(new BigDecimal(100)));
                } else {
                    enlDatFC.setPtjrcgo(imps.getTipoRecargo1().multiply(new BigDecimal(100)));
                }
            }
        }
        enlDatFC.setPtjirpf(new BigDecimal(0));
        enlDatFC.setImpirpf(new BigDecimal(0));
        // base0 is added both to suplidos and, below, to the taxable base.
        impor = enlDatFC.getSuplidos().add(imps.getBase0());
        enlDatFC.setSuplidos(impor);
        impor = enlDatFC.getTotalfactura().add(imps.getTotalAlbaran());
        enlDatFC.setTotalfactura(impor);
        enlDatFC.setObservacion1("");
        if (factura.getObservaciones() != null) {
            enlDatFC.setObservacion1(factura.getObservaciones());
        }
        enlDatFC.setObservacion2("");
        enlDatFC.setFacturaTraspasado(0);
        // The due date is taken from the invoice's remittance date.
        enlDatFC.setFechaVencimiento(factura.getFechaRemesada());
        enlDatFC.setEstado(0);
        if (factura.getCerrada()) {
            enlDatFC.setEstado(1);
        }
        enlDatFC.setTraspasoEfComer(0);
        if (factura.getFormaPago() != null && factura.getFormaPago().getGiros() != null && factura.getFormaPago().getGiros() > 0) {
            enlDatFC.setTraspasoEfComer(1);
        }
        impor = enlDatFC.getBaseImponible().add(imps.getBase0().add(imps.getBase1().add(imps.getBase2().add(imps.getBase3()))));
        enlDatFC.setBaseImponible(impor);
        enlDatFC.setPtjdto(new BigDecimal(0));
        if (imps.getPorDescComer().compareTo(new BigDecimal(0)) != 0) {
            enlDatFC.setPtjdto(imps.getPorDescComer());
        } else if (imps.getPorDescProntoPago().compareTo(new BigDecimal(0)) != 0) {
            enlDatFC.setPtjdto(imps.getPorDescProntoPago());
        }
        impor = enlDatFC.getImpdto().add(imps.getTotalDesc());
        enlDatFC.setImpdto(impor);
        // In every mode except D, ordinary invoices get a date-based description; groupings and
        // mode D use the client's name and the invoice reference.
        if (!como.equals("D") && !factura.getEsAgrupacion()) {
            enlDatFC.setDescrip("FACTURACION  - " + factura.getFecha());
        } else {
            enlDatFC.setDescrip(factura.getCliente().getRaSoc() + " - " + factura.getReferencia());
        }
        enlDatFC.setCuentaIVA(factura.getCentro().getCuentaIva());
        enlDatFC.setCuentaSuplidos("");
        enlDatFC.setCuentaVentas(cta);
        enlDatFC.setContracuenta("");
        //lineas
        for (LineaAgrupacion lin : factura.getLineas()) {
            String ctaL = lin.getArticulo().getCuentaContable();
            EnlaceCSolDatFL linea = enlDatFC.getLineas().get(ctaL);
            int sumasI = 0;
            BigDecimal sumasB = new BigDecimal(0);
            if (linea == null) {
                   linea = new EnlaceCSolDatFL();
            }
            //Si encuentra cuenta, acumula los items
            linea.setNumero(enlDatFC.getNumero());
            linea.setTipo(enlDatFC.getTipo());
            linea.setLinea(lin.getClave().getLinea());
            sumasI = linea.getCantidad();
            linea.setCantidad(sumasI + lin.getCantidad().intValue());
            if (lin.getConcepto() != null) {
                linea.setDescripcion(lin.getConcepto());
            }
            sumasB = linea.getPrecio();
            linea.setPrecio(sumasB.add(lin.getPrecio()));
            sumasB = linea.getTotallinea();
            linea.setTotallinea(sumasB.add(lin.getBase().add(lin.getTotalIva())));
            linea.setCtaConcepto(lin.getArticulo().getCuentaContable());
            if (lin.getArticulo().getCuentaContable() == null) {
                // A null article account becomes ten spaces.
                linea.setCtaConcepto(String.format("%1$-10s", " "));
            }
            enlDatFC.lineas.put(ctaL, linea);
            // registrosL is also incremented per line in alSacoFacA, so each invoice line counts
            // twice.
            registrosL++;
        }
        // Reset before preparaPagos, because its counting branch only increments nGiros.
        nGiros = 0;
        int noG = 0;
        efec = new EnlaceCSolDatEfect();
        // Effects are prepared when there is a payment method and either giros is non-null or at
        // least one diasGiro is positive.
        if (factura.getFormaPago() != null && !(factura.getFormaPago().getGiros() == null && (factura.getFormaPago().getDiasGiro1() == null || factura.getFormaPago().getDiasGiro1() <= 0) && (factura.getFormaPago().getDiasGiro2() == null || factura.getFormaPago().getDiasGiro2() <= 0) && (factura.getFormaPago().getDiasGiro3() == null || factura.getFormaPago().getDiasGiro3() <= 0) && (factura.getFormaPago().getDiasGiro4() == null || factura.getFormaPago().getDiasGiro4() <= 0))) {
            preparaPagos(factura);
            efec.setCuenta(cta);
            efec.setNombre(factura.getCliente().getRaSoc());
            efec.setFecha(factura.getFecha());
            efec.setNumeroFra(factura.getClave().getNumero());
            efec.setCuentaCargo("");
            efec.setCuentaDestinatario("");
            efec.setcVto(factura.getFormaPago().getCuentaCobro());
            efec.setConcepto("Fra: " + factura.getClave().getElString());
            // E.g. a date formatted as "05072019" gives day 5.
            efec.setDiaAsiento(Integer.parseInt(sdfR.format(factura.getFecha()).substring(0, 2)));
            efec.setFechaAsiento(factura.getFecha());
            efec.setRefVto("DO");
            efec.setNumroEfectos(nGiros);
            // noG is never changed, so every effect gets order 0.
            efec.setOrdenEfecto(noG);
            enlDatFC.setEnlDatEfect(efec);
            registrosE++;
        }
        subtotal = subtotal.add(factura.getImportes().getTotalAlbaran());
        // When the key already existed this stores the same, now updated, object again.
        fact.put(clv, enlDatFC);
        registrosF++;

        // Only accounts flagged in procesaLista reach cuentas.
        if (alsacoCta) {
            alSacoCta(cta, factura);
        }

    }

    /**
     * Merges one invoice into a factA summary. In mode T, invoices with the same account and day
     * share one entry, whose contra account is 700 padded with zeros; in mode D, each invoice has
     * its own entry.
     */
    private void alSacoFacA(String cuenta, Factura factura) {
        String ctaV = "";        
        if (como.equals("T")) {
            impor = new BigDecimal(0);
            //Para albaranes, cuenta de ventas
            int longi = 10;
            if (factura.getCentro().getLongitudCuentas().trim().length() > 0) {
                longi = Integer.parseInt(factura.getCentro().getLongitudCuentas().trim());
            }
            // E.g. length 10 leaves 7 zeros, giving "7000000000".
            int cuant = longi - 3;
            ctaV = "700" + String.format("%0" + cuant + "d", 0);
            String clv = String.format("%06d", factura.getClave().getNumero());
            // This lookup key matches the key stored at the end, so same-account, same-day
            // invoices accumulate together.
            enlDatFCA = factA.get(cuenta + "|" + sdf.format(factura.getFecha()));
            if (enlDatFCA == null) {
                enlDatFCA = new EnlaceCSolDatFC();
            }
        } else {
            String clv = String.format("%06d", factura.getClave().getNumero());
            enlDatFCA = factA.get(clv);
            if (enlDatFCA == null) {
                enlDatFCA = new EnlaceCSolDatFC();
            }            
        } 
        // Summary records always carry number 0, which their lines copy.
        enlDatFCA.setNumero(0);
        enlDatFCA.setTipo(1);
        enlDatFCA.setFecha(factura.getFecha());
        enlDatFCA.setCuenta(cuenta);
        Importes imps = factura.getImportes();
        //Los importes se acumulan por coincidir clave
        impor = enlDatFCA.getNeto().add(BigDecimal.valueOf(imps.getSumaBasesSinTasa()));
        enlDatFCA.setNeto(impor);
        impor = enlDatFCA.getImpiva().add(BigDecimal.valueOf(imps.getSumaIvas()));
        enlDatFCA.setImpiva(impor);
        if (enlDatFCA.getImpiva().compareTo(new BigDecimal(0)) != 0) {
            if (imps.getTipoIva3().compareTo(new BigDecimal(0)) != 0) {
                enlDatFCA.setPtjiva(imps.getTipoIva3().multiply(new BigDecimal(100)));
            } else {
                if (imps.getTipoIva2().compareTo(new BigDecimal(0)) != 0) {
                    enlDatFCA.setPtjiva(imps.getTipoIva2().multiply(new BigDecimal(100)));
                } else {
                    enlDatFCA.setPtjiva(imps.getTipoIva1().multiply(new BigDecimal(100)));
                }
            }
        }
        impor = enlDatFCA.getImprcgo().add(imps.getTotalRecargo1().add(imps.getTotalRecargo2()).add(imps.getTotalRecargo3()));
        enlDatFCA.setImprcgo(impor);
        if (enlDatFCA.getImprcgo().compareTo(new BigDecimal(0)) != 0) {
            if (imps.getTipoIva3().compareTo(new BigDecimal(0)) != 0) {
                enlDatFCA.setPtjrcgo(imps.getTipoRecargo3().multiply(new BigDecimal(100)));
            } else {
                if (imps.getTipoIva2().compareTo(new BigDecimal(0)) != 0) {
                    enlDatFCA.setPtjrcgo(imps.getTipoRecargo2().multiply(new BigDecimal(100)));
                } else {
                    enlDatFCA.setPtjrcgo(imps.getTipoRecargo1().multiply(new BigDecimal(100)));
                }
            }
        }
        enlDatFCA.setPtjirpf(new BigDecimal(0));
        enlDatFCA.setImpirpf(new BigDecimal(0));
        impor = enlDatFCA.getSuplidos().add(imps.getBase0());
        enlDatFCA.setSuplidos(impor);
        impor = enlDatFCA.getTotalfactura().add(imps.getTotalAlbaran());
        enlDatFCA.setTotalfactura(impor);
        enlDatFCA.setObservacion1("");
        if (factura.getObservaciones() != null) {
            enlDatFCA.setObservacion1(factura.getObservaciones());
        }
        enlDatFCA.setObservacion2("");
        enlDatFCA.setFacturaTraspasado(0);
        enlDatFCA.setFechaVencimiento(factura.getFechaRemesada());
        enlDatFCA.setEstado(0);
        if (factura.getCerrada()) {
            enlDatFCA.setEstado(1);
        }
        enlDatFCA.setTraspasoEfComer(0);
        if (factura.getFormaPago() != null && factura.getFormaPago().getGiros() != null && factura.getFormaPago().getGiros() > 0) {
            enlDatFCA.setTraspasoEfComer(1);
        }
        impor = enlDatFCA.getBaseImponible().add(imps.getBase0().add(imps.getBase1().add(imps.getBase2().add(imps.getBase3()))));
        enlDatFCA.setBaseImponible(impor);
        enlDatFCA.setPtjdto(new BigDecimal(0));
        if (imps.getPorDescComer().compareTo(new BigDecimal(0)) != 0) {
            enlDatFCA.setPtjdto(imps.getPorDescComer());
        } else if (imps.getPorDescProntoPago().compareTo(new BigDecimal(0)) != 0) {
            enlDatFCA.setPtjdto(imps.getPorDescProntoPago());
        }
        impor = enlDatFCA.getImpdto().add(imps.getTotalDesc());
        enlDatFCA.setImpdto(impor);
        // Same choice as in alSacoFac, but the fallback uses the invoice identification instead of
        // the reference.
        if (!como.equals("D") && !factura.getEsAgrupacion()) {
            enlDatFCA.setDescrip("FACTURACION  - " + factura.getFecha());
        } else {
            enlDatFCA.setDescrip(factura.getCliente().getRaSoc() + " - Fra.:" + factura.getIdentificacion());
        }
        enlDatFCA.setCuentaIVA(factura.getCentro().getCuentaIva());
        enlDatFCA.setCuentaSuplidos("");
        // The sales account is the centre's albaranes account, not the customer account used in
        // alSacoFac.
        enlDatFCA.setCuentaVentas(factura.getCentro().getCuentaAlbaranes());
        enlDatFCA.setContracuenta(ctaV);
        //lineas
        for (LineaAgrupacion lin : factura.getLineas()) {
            String ctaL = lin.getArticulo().getCuentaContable();
            EnlaceCSolDatFL linea;
            // Because the record number was set to 0 above, the mode D key is the article account
            // followed by "0".
            if (como.equals("D")) {
               linea= enlDatFCA.getLineas().get(ctaL+String.valueOf(enlDatFCA.getNumero()));
            } else
               linea= enlDatFCA.getLineas().get(ctaL);

            int sumasI = 0;
            BigDecimal sumasB = new BigDecimal(0);
            if (linea == null) {
                linea = new EnlaceCSolDatFL();
            }
            //Si encuentra cuenta, acumula los items
            linea.setNumero(enlDatFCA.getNumero());
            linea.setTipo(enlDatFCA.getTipo());
            linea.setLinea(lin.getClave().getLinea());
            sumasI = linea.getCantidad();
            linea.setCantidad(sumasI + lin.getCantidad().intValue());
            if (lin.getConcepto() != null) {
                linea.setDescripcion(lin.getConcepto());
            }
            sumasB = linea.getPrecio();
            linea.setPrecio(sumasB.add(lin.getPrecio()));
            sumasB = linea.getTotallinea();
            // These lines only go to the apuntes, where the sales account takes the base: the
            // VAT has its own row.
            linea.setTotallinea(sumasB.add(lin.getBase()));
            linea.setCtaConcepto(lin.getArticulo().getCuentaContable());
            if (lin.getArticulo().getCuentaContable() == null) {
                linea.setCtaConcepto(String.format("%1$-10s", " "));
            }
            if (como.equals("D")) { 
                enlDatFCA.lineas.put(ctaL+String.valueOf(enlDatFCA.getNumero()), linea);
            } else   
                enlDatFCA.lineas.put(ctaL, linea);
            registrosL++;
            lineasTotales++;
        }
        // Adds four to lineasTotales per invoice on top of its line count.
        lineasTotales=lineasTotales+4;
        // The total goes to credit when there is no payment method or it is not cash, and to cash
        // otherwise; either way it also counts as collected when the method has a non-blank
        // collection account.
        if (factura.getFormaPago() == null) {
            impor = enlDatFCA.getCredito().add(imps.getTotalAlbaran());
            enlDatFCA.setCredito(impor);
        } else if (factura.getFormaPago().getCash()) {
            impor = enlDatFCA.getContado().add(imps.getTotalAlbaran());
            enlDatFCA.setContado(impor);
            enlDatFCA.setCccontado(factura.getFormaPago().getCuentaCobro());
            if (factura.getFormaPago().getCuentaCobro()!=null && factura.getFormaPago().getCuentaCobro().trim().length()>0) {
                impor = enlDatFCA.getTotalcobrado().add(imps.getTotalAlbaran());    
                enlDatFCA.setTotalcobrado(impor);
            }
        } else {
            impor = enlDatFCA.getCredito().add(imps.getTotalAlbaran());
            enlDatFCA.setCredito(impor);
            enlDatFCA.setCccredito(factura.getFormaPago().getCuentaCobro());
            if (factura.getFormaPago().getCuentaCobro()!=null && factura.getFormaPago().getCuentaCobro().trim().length()>0) {
                impor = enlDatFCA.getTotalcobrado().add(imps.getTotalAlbaran());    
                enlDatFCA.setTotalcobrado(impor);
            }         
        }
        registrosFA++;
        // Mode D appends the invoice number so that each invoice keeps its own summary.
        if (como.equals("D")) 
            factA.put(cuenta+"|"+sdf.format(factura.getFecha())+"|"+factura.getClave().getNumero(), enlDatFCA);
        else
            factA.put(cuenta+"|"+sdf.format(factura.getFecha()), enlDatFCA);      

    }

    /**
     * Builds a fresh record each time, so for an account used by several invoices the last
     * invoice's client name and NIF win.
     */
    private void alSacoCta(String cta, Factura factura) {
        enlCta = new EnlaceCSolDatC(); //Es posible que no acumule toda la información>????
        enlCta.setCuenta(cta);
        enlCta.setDescri(factura.getCliente().getRaSoc());
        if (factura.getCliente().getNif() != null) {
            enlCta.setDescriext((factura.getCliente().getNif()));
        }
        enlCta.setMemerjente("");
        enlCta.setDpto(0);
        enlCta.setSubdpto(0);
        cuentas.put(cta, enlCta);
    }

    /**
     * Fills efec with one due date and one amount per instalment, with the count taken from giros
     * or, when giros is null or 0, from the number of positive diasGiro fields.
     */
    private void preparaPagos(Factura factura) {
        Calendar cal = Calendar.getInstance();
        Date fechaDomic = new Date();
        cal.setTime(factura.getFecha());
        if (factura.getFormaPago().getGiros() != null && factura.getFormaPago().getGiros() != 0) {
            nGiros = factura.getFormaPago().getGiros();
        } else {
            if (factura.getFormaPago().getDiasGiro1() != null && factura.getFormaPago().getDiasGiro1() > 0) {
                nGiros++;
            }
            if (factura.getFormaPago().getDiasGiro2() != null && factura.getFormaPago().getDiasGiro2() > 0) {
                nGiros++;
            }
            if (factura.getFormaPago().getDiasGiro3() != null && factura.getFormaPago().getDiasGiro3() > 0) {
                nGiros++;
            }
            if (factura.getFormaPago().getDiasGiro4() != null && factura.getFormaPago().getDiasGiro4() > 0) {
                nGiros++;
            }
        }
        // The even share as a double, e.g. total 100 over 3 instalments gives 33.333...
        Double tPago = factura.getImportes().getTotalAlbaran().doubleValue() / nGiros;
        Double total = new Double(0);
        Double resto = new Double(0);
        int ultDias = 0;
        // ultDias is the last nonzero diasGiro from 4 down to 2, else diasGiro1 if non-null; it is
        // used for every instalment from the fifth on.
        if (factura.getFormaPago().getDiasGiro4() != null && factura.getFormaPago().getDiasGiro4() != 0) {
            ultDias = factura.getFormaPago().getDiasGiro4();
        } else if (factura.getFormaPago().getDiasGiro3() != null && factura.getFormaPago().getDiasGiro3() != 0) {
            ultDias = factura.getFormaPago().getDiasGiro3();
        } else if (factura.getFormaPago().getDiasGiro2() != null && factura.getFormaPago().getDiasGiro2() != 0) {
            ultDias = factura.getFormaPago().getDiasGiro2();
        } else if (factura.getFormaPago().getDiasGiro1() != null) {
            ultDias = factura.getFormaPago().getDiasGiro1();
        }

        // Missing breaks make a zero or null diasGiro fall through to the next case, so instalment
        // 0 with no diasGiro1 uses diasGiro2, and a chain of empty cases ends at ultDias.
        for (int i = 0; i < nGiros; i++) {
            switch (i) {
                case 0:
                    if (factura.getFormaPago().getDiasGiro1() != null && factura.getFormaPago().getDiasGiro1() != 0) {
                        // The calendar is never reset, so offsets add up: days 30 and 60 give due
                        // dates 30 and 90 days after the invoice date.
                        cal.add(Calendar.DAY_OF_YEAR, factura.getFormaPago().getDiasGiro1());
                        break;
                    } else {
                    }
                case 1:
                    if (factura.getFormaPago().getDiasGiro2() != null && factura.getFormaPago().getDiasGiro2() != 0) {
                        cal.add(Calendar.DAY_OF_YEAR, factura.getFormaPago().getDiasGiro2());
                        break;
                    } else {
                    }
                case 2:
                    if (factura.getFormaPago().getDiasGiro3() != null && factura.getFormaPago().getDiasGiro3() != 0) {
                        cal.add(Calendar.DAY_OF_YEAR, factura.getFormaPago().getDiasGiro3());
                        break;
                    } else {
                    }
                case 3:
                    if (factura.getFormaPago().getDiasGiro4() != null && factura.getFormaPago().getDiasGiro4() != 0) {
                        cal.add(Calendar.DAY_OF_YEAR, factura.getFormaPago().getDiasGiro4());
                        break;
                    } else {
                    }
                default:
                    cal.add(Calendar.DAY_OF_YEAR, ultDias);
                    break;
            }
            efec.getfVto().add(cal.getTime());
            // The last amount is the total minus what was already assigned, so the amounts always
            // add up to the invoice total.
            if (i == nGiros - 1) {
                resto = factura.getImportes().getTotalAlbaran().doubleValue() - total;
                efec.getiVto().add(resto);
            } else {
                efec.getiVto().add(tPago);
            }
            total = total + tPago + resto;
        }
    }

    /**
     * Returns the mode that the record methods test: T, D or any other value.
     */
    public String getComo() {
        return como;
    }

    /**
     * Only useful before calling procesaLista directly, since generaFichero overwrites the mode.
     */
    public void setComo(String como) {
        this.como = como;
    }
}
