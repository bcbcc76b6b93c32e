/*
 * Exports the invoices of a fixed date range into two day-stamped files for an accounting link:
 * customer account records go to a .pgc path and journal records to a .iad path. generaFichero
 * empties both files, then runs two invoice queries, one for payment forms with a collection
 * account and one for those without. It sends each result to procesaLista, which builds keyed
 * records in the datos and cuentas maps and hands them with the paths to datAptes. Mode "D"
 * flushes one entry per invoice with due-date records. Mode "T" merges a whole day into a
 * collective account and closes each day in cierraDia. The running totals, the last VAT accounts
 * and the maps are fields shared by all of these steps and carry over between the two lists.
 */
package es.talrelor.gestion.control.conta.Diamacon;

import es.talrelor.gestion.control.HibernateUtil;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.LineaAgrupacion;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

public class EnlaceDiam {
    
    /**
     * Only used for debug output of dates and running totals.
     */
    public static final Log LOG = LogFactory.getLog(EnlaceDiam.class);
    
    /**
     * Two-character record kind ("1V", "2I", "4O"...). alSacoDat reads this field, not the key, to
     * choose which fields it copies, so it must be set before each call. It also starts each map
     * key, so the TreeMap orders records by kind and then by account.
     */
    String orden="";
    String documento="";
    /**
     * Inclusive bounds bound into both invoice queries.
     */
    Date fechaIni=new Date("2017/07/01");
    Date fechaFin=new Date("2017/07/31");
    /**
     * Gives day/month/year strings for record dates and due dates.
     */
    SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy");
    
    /**
     * The last 2I and 4O records built for a line with VAT above zero. They are sent again later
     * carrying only the rounding difference, so that alSacoDat adds it onto the amounts already
     * stored under the same keys.
     */
    EnlaceDiamDatA enlDatDiamAantI=new EnlaceDiamDatA();    
    EnlaceDiamDatA enlDatDiamAantO=new EnlaceDiamDatA();    
    EnlaceDiamDatA enlDatDiamA=new EnlaceDiamDatA();    
    /**
     * A fresh instance only supplies the default CIF and fax in alSacoCta.
     */
    EnlaceDiamDatC enlCta=new EnlaceDiamDatC();    
    EnlaceDiamGen datAptes=new EnlaceDiamGen();
    
    /**
     * Account records keyed by account. They are never cleared here, so the second list also
     * passes the first list's accounts.
     */
    Map<String, EnlaceDiamDatC> cuentas=new TreeMap<String, EnlaceDiamDatC>();
    /**
     * Journal records keyed by kind plus account, where an equal key merges amounts. The map is
     * replaced after each flush to datAptes.
     */
    Map<String, EnlaceDiamDatA> datos=new TreeMap<String, EnlaceDiamDatA>();
    /**
     * Chosen instead of datos only when the field cual is 1.
     */
    Map<String, EnlaceDiamDatA> totales=new TreeMap<String, EnlaceDiamDatA>();
    
    /**
     * Incremented once per invoice.
     */
    int asiento=0;
    int cual=0; //0-> datos, 1-> totales
    
    /**
     * Output paths built in generaFichero and passed on every flush.
     */
    String sFs="";
    String sFd="";
    
    /**
     * Full keys (kind prefix plus account) of the last VAT line. substring(2) drops the prefix to
     * get the account back, and an empty value means no line with VAT above zero since the last
     * reset.
     */
    String ultimaCuentaI="";
    String ultimaCuentaO="";
    
    /**
     * Bases and VAT are summed per invoice, and the difference is total minus both. For example, a
     * total of 121.01 with base 100 and VAT 21 gives 0.01.
     */
    BigDecimal totalBases=new BigDecimal(0);
    BigDecimal totalIvas=new BigDecimal(0);
    BigDecimal totalDiferencia=new BigDecimal(0);
    
    public static void main(String[] args) {
        // Any first argument replaces "D" as the mode.
        String modalidad="D"; //solo apuntes diario - sin totales
        
        if (args.length>0) modalidad=args[0];
        
        EnlaceDiam enlace=new EnlaceDiam();
        enlace.generaFichero(modalidad);
    }
    
