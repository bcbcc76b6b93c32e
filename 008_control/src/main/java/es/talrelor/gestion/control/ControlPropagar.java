/*
 * Copies invoices and delivery notes, with their clients, into a destination database, and hands
 * any entity to an outside sync process. A record either arrives as a JSON string
 * (tomaAgrupacionGson), or is read from a source SessionFactory by inspection number
 * (tomaFacturaInspeccion). Before it is merged with recibe and saved, any copy already in the
 * destination loses its lines, labels and linked delivery notes. A verified email and a consent
 * signature flow from the destination client into the incoming one. For sync, an entity becomes
 * JSON through pasaPojoString and goes over a local socket or through a temporary file. propagar,
 * sincroEntidadSock and sincroEntidad all hold the lock on ControlPropagar.class.
 */
package es.talrelor.gestion.control;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import encriptador.Encriptador;

import es.talrelor.gestion.ctrol.HiddenAnnotationExclusionStrategy;
import es.talrelor.gestion.ctrol.PolymorphDeserializer;
import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Albaran;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.EntidadCampoable;
import es.talrelor.gestion.entidades.EntidadCampoableWebFacturas;
import es.talrelor.gestion.entidades.Etiqueta;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.Impresion;
import es.talrelor.gestion.entidades.LineaAgrupacion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.mensajes.MensajeEnviado;
import es.talrelor.utils.ControlRunSystem;
import es.talrelor.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringWriter;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;

public class ControlPropagar {

   

