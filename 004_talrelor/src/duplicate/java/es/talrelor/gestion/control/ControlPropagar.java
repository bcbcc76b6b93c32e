/*
 * Copies invoice and delivery-note groupings (Agrupacion, as Factura or Albaran) into a
 * destination Hibernate session, either from a JSON string or read from a source SessionFactory by
 * inspection number; propagar copies a single entity the same way. Both grouping paths first merge
 * the customer and payer data from the matching destination customer, then delete the existing
 * destination grouping's lines, labels, printouts (including their files on disk) and, for
 * invoices, delivery notes. They then call recibe to build the destination object, save it, link
 * an Inspeccion and commit. The static Gson helpers share field naming and date format, so
 * pasaPojoString output can be read back by pasaStringPojo. Methods taking a SessionFactory return
 * it so the caller can pass it back on the next call.
 */
package es.talrelor.gestion.control;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Albaran;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.entidades.Etiqueta;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.Impresion;
import es.talrelor.gestion.entidades.LineaAgrupacion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.text.ParseException;
import java.util.ArrayList;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;

public class ControlPropagar {

    /**
     * Returns the object built by recibe and saved in sesionDestino; porCentro is applied to the
     * customers, the grouping and recibe.
     */
    public Agrupacion tomaAgrupacionGson(String sfac ,Session sesionDestino,Boolean porCentro, Boolean albaran){
       ControlAgrupacion controlDestino=new ControlAgrupacion();
       controlDestino.setEm(sesionDestino);
       ControlCentro controlc=new ControlCentro();
       controlc.setEm(sesionDestino);
       Agrupacion agru=null;
       // The albaran flag alone picks the target class, so sfac must hold JSON in pasaPojoString's
       // format for that class.
       if (!albaran) agru=(Factura) pasaStringPojo(sfac, Factura.class);
       else agru=(Albaran) pasaStringPojo(sfac, Albaran.class);
      

        // The centre is looked up in the destination by the code carried in the JSON, so the copy
        // points at the destination's own Centro row.
        Centro centro=controlc.getPorCodigo(agru.getCentro().getCodigo());
        if (agru!=null&&agru.getCliente()!=null){
            Cliente clif=agru.getCliente();
            clif.setValorPorCentro(porCentro);
            clif.setCentroRef(centro);
            Cliente clid= (Cliente) agru.getCliente().getPorReferencia(sesionDestino, clif.getLaReferencia());
            if (clid!=null){
            // A verified email in the destination wins: the incoming customer takes the verified
            // flag and the destination address, so a re-sent invoice does not replace it.
            if (clid.getEmailVerificado()){
                clif.setEmailVerificado(true);
                clif.getDomicilioSocial().setEmail(clid.getDomicilioSocial().getEmail());                
            }
            // Consent data is copied only when the destination has a signature date and the
            // incoming customer has none; an incoming date is kept as is.
            if (clid.getFechaFirmaConsen()!=null && clif.getFechaFirmaConsen()==null){
                clif.setFechaFirmaConsen(clid.getFechaFirmaConsen());
                clif.setNoFirmaRepre(clid.getNoFirmaRepre());
                clif.setDniRepre(clid.getDniRepre());
                clif.setNombreRepre(clid.getNombreRepre());
            }
            }
        }
        // Same merge as for the customer, applied to the payer.
        if (agru!=null&&agru.getPagador()!=null){
            Cliente clif=agru.getPagador();
            clif.setValorPorCentro(porCentro);
            clif.setCentroRef(centro);
            Cliente clid= (Cliente) clif.getPorReferencia(sesionDestino, clif.getLaReferencia());
            if (clid!=null){
            if (clid.getEmailVerificado()){
                clif.setEmailVerificado(true);
                clif.getDomicilioSocial().setEmail(clid.getDomicilioSocial().getEmail());
              
            }
            if (clid.getFechaFirmaConsen()!=null && clif.getFechaFirmaConsen()==null){
                clif.setFechaFirmaConsen(clid.getFechaFirmaConsen());
                clif.setNoFirmaRepre(clid.getNoFirmaRepre());
                clif.setDniRepre(clid.getDniRepre());
                clif.setNombreRepre(clid.getNombreRepre());
            }
            }
        }

        agru.setCentroRef(centro);
        agru.setValorPorCentro(porCentro);
        // An existing destination grouping with the same reference has its child rows removed
        // here, so recibe refills it from the incoming data.
        Agrupacion auxc= (Agrupacion) agru.getPorReferencia(sesionDestino, agru.getLaReferencia());
        if (auxc!=null){
            for (LineaAgrupacion l:auxc.getLineas()) {
                sesionDestino.delete(l);
            }
            // Emptying the collection after deleting its rows keeps the in-memory parent from
            // still holding deleted children.
            auxc.getLineas().removeAll(auxc.getLineas());
            for (Etiqueta eti:auxc.getEtiquetas()) {
                sesionDestino.delete(eti);
            }
            auxc.getEtiquetas().removeAll(auxc.getEtiquetas());
            for (Impresion eti:auxc.getImpresiones()) {
                // The printed file at getRuta is removed from disk; File.delete just returns false
                // if it is absent, and the row is deleted either way.
                File aux=new File(eti.getRuta());
                aux.delete();

                sesionDestino.delete(eti);                
            }
            auxc.getImpresiones().removeAll(auxc.getImpresiones());
            // Only invoices carry delivery notes, and a null list is skipped.
            if (auxc instanceof Factura){
                Factura auxf=(Factura) auxc;
                if(auxf.getAlbaranes()!=null){
                    for (Albaran alba:auxf.getAlbaranes()) {
                        sesionDestino.delete(alba);
                    }
                    auxf.getAlbaranes().removeAll(auxf.getAlbaranes());
                }
            }
            
        }
       agru.setPorGson(true);
       // recibe produces the destination entity; auxc now holds that object, not the one found
       // above.
       auxc=agru.recibe(sesionDestino, centro, porCentro);


        controlDestino.graba(auxc);
        ControlInspeccion controli=new ControlInspeccion();
        controli.setEm(sesionDestino);
        // An inspection with the same reference in this centre is pointed at the newly saved
        // grouping.
        Inspeccion inspeccion=controli.getPorReferencia(auxc.getReferencia(), centro);
        if (inspeccion!=null) {
            inspeccion.setFac(auxc);
            sesionDestino.saveOrUpdate(inspeccion);
        }
        
        // The transaction is begun and committed at once; the commit flushes the deletes and saves
        // already queued in the session.
        Transaction utx = sesionDestino.beginTransaction();
        utx.commit();        
        
        return auxc;
    }


