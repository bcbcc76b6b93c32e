/*
 * Builds a SEPA direct-debit initiation document as JAXB objects from invoices, and writes it out
 * as XML. The buscaFacturas methods select invoices by an inclusive date range through the
 * Hibernate session given to setEm. generaSepa turns a chosen list into one group header and one
 * payment instruction, with one transaction per invoice whose payer has bank data. It marks and
 * saves each included invoice and records skipped ones in faltan and listaFaltan for the caller to
 * read afterwards. paraXml marshals the returned Document to a file, and setEm must come before
 * any other call.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.enums.TipoContabilidad;
import es.talrelor.gestion.enums.TipoEstadoFactura;
import es.talrelor.gestion.enums.TipoFormaPago;
import es.talrelor.gestion.enums.TipoPais;
import es.talrelor.sepa.AccountIdentification4Choice;
import es.talrelor.sepa.ActiveOrHistoricCurrencyAndAmount;
import es.talrelor.sepa.BranchAndFinancialInstitutionIdentification4;
import es.talrelor.sepa.CashAccount16;
import es.talrelor.sepa.ChargeBearerType1Code;
import es.talrelor.sepa.CustomerDirectDebitInitiationV02;
import es.talrelor.sepa.DirectDebitTransaction6;
import es.talrelor.sepa.DirectDebitTransactionInformation9;
import es.talrelor.sepa.Document;
import es.talrelor.sepa.FinancialInstitutionIdentification7;
import es.talrelor.sepa.GenericOrganisationIdentification1;
import es.talrelor.sepa.GenericPersonIdentification1;
import es.talrelor.sepa.GroupHeader39;
import es.talrelor.sepa.LocalInstrument2Choice;
import es.talrelor.sepa.MandateRelatedInformation6;
import es.talrelor.sepa.ObjectFactory;
import es.talrelor.sepa.OrganisationIdentification4;
import es.talrelor.sepa.Party6Choice;
import es.talrelor.sepa.PartyIdentification32;
import es.talrelor.sepa.PaymentIdentification1;
import es.talrelor.sepa.PaymentInstructionInformation4;
import es.talrelor.sepa.PaymentMethod2Code;
import es.talrelor.sepa.PaymentTypeInformation20;
import es.talrelor.sepa.PersonIdentification5;
import es.talrelor.sepa.PersonIdentificationSchemeName1Choice;
import es.talrelor.sepa.PostalAddress6;
import es.talrelor.sepa.RemittanceInformation5;
import es.talrelor.sepa.SequenceType1Code;
import es.talrelor.sepa.ServiceLevel8Choice;
import es.talrelor.utils.Utils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.hibernate.Query;
import org.hibernate.Session;

public class ControlSepa {

    /**
     * Hibernate session used for every query, refresh and save here; it stays null until setEm is
     * called.
     */
    private Session em;
    /**
     * Reset to false at the start of each generaSepa call and set to true when at least one
     * invoice is skipped for missing bank data.
     */
    private Boolean faltan = false;
    /**
     * Holds the invoices skipped by the last generaSepa call; Factura objects go in, which
     * compiles only because Factura is assignable to Agrupacion.
     */
    private List<Agrupacion> listaFaltan = new ArrayList<Agrupacion>();
    

    /**
     * Returns invoices dated from fechaIni to fechaFin, both inclusive, whose payment method's
     * document type is P02, sorted by Factura's natural ordering.
     */
    public List<Factura> buscaFacturas(Date fechaIni, Date fechaFin) {
        String sq = "SELECT f FROM Factura f WHERE f.fecha>=:fechaIni AND f.fecha<=:fechaFin AND f.formaPago.documentoPago=:recibo";
        Query q = getEm().createQuery(sq);
        q.setParameter("fechaIni", fechaIni);
        q.setParameter("fechaFin", fechaFin);
        q.setParameter("recibo", TipoFormaPago.P02);
        List<Factura> lista = q.list();
        Collections.sort(lista);
        return lista;
    }

    /**
     * The query depends on the centre's accounting type. A null type or any type not listed keeps
     * the default: Factura rows with esAgrupacion 'true'. C09, C02, C03, C13, C07, C08 and C10
     * drop that filter. C06 and C12 take every Agrupacion row in range, and C11 takes only
     * Agrupacion rows flagged esAgrupacion. The type sets are disjoint, so at most one override
     * applies.
     */
    public List<Agrupacion> buscaFacturasConta(Centro centro, Date fechaIni, Date fechaFin) {
        String sq = "SELECT f FROM Factura f WHERE f.fecha>=:fechaIni AND f.fecha<=:fechaFin AND f.esAgrupacion='true'";
        
        if (centro.getTipoContable()!=null && (centro.getTipoContable().equals(TipoContabilidad.C09) || centro.getTipoContable().equals(TipoContabilidad.C02) ||
                centro.getTipoContable().equals(TipoContabilidad.C03) || centro.getTipoContable().equals(TipoContabilidad.C13) ||
                centro.getTipoContable().equals(TipoContabilidad.C07) || centro.getTipoContable().equals(TipoContabilidad.C08) ||
                centro.getTipoContable().equals(TipoContabilidad.C10))) {
            sq = "SELECT f FROM Factura f WHERE f.fecha>=:fechaIni AND f.fecha<=:fechaFin";
        }
        if (centro.getTipoContable()!=null && centro.getTipoContable().equals(TipoContabilidad.C06)) {
            sq = "SELECT f FROM Agrupacion f WHERE f.fecha>=:fechaIni AND f.fecha<=:fechaFin";
        }
        if (centro.getTipoContable()!=null && centro.getTipoContable().equals(TipoContabilidad.C11)) {
            sq = "SELECT f FROM Agrupacion f WHERE f.fecha>=:fechaIni AND f.fecha<=:fechaFin AND f.esAgrupacion='true'";
        }
        if (centro.getTipoContable()!=null && centro.getTipoContable().equals(TipoContabilidad.C12)) {
            sq = "SELECT f FROM Agrupacion f WHERE f.fecha>=:fechaIni AND f.fecha<=:fechaFin";
        }
        Query q = getEm().createQuery(sq);
        q.setParameter("fechaIni", fechaIni);
        q.setParameter("fechaFin", fechaFin);
        List<Agrupacion> lista = q.list();
        Collections.sort(lista);
        return lista;
    }
    

    /**
     * Unlike buscaFacturasConta, the centre is ignored and the query is always the Factura query
     * filtered on esAgrupacion 'true'.
     */
    public List<Agrupacion> buscaFacturasAgru(Centro centro, Date fechaIni, Date fechaFin) {
        String sq = "SELECT f FROM Factura f WHERE f.fecha>=:fechaIni AND f.fecha<=:fechaFin AND f.esAgrupacion='true'";
        

        Query q = getEm().createQuery(sq);
        q.setParameter("fechaIni", fechaIni);
        q.setParameter("fechaFin", fechaFin);
        List<Agrupacion> lista = q.list();
        Collections.sort(lista);
        return lista;
    }
    

    /**
     * Requires setEm to have been called and the centre to have a Sepa series and a bank. Each
     * invoice needs a client (or payer) with a bank, plus amounts, series, centre and payment
     * method.
     */
    public Document generaSepa(List<Factura> facturas, Centro centro, Date fechaRemesa) {
        int contador = 0;
        // The running sum is kept as a double and only converted to a two-decimal BigDecimal for
        // the header's control sum.
        Double total = new Double(0);
        // cabecera
        ObjectFactory factoria = new ObjectFactory();
        Document raiz = factoria.createDocument();
        CustomerDirectDebitInitiationV02 documento = factoria.createCustomerDirectDebitInitiationV02();
        raiz.setCstmrDrctDbtInitn(documento);

        GroupHeader39 header = factoria.createGroupHeader39();
        documento.setGrpHdr(header);
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // id mensaje. USAR SERIE
        ControlContadores controlc = new ControlContadores();
        controlc.setEm(em);
        // Reloads the series from the database so that its format, accounting concept and counter
        // are current before they are read.
        em.refresh(centro.getSerieSepa());
        //Resto del id)
        String formato = "FSDDPRE";
        if (!Utils.isVacia(centro.getSerieSepa().getFormato())) {
            String[] trozos = centro.getSerieSepa().getFormato().trim().split(";");
            formato = trozos[0].trim();
        }
        // The message id is the prefix, then the 14-digit timestamp, then the number
        // numeroSiguiente returns for the series and current year, then a fixed suffix. The same
        // id is later stored on every included invoice as its remittance.
        String id = formato + sdf.format(cal.getTime()) + controlc.numeroSiguiente(centro.getSerieSepa(), cal.get(Calendar.YEAR)).getClave().getNumero() + "HQUA58";
        header.setMsgId(id);

        // The creation time uses the same instant as the ids. If DatatypeFactory cannot be
        // created, the error is only logged and CreDtTm stays unset.
        GregorianCalendar c = new GregorianCalendar();
        c.setTime(cal.getTime());
        XMLGregorianCalendar date2 = null;
        try {
            date2 = DatatypeFactory.newInstance().newXMLGregorianCalendar(c);
            header.setCreDtTm(date2);
        } catch (DatatypeConfigurationException ex) {
            Logger.getLogger(ControlSepa.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Datos de la empresa que recibe la remesa
        PartyIdentification32 ordenante = factoria.createPartyIdentification32();
        header.setInitgPty(ordenante);
        ordenante.setNm(centro.getRazonSocial());
        Party6Choice ordenanteId = factoria.createParty6Choice();
        ordenante.setId(ordenanteId);
        OrganisationIdentification4 organizacion = factoria.createOrganisationIdentification4();
        ordenanteId.setOrgId(organizacion);
        GenericOrganisationIdentification1 orgid = factoria.createGenericOrganisationIdentification1();
        organizacion.getOthr().add(orgid);
        // The organisation id is the series' accounting concept (ES10000 when empty) followed by
        // the centre's NIF. It is reused for the payment info id and the creditor scheme id.
        String concepto = "ES10000";
        if (!Utils.isVacia(centro.getSerieSepa().getConceptoContable())) {
            concepto = centro.getSerieSepa().getConceptoContable().trim();
        }
        orgid.setId(concepto + centro.getNif());

        // i is incremented only once, so the single payment instruction id always ends in 0001.
        int i = 0;
        Factura ultima=null;
        // Clears the skip state from any earlier call, so getFaltan and getListaFaltan describe
        // only this document.
        faltan = false;
        listaFaltan = new ArrayList<Agrupacion>();

        PaymentInstructionInformation4 pay = factoria.createPaymentInstructionInformation4();
        documento.getPmtInf().add(pay);
        // The payment info id is the organisation id, a dash, the timestamp and "0001".
        pay.setPmtInfId(orgid.getId() + "-" + sdf.format(cal.getTime()) + String.format("%04d", ++i));
        pay.setPmtMtd(PaymentMethod2Code.DD);
        pay.setBtchBookg(true);
        PaymentTypeInformation20 payType = factoria.createPaymentTypeInformation20();
        pay.setPmtTpInf(payType);
        ServiceLevel8Choice payTypeLv = factoria.createServiceLevel8Choice();
        payType.setSvcLvl(payTypeLv);
        payTypeLv.setCd("SEPA");
        LocalInstrument2Choice payTypeLocal = factoria.createLocalInstrument2Choice();
        payType.setLclInstrm(payTypeLocal);
        // Defaults to B2B and is replaced by the second field of the series format when that field
        // exists.
        payTypeLocal.setCd("B2B");
        if (!Utils.isVacia(centro.getSerieSepa().getFormato()) ) {
            String[] trozos = centro.getSerieSepa().getFormato().trim().split(";");
            if (trozos.length > 1) {
                payTypeLocal.setCd(trozos[1].trim());
            }
        }

        // Every transaction in the batch is sent with sequence type RCUR.
        payType.setSeqTp(SequenceType1Code.RCUR);
        // The calendar c is reused here for the requested collection date. Calendar months are
        // zero-based, hence the +1, and the time zone is left undefined so that only the date is
        // written.
        c.setTime(fechaRemesa);
        try {

            date2 = DatatypeFactory.newInstance().newXMLGregorianCalendarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), DatatypeConstants.FIELD_UNDEFINED);
            pay.setReqdColltnDt(date2);
        } catch (DatatypeConfigurationException ex) {
            Logger.getLogger(ControlSepa.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Datos de la empresa

        PartyIdentification32 ordenanteRPay = factoria.createPartyIdentification32();
        ordenanteRPay.setNm(centro.getRazonSocial());
        pay.setCdtr(ordenanteRPay);
        PostalAddress6 ordenanteRPayAdr = factoria.createPostalAddress6();
        ordenanteRPay.setPstlAdr(ordenanteRPayAdr);
        ordenanteRPayAdr.setCtry(TipoPais.ES.name());

        CashAccount16 cuenta = factoria.createCashAccount16();
        pay.setCdtrAcct(cuenta);
        AccountIdentification4Choice cuentaId = factoria.createAccountIdentification4Choice();
        cuenta.setId(cuentaId);
        // The creditor IBAN is the bank's IBAN prefix concatenated with its account number.
        cuentaId.setIBAN(centro.getBanco().getPrefijoIban() + centro.getBanco().getCuenta());
        cuenta.setCcy("EUR");

        BranchAndFinancialInstitutionIdentification4 branchId = factoria.createBranchAndFinancialInstitutionIdentification4();
        pay.setCdtrAgt(branchId);
        FinancialInstitutionIdentification7 finId = factoria.createFinancialInstitutionIdentification7();
        branchId.setFinInstnId(finId);
        // The agent object has BIC NOTPROVIDED and the fixed SLEV charge bearer. This same object
        // is also attached as each debtor's agent further down.
        finId.setBIC("NOTPROVIDED");
        pay.setChrgBr(ChargeBearerType1Code.SLEV);

        PartyIdentification32 ordenanteSc = factoria.createPartyIdentification32();
        pay.setCdtrSchmeId(ordenanteSc);
        Party6Choice ordenanteIdSc = factoria.createParty6Choice();
        ordenanteSc.setId(ordenanteIdSc);
        PersonIdentification5 person5 = factoria.createPersonIdentification5();
        ordenanteIdSc.setPrvtId(person5);
        GenericPersonIdentification1 gperson = factoria.createGenericPersonIdentification1();
        person5.getOthr().add(gperson);
        gperson.setId(orgid.getId());
        PersonIdentificationSchemeName1Choice gpersonc = factoria.createPersonIdentificationSchemeName1Choice();
        gperson.setSchmeNm(gpersonc);
        gpersonc.setPrtry("SEPA");

        
        for (Factura fac : facturas) {
            Cliente aux = fac.getCliente();
            // The invoice's payer, when present, replaces the client as debtor for the name,
            // country, account, reference and signature date.
            if (fac.getPagador()!=null) aux=fac.getPagador();
            // An invoice is skipped when the IBAN prefix or account is null, or when both together
            // are blank after trimming. Skipped invoices are not counted, totalled, marked or
            // saved.
            if (aux.getBanco().getPrefijoIban()==null || 
            		aux.getBanco().getCuenta()==null || (aux.getBanco().getPrefijoIban()+
                    aux.getBanco().getCuenta()).trim().isEmpty()){
        			faltan= true;
        			listaFaltan.add(fac);
        			continue;
            }
            // contador grows only for included invoices, so instruction ids have no gaps and
            // NbOfTxs matches the transactions written.
            contador++;
            DirectDebitTransactionInformation9 debit = factoria.createDirectDebitTransactionInformation9();
            pay.getDrctDbtTxInf().add(debit);
            PaymentIdentification1 debitId = factoria.createPaymentIdentification1();
            debit.setPmtId(debitId);
            // Instruction id is the timestamp plus a four-digit sequence; for example, the third
            // included invoice gets "-0003".
            debitId.setInstrId(sdf.format(cal.getTime()) + "-" + String.format("%04d", contador));
            // The end-to-end id is the centre's preCuentaCli plus the debtor reference padded to
            // eight characters with zeros, then a timestamp taken now rather than from cal. For
            // example, reference "123" becomes "00000123"; longer references are kept whole, and
            // any inner spaces also become zeros.
            debitId.setEndToEndId(fac.getCentro().getPreCuentaCli() + String.format("%8s", aux.getReferencia()).replaceAll(" ", "0") + sdf.format(new Date()));
            
         
            ActiveOrHistoricCurrencyAndAmount importe = factoria.createActiveOrHistoricCurrencyAndAmount();
            debit.setInstdAmt(importe);
            importe.setCcy("EUR");
            // The instructed amount is the invoice's totalAlbaran, and the same value is added to
            // the control sum below.
            importe.setValue(fac.getImportes().getTotalAlbaran());

            DirectDebitTransaction6 debitTran = factoria.createDirectDebitTransaction6();
            debit.setDrctDbtTx(debitTran);
            MandateRelatedInformation6 debitTanMan = factoria.createMandateRelatedInformation6();
            debitTran.setMndtRltdInf(debitTanMan);



            debitTanMan.setMndtId(fac.getIdentificacion());
            // Signature date falls back from the debtor's fechaFirma, to fechaAlta, to today when
            // both are null.
            if (aux.getFechaFirma() != null) {
                c.setTime(aux.getFechaFirma());
            } else {
                if (aux.getFechaAlta() != null) {
                    c.setTime(aux.getFechaAlta());
                } else {
                    c.setTime(new Date());
                }
            }
            try {

                date2 = DatatypeFactory.newInstance().newXMLGregorianCalendarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), DatatypeConstants.FIELD_UNDEFINED);
                debitTanMan.setDtOfSgntr(date2);
            } catch (DatatypeConfigurationException ex) {
                Logger.getLogger(ControlSepa.class.getName()).log(Level.SEVERE, null, ex);
            }

            debitTanMan.setAmdmntInd(false);

            debit.setDbtrAgt(branchId);

            PartyIdentification32 ordenantePay = factoria.createPartyIdentification32();
            debit.setDbtr(ordenantePay);
            ordenantePay.setNm(aux.getRaSoc());
            PostalAddress6 ordenantePayAdr = factoria.createPostalAddress6();
            ordenantePay.setPstlAdr(ordenantePayAdr);
            // Debtor country is the debtor's own country unless it is null or ND, in which case ES
            // is used.
            if (aux.getPais() != null && !aux.getPais().equals(TipoPais.ND)) {
                ordenantePayAdr.setCtry(aux.getPais().name());
            } else {
                ordenantePayAdr.setCtry(TipoPais.ES.name());
            }

            CashAccount16 cuentaDb = factoria.createCashAccount16();
            debit.setDbtrAcct(cuentaDb);
            AccountIdentification4Choice cuentaIdDb = factoria.createAccountIdentification4Choice();
            cuentaDb.setId(cuentaIdDb);
            cuentaIdDb.setIBAN(aux.getBanco().getPrefijoIban() + aux.getBanco().getCuenta());
            RemittanceInformation5 remiInf = factoria.createRemittanceInformation5();
            debit.setRmtInf(remiInf);
            // The free-text remittance line is the series text, ": " and the invoice
            // identification.
            remiInf.getUstrd().add(fac.getClave().getSerie().getTexto() + ": " + fac.getIdentificacion() );
            total += fac.getImportes().getTotalAlbaran().doubleValue();
            // Marks the invoice as remitted now and links it to this document through the message
            // id.
            fac.setRemesada(true);
            fac.setFechaRemesada(new Date());
            fac.setRemesa(id);

            // Only P02 invoices are also set as collected on the remittance date, with state C.
            if (fac.getFormaPago().getDocumentoPago() != null && fac.getFormaPago().getDocumentoPago().equals(TipoFormaPago.P02)) {
                //Es recibo
                fac.setMomentoCobro(fechaRemesa);
                fac.setEstadoFactura(TipoEstadoFactura.C);
            }
             // Each included invoice is saved through the session inside the loop; committing is
             // left to whoever owns the session.
             em.saveOrUpdate(fac);   
            ultima=fac;
        }
        // Header count and control sum are filled only after the loop, because skipped invoices
        // are known only then.
        header.setNbOfTxs("" + contador);
        // new BigDecimal(double) keeps the binary error of the sum, which HALF_UP at two decimals
        // absorbs. For example, 0.1 + 0.2 = 0.30000000000000004 becomes 0.30.
        header.setCtrlSum(new BigDecimal(total).setScale(2, RoundingMode.HALF_UP));
        // Only the last included invoice is handed to ControlAgrupacion.salvar. Nothing is passed
        // when the list is empty or every invoice was skipped.
        if (ultima!=null){
        	ControlAgrupacion cagru= new ControlAgrupacion();
            cagru.setEm(em);
            cagru.salvar(ultima);	
        }
        

        return raiz;
    }

    public Session getEm() {
        return em;
    }

    public void setEm(Session em) {
        this.em = em;
    }

    /**
     * Writes the document as indented UTF-8 XML to the named file, overwriting it. Marshalling
     * errors propagate, while a failure to close the stream is only logged.
     */
    public void paraXml(Document fac, String fich) throws JAXBException, FileNotFoundException {
        javax.xml.bind.JAXBContext ctx = javax.xml.bind.JAXBContext.newInstance(Document.class);
        javax.xml.bind.Marshaller m = ctx.createMarshaller();
        m.setProperty(javax.xml.bind.Marshaller.JAXB_ENCODING, "UTF-8");
        m.setProperty(javax.xml.bind.Marshaller.JAXB_FORMATTED_OUTPUT, true);
        FileOutputStream fos = new FileOutputStream(fich);
        try {
            m.marshal(fac, fos);
        } finally {
            try {
                fos.close();
            } catch (IOException ex) {
                Logger.getLogger(ControlSepa.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

	public Boolean getFaltan() {
		return faltan;
	}

	public void setFaltan(Boolean faltan) {
		this.faltan = faltan;
	}

	/**
	 * Returns the field itself, so the caller sees the list as generaSepa filled it until the next
	 * call replaces it.
	 */
	public List<Agrupacion> getListaFaltan() {
		return listaFaltan;
	}

	public void setListaFaltan(List<Agrupacion> listaFaltan) {
		this.listaFaltan = listaFaltan;
	}
}