    /**
     * Parses sfac as a Factura, or as an Albaran when albaran is true, and merges it into
     * sesionDestino inside one transaction. That transaction is committed only at the end. The
     * centre is looked up in the destination by the code carried in the JSON, and it is applied to
     * the clients and to the record itself.
     */
    public Agrupacion tomaAgrupacionGson(String sfac, Session sesionDestino,Boolean porCentro, Boolean albaran) {
        Agrupacion agru = null;
        Transaction utx = sesionDestino.beginTransaction();
        ControlAgrupacion controlDestino = new ControlAgrupacion();controlDestino.setEm(sesionDestino);
        ControlCentro controlc=new ControlCentro();controlc.setEm(sesionDestino);
        Agrupacion auxc = null;
        if(!albaran)
            agru=(Factura)pasaStringPojo(sfac, Factura.class);
        else
            agru=(Albaran)pasaStringPojo(sfac, Albaran.class);
        Centro centro=controlc.getPorCodigo(agru.getCentro().getCodigo());
        if (agru != null && agru.getCliente()!=null) {
            Cliente clif = agru.getCliente();
            clif.setValorPorCentro(porCentro);
            clif.setCentroRef(centro);
            // The destination copy of the client is found by reference after the centre and the
            // per-centre flag are set on the incoming client.
            Cliente clid= (Cliente)clif.getPorReferencia(sesionDestino, clif.getLaReferencia());
            if(clid!=null){
                if(clid.getEmailVerificado()){
                    clif.setEmailVerificado(Boolean.TRUE);
                    clif.getDomicilioSocial().setEmail(clid.getDomicilioSocial().getEmail());
                }
                // Consent data is taken from the destination only when the destination has a
                // signature date and the incoming client has none.
                if(clid.getFechaFirmaConsen()!=null && clif.getFechaFirmaConsen()==null){
                    clif.setFechaFirmaConsen(clid.getFechaFirmaConsen());
                    clif.setNoFirmaRepre(clif.getNoFirmaRepre());
                    clif.setDniRepre(clid.getDniRepre());
                    clif.setNombreRepre(clif.getNombreRepre());
                }
                //Comprobar si tiene alguna inspeccion futura y por tanto no enviarlo.
                Cliente cli = clid;
                Date fechaDatos=agru.getFecha();
                Boolean pasa=false;
                // The client passes when it has no last inspection date, or when that date is on
                // or before the record date, and it is not blocked. Example: a last inspection on
                // day 10 with a record dated day 9 does not pass, while a record dated day 10
                // does.
                if ((cli.getFechaUltimaInspeccion() == null || (fechaDatos != null && (cli.getFechaUltimaInspeccion().before(fechaDatos)||cli.getFechaUltimaInspeccion().equals(fechaDatos)))) && !cli.getBloqueado()) {
                    pasa = true;
                }
                if (!pasa) {
                    // A client that does not pass is added to the shared static list
                    // EntidadCampoable.lista. This method never clears that list.
                    EntidadCampoable.lista.add(cli);
                }                
            }
        }

        // The payer gets the same email, consent and inspection-date checks as the client.
        if (agru != null && agru.getPagador()!=null) {
            Cliente clif = agru.getPagador();
            clif.setValorPorCentro(porCentro);
            clif.setCentroRef(centro);
            Cliente clid= (Cliente)clif.getPorReferencia(sesionDestino, clif.getLaReferencia());
            if(clid!=null){
                if(clid.getEmailVerificado()){
                    clif.setEmailVerificado(Boolean.TRUE);
                    clif.getDomicilioSocial().setEmail(clid.getDomicilioSocial().getEmail());
                }
                if(clid.getFechaFirmaConsen()!=null && clif.getFechaFirmaConsen()==null){
                    clif.setFechaFirmaConsen(clid.getFechaFirmaConsen());
                    clif.setNoFirmaRepre(clif.getNoFirmaRepre());
                    clif.setDniRepre(clid.getDniRepre());
                    clif.setNombreRepre(clif.getNombreRepre());
                }
                //Comprobar si tiene alguna inspeccion futura y por tanto no enviarlo.
                Cliente cli = clid;
                Date fechaDatos=agru.getFecha();
                Boolean pasa=false;
                if ((cli.getFechaUltimaInspeccion() == null || (fechaDatos != null && (cli.getFechaUltimaInspeccion().before(fechaDatos)||cli.getFechaUltimaInspeccion().equals(fechaDatos)))) && !cli.getBloqueado()) {
                    pasa = true;
                }
                if (!pasa) {
                    EntidadCampoable.lista.add(cli);
                }                
            }
        }
        
        agru.setCentroRef(centro);
        agru.setValorPorCentro(porCentro);
        auxc =(Agrupacion)agru.getPorReferencia(sesionDestino, agru.getLaReferencia());
        // When the record already exists in the destination, its line, label and delivery-note
        // rows are deleted, so the saved record carries only the incoming ones.
        if (auxc != null) {
            //Borrar todas las lineas y las etiquetas
            for (LineaAgrupacion l : auxc.getLineas()) {
                sesionDestino.delete(l);
            }
            // Each collection is emptied only after its loop ends, because removing items while
            // iterating would throw ConcurrentModificationException.
            auxc.getLineas().removeAll(auxc.getLineas());
            for (Etiqueta eti : auxc.getEtiquetas()) {
                sesionDestino.delete(eti);
            }
            auxc.getEtiquetas().removeAll(auxc.getEtiquetas());
            if (auxc instanceof Factura) {
                Factura auxf = (Factura) auxc;
                if (auxf.getAlbaranes() != null) {
                    for (Albaran alba : auxf.getAlbaranes()) {
                        sesionDestino.delete(alba);
                    }
                    auxf.getAlbaranes().removeAll(auxf.getAlbaranes());
                }
            }
        }
        // The record is marked as coming from JSON, and its date is copied into fechaDatos before
        // the merge.
        agru.setPorGson(true);        
        agru.setFechaDatos(agru.getFecha());
        auxc = (Agrupacion) agru.recibe(sesionDestino, centro,porCentro);
        controlDestino.graba(auxc);
        
        ControlInspeccion controli=new ControlInspeccion();controli.setEm(sesionDestino);       
        // An inspection with the same reference in this centre is linked to the saved record.
        Inspeccion inspeccion=controli.getPorReferencia(auxc.getReferencia(), centro);
        if(inspeccion!=null){
            inspeccion.setFac(auxc);
            sesionDestino.saveOrUpdate(inspeccion);
        }
        // A single commit covers the deletions, the save and the inspection link.
        utx.commit();
        
        return auxc;
    }