    /**
     * Returns fac unchanged, or null when fac was null or opening a session on it failed, in which
     * case nothing is copied.
     */
    public SessionFactory tomaFacturaInspeccion(Inspeccion inspeccion, SessionFactory fac ,Session sesionDestino,Centro centro,Boolean porCentro){

      Session sesionFuente=null;
      if (fac!=null) {
        try {sesionFuente=fac.openSession();}
        catch (Exception ex){fac = null;}
      }
      if (sesionFuente==null) return fac;

      ControlAgrupacion controlFuente=new ControlAgrupacion();
      controlFuente.setEm(sesionFuente);
      ControlAgrupacion controlDestino=new ControlAgrupacion();
      controlDestino.setEm(sesionDestino);
      try {
      // Each grouping found for the inspection's formatted number is refreshed, merged, copied,
      // saved and committed on its own.
      for (Agrupacion agru : controlFuente.buscaInspecciones(inspeccion.getNumeroFormateado())){
          controlFuente.refrescar(agru);
          Boolean graba=false;
          Cliente clif=agru.getCliente();
          clif.getReferencia();
          clif.setCentroRef(centro);
          clif.setValorPorCentro(porCentro);
          Cliente clid= (Cliente) clif.getPorReferencia(sesionDestino, clif.getLaReferencia());
          if (clid!=null){
              if (clid.getEmailVerificado()){
                  clif.setEmailVerificado(true);
                  clif.getDomicilioSocial().setEmail(clid.getDomicilioSocial().getEmail());
                  // Unlike the JSON path, the merged customer is saved back into the source
                  // session, so the source also takes the destination's verified email.
                  sesionFuente.saveOrUpdate(clif);
                 graba=true;
              }
              // Consent fields are copied only if the destination has a signature date and the
              // source customer lacks one.
              if (clid.getFechaFirmaConsen()!=null && clif.getFechaFirmaConsen()==null){
                  clif.setFechaFirmaConsen(clid.getFechaFirmaConsen());
                  clif.setNoFirmaRepre(clid.getNoFirmaRepre());
                  clif.setDniRepre(clid.getDniRepre());
                  clif.setNombreRepre(clid.getNombreRepre());
                  sesionFuente.saveOrUpdate(clif);
                 graba=true;
              }
          }
          clif=agru.getPagador();
          if (clif!=null){
              clif.setCentroRef(centro);
              clif.setValorPorCentro(porCentro);
              clid= (Cliente) clif.getPorReferencia(sesionDestino, clif.getLaReferencia());
              if (clid!=null){
                  if (clid.getEmailVerificado()){
                      clif.setEmailVerificado(true);
                      clif.getDomicilioSocial().setEmail(clid.getDomicilioSocial().getEmail());
                      sesionFuente.saveOrUpdate(clif);
                     graba=true;
                  }
                  if (clid.getFechaFirmaConsen()!=null && clif.getFechaFirmaConsen()==null){
                      clif.setFechaFirmaConsen(clid.getFechaFirmaConsen());
                      clif.setNoFirmaRepre(clid.getNoFirmaRepre());
                      clif.setDniRepre(clid.getDniRepre());
                      clif.setNombreRepre(clid.getNombreRepre());
                      sesionFuente.saveOrUpdate(clif);
                     graba=true;
                  }
              }
          }
          // The source transaction is committed only when some customer was changed.
          if (graba){
          Transaction utxf = sesionFuente.beginTransaction();
          utxf.commit();
          }
        

          agru.setCentroRef(centro);
          agru.setValorPorCentro(porCentro);
          // Same clearing of the destination grouping's children as in tomaAgrupacionGson before
          // recibe rebuilds it.
          Agrupacion auxc= (Agrupacion) agru.getPorReferencia(sesionDestino, agru.getLaReferencia());
          if (auxc!=null){
              for (LineaAgrupacion l:auxc.getLineas()) {
                  sesionDestino.delete(l);
              }
              auxc.getLineas().removeAll(auxc.getLineas());

              for (Etiqueta eti:auxc.getEtiquetas()) {
                  sesionDestino.delete(eti);
              }
              auxc.getEtiquetas().removeAll(auxc.getEtiquetas());
              for (Impresion eti:auxc.getImpresiones()) {
                          File aux=new File(eti.getRuta());
                          aux.delete();
                  sesionDestino.delete(eti);

              }
              auxc.getImpresiones().removeAll(auxc.getImpresiones());
              if (auxc instanceof Factura){
                  Factura auxf=(Factura) auxc;
                  if(auxf.getAlbaranes()!=null){
                      for (Albaran alba:auxf.getAlbaranes()) {
                          sesionDestino.delete(alba);
                      }
                          auxf.getAlbaranes().removeAll(auxf.getAlbaranes());
                  }
              }

          }



       auxc=agru.recibe(sesionDestino, centro, porCentro);




          controlDestino.graba(auxc);
          // Every grouping in the loop is set as the inspection's fac, so the last one processed
          // stays linked.
          inspeccion.setFac(auxc);
          sesionDestino.saveOrUpdate(inspeccion);

       Transaction utx = sesionDestino.beginTransaction();
       utx.commit();
       // Clearing the source session after each grouping keeps loaded entities from piling up
       // across iterations.
       sesionFuente.clear();



      }
          // A last begin and commit on the source after the loop flushes anything still pending
          // there.
          Transaction utx = sesionFuente.beginTransaction();
          utx.commit();
      } finally {
        // Only the source session is closed here; sesionDestino belongs to the caller and stays
        // open.
        sesionFuente.close();
      }
        return fac;

    }