    public void generaFichero(String como){
        
        // A null mode is treated as "T", the day-grouped mode.
        if (como==null) como="T";
        
        Calendar hoy=Calendar.getInstance();   
        
        
        // The file name holds today's date as yyyyMMdd. Opening without append and closing at once
        // leaves an empty file. On failure the error is only logged and the run goes on.
        sFs="/ALFA/tmp/FM"+new SimpleDateFormat("yyyyMMdd").format(hoy.getTime())+".pgc";
        File fs=new File(sFs);
        try {
            FileWriter fws=new FileWriter(fs, false);
            fws.close();
        } catch (IOException ex) {
            Logger.getLogger(EnlaceDiam.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        sFd="/ALFA/tmp/VD"+new SimpleDateFormat("yyyyMMdd").format(hoy.getTime())+".iad";
        File fd=new File(sFd);
        try {
            FileWriter fwd=new FileWriter(fd, false);
            fwd.close();
        } catch (IOException ex) {
            Logger.getLogger(EnlaceDiam.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // One session serves both queries and is closed after the second list.
        Session em=HibernateUtil.getErpFactory().openSession();
        
        documento="VTACRE";
        // First group: invoices whose payment form has a collection account.
        String sq="SELECT f FROM Factura f WHERE f.fecha>=:fechaIni AND f.fecha<=:fechaFin AND f.formaPago.cuentaCobro IS NOT NULL ORDER BY f.fecha ASC"; //Pagos a cuenta
        Query q=em.createQuery(sq);
        q.setParameter("fechaIni", fechaIni);
        q.setParameter("fechaFin", fechaFin);
        List<Factura> lista=q.list();
        
        // Only this group calls cargaInspeccion with the open session before processing.
        for (Factura cada:lista) {
            cada.cargaInspeccion(em);
        }
        
        // Each list is processed in the same way with the same shared fields.
        procesaLista(lista, como);
        
        documento="VTACON";
        // Second group: payment forms without a collection account.
        sq="SELECT f FROM Factura f WHERE f.fecha>=:fechaIni AND f.fecha<=:fechaFin AND f.formaPago.cuentaCobro IS NULL ORDER BY f.fecha ASC";
        q=em.createQuery(sq);
        q.setParameter("fechaIni", fechaIni);
        q.setParameter("fechaFin", fechaFin);
        lista=q.list();            
        
        procesaLista(lista, como);            
        em.close();

    }    
    
    /**
     * Walks invoices in date order and turns each one into 1V, 2I and 4O records, plus 3T due
     * dates in "D". In "D" each invoice is flushed on its own. In "T" records pile up until the
     * date changes and cierraDia runs, with the last day closed after the loop. It ends by handing
     * all accounts over.
     */
    private void procesaLista(List<Factura> facturas, String como){
        
        Date fechaAct=new Date();
        Date fechaAnt=null;
                
        for (Factura factura:facturas){
            
            // The first invoice only sets the current day. Later a change of date closes the
            // previous day in "T" before fechaAnt moves on, so that day's difference goes to that
            // day's accounts.
            if (fechaAnt==null) {
                fechaAnt=factura.getFecha();
            } else { //sacar el contrapunte y resetear el contador
                
                if (!fechaAnt.equals(factura.getFecha())) {
                    LOG.debug(fechaAnt);
                    if (como.equals("T")) cierraDia(factura);
                    
                    fechaAnt=factura.getFecha();
                }
                
                // New objects keep this invoice from writing into records already sent.
                enlDatDiamA=new EnlaceDiamDatA();
                enlCta=new EnlaceDiamDatC();
            }          
            
            LOG.debug(fechaAnt);
            
            String cuenta="";
            // The account length defaults to 12. cuant is the number of zero-padded digits left
            // after the prefix, e.g. a length of 12 with a 4-character prefix pads "57" to 8
            // digits.
            int longi=12;
            if (factura.getCentro().getLongitudCuentas().trim().length()>0)
                longi=Integer.parseInt(factura.getCentro().getLongitudCuentas().trim());

            int cuant=longi-factura.getCentro().getPreCuentaCli().trim().length();

            // Precedence: the client's accounting number, then the payment form's customer
            // account, then the client reference, and a payer overrides all of them. A value that
            // is not numeric makes Long.parseLong throw and stops the run.
            if (factura.getCliente().getCuentaConta()!=null&&!factura.getCliente().getCuentaConta().trim().isEmpty()) {
                cuenta=factura.getCentro().getPreCuentaCli()+String.format("%0"+cuant+"d", Long.parseLong(factura.getCliente().getCuentaConta()));
            } else cuenta=factura.getFormaPago().getCuentaClientes();

            if (cuenta==null||cuenta.trim().isEmpty()) {
                cuenta=factura.getCentro().getPreCuentaCli()+String.format("%0"+cuant+"d", Long.parseLong(factura.getCliente().getReferencia()));
            }
            
            if (factura.getPagador()!=null) {
                if (factura.getPagador().getCuentaConta()!=null&&!factura.getPagador().getCuentaConta().trim().isEmpty()) {
                    cuenta=factura.getCentro().getPreCuentaCli()+String.format("%0"+cuant+"d", Long.parseLong(factura.getPagador().getCuentaConta()));
                } else cuenta=factura.getCentro().getPreCuentaCli()+String.format("%0"+cuant+"d", Long.parseLong(factura.getPagador().getReferencia()));
            }
            
            String ctaCtbleCli=cuenta;

            String descrApunte="";

            // The invoice key string is the default description, and identidad replaces it when
            // present.
            descrApunte=factura.getClave().getElString();

            if (factura.getIdentidad()!=null) descrApunte=factura.getIdentidad();

            enlDatDiamA=new EnlaceDiamDatA(); orden="1V";
            String cta=ctaCtbleCli;

            // In "T" every invoice uses the first six characters of the prefix plus six zeros. All
            // of a day's invoices then share one 1V key, and their totals add up in alSacoDat. A
            // prefix shorter than six characters makes substring throw.
            if (como.equals("T")) {
                cta=factura.getCentro().getPreCuentaCli().substring(0, 6)+String.format("%06d", 0);
            }
            enlDatDiamA.setFechaV(sdf.format(fechaAnt));
            if (como.equals("D")) {
                enlDatDiamA.setCuentaV(cta);
            } else {
                enlDatDiamA.setCuentaV(cta);
            }
            
            enlDatDiamA.setComentarioV(descrApunte);
            enlDatDiamA.setTotalfacturaV(factura.getImportes().getTotalAlbaran());
            
            if (como.equals("D")) {
                // The number is the series, then the year and the number right-aligned to widths 4
                // and 8.
                enlDatDiamA.setFacturaV(factura.getClave().getSerie()+
                    String.format("%1$4s", factura.getClave().getAno())+
                    String.format("%1$8s", factura.getClave().getNumero()));
                enlDatDiamA.setNifV("");
                enlDatDiamA.setNombreV("");
                
                // NIF and name are filled only when the client has a NIF, and stay empty
                // otherwise.
                if (factura.getCliente().getNif()!=null) {
                    enlDatDiamA.setNifV(factura.getCliente().getNif());
                    enlDatDiamA.setNombreV(factura.getCliente().getRaSoc());
                }
                
            }
            
            enlDatDiamA.setOmitirfacturaV("F");
            
            enlDatDiamA.setFacturaarrendamientosV("F");
            
            enlDatDiamA.setNfacturaOriginalV("");
            enlDatDiamA.setFexpedicionV(sdf.format(factura.getFecha()));
            enlDatDiamA.setTiporesumenV("");
            enlDatDiamA.setBlancosV("");
            enlDatDiamA.setNumeroftV("");
            enlDatDiamA.setDesdeftV("");
            enlDatDiamA.setHastaftV("");

            // Stores the header record under "1V" plus the account, and the customer data under
            // the bare account.
            alSacoDat(orden+cta, enlDatDiamA, factura);           
            alSacoCta(cta, factura);
            
            asiento++;
                            
            // One 2I record per line under the article's account, so lines sharing an account
            // merge. The rate is multiplied by 100, e.g. 0.21 gives 21, and a result under 1 takes
            // the second type code.
            for (LineaAgrupacion linea:factura.getLineas()) {

                enlDatDiamA=new EnlaceDiamDatA(); orden="2I";

                String ctaD=linea.getArticulo().getCuentaContable();
                enlDatDiamA.setTipoivaI("BA0CA");
                enlDatDiamA.setBaseimponibleI(linea.getBase());
                if (linea.getPorcentajeIva()*100<1) enlDatDiamA.setTipoivaI("BA0DI");
                enlDatDiamA.setPtjeIVAI(new BigDecimal(linea.getPorcentajeIva()*100));
                enlDatDiamA.setCuotaIvaI(linea.getTotalIva());
                enlDatDiamA.setPtjeRecargoI(BigDecimal.ZERO);
                enlDatDiamA.setCuotaRecargoI(BigDecimal.ZERO);
                enlDatDiamA.setPtjeRetencionI(BigDecimal.ZERO);
                enlDatDiamA.setCuotaRetencionI(BigDecimal.ZERO);
                enlDatDiamA.setTotalI(linea.getBase().add(linea.getTotalIva()));
                alSacoDat(orden+ctaD, enlDatDiamA, factura);

                // Only lines with VAT above zero become the last VAT accounts and get a 4O
                // counterpart for base plus VAT.
                EnlaceDiamDatA datI=enlDatDiamA;
                enlDatDiamA=new EnlaceDiamDatA();
                if (linea.getPorcentajeIva()*100>0) {
                    
                    enlDatDiamAantI=datI;
                    ultimaCuentaI=orden+ctaD;
                    
                    orden="4O";

                    enlDatDiamA.setContraO(ctaD);
                    enlDatDiamA.setImporteO(linea.getBase().add(linea.getTotalIva()));
                    enlDatDiamA.setComentarioO(linea.getConcepto());
                    enlDatDiamA.setSeccionO(factura.getCentro().getCodigo().trim());

                    alSacoDat(orden+ctaD, enlDatDiamA, factura);
                    
                    ultimaCuentaO=orden+ctaD;
                    enlDatDiamAantO=enlDatDiamA;
                }
                
                // Summed per invoice to find what the lines leave out of the invoice total.
                totalBases=totalBases.add(linea.getBase());
                totalIvas=totalIvas.add(linea.getTotalIva());
                
            }
            
            // In "T" this keeps growing across the day's invoices until cierraDia books it.
            totalDiferencia=totalDiferencia.add(factura.getImportes().getTotalAlbaran().subtract(totalBases).subtract(totalIvas));
            
            // In "D" a difference with no VAT line to take it is dropped. Otherwise it is added to
            // the VAT quota and total of the last 2I key and to the amount of the last 4O key.
            // Then everything is reset so the next invoice starts empty.
            if (como.equals("D") && ultimaCuentaO.isEmpty()) totalDiferencia=new BigDecimal(0);
            if (como.equals("D") && !ultimaCuentaO.isEmpty()) {
                orden="2I"; 
                enlDatDiamA=enlDatDiamAantI;
                enlDatDiamA.setTipoivaI("BA0CA");
                enlDatDiamA.setBaseimponibleI(new BigDecimal(0));
                enlDatDiamA.setCuotaRecargoI(new BigDecimal(0));
                enlDatDiamA.setCuotaRetencionI(new BigDecimal(0));
                enlDatDiamA.setCuotaIvaI(totalDiferencia);
                enlDatDiamA.setTotalI(totalDiferencia);
                alSacoDat(ultimaCuentaI, enlDatDiamA, factura);                             

                orden="4O";
                enlDatDiamA=enlDatDiamAantO;
                // Drops the "4O" prefix to leave the account.
                enlDatDiamA.setContraO(ultimaCuentaO.substring(2));
                enlDatDiamA.setImporteO(totalDiferencia);
                alSacoDat(ultimaCuentaO, enlDatDiamA, factura);
                
                totalDiferencia=new BigDecimal(0);
                
                ultimaCuentaI="";
                ultimaCuentaO="";
                
            }
            
            // Reset per invoice in both modes, while totalDiferencia is kept in "T".
            totalBases=new BigDecimal(0);
            totalIvas=new BigDecimal(0);
            
            if (como.equals("D")) {
                
                ArrayList fVto=new ArrayList();
                ArrayList iVto=new ArrayList();

                orden="3T";
                // Due dates are produced only for payment forms with at least one instalment.
                if (factura.getFormaPago().getGiros()!=null&&factura.getFormaPago().getGiros()>0) {
                    preparaPagos(factura, fVto, iVto);
                    enlDatDiamA.setCuentabvT(factura.getFormaPago().getCuentaCobro());
                    enlDatDiamA.setFcpvT(factura.getFormaPago().getReferencia());
                    enlDatDiamA.setDescripcionT(factura.getFormaPago().getNombre());

                    // This local cual hides the field, so alSacoDat still sees the field's value.
                    for (int cual=0; cual<fVto.size(); cual++) {
                        enlDatDiamA.setFechaVencimientoT(sdf.format((Date)fVto.get(cual)));
                        enlDatDiamA.setImporteT((BigDecimal)iVto.get(cual));
                        alSacoDat(orden+enlDatDiamA.getFechaVencimientoT(), enlDatDiamA, factura);                                
                    }

                }

                // Each invoice's records are handed over and the map is replaced, so no record
                // merges across invoices in "D".
                datAptes.procesaApuntes(datos, sFd);

                datos=new TreeMap<String, EnlaceDiamDatA>();
            }
            
            
        }
        
        // En "T" el ultimo dia no se escribia: se cierra como en el cambio de fecha
        if (como.equals("T") && fechaAnt!=null) cierraDia(facturas.get(facturas.size()-1));
        
        // Runs once per list, after that list's last flush.
        datAptes.procesaCuentas(cuentas, sFs);
        
    }
    
    /**
     * Ends the day in "T" mode: the day's difference goes to the last accounts with VAT and the
     * day's entries are written.
     */
    private void cierraDia(Factura factura){
        
        // A day with no line with VAT above zero has no account to take the difference.
        if (!ultimaCuentaO.isEmpty()) {
            // Booked the same way as in "D", onto the keys of the day's last VAT line.
            orden="2I"; 
            enlDatDiamA=enlDatDiamAantI;
            enlDatDiamA.setTipoivaI("BA0CA");
            enlDatDiamA.setBaseimponibleI(new BigDecimal(0));
            enlDatDiamA.setCuotaRecargoI(new BigDecimal(0));
            enlDatDiamA.setCuotaRetencionI(new BigDecimal(0));
            enlDatDiamA.setCuotaIvaI(totalDiferencia);
            enlDatDiamA.setTotalI(totalDiferencia);
            alSacoDat(ultimaCuentaI, enlDatDiamA, factura);                             

            orden="4O";
            enlDatDiamA=enlDatDiamAantO;
            enlDatDiamA.setContraO(ultimaCuentaO.substring(2));
            enlDatDiamA.setImporteO(totalDiferencia);
            alSacoDat(ultimaCuentaO, enlDatDiamA, factura);
        }
        
        // Clears the day so the next one starts with no last accounts, zero totals and an empty
        // datos map.
        ultimaCuentaI="";
        ultimaCuentaO="";
        
        totalBases=new BigDecimal(0);
        totalIvas=new BigDecimal(0);
        totalDiferencia=new BigDecimal(0);
        
        datAptes.procesaApuntes(datos, sFd);

        datos=new TreeMap<String, EnlaceDiamDatA>();
    }
    
    /**
     * Finds the record stored under ordenCta, or creates one. It then copies the block chosen by
     * orden: amounts add onto the stored ones, comments keep the first non-blank value, and other
     * fields take the latest value. For example, two invoices of 100 and 50 under the same 1V key
     * give a total of 150.
     */
    private void alSacoDat(String ordenCta, EnlaceDiamDatA dat, Factura factura){
        
        EnlaceDiamDatA api;
        
        if (cual==0) api=datos.get(ordenCta);
        else api=totales.get(ordenCta);
        if (api==null) api=new EnlaceDiamDatA();
        
            if (orden.equals("0E")) {

                api.setDocumento(dat.getDocumento());
                api.setFecha(dat.getFecha());
            }
            
            if (orden.equals("1V")) {

                api.setFechaV(dat.getFechaV());
                api.setCuentaV(dat.getCuentaV());
                api.setFacturaV(dat.getFacturaV());
                if (api.getComentarioV()==null||api.getComentarioV().trim().length()==0) api.setComentarioV(dat.getComentarioV());
                api.setTotalfacturaV(api.getTotalfacturaV().add(dat.getTotalfacturaV()));
                api.setNifV(dat.getNifV());
                api.setNombreV(dat.getNombreV());
                api.setOmitirfacturaV(dat.getOmitirfacturaV());
                api.setFacturaarrendamientosV(dat.getFacturaarrendamientosV());
                api.setFexpedicionV(dat.getFexpedicionV());
                api.setNfacturaOriginalV(dat.getNfacturaOriginalV());
                api.setTiporesumenV(dat.getTiporesumenV());
                api.setBlancosV(dat.getBlancosV());
                api.setNumeroftV(dat.getNumeroftV());
                api.setDesdeftV(dat.getDesdeftV());
                api.setHastaftV(dat.getHastaftV());

            }
            if (orden.equals("2I")) {

                api.setTipoivaI(dat.getTipoivaI());
                api.setBaseimponibleI(api.getBaseimponibleI().add(dat.getBaseimponibleI()));
                api.setPtjeIVAI(dat.getPtjeIVAI());
                api.setCuotaIvaI(api.getCuotaIvaI().add(dat.getCuotaIvaI()));
                api.setPtjeRecargoI(dat.getPtjeRecargoI());
                api.setCuotaRecargoI(api.getCuotaRecargoI().add(dat.getCuotaRecargoI()));
                api.setCodigoretencionI(dat.getCodigoretencionI());
                api.setPtjeRetencionI(dat.getPtjeRetencionI());
                api.setCuotaRetencionI(api.getCuotaRetencionI().add(dat.getCuotaRetencionI()));
                api.setTotalI(api.getTotalI().add(dat.getTotalI()));
                // The prorrata flag is always "F".
                api.setProrrataI("F");
                api.setTicketI(dat.getTicketI());

            }
            if (orden.equals("4O")) {
                
                api.setContraO(dat.getContraO());
                api.setImporteO(api.getImporteO().add(dat.getImporteO()));
                if (api.getComentarioO()==null||api.getComentarioO().trim().length()==0) api.setComentarioO(dat.getComentarioO());
                api.setSeccionO(dat.getSeccionO());
                
            }
            if (orden.equals("P")) {
                
                api.setComentarioP(dat.getComentarioP());
                api.setCuentaP(dat.getCuentaP());
                api.setDhP(dat.getDhP());
                api.setImporteP(api.getImporteP().add(dat.getImporteP()));
                api.setSeccionP(dat.getSeccionP());
                
            }
        
        if (cual==0) datos.put(ordenCta, api);
        else totales.put(ordenCta, api);

    }
    
    /**
     * Fills the record under cta from the invoice's client, so a later invoice on the same account
     * overwrites earlier data. Both branches read cuentas.
     */
    private void alSacoCta(String cta, Factura factura){
        
        enlCta=new EnlaceDiamDatC();
        
        EnlaceDiamDatC api;
        
        if (cual==0) api=cuentas.get(cta);
        else api=cuentas.get(cta);
        
        if (api==null) api=new EnlaceDiamDatC();
        
        api.setCuenta(cta);
        api.setNombre(factura.getCliente().getRaSoc());
        // The CIF and fax come from a blank record unless the client supplies them.
        api.setCif(enlCta.getCif());
        if (factura.getCliente().getNif()!=null) api.setCif(factura.getCliente().getNif());
        api.setDireccion(factura.getCliente().getDomicilioSocial().getDireccion());
        api.setPoblacion(factura.getCliente().getDomicilioSocial().getPoblacion());
        api.setProvincia(factura.getCliente().getDomicilioSocial().getCodProvincia().getTexto());
        api.setCodigoPostal(factura.getCliente().getDomicilioSocial().getCodPostal());
        api.setTelefono(factura.getCliente().getDomicilioSocial().getTelMovil());
        api.setFax(enlCta.getFax());
        if (factura.getCliente().getDomicilioSocial().getFax()!=null)
            api.setFax(factura.getCliente().getDomicilioSocial().getFax());
        api.setEmail(factura.getCliente().getDomicilioSocial().getEmail());
        api.setWeb("");
        api.setPais(factura.getCliente().getPais().getNumero());
        
        cuentas.put(cta, api);
        
    }
        
    
    /**
     * Fills fVto and iVto with one date and amount per instalment. Day counts add onto the
     * previous due date, not onto the invoice date. A null or zero count for a slot falls through
     * to the next slot, ending with ultDias. For example, counts of 30, 0 and 60 with two
     * instalments give +30, then +60 more.
     */
    private void preparaPagos(Factura factura, ArrayList fVto, ArrayList iVto){
        
        Calendar cal=Calendar.getInstance();
        Date fActual=new Date();
        cal.setTime(factura.getFecha());
        fVto.clear();
        iVto.clear();
        
        // Equal shares as doubles, e.g. 100 over 3 gives 33.333....
        Double tPago=factura.getImportes().getTotalAlbaran().doubleValue()/factura.getFormaPago().getGiros();
        Double total=new Double(0);
        Double resto=new Double(0);
        
        int ultDias=0;
        
        // ultDias is the last non-zero count among slots 4 to 2, else slot 1. It serves
        // instalments past the fourth and the fall-through end.
        if (factura.getFormaPago().getDiasGiro4()!=null&&factura.getFormaPago().getDiasGiro4()!=0) ultDias=factura.getFormaPago().getDiasGiro4();
        else if (factura.getFormaPago().getDiasGiro3()!=null&&factura.getFormaPago().getDiasGiro3()!=0) ultDias=factura.getFormaPago().getDiasGiro3();
        else if (factura.getFormaPago().getDiasGiro2()!=null&&factura.getFormaPago().getDiasGiro2()!=0) ultDias=factura.getFormaPago().getDiasGiro2();
        else if (factura.getFormaPago().getDiasGiro1()!=null) ultDias=factura.getFormaPago().getDiasGiro1();
        
        for (int i=0; i<factura.getFormaPago().getGiros(); i++) {
            switch (i) {
                case 0: if (factura.getFormaPago().getDiasGiro1()!=null&&factura.getFormaPago().getDiasGiro1()!=0) {
                            cal.add(Calendar.DAY_OF_YEAR, factura.getFormaPago().getDiasGiro1());
                            break;
                        }
                case 1: if (factura.getFormaPago().getDiasGiro2()!=null&&factura.getFormaPago().getDiasGiro2()!=0) {
                            cal.add(Calendar.DAY_OF_YEAR, factura.getFormaPago().getDiasGiro2());
                            break;                            
                        }
                case 2: if (factura.getFormaPago().getDiasGiro3()!=null&&factura.getFormaPago().getDiasGiro3()!=0) {
                            cal.add(Calendar.DAY_OF_YEAR, factura.getFormaPago().getDiasGiro3());
                            break;                                
                        }
                case 3: if (factura.getFormaPago().getDiasGiro4()!=null&&factura.getFormaPago().getDiasGiro4()!=0) {
                            cal.add(Calendar.DAY_OF_YEAR, factura.getFormaPago().getDiasGiro4());
                            break;                                
                        }
                default:cal.add(Calendar.DAY_OF_YEAR, ultDias);
                            break;                        
            }
            
            fVto.add(cal.getTime());
            // The last instalment takes the total minus the shares already given, so the amounts
            // sum back to the invoice total.
            if (i==factura.getFormaPago().getGiros()-1) {
                resto=factura.getImportes().getTotalAlbaran().doubleValue()-total;
                iVto.add(BigDecimal.valueOf(resto));
            } else iVto.add(BigDecimal.valueOf(tPago));
            
            // resto is zero until the last pass, so total tracks the shares given so far.
            total=total+tPago+resto;
            
            LOG.debug(total);
        }
        
        
    }
}