    /**
     * Returns null when fac is null or a session cannot be opened; otherwise it returns fac so the
     * caller can reuse it. Each record found in the source by the formatted inspection number is
     * refreshed, updated on the client side, copied into the destination and linked to the
     * inspection.
     */
    public SessionFactory tomaFacturaInspeccion(Inspeccion inspeccion, SessionFactory fac, Session sesionDestino, Centro centro, Boolean porCentro) {
    
        Session sesionFuente = null;
        
        if (fac != null) {
            try {
                sesionFuente = fac.openSession();
            } catch (Exception ex) {
                fac = null;
            }
        }
        if (sesionFuente == null) {
            return null;
        }
        
        ControlAgrupacion controlFuente = new ControlAgrupacion();controlFuente.setEm(sesionFuente);        
        ControlAgrupacion controlDestino = new ControlAgrupacion();controlDestino.setEm(sesionDestino);
        Agrupacion auxc;
        try {
        for (Agrupacion agru : controlFuente.buscaInspecciones(inspeccion.getNumeroFormateado())) {                              
            controlFuente.refrescar(agru);
            //Aseguramos emails y consentimiento alta LOPD
            Cliente clif;
            Boolean graba=false;
            // A verified email and consent data found in the destination are written back into the
            // source client. graba records that something changed.
            clif= agru.getCliente();
            Cliente clid= null;
            if(clif!=null){
            clif.getReferencia();
            clif.setCentroRef(centro);
            clif.setValorPorCentro(porCentro);
            clid= (Cliente)clif.getPorReferencia(sesionDestino, clif.getLaReferencia());
            }
            if(clid!=null){
                if(clid.getEmailVerificado()){
                    clif.setEmailVerificado(Boolean.TRUE);
                    clif.getDomicilioSocial().setEmail(clid.getDomicilioSocial().getEmail());
                    sesionFuente.saveOrUpdate(clif);
                    graba=true;
                }
                if(clid.getFechaFirmaConsen()!=null && clif.getFechaFirmaConsen()==null){
                    clif.setFechaFirmaConsen(clid.getFechaFirmaConsen());
                    clif.setNoFirmaRepre(clif.getNoFirmaRepre());
                    clif.setDniRepre(clid.getDniRepre());
                    clif.setNombreRepre(clif.getNombreRepre());
                    sesionFuente.saveOrUpdate(clif);
                    graba=true;
                }
            }

            clif= agru.getPagador();
            if(clif!=null){
                clif.setCentroRef(centro);
                clif.setValorPorCentro(porCentro);
                clid= (Cliente)clif.getPorReferencia(sesionDestino, clif.getLaReferencia());
                if(clid!=null){
                    if(clid.getEmailVerificado()){
                        clif.setEmailVerificado(Boolean.TRUE);
                        clif.getDomicilioSocial().setEmail(clid.getDomicilioSocial().getEmail());

                        sesionFuente.saveOrUpdate(clif);
                        graba=true;
                    }
                    if(clid.getFechaFirmaConsen()!=null && clif.getFechaFirmaConsen()==null){
                        clif.setFechaFirmaConsen(clid.getFechaFirmaConsen());
                        clif.setNoFirmaRepre(clif.getNoFirmaRepre());
                        clif.setDniRepre(clid.getDniRepre());
                        clif.setNombreRepre(clif.getNombreRepre());
                        sesionFuente.saveOrUpdate(clif);
                        graba=true;
                    }
                }
            }
            // A transaction is opened and committed straight away only when the source changed, so
            // the pending saveOrUpdate calls are flushed.
            if(graba){
                Transaction utxf = sesionFuente.beginTransaction();
                utxf.commit(); 
            }
            
            agru.setCentroRef(centro);
            agru.setValorPorCentro(porCentro);
            auxc = (Agrupacion) agru.getPorReferencia(sesionDestino, agru.getLaReferencia());
            if (auxc != null) {
                //Borrar todas las lineas y las etiquetas
                for (LineaAgrupacion l : auxc.getLineas()) {
                    sesionDestino.delete(l);
                }
                auxc.getLineas().removeAll(auxc.getLineas());
                for (Etiqueta eti : auxc.getEtiquetas()) {
                    sesionDestino.delete(eti);
                }
                auxc.getEtiquetas().removeAll(auxc.getEtiquetas());

                // Each print has its file at getRuta() deleted from disk, and then its row is
                // deleted. File.delete returns false, without throwing, when the file is missing.
                for (Impresion eti : auxc.getImpresiones()) {
                    File aux= new File (eti.getRuta());
                    aux.delete();
                    sesionDestino.delete(eti);
                }
                auxc.getImpresiones().removeAll(auxc.getImpresiones());
                if (auxc instanceof Factura) {
                    Factura auxf = (Factura) auxc;
                    if (auxf.getAlbaranes() != null) {
                        for (Albaran alba : auxf.getAlbaranes()) {
                            sesionDestino.delete(alba);
                        }
                        auxf.getAlbaranes().removeAll(auxf.getAlbaranes());
                    }
                }
            }
            // The merge, the inspection link and the destination commit are all repeated for every
            // record found.
            auxc = (Agrupacion) agru.recibe(sesionDestino, centro,porCentro);
            controlDestino.graba(auxc);
            inspeccion.setFac(auxc);
            sesionDestino.saveOrUpdate(inspeccion);        
            Transaction utx = sesionDestino.beginTransaction();
            utx.commit(); 
            // The source session is cleared after each record, so the objects already copied are
            // detached before the next one.
            sesionFuente.clear();
        }
        Transaction utx = sesionFuente.beginTransaction();
        utx.commit();       
        } finally {
            // An active source transaction is rolled back and the session is closed, whether the
            // loop ends normally or throws.
            if (sesionFuente.getTransaction().isActive())
                sesionFuente.getTransaction().rollback();
            sesionFuente.close();
        }
        return fac;
    }
    