    /**
     * Returns the factory used, which is a newly built one when fac was null or could not open a
     * session.
     */
    public SessionFactory propagar(EntidadCampoableWebFacturas fuente,String ficheroDestino,SessionFactory fac ){

      Session sesionDestino=null;
      if (fac!=null) {
        try {sesionDestino=fac.openSession();}
        catch (Exception ex){fac = null;}
      }
      if (fac==null) {
        // The destination file is stored in HibernateUtil's static field and the factory is
        // cleared before getErpFactoryDestino is called, so a factory is obtained after
        // ficheroDestino is set.
        HibernateUtil.ficherodestino=ficheroDestino;
        HibernateUtil.setErpFactoryDestino(null);
        fac=HibernateUtil.getErpFactoryDestino();
         sesionDestino=fac.openSession();
      
      }

       Transaction utx = sesionDestino.beginTransaction();
       try {
       // The shared static lista on EntidadCampoableWebFacturas is reset to an empty list before
       // each copy.
       EntidadCampoableWebFacturas.lista=new ArrayList<>();
      // recibe is called with no centre and porCentro false, unlike the grouping paths.
      EntidadCampoableWebFacturas dest=fuente.recibe(sesionDestino, null, false);

        sesionDestino.saveOrUpdate(dest);


       utx.commit();
        sesionDestino.clear();
       } finally {
        // If commit was not reached, the transaction is rolled back; the session is closed in
        // either case.
        if (utx.isActive()) utx.rollback();
        sesionDestino.close();
       }
        return fac;

    }