    public String sacaDireccion(String fichero) {
        String ret = null;
        try {
            File file = new File(fichero);
            try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String st;
            while ((st = br.readLine()) != null) {
                if (st.contains("jdbc") && !st.contains("<!--")) {
                    String trozos[] = st.split("/");
                    String serPort = trozos[2];
                    String cachos[] = serPort.split(":");
                    ret = cachos[0];
                    break;
                }
            }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return ret;

    }

    //Se pasa una entidad para añadir
    public SessionFactory propagar(EntidadCampoableWebFacturas fuente, String ficheroDestino, SessionFactory fac) {
   
        //Comprobar si esta accesible el servidor de base de datos.
        synchronized(ControlPropagar.class){
        // The host comes from the destination configuration file under HibernateUtil.dirBase. A
        // blank host ends the call with null before any connection is tried.
        String servidor = sacaDireccion(HibernateUtil.dirBase + "/" + ficheroDestino);
        try {
            if(Utils.isVacia(servidor))
                return null;
            InetAddress inet = null;
            try{
            // A dotted IPv4 address is turned into four bytes without a name lookup.
            // Integer.parseInt("200") cast to byte is -56, which has the same bit pattern as the
            // unsigned octet. A value without four numeric parts throws here and falls back to
            // getByName.
            String[] ips=servidor.split("\\.");
            byte[] numeros={(byte)Integer.parseInt(ips[0]),(byte)Integer.parseInt(ips[1]),(byte)Integer.parseInt(ips[2]),(byte)Integer.parseInt(ips[3]),};
            inet= InetAddress.getByAddress(numeros);
            }catch(Exception ex){
                inet = InetAddress.getByName(servidor);                
            }
            // A host that does not answer within 1000 ms makes the method return null. A lookup or
            // IO error is only logged, and the method then goes on to open the session.
            if (!inet.isReachable(1000)) {
                return null;
            }
        } catch (UnknownHostException ex) {
            Logger.getLogger(ControlPropagar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(ControlPropagar.class.getName()).log(Level.SEVERE, null, ex);
        }
        Session sesionDestino = null;
        // When fac cannot open a session, it is set to null so that the next block builds a new
        // factory.
        if (fac != null) {
            try {
                sesionDestino = fac.openSession();
            } catch (Exception ex) {
                fac = null;
            }
        }
        // The destination file name is set before the cached factory is reset and fetched again.
        if (fac == null) {
            HibernateUtil.ficherodestino = ficheroDestino;
            HibernateUtil.setErpFactoryDestino(null);
            fac = HibernateUtil.getErpFactoryDestino();
            sesionDestino = fac.openSession();
        }
        Transaction utx = sesionDestino.beginTransaction();       
        try {
        // The static list is replaced before recibe runs, so it holds only entries from this call.
        EntidadCampoableWebFacturas.lista=new ArrayList();
        EntidadCampoableWebFacturas dest=(EntidadCampoableWebFacturas)fuente.recibe(sesionDestino,null,false);
        sesionDestino.saveOrUpdate(dest);
        utx.commit();  
        sesionDestino.clear();
        } finally {
            // A transaction still active after a failed merge or commit is rolled back, and the
            // destination session is always closed.
            if (utx.isActive())
                utx.rollback();
            sesionDestino.close();
        }
        return fac;
        }//Sincronized
        
    }

    public static String pasaPojoString(Object objeto) {
        return pasaPojoString(objeto, false);
    }

    /**
     * With detalle set, HiddenAnnotationExclusionStrategy receives true. Hibernate proxies go
     * through HibernateProxyTypeAdapter, and static fields are skipped. UPPER_CAMEL_CASE writes a
     * field such as fecha as "Fecha". The naming policy and the date pattern match pasaStringPojo,
     * so that output can be read back.
     */
    public static String pasaPojoString(Object objeto, Boolean detalle) {

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(HibernateProxyTypeAdapter.FACTORY);
        builder.setExclusionStrategies(new ExclusionStrategy[]{new HiddenAnnotationExclusionStrategy(detalle)});
        builder.excludeFieldsWithModifiers(Modifier.STATIC);
        Gson gson = builder
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .disableHtmlEscaping().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        StringWriter fstream;
        fstream = new StringWriter();
        gson.toJson(objeto, fstream);
        return fstream.toString();
    }

    /**
     * Reads JSON written by pasaPojoString, using the same naming and date format. Any field
     * declared as Agrupacion goes through PolymorphDeserializer. No exclusion strategy is applied
     * when reading.
     */
    public static Object pasaStringPojo(String cadena, Class clase) {
        Gson gson = new GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.STATIC)
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .disableHtmlEscaping().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .registerTypeAdapter(Agrupacion.class, new PolymorphDeserializer())
                .create();
        return gson.fromJson(cadena, clase);
    }

    /**
     * Para las pruebas
     *
     * @param args
     * @throws IOException
     * @throws ParseException
     * @throws Exception
     */
    public static void main(String[] args) throws IOException, ParseException, Exception {
        // Serializes the record for inspection "004226637" in centre "2831", reads it back as a
        // Factura, and merges it into the same session as a JSON copy.
        Session em = HibernateUtil.getErpFactory().openSession();
        ControlAgrupacion controla = new ControlAgrupacion();controla.setEm(em);
        ControlAgrupacion control = new ControlAgrupacion();control.setEm(em);
        ControlCentro controlc=new ControlCentro();controlc.setEm(em);
        Centro cen=controlc.getPorCodigo("2831");
        
        Agrupacion agru=control.buscaInspeccion("004226637",cen);

        String ret=pasaPojoString(agru);
        Factura aux=(Factura)pasaStringPojo(ret,Factura.class);
        Transaction utx = em.beginTransaction();
        aux.setPorGson(true);
        Agrupacion aux2 = (Agrupacion) aux.recibe(em,cen, true);
        utx.commit();

    }

    /**
     * When enlace.sincropuerto is set, enlace.sincro is the command that starts the socket
     * listener. Otherwise it is the command prefix for the file route. IO and class errors on the
     * socket route are logged and give null. A port that is not numeric throws
     * NumberFormatException out of this method.
     */
    public static String sincroEntidadSuper(Properties prop, Object entidad, String prog) {
        String sincro=prop.getProperty("enlace.sincro");    
        String puerto=prop.getProperty("enlace.sincropuerto");
        if(!Utils.isVacia(puerto))
            try {
                return sincroEntidadSock(entidad,prog,Integer.parseInt(puerto),sincro);
                
            } catch (IOException ex) {
                Logger.getLogger(ControlPropagar.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(ControlPropagar.class.getName()).log(Level.SEVERE, null, ex);
            }
        else
            return sincroEntidad(sincro,entidad,prog);
        return null;
    }
                    
    /**
     * Connects to localhost on the given port. If that fails, it runs comando through
     * ControlRunSystem, waits 5 seconds and connects once more. If the retry also fails, sok stays
     * null and the next call throws, which the outer catch turns into null.
     */
    private static String sincroEntidadSock(Object entidad, String prog,int puerto,String comando) throws SocketException, IOException, ClassNotFoundException{    
        synchronized(ControlPropagar.class){
            Socket sok=null;
            ObjectOutputStream objsalida = null;
            ObjectInputStream objentrada = null;
            try{
                try{
              
                    sok=new Socket("localhost",puerto);
                } catch (Exception ex) {
                    ControlRunSystem run = new ControlRunSystem();
                    run.setComandline(comando);
                    try {   
                        //Lanzar el sincro demonio
                        run.ejecuta(false);
                        Thread.sleep(5000);
                        sok=new Socket("localhost",puerto);
                    } catch (Exception ex1) {
                        Logger.getLogger(ControlPropagar.class.getName()).log(Level.SEVERE, null, ex1);
                    }

                }
                sok.setTcpNoDelay(true);

                // The output stream is created before the input stream. The ObjectInputStream
                // constructor waits for the peer's stream header, and creating the output first
                // sends this side's header.
                objsalida = new ObjectOutputStream(sok.getOutputStream());
                objentrada = new ObjectInputStream(sok.getInputStream());
                // The request carries the detailed JSON of the entity, a fixed key and prog as the
                // operation. A reply whose operation is "ERROR" gives null; any other reply
                // returns its object as a String.
                MensajeEnviado mensa= new MensajeEnviado();
                String json=pasaPojoString(entidad,true);
        
                mensa.setObjeto(json);
                mensa.setClave("CLAVE_SINCRO_PLACEHOLDER");
                mensa.setOperacion(prog);
                objsalida.writeObject(mensa);
                objsalida.flush();       
                MensajeEnviado retorno=(MensajeEnviado)objentrada.readObject();
                if(retorno.getOperacion().equals("ERROR"))
                    return null;
                else
                    return (String)retorno.getObjeto();    
            }catch(Exception ex){
                ex.printStackTrace();
                return null;
            }finally{
                //cerrar el socket. 
                try {
                // Once a request has been written or attempted, a "PARAR" message with the same
                // key is sent. The socket is closed in the inner finally even if that write
                // throws.
                if (objsalida != null) {
                    MensajeEnviado mensa= new MensajeEnviado();
                    mensa.setClave("CLAVE_SINCRO_PLACEHOLDER");
                    mensa.setOperacion("PARAR");
                    objsalida.writeObject(mensa);
                    objsalida.flush();  
                }
                } finally {
                if (sok != null)
                    sok.close();
                }
                
            }      
        }//Sincronized
    }
    
    /**
     * Writes the entity as detailed JSON, encoded with Encriptador under a fixed key, as one
     * serialized String. The file goes under /APPDATA/tmp, named by the current millisecond. The
     * method then runs comando, prog and the file path and returns the command output. Any failure
     * is logged and gives null.
     */
    private static String sincroEntidad(String comando, Object entidad, String prog) {
        synchronized(ControlPropagar.class){
        FileOutputStream f=null;
        try {
            
            Date ahora = new Date();
            File aux = new File("/APPDATA/tmp/" + ahora.getTime());
            aux.getParentFile().mkdirs();
            // The name is drawn again until no file with that millisecond exists, so an earlier
            // file is never overwritten.
            while (aux.exists()) {
                //Nuevo instante para no repetir el mismo nombre
                ahora = new Date();
                aux = new File("/APPDATA/tmp/" + ahora.getTime());
            }
            f=new FileOutputStream(aux);
            ObjectOutputStream o=new ObjectOutputStream(f);
            ControlRunSystem run = new ControlRunSystem();
            String json=pasaPojoString(entidad,true);
            String ret=Encriptador.poneCodigo(json, "CLAVE_SINCRO_PLACEHOLDER", "N");
            o.writeObject(ret);
            // Both streams are closed before the command starts, so the file is complete when the
            // command reads it.
            o.close();
            f.close();
            run.setComandline(comando + " " + prog + " " + aux.getAbsolutePath());
            try {
                //Lanzar el sincro
                run.ejecuta();
                return run.getSalida();
            } catch (IOException ex) {
                Logger.getLogger(ControlPropagar.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InterruptedException ex) {
                Logger.getLogger(ControlPropagar.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(ControlPropagar.class.getName()).log(Level.SEVERE, null, ex);
        } catch(Exception ex){
            Logger.getLogger(ControlPropagar.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            try {
                if (f != null)
                    f.close();
            } catch (IOException ex) {
                Logger.getLogger(ControlPropagar.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        }//Sincronized
        return null;
    }   
            
}