    /**
     * Registers HibernateProxyTypeAdapter.FACTORY so Hibernate proxy objects are handled when
     * written to JSON, and applies HiddenAnnotationExclusionStrategy to choose which fields to
     * leave out.
     */
    public static String pasaPojoString(Object objeto){

        GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapterFactory(HibernateProxyTypeAdapter.FACTORY);
		builder.setExclusionStrategies(new ExclusionStrategy[] { new HiddenAnnotationExclusionStrategy() });
		Gson gson1=
                  builder
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .disableHtmlEscaping()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        StringWriter fstream=new StringWriter();
        gson1.toJson(objeto, fstream);
        return fstream.toString();
    }


    /**
     * Reads cadena into an instance of clase with the same naming policy and date format, but
     * without the proxy adapter or exclusion strategy; callers cast the result.
     */
    public static Object pasaStringPojo(String cadena,Class clase){

        Gson gson1=
                  new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .disableHtmlEscaping()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        return gson1.fromJson(cadena, clase);

    }



    /**
     * A round trip: loads one inspection's grouping for one centre, converts it to JSON and back,
     * then runs recibe on it in the same session.
     */
    public static void main(String[] args) throws IOException, ParseException, Exception{
        Session em=HibernateUtil.getErpFactory().openSession();
        ControlAgrupacion controla=new ControlAgrupacion();
        controla.setEm(em);


        ControlAgrupacion control=new ControlAgrupacion();
        control.setEm(em);
        ControlCentro controlc=new ControlCentro();
        controlc.setEm(em);

       Centro cen=controlc.getPorCodigo("2831");
       Agrupacion agru= control.buscaInspeccion("004226637",cen);
       String ret=pasaPojoString(agru);
       // The JSON is read back as Factura whatever subtype was loaded.
       Factura aux=(Factura) pasaStringPojo(ret,Factura.class);
       Agrupacion aux2=aux.recibe(em, cen, true);



}




}
