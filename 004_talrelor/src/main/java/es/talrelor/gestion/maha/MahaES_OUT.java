/*
 * Imports measurement results from text files that an inspection line writes under
 * /ALFA/tmp/ES_OUT/<line>/ and stores them as Medida records through Hibernate. procesa opens one
 * session and one transaction, then hayficheros handles each listed file in turn. For each file,
 * montaPalabras resets the table of known keys and procFichOUTK fills in the values read from
 * "key=value" lines. compruebaDatoOUTK then ties the file to an inspection and vehicle,
 * reestrucDatoOUTK drops or merges entries, and grabaMedidas saves what remains. The per-file
 * state (key table, inspection, vehicle, centre, machines, BOX value) lives in instance fields, so
 * these steps rely on running in that order, and everything is committed once, after the last
 * file, by terminaSesion.
 */
package es.talrelor.gestion.maha;

import es.talrelor.gestion.control.ControlCentro;
import es.talrelor.gestion.control.ControlInspeccion;
import es.talrelor.gestion.control.ControlLinea;
import es.talrelor.gestion.control.ControlMaquina;
import es.talrelor.gestion.control.GetBigDecimal;
import es.talrelor.gestion.control.HibernateUtil;
import es.talrelor.gestion.control.ListarFicheros;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.MedidasExcluidasGrup;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Limite;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Linea;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Maquina;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Medida;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo;
import es.talrelor.gestion.enums.TipoCombustible;
import es.talrelor.gestion.enums.TipoMedida;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class MahaES_OUT {
    public static final Log LOG = LogFactory.getLog(MahaES_OUT.class);
 
    /**
     * Single Hibernate session opened by iniciaSesion and shared by the four controllers, the
     * exclusion query and every save, for all files of one run.
     */
    private Session sesion;
 
    /**
     * The run's only transaction, begun with the session. It is committed once in terminaSesion,
     * or rolled back by mExcepcion or by the cleanup in procesa.
     */
    private Transaction tx;
    /**
     * Inspection matched by compruebaDatoOUTK for the current file. grabaMedidas attaches to it
     * the measures that have a machine, and those named OCUPA.
     */
    private Inspeccion inspec;
    /**
     * Vehicle of that inspection. reestrucDatoOUTK reads its fuel and manual reference, traeMEG
     * reads its classification, and grabaMedidas attaches to it the measures that found no
     * machine.
     */
    private Vehiculo vehic;
    /**
     * Measure built in the current grabaMedidas iteration. grabaSesionIM and grabaSesionVM save it
     * from this field, so it must be set before they are called.
     */
    private Medida medida;
    /**
     * Limit created for every measure, but saved only when one of the reference keys attached it
     * to the measure.
     */
    private Limite limite;
    private ControlInspeccion controlInspec;
    private ControlLinea controlLinea;
    private ControlMaquina controlMaquina;
    private ControlCentro controlCentro;
    
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    /**
     * Line number parsed from the file's parent directory in procFichOUTK.
     */
    int      lineaItv;
    /**
     * Value of the entry grabaMedidas is handling. It is parsed once and reused for the zero
     * exclusion, the measure value and the grave limit of some keys.
     */
    BigDecimal dValor = new BigDecimal(0);
    /**
     * Machines of the current file's line, loaded in procFichOUTK and searched by traeMaquina for
     * each measure.
     */
    List<Maquina> maquinas = new ArrayList<Maquina>();
    Linea tLinea = new Linea();
    /**
     * Key as written in the file mapped to its Medesout entry. Being a TreeMap, grabaMedidas
     * visits keys in string order, e.g. "10057" before "4311b" before "500001" before "50001".
     */
    private Map<String, Medesout> mahaMicroges = new TreeMap<String, Medesout>();
    /**
     * Copy that reestrucDatoOUTK iterates so that entries can be removed from mahaMicroges during
     * the loop.
     */
    private Map<String, Medesout> mahaMicrogesBis = new TreeMap<String, Medesout>();
    /**
     * BOX correction taken from key 34069 by compruebaDatoOUTK, or zero when that key was not
     * received.
     */
    BigDecimal vBOX = new BigDecimal(0);
    /**
     * Inspection centre; its exclusion lists filter measures in grabaMedidas and traeMEG queries
     * by it.
     */
    Centro ctro = new Centro();

    public void procesa(String nInspeccion) {

        // The session must exist before the controllers, because each one is handed this same
        // session through setEm and works inside the run's single transaction.
        iniciaSesion();
        controlInspec = new ControlInspeccion();
        controlInspec.setEm(sesion);
        controlLinea = new ControlLinea();
        controlLinea.setEm(sesion);
        controlMaquina = new ControlMaquina();
        controlMaquina.setEm(sesion);
        controlCentro = new ControlCentro();
        controlCentro.setEm(sesion);

        // If hayficheros or terminaSesion throws, the finally block rolls back a still-active
        // transaction and closes the session. After a normal terminaSesion the session is already
        // closed and the block does nothing.
        try {
            // Chequea si hay ficheros de Maha para leer
            hayficheros();

            terminaSesion();
        } finally {
            if (sesion.isOpen()) {
                try {
                    // After mExcepcion has rolled back, the transaction is no longer active, so
                    // only close runs here.
                    if (tx.isActive()) tx.rollback();
                } finally {
                    sesion.close();
                }
            }
        }
    }

    /**
     * *********************************************
     * Miramos si hay ficheros en /ALFA/tmp/ES_OUT
     * *********************************************
     */
    public void hayficheros() {
        // Files are taken from ListarFicheros.getListFichC after lista runs on this directory, and
        // each element is used as a path through toString.
        String directorio = "/ALFA/tmp/ES_OUT/";
        List fichC = new LinkedList();
        ListarFicheros lista = new ListarFicheros();
        Object sfich;
        lista.lista(directorio, "", true);
        fichC = new LinkedList();
        fichC = lista.getListFichC();
        // With no files nothing is read, and procesa still commits the empty transaction.
        if (fichC.size() > 0) {
            int vapor = 0;
            String nombrefich;
            int cuantosSon = fichC.size();
            LOG.debug("Procesar " + cuantosSon);
            Iterator i = fichC.iterator();
            while (i.hasNext()) {
                vapor++;
                sfich = i.next();
                // Reset before every file: procFichOUTK overwrites values and reestrucDatoOUTK
                // removes entries in this same map, so without it a previous file's values or
                // removals would carry into the next file.
                montaPalabras();  // Vamos montando el Hash de palabras
                nombrefich = sfich.toString();
                procFichOUTK(nombrefich);
                // A false result skips restructuring and saving for this file only; the loop
                // continues with the next file.
                boolean vale = compruebaDatoOUTK();
                if (!vale) {
                    continue;
                }
                reestrucDatoOUTK();
                // procDatOUTK returns true whenever it finishes. A save error is thrown rather
                // than returned, so it ends the whole run and procesa's finally rolls back every
                // file.
                boolean procesado = procDatOUTK();
                if (!procesado) LOG.debug("Error en "+sfich.toString());
            }

        }
        LOG.debug("Procesados");
    }

    public void procFichOUTK(String este) {
        // Only the values of entries already loaded by montaPalabras are changed; keys from the
        // file are never added. Open and read errors are only logged, which leaves the entries at
        // "@", so compruebaDatoOUTK then rejects the file at key 10057.
        FileReader fileR = null;
        try {
            LOG.debug("Extrae "+este);
            File fichero = null;
            BufferedReader file2 = null;
            fichero = new File(este);
            fileR = new FileReader(fichero);
            file2 = new BufferedReader(fileR);
            String nombrefich = este;
            String[] path = nombrefich.split("/");
            // The ITV line number comes from the file's parent directory.
            // "/ALFA/tmp/ES_OUT/3/a.txt" splits into "", "ALFA", "tmp", "ES_OUT", "3" and "a.txt",
            // so lineaItv becomes 3. The directory name must be an integer, or parseInt throws
            // NumberFormatException, which the catch clauses below do not handle. A file directly
            // in /ALFA/tmp/ES_OUT/ has no line and is skipped.
            if (path.length <= 5) return;
            lineaItv = Integer.parseInt(path[path.length - 2]);
            // Without a matching line the method returns before reading anything. Every value
            // stays "@", and the file fails compruebaDatoOUTK.
            tLinea = controlLinea.getPorReferencia(lineaItv);
            if (tLinea == null) {
                LOG.debug("No est\u00e1n definidas las l\u00edneas");
                return;
            }
            // Busca las máquinas de esta línea
            maquinas = controlMaquina.getMaquinasLinea(tLinea.getId());
            // An empty machine list is only logged and reading goes on. Later, every measure of
            // this file goes to the vehicle unless its palabra is OCUPA.
            if (maquinas.isEmpty()) {
                LOG.debug("No est\u00e1n definidas las m\u00e1quinas");
            }
            
            String registro = "";
            String[] partes = null;
            String keyMaha = "";
            String sValor = "";
            String linea = "";
            boolean termino = true;
            // Reading ends at the end of the file or at the 999999 record, whichever comes first.
            while ( termino ) {
                registro=file2.readLine();
                if (registro==null) {
                    break;
                }
                // Blank lines and lines whose first character is ';' carry no data and are
                // skipped.
                if (registro.trim().length()==0){
                    continue;
                }
                if (registro.substring(0,1).equals(";")){
                    continue;
                }
                // A record whose first six characters, trimmed, are "999999" ends the reading, and
                // any later lines are ignored.
                if ((registro.substring(0,6)).trim().equals("999999")) {
                    termino=false;
                    break;
                }
                // Only the text between the first and second '=' is taken as the value:
                // "39000=1.5=x" gives key "39000" and value "1.5".
                partes = registro.split("=");
                if (partes.length==0){
                    continue;
                }
                keyMaha = partes[0].trim();
                // Keys shorter than three characters and lines without a value are dropped.
                // "39000=" yields a single part because split discards trailing empty strings.
                if (keyMaha.trim().length()<3 || partes.length<=1){
                    continue;
                }
                sValor = partes[1].trim();
                // Buscamos ese id en la relación MAHA
                Medesout esout =mahaMicroges.get(keyMaha);
                LOG.debug(keyMaha);
                if (esout==null) {
                    LOG.debug("No tenemos definida esa palabra de MAHA");
                    continue;
                }
                LOG.debug(keyMaha+"--> "+esout.getPalabra()+" - "+sValor);
                // The value is set on the object already held by the map. If a key repeats in the
                // file, its last value wins.
                esout.setValor(sValor);
                mahaMicroges.put(keyMaha, esout);
            }
            file2.close();

        } catch (FileNotFoundException ex) {
            Logger.getLogger(MahaES_OUT.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(MahaES_OUT.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (fileR != null) {
                try {
                    fileR.close();
                } catch (IOException ex) {
                    Logger.getLogger(MahaES_OUT.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
    
    /**
     * Returns false, so the file is skipped, in three cases. The inspection number or plate is
     * still "@"; the inspection or its vehicle is not found; or the plate differs. Sets inspec,
     * vehic and ctro, and sets vBOX from 34069, or to zero when it was not received.
     */
    public boolean compruebaDatoOUTK() {
        LOG.debug("Comprobando ");
        // montaPalabras always loads 10057, 10100 and 34069, so these lookups return entries here.
        // reestrucDatoOUTK has not yet removed the unreceived ones.
        Medesout esout = mahaMicroges.get("10057");
        // Vemos si han informado el nINSPEC
        LOG.debug("10057 - "+esout.getValor());
        if (esout.getValor().equals("@")) return false;
        // The number is parsed by GetBigDecimal.gbd, and longValue drops any fraction before the
        // lookup.
        BigDecimal nInspec = GetBigDecimal.gbd(esout.getValor());
        // Vemos si lo tenemos en nuestra base de datos
        inspec = controlInspec.getPorReferencia(nInspec.longValue(), null);
        if (inspec==null) {
            LOG.debug("No existe inspección");
            return false;
        }
        // El vehículo
        vehic = inspec.getVehi();
        if (vehic==null) {
            LOG.debug("No existe vehículo");
            return false;
        }
        // Vemos si tiene la matrícula correcta
        esout = mahaMicroges.get("10100");
        if (esout.getValor().equals("@")) return false;
        // Exact string comparison with the stored plate. The file value was trimmed when read, but
        // nothing else is normalised, so case must match too.
        if (! esout.getValor().equals(inspec.getVehi().getMatricula())) {
            LOG.debug("La matricula no es igual");
            return false;
        }
        // Tomamos el centro y el valor BOX si viene informado
        ctro = inspec.getCentro();
        esout = mahaMicroges.get("34069");
        // Reset for each file so that a file without 34069 does not inherit the previous file's
        // BOX value.
        vBOX = new BigDecimal(0);
        if (!esout.getValor().equals("@")) vBOX=GetBigDecimal.gbd(esout.getValor());
        return true;
    }
    /**
     * Runs only after compruebaDatoOUTK returned true, because it reads vehic. Entries are pruned
     * and combined in a fixed order: unreceived keys, the DTC count, the fuel and equipment rules,
     * then the weight and simulated-force pairs.
     */
    public void reestrucDatoOUTK() {
        // Quitamos las palabras que no han venido informadas
        mahaMicrogesBis.putAll(mahaMicroges);
        Iterator it = mahaMicrogesBis.keySet().iterator();
        while(it.hasNext()){
          String key = (String) it.next();
          Medesout esout = mahaMicrogesBis.get(key);
          if (esout.getValor().equals("@")) mahaMicroges.remove(key);
       }
        LOG.debug("Reestructura ");
        BigDecimal v39392=new BigDecimal(0);
        BigDecimal v39393=new BigDecimal(0);
        BigDecimal v39394=new BigDecimal(0);
        BigDecimal v38850=new BigDecimal(0);
        // Numero DTC = 38850-39922-39393-39394
        Medesout esout = mahaMicroges.get("39922");
        if (esout!=null && !esout.getValor().equals("@")) {
            v39392=GetBigDecimal.gbd(esout.getValor());
            // 39393
            mahaMicroges.remove("39922");
            esout = mahaMicroges.get("39393");
            if (esout!=null) v39393=GetBigDecimal.gbd(esout.getValor());
            mahaMicroges.remove("39393");
            // 39394
            esout = mahaMicroges.get("39394");
            if (esout!=null) v39394=GetBigDecimal.gbd(esout.getValor());
            mahaMicroges.remove("39394");
            // 38850
            esout = mahaMicroges.get("38850");
            if (esout!=null) {
                v38850=GetBigDecimal.gbd(esout.getValor()).subtract(v39392).subtract(v39393).subtract(v39394);
                esout.setValor(String.valueOf(v38850));
                mahaMicroges.put("38850",esout);
            }
            }
        //@GASOLINA
        esout=mahaMicroges.get("10191");
        // A 10191 value of "3" drops the axle-1 keys 50000 and 50238. 10191 itself has an empty
        // palabra and is never saved.
        if (esout!=null && esout.getValor().trim().equals("3")) {
            mahaMicroges.remove("50000");
            mahaMicroges.remove("50238");
        }
        // For either gasoline fuel type, the twelve keys 39282 to 39310 of that gas group are
        // removed.
        if (vehic.getCombustible().equals(TipoCombustible.Gasolina_Catalizado)
                || vehic.getCombustible().equals(TipoCombustible.Gasolina_No_Catalizado)) {
            mahaMicroges.remove("39282");
            mahaMicroges.remove("39283");
            mahaMicroges.remove("39285");
            mahaMicroges.remove("39286");
            mahaMicroges.remove("39288");
            mahaMicroges.remove("39290");

            mahaMicroges.remove("39302");
            mahaMicroges.remove("39303");
            mahaMicroges.remove("39305");
            mahaMicroges.remove("39306");
            mahaMicroges.remove("39308");
            mahaMicroges.remove("39310");
        }
        //@MANUALES
        if (vehic.getManual().getReferencia().equals("02")) {
            mahaMicroges.remove("43111");
            mahaMicroges.remove("4311b");
        }
        //@AUTO MATIC
        esout=mahaMicroges.get("39928");
        if (esout!=null && esout.getValor().trim().equals("8")) {
            mahaMicroges.remove("39995");
            mahaMicroges.remove("38995");
            mahaMicroges.remove("39996");
            mahaMicroges.remove("38996");
        }
        //@MILCERO
        if (esout!=null && esout.getValor().trim().equals("1")) {
            mahaMicroges.remove("39928");
        }
        //@SONOMETRO
        if (mahaMicroges.get("52000")!=null
            || mahaMicroges.get("52010")!=null
            || mahaMicroges.get("52020")!=null
            || mahaMicroges.get("52030")!=null
            || mahaMicroges.get("52040")!=null
            || mahaMicroges.get("52050")!=null
            || mahaMicroges.get("52060")!=null) {
            //34050(Valor) 34067(rpm)
            mahaMicroges.remove("34050");
            // When any of the listed keys is present, both 34050 and 34067 are removed. The other
            // sound keys, such as 34051 and 34061, are left alone.
            mahaMicroges.remove("34067");
        }
        //@SIST.RETENCION INFANTIL
        if (mahaMicroges.get("10198")==null) {
            // When key 10198 is absent, the 41110 and 41111 entries are removed.
            mahaMicroges.remove("41110");
            mahaMicroges.remove("41111");
        }
        //@PESOSIMU
        restrucPESOSIMU("50101","50100");
        restrucPESOSIMU("51101","51100");
        restrucPESOSIMU("52101","52100");
        restrucPESOSIMU("53101","53100");
        restrucPESOSIMU("50103","50102");
        restrucPESOSIMU("51103","51102");
        restrucPESOSIMU("52103","52102");
        restrucPESOSIMU("53103","53102");
    }
    /**
     * Adds key2's value to key1's and removes key2, but only when both are present. Example:
     * 50100="300" and 50101="250" give 50100="550" and no 50101. If key1 is missing, key2 stays
     * and is saved alone; if key2 is missing, nothing changes.
     */
    private void restrucPESOSIMU(String key2, String key1) {
        Medesout esout=mahaMicroges.get(key2);
        if (esout==null || esout.getValor()==null) return;
        BigDecimal vkey2=GetBigDecimal.gbd(esout.getValor());
        esout=mahaMicroges.get(key1);
        if (esout==null || esout.getValor()==null) return;
        BigDecimal vkey1=GetBigDecimal.gbd(esout.getValor());
        esout.setValor(String.valueOf(vkey1.add(vkey2)));
        mahaMicroges.put(key1,esout);
        mahaMicroges.remove(key2);
    }
    /**
     * Both measure lists must exist because grabaMedidas appends to them. The method returns true
     * once saving finishes; failures reach the caller as exceptions.
     */
    public boolean procDatOUTK() {
        LOG.debug("Procesando ");
        if (inspec.getMedidas()==null) inspec.setMedidas(new ArrayList<Medida>());
        if (vehic.getMedidas()==null) vehic.setMedidas(new ArrayList<Medida>());
        grabaMedidas();
        return true;
    }
    
    /**
     * Turns each remaining entry into a Medida linked to a machine and to either the inspection or
     * the vehicle. Measures are saved one at a time in the shared session and written only when
     * terminaSesion flushes.
     */
    public void grabaMedidas() {
        LOG.debug("Graba ");
        String palabraKey = "";
        String texto = "";
        String eje = "";
        
        Iterator it = mahaMicroges.keySet().iterator();
        while(it.hasNext()){
          String key = (String) it.next();
          Medesout esout = mahaMicroges.get(key);
          // Entries with an empty palabra (10057, 10100, 10191 and 50241 to 53241) or an empty
          // value are skipped.
          palabraKey=esout.getPalabra();
          if (palabraKey.trim().length()!=0 && esout.getValor().trim().length()!=0);
          else continue;
          // Excluimos las definidas en la estación
          if (ctro.getMedExc()!=null && ctro.getMedExc().size()>0 
              && ctro.getMedExc().contains(TipoMedida.valueOf(palabraKey))) {
              LOG.debug(esout.getPalabra()+" Excluida de la estación");
              continue;
          }
          // Excluimos las 0
          dValor=GetBigDecimal.gbd(esout.getValor());
          if (ctro.getMedExcSi0()!=null && ctro.getMedExcSi0().size()>0 
              && dValor!=null && dValor.compareTo(BigDecimal.ZERO)==0 
              && ctro.getMedExcSi0().contains(TipoMedida.valueOf(palabraKey))) {
              LOG.debug(esout.getPalabra()+" Valor 0 excluida de la estación");
              continue;
          }
          // Excluidas del grupo
          MedidasExcluidasGrup meg=traeMEG();
          if (meg!=null && meg.getMedExcGrup().size()>0
              && meg.getMedExcGrup().contains(TipoMedida.valueOf(palabraKey))) {
              LOG.debug(esout.getPalabra()+" Excluida del grupo");
              continue;
          }
          LOG.debug(key+" ---> "+palabraKey+" - "+esout.getTexto()+" - "+esout.getValor());
          eje = esout.getEje();
          texto = esout.getTexto();
          medida = new Medida();
          TipoMedida tmd = TipoMedida.valueOf(palabraKey);
          if (tmd != null) {
              // Busca la medida dentro de las máquinas de esta línea
              Maquina mq = traeMaquina(maquinas,tmd.getTipoMaquina().name());
              // Guarda la máquina
              medida.setMaquina(mq);
              // Guarda el tipo
              medida.setTipo(tmd);
              medida.getTipo().setPalabra(tmd.getPalabra()); // Hay algunas que no tienen texto, ponerselo
              // Guarda el valor
              medida.setValor(GetBigDecimal.gbd(dValor));
              // Guardamos el eje
              medida.setEje(Integer.parseInt(eje));
              // Anotar si está afectado por el vBox
              if (key.equals("50000")||key.equals("51000")||key.equals("500001")||key.equals("510001")) medida.setBox(vBOX);
              // Anotar el límite de referencia
              limite = new Limite();
              // For these keys, and for 34068 and 34070 below, the measured value itself becomes
              // the final value of the grave limit. For 34069, vBOX is used, which was parsed from
              // that same key.
              if (key.equals("10421")||key.equals("10422")||key.equals("10423")||key.equals("10424")
              ||key.equals("10451")||key.equals("10452")||key.equals("10453")||key.equals("10454")) {
                limite.setTipo(tmd);
                limite.getGrave().setValorFinal(dValor);
                medida.setLimite(limite);
              }
              if (key.equals("34068")) {
                  limite.setTipo(tmd);
                  limite.getGrave().setValorFinal(dValor);
                  medida.setLimite(limite);
              }
              if (key.equals("34069")) {
                  limite.setTipo(tmd);
                  limite.getGrave().setValorFinal(vBOX);
                  medida.setLimite(limite);
              }
              if (key.equals("34070")) {
                  limite.setTipo(tmd);
                  limite.getGrave().setValorFinal(dValor);
                  medida.setLimite(limite);
              }
              // The limit is saved only when one of the branches above attached it; otherwise the
              // new Limite is left unsaved.
              if (medida.getLimite() != null) sesion.saveOrUpdate(limite);
              // With no machine, the measure goes to the vehicle, except OCUPA, which goes to the
              // inspection with a null machine. Measures with a machine always go to the
              // inspection.
              if (mq==null && !tmd.getPalabra().trim().equals("OCUPA")) {
                  // Guarda el vehículo
                  medida.setVehiculo(vehic);
                  // Appended to the vehicle's list, then the vehicle and the measure are both
                  // saved.
                  vehic.getMedidas().add(medida);
                  grabaSesionVM();
              } else {
                  // Guarda la inspección
                  medida.setInspeccion(inspec);
                  // Appended to the inspection's list, then the inspection and the measure are
                  // both saved.
                  inspec.getMedidas().add(medida);
                  grabaSesionIM();
              }
          } else {
              LOG.debug("No existe la medida : "+palabraKey+" - "+key);
          }
         
        }
    }
    /**
     * Linear search comparing each machine type's toString with tm. It returns the first match,
     * and null for an empty list or no match.
     */
    public Maquina traeMaquina(List<Maquina> maquinas, String tm) {
        for (int i=0; i<maquinas.size(); i++) {
            Maquina mq = maquinas.get(i);
            if (mq.getTipo().toString().equals(tm)) return mq;
        }
        return null;
    }
    /**
     * **************************************
     * 
     * Control de sesiones.
     * 
     ***************************************
     */
    public void iniciaSesion() throws HibernateException {

        // Must run before the controllers are created and before any save. It opens the session
        // from HibernateUtil.getErpFactory and begins the single transaction used for every file.
        sesion = HibernateUtil.getErpFactory().openSession();
        tx = sesion.beginTransaction();

    }

    /**
     * **************************************
     * 
     * Control de sesiones.
     * 
     ***************************************
     */
    private void grabaSesionIM() {
        // Saves the inspection, then the measure. On failure, mExcepcion rolls back and throws its
        // own wrapping exception.
        try {
            sesion.saveOrUpdate(inspec);
            sesion.saveOrUpdate(medida);
        } catch (HibernateException he) {
            mExcepcion(he);
            throw he;
        }
    }
    private void grabaSesionVM() {
        // Same as grabaSesionIM, but saves the vehicle instead of the inspection.
        try {
            sesion.saveOrUpdate(vehic);
            sesion.saveOrUpdate(medida);
        } catch (HibernateException he) {
            mExcepcion(he);
            throw he;
        }
    }
 
    /**
    * **************************************
    * 
    * Control de sesiones.
    * 
    ***************************************
    */
    public void terminaSesion() throws HibernateException {
 
        // flush writes the pending saves of every file in the run before the commit. After close,
        // procesa's finally finds the session closed and skips its cleanup.
        sesion.flush();
        tx.commit();
        sesion.close();
    }

   /**
    * ***************************************
    * 
    * Control de sesiones.
    * 
    ***************************************
    */
    private void mExcepcion(HibernateException he) throws HibernateException {
        // Rolls back the whole run, including files already handled. It then throws a new
        // HibernateException with the original as its cause, so the caller's own rethrow is not
        // reached.
        tx.rollback();
        throw new HibernateException("Error en conexion a datos", he);
    }

    /**
     * Clears and rebuilds the key table with fresh entries whose value is "@", the "not received"
     * marker tested elsewhere. Fresh objects are needed because procFichOUTK and restrucPESOSIMU
     * change values in place. Several keys share one palabra (GSCOR under 39000, 39720, 39202 and
     * more; SONVAL for each sound key), so one file can yield several measures of the same type.
     */
    public void montaPalabras() {
        // Montamos el mapa
        mahaMicroges.clear(); 
        // (eje, palabra, texto importado, valor)
        mahaMicroges.put("10057", new Medesout("0", "", "","@")); // Numero de inspección
        mahaMicroges.put("10100", new Medesout("0", "", "","@")); // Matrícula
        //@ALINEADOR
        mahaMicroges.put("30000", new Medesout("1", "A1", "Alineación","@")); 
        mahaMicroges.put("30001", new Medesout("2", "A1", "Alineación","@")); 
        mahaMicroges.put("30002", new Medesout("3", "A1", "Alineación","@")); 
        mahaMicroges.put("30003", new Medesout("4", "A1", "Alineación","@")); 
        // cosas del alineador
        mahaMicroges.put("30100", new Medesout("1", "A1", "Alineación","@")); 
        mahaMicroges.put("30101", new Medesout("2", "A1", "Alineación","@")); 
        //@VELOCIMETRO
        mahaMicroges.put("37001", new Medesout("0", "VELVAL", "Velocímetro","@")); 
        mahaMicroges.put("37191", new Medesout("0", "VELVAL", "Velocímetro","@")); 
        //@GASES
        mahaMicroges.put("38001", new Medesout("0", "GTEMP", "Temperatura Aceite","@")); 
        mahaMicroges.put("38002", new Medesout("0", "GO11", "Ralentí Min 1","@")); 
        mahaMicroges.put("38003", new Medesout("0", "GO12", "Corte Min 1","@")); 
        mahaMicroges.put("38004", new Medesout("0", "GO13", "CK máx 1","@")); 
        mahaMicroges.put("38011", new Medesout("0", "GO21", "Ralentí Min 2","@")); 
        mahaMicroges.put("38012", new Medesout("0", "GO22", "Corte Min 2","@")); 
        mahaMicroges.put("38013", new Medesout("0", "GO23", "CK máx 2","@")); 
        mahaMicroges.put("38021", new Medesout("0", "GO31", "Ralentí Min 3","@")); 
        mahaMicroges.put("38022", new Medesout("0", "GO32", "Corte Min 3","@")); 
        mahaMicroges.put("38023", new Medesout("0", "GO33", "CK máx 3","@")); 
        mahaMicroges.put("38031", new Medesout("0", "GO41", "Ralentí Min 4","@")); 
        mahaMicroges.put("38032", new Medesout("0", "GO42", "Corte Min 4","@")); 
        mahaMicroges.put("38033", new Medesout("0", "GO43", "CK máx 4","@")); 
        mahaMicroges.put("38041", new Medesout("0", "GO51", "Ralentí Min 5","@")); 
        mahaMicroges.put("38042", new Medesout("0", "GO52", "Corte Min 5","@")); 
        mahaMicroges.put("38043", new Medesout("0", "GO53", "CK máx 5","@")); 
        mahaMicroges.put("38051", new Medesout("0", "GO61", "Ralentí Min 6","@")); 
        mahaMicroges.put("38052", new Medesout("0", "GO62", "Corte Min 6","@")); 
        mahaMicroges.put("38053", new Medesout("0", "GO63", "CK máx 6","@")); 
        mahaMicroges.put("38061", new Medesout("0", "GO71", "Ralentí Min 7","@")); 
        mahaMicroges.put("38062", new Medesout("0", "GO72", "Corte Min 7","@")); 
        mahaMicroges.put("38063", new Medesout("0", "GO73", "CK máx 7","@")); 
        mahaMicroges.put("38071", new Medesout("0", "GO81", "Ralentí Min 8","@")); 
        mahaMicroges.put("38072", new Medesout("0", "GO82", "Corte Min 8","@")); 
        mahaMicroges.put("38073", new Medesout("0", "GO83", "CK máx 8","@")); 
        // Otras
        mahaMicroges.put("38500", new Medesout("0", "GOPA", "Opacidad","@")); 
        mahaMicroges.put("38407", new Medesout("0", "VEHPLACA", "Valor de Placa","@")); 
        mahaMicroges.put("39000", new Medesout("0", "GSCOR", "CO Ralentí","@")); 
        mahaMicroges.put("39001", new Medesout("0", "GSHCR", "HC Ralentí","@")); 
        mahaMicroges.put("39002", new Medesout("0", "GSCO2R", "CO2 Ralentí","@")); 
        mahaMicroges.put("39003", new Medesout("0", "GSO2R", "O2 Ralentí","@")); 
        mahaMicroges.put("39004", new Medesout("0", "GSLAR", "Lambda Ralentí","@")); 
        mahaMicroges.put("39007", new Medesout("0", "GSTER", "Temperatura Ralentí","@")); 
        mahaMicroges.put("39008", new Medesout("0", "GSRPMR", "RPM Ralentí","@")); 
        mahaMicroges.put("39500", new Medesout("0", "GSCOA", "CO Acelerado","@")); 
        mahaMicroges.put("39501", new Medesout("0", "GSHCA", "HC Acelerado","@")); 
        mahaMicroges.put("39502", new Medesout("0", "GSCO2A", "CO2 Acelerado","@")); 
        mahaMicroges.put("39503", new Medesout("0", "GSO2A", "O2 Acelerado","@")); 
        mahaMicroges.put("39504", new Medesout("0", "GSLAA", "Lambda Acelerado","@")); 
        mahaMicroges.put("39507", new Medesout("0", "GGSTEA", "Temperatura Acelerado","@")); 
        mahaMicroges.put("39508", new Medesout("0", "GSRPMA", "RPM Acelerado","@")); 
        // Motocicletas
        mahaMicroges.put("39720", new Medesout("0", "GSCOR", "CO Ralentí","@")); 
        mahaMicroges.put("39721", new Medesout("0", "GSCO2R", "CO2 Ralentí","@")); 
        mahaMicroges.put("39722", new Medesout("0", "GSHCR", "HC Ralentí","@")); 
        mahaMicroges.put("39723", new Medesout("0", "GSO2R", "O2 Ralentí","@")); 
        mahaMicroges.put("39725", new Medesout("0", "GSLAR", "Lambda Ralentí","@")); 
        mahaMicroges.put("39726", new Medesout("0", "GSTER", "Temperatura Ralentí","@")); 
        mahaMicroges.put("39727", new Medesout("0", "GSRPMR", "RPM Ralentí","@")); 
        mahaMicroges.put("39730", new Medesout("0", "GSCOA", "CO Acelerado","@")); 
        mahaMicroges.put("39731", new Medesout("0", "GSCO2A", "CO2 Acelerado","@")); 
        mahaMicroges.put("39732", new Medesout("0", "GSHCA", "HC Acelerado","@")); 
        mahaMicroges.put("39733", new Medesout("0", "GSO2A", "O2 Acelerado","@")); 
        mahaMicroges.put("39735", new Medesout("0", "GSLAA", "Lambda Acelerado","@")); 
        mahaMicroges.put("39736", new Medesout("0", "GGSTEA", "Temperatura Acelerado","@")); 
        mahaMicroges.put("39737", new Medesout("0", "GSRPMA", "RPM Acelerado","@")); 
        mahaMicroges.put("39202", new Medesout("0", "GSCOR", "CO Ralentí","@")); 
        mahaMicroges.put("39203", new Medesout("0", "GSCO2R", "CO2 Ralentí","@")); 
        mahaMicroges.put("39205", new Medesout("0", "GSHCR", "HC Ralentí","@")); 
        mahaMicroges.put("39206", new Medesout("0", "GSO2R", "O2 Ralentí","@")); 
        mahaMicroges.put("39208", new Medesout("0", "GSLAR", "Lambda Ralentí","@")); 
        mahaMicroges.put("39210", new Medesout("0", "GSRPMR", "RPM Ralentí","@")); 
        mahaMicroges.put("39222", new Medesout("0", "GSCOA", "CO Acelerado","@")); 
        mahaMicroges.put("39223", new Medesout("0", "GSCO2A", "CO2 Acelerado","@")); 
        mahaMicroges.put("39225", new Medesout("0", "GSHCA", "HC Acelerado","@")); 
        mahaMicroges.put("39226", new Medesout("0", "GSO2A", "O2 Acelerado","@")); 
        mahaMicroges.put("39228", new Medesout("0", "GSLAA", "Lambda Acelerado","@")); 
        mahaMicroges.put("39230", new Medesout("0", "GSRPMA", "RPM Acelerado","@")); 
        mahaMicroges.put("39242", new Medesout("0", "GSCOR", "CO Ralentí","@")); 
        mahaMicroges.put("39243", new Medesout("0", "GSCO2R", "CO2 Ralentí","@")); 
        mahaMicroges.put("39245", new Medesout("0", "GSHCR", "HC Ralentí","@")); 
        mahaMicroges.put("39246", new Medesout("0", "GSO2R", "O2 Ralentí","@")); 
        mahaMicroges.put("39248", new Medesout("0", "GSLAR", "Lambda Ralentí","@")); 
        mahaMicroges.put("39250", new Medesout("0", "GSRPMR", "RPM Ralentí","@")); 
        mahaMicroges.put("39262", new Medesout("0", "GSCOA", "CO Acelerado","@")); 
        mahaMicroges.put("39263", new Medesout("0", "GSCO2A", "CO2 Acelerado","@")); 
        mahaMicroges.put("39265", new Medesout("0", "GSHCA", "HC Acelerado","@")); 
        mahaMicroges.put("39266", new Medesout("0", "GSO2A", "O2 Acelerado","@")); 
        mahaMicroges.put("39268", new Medesout("0", "GSLAA", "Lambda Acelerado","@")); 
        mahaMicroges.put("39270", new Medesout("0", "GSRPMA", "RPM Acelerado","@")); 
        mahaMicroges.put("39282", new Medesout("0", "GSCOR", "CO Ralentí","@")); 
        mahaMicroges.put("39283", new Medesout("0", "GSCO2R", "CO2 Ralentí","@")); 
        mahaMicroges.put("39285", new Medesout("0", "GSHCR", "HC Ralentí","@")); 
        mahaMicroges.put("39286", new Medesout("0", "GSO2R", "O2 Ralentí","@")); 
        mahaMicroges.put("39288", new Medesout("0", "GSLAR", "Lambda Ralentí","@")); 
        mahaMicroges.put("39290", new Medesout("0", "GSRPMR", "RPM Ralentí","@")); 
        mahaMicroges.put("39302", new Medesout("0", "GSCOA", "CO Acelerado","@")); 
        mahaMicroges.put("39303", new Medesout("0", "GSCO2A", "CO2 Acelerado","@")); 
        mahaMicroges.put("39305", new Medesout("0", "GSHCA", "HC Acelerado","@")); 
        mahaMicroges.put("39306", new Medesout("0", "GSO2A", "O2 Acelerado","@")); 
        mahaMicroges.put("39308", new Medesout("0", "GSLAA", "Lambda Acelerado","@")); 
        mahaMicroges.put("39310", new Medesout("0", "GSRPMA", "RPM Acelerado","@")); 
        mahaMicroges.put("39322", new Medesout("0", "GSCOR", "CO Ralentí","@")); 
        mahaMicroges.put("39323", new Medesout("0", "GSCO2R", "CO2 Ralentí","@")); 
        mahaMicroges.put("39325", new Medesout("0", "GSHCR", "HC Ralentí","@")); 
        mahaMicroges.put("39326", new Medesout("0", "GSO2R", "O2 Ralentí","@")); 
        mahaMicroges.put("39328", new Medesout("0", "GSLAR", "Lambda Ralentí","@")); 
        mahaMicroges.put("39330", new Medesout("0", "GSRPMR", "RPM Ralentí","@")); 
        mahaMicroges.put("39342", new Medesout("0", "GSCOA", "CO Acelerado","@")); 
        mahaMicroges.put("39343", new Medesout("0", "GSCO2A", "CO2 Acelerado","@")); 
        mahaMicroges.put("39345", new Medesout("0", "GSHCA", "HC Acelerado","@")); 
        mahaMicroges.put("39346", new Medesout("0", "GSO2A", "O2 Acelerado","@")); 
        mahaMicroges.put("39348", new Medesout("0", "GSLAA", "Lambda Acelerado","@")); 
        mahaMicroges.put("39350", new Medesout("0", "GSRPMA", "RPM Acelerado","@")); 
        //@TIPO FRENADO
        mahaMicroges.put("10191", new Medesout("0", "", "","@"));  // hay algunos que se pueden excluir 
        //@TIPO FRENADO Si 3=GASOLINA
        mahaMicroges.put("50000", new Medesout("1", "FSD", "Freno servicio derecha","@"));  // Si 3 excluir todo lo cat
        mahaMicroges.put("500001", new Medesout("1", "FEFIS2", "Eficacia Servicio MMA","@")); 
        mahaMicroges.put("50001", new Medesout("1", "FSI", "Freno servicio izquierda","@")); 
        mahaMicroges.put("500011", new Medesout("1", "FEFIE2", "Eficacia Estacionamiento MMA","@")); 
        // Eje 2
        mahaMicroges.put("51000", new Medesout("2", "FSD", "Freno servicio derecha","@")); 
        mahaMicroges.put("510001", new Medesout("2", "FEFIO2", "Eficacia Socorro MMA","@")); 
        mahaMicroges.put("51001", new Medesout("2", "FSI", "Freno servicio izquierda","@")); 
        // Eje 3
        mahaMicroges.put("52000", new Medesout("3", "FSD", "Freno servicio derecha","@")); 
        mahaMicroges.put("52001", new Medesout("3", "FSI", "Freno servicio izquierda","@")); 
        // Eje 4
        mahaMicroges.put("53000", new Medesout("4", "FSD", "Freno servicio derecha","@")); 
        mahaMicroges.put("53001", new Medesout("4", "FSI", "Freno servicio izquierda","@")); 
        //@FRENOS EXAC
        mahaMicroges.put("50238", new Medesout("1", "FEXD", "Freno servicio derecha","@")); 
        mahaMicroges.put("50239", new Medesout("1", "FEXI", "Freno servicio izquierda","@")); 
        // Eje 2
        mahaMicroges.put("51238", new Medesout("2", "FEXD", "Freno servicio derecha","@")); 
        mahaMicroges.put("51239", new Medesout("2", "FEXI", "Freno servicio izquierda","@")); 
        // Eje 3
        mahaMicroges.put("52238", new Medesout("3", "FEXD", "Freno servicio derecha","@")); 
        mahaMicroges.put("52239", new Medesout("3", "FEXI", "Freno servicio izquierda","@")); 
        // Eje 4
        mahaMicroges.put("53238", new Medesout("4", "FEXD", "Freno servicio derecha","@")); 
        mahaMicroges.put("53239", new Medesout("4", "FEXI", "Freno servicio izquierda","@")); 
        //@FRENOS VALORES
        //Eje 1
        mahaMicroges.put("50010", new Medesout("1", "FDES", "Desequilibrio","@")); 
        mahaMicroges.put("50012", new Medesout("1", "OVDER", "Ovalidad Derecha","@")); 
        mahaMicroges.put("50013", new Medesout("1", "OVIZQ", "Ovalidad Izquierda","@")); 
        mahaMicroges.put("50250", new Medesout("1", "FED", "Freno estacionamiento derecha","@")); 
        mahaMicroges.put("50251", new Medesout("1", "FEI", "Freno estacionamiento izquierda","@")); 
        // Eje 2
        mahaMicroges.put("51010", new Medesout("2", "FDES", "Desequilibrio","@")); 
        mahaMicroges.put("51012", new Medesout("2", "OVDER", "Ovalidad Derecha","@")); 
        mahaMicroges.put("51013", new Medesout("2", "OVIZQ", "Ovalidad Izquierda","@")); 
        mahaMicroges.put("51250", new Medesout("2", "FED", "Freno estacionamiento derecha","@")); 
        mahaMicroges.put("51251", new Medesout("2", "FEI", "Freno estacionamiento izquierda","@")); 
        // Eje 3
        mahaMicroges.put("52010", new Medesout("3", "FDES", "Desequilibrio","@")); 
        mahaMicroges.put("52012", new Medesout("3", "OVDER", "Ovalidad Derecha","@")); 
        mahaMicroges.put("52013", new Medesout("3", "OVIZQ", "Ovalidad Izquierda","@")); 
        mahaMicroges.put("52250", new Medesout("3", "FED", "Freno estacionamiento derecha","@")); 
        mahaMicroges.put("52251", new Medesout("3", "FEI", "Freno estacionamiento izquierda","@")); 
        // Eje 4
        mahaMicroges.put("53010", new Medesout("4", "FDES", "Desequilibrio","@")); 
        mahaMicroges.put("53012", new Medesout("4", "OVDER", "Ovalidad Derecha","@")); 
        mahaMicroges.put("53013", new Medesout("4", "OVIZQ", "Ovalidad Izquierda","@")); 
        mahaMicroges.put("53250", new Medesout("4", "FED", "Freno estacionamiento derecha","@")); 
        mahaMicroges.put("53251", new Medesout("4", "FEI", "Freno estacionamiento izquierda","@")); 
        //@PESO
        mahaMicroges.put("43111", new Medesout("0", "PESO", "Peso báscula","@")); 
        mahaMicroges.put("4311b", new Medesout("0", "PESO", "Peso báscula","@")); 
        //# DINAMOMETRO
        mahaMicroges.put("90001", new Medesout("0", "DINM", "Dinamómetro Mantenido","@")); 
        mahaMicroges.put("90002", new Medesout("0", "DINP", "Dinamómetro Pico","@")); 
        //@MMA
        mahaMicroges.put("10400", new Medesout("0", "MMA", "MMA","@")); 
        mahaMicroges.put("10401", new Medesout("1", "MMA", "MMA","@")); 
        mahaMicroges.put("10402", new Medesout("2", "MMA", "MMA","@")); 
        mahaMicroges.put("10403", new Medesout("3", "MMA", "MMA","@")); 
        mahaMicroges.put("10404", new Medesout("4", "MMA", "MMA","@")); 
        

        //@Aquí se pueden insertar nuevas conversiones:
        mahaMicroges.put("50241", new Medesout("0", "", "","@")); 
        mahaMicroges.put("51241", new Medesout("0", "", "","@")); 
        mahaMicroges.put("52241", new Medesout("0", "", "","@")); 
        mahaMicroges.put("53241", new Medesout("0", "", "","@")); 
        mahaMicroges.put("50244", new Medesout("1", "FEXD", "Freno servicio derecha","@")); 
        mahaMicroges.put("50245", new Medesout("1", "FEXI", "Freno servicio izquierda","@")); 
        // Eje 2
        mahaMicroges.put("51244", new Medesout("2", "FEXD", "Freno servicio derecha","@")); 
        mahaMicroges.put("51245", new Medesout("2", "FEXI", "Freno servicio izquierda","@")); 
        // Eje 3
        mahaMicroges.put("52244", new Medesout("3", "FEXD", "Freno servicio derecha","@")); 
        mahaMicroges.put("52245", new Medesout("3", "FEXI", "Freno servicio izquierda","@")); 
        // Eje 4
        mahaMicroges.put("53244", new Medesout("4", "FEXD", "Freno servicio derecha","@")); 
        mahaMicroges.put("53245", new Medesout("4", "FEXI", "Freno servicio izquierda","@")); 
        //@PESO FRENOS EXAC
        mahaMicroges.put("50100", new Medesout("1", "PESO", "PESO","@")); 
        mahaMicroges.put("50101", new Medesout("1", "PESO", "PESO","@")); 
        // Eje 2
        mahaMicroges.put("51100", new Medesout("2", "PESO", "PESO","@")); 
        mahaMicroges.put("51101", new Medesout("2", "PESO", "PESO","@")); 
        // Eje 3
        mahaMicroges.put("52100", new Medesout("3", "PESO", "PESO","@")); 
        mahaMicroges.put("52101", new Medesout("3", "PESO", "PESO","@")); 
        // Eje 4
        mahaMicroges.put("53100", new Medesout("4", "PESO", "PESO","@")); 
        mahaMicroges.put("53101", new Medesout("4", "PESO", "PESO","@")); 
        //@SIMU FRENOS EXAC
        mahaMicroges.put("50102", new Medesout("1", "SIMU", "Fuerza Simulada","@")); 
        mahaMicroges.put("50103", new Medesout("1", "SIMU", "Fuerza Simulada","@")); 
        // Eje 2
        mahaMicroges.put("51102", new Medesout("2", "SIMU", "Fuerza Simulada","@")); 
        mahaMicroges.put("51103", new Medesout("2", "SIMU", "Fuerza Simulada","@")); 
        // Eje 3
        mahaMicroges.put("52102", new Medesout("3", "SIMU", "Fuerza Simulada","@")); 
        mahaMicroges.put("52103", new Medesout("3", "SIMU", "Fuerza Simulada","@")); 
        // Eje 4
        mahaMicroges.put("53102", new Medesout("4", "SIMU", "Fuerza Simulada","@")); 
        mahaMicroges.put("53103", new Medesout("4", "SIMU", "Fuerza Simulada","@")); 
        //@SONOMETRO
        mahaMicroges.put("34050", new Medesout("0", "SONVAL","Valor sonómetro","@")); 
        mahaMicroges.put("34067", new Medesout("0", "SONRPM","RPM sonómetro","@")); 
        mahaMicroges.put("34051", new Medesout("0", "SONVAL","Valor sonómetro","@")); 
        mahaMicroges.put("34061", new Medesout("0", "SONRPM","RPM sonómetro","@")); 
        mahaMicroges.put("34052", new Medesout("0", "SONVAL","Valor sonómetro","@")); 
        mahaMicroges.put("34062", new Medesout("0", "SONRPM","RPM sonómetro","@")); 
        mahaMicroges.put("34053", new Medesout("0","SONVAL" ,"Valor sonómetro","@")); 
        mahaMicroges.put("34063", new Medesout("0", "SONRPM","RPM sonómetro","@")); 
        mahaMicroges.put("34054", new Medesout("0", "SONVAL","Valor sonómetro","@")); 
        mahaMicroges.put("34064", new Medesout("0", "SONRPM","RPM sonómetro","@")); 
        mahaMicroges.put("34055", new Medesout("0", "SONVAL", "Valor sonómetro","@")); 
        mahaMicroges.put("34065", new Medesout("0", "SONRPM","RPM sonómetro","@")); 
        mahaMicroges.put("34056", new Medesout("0", "SONVAL", "Valor sonómetro","@")); 
        mahaMicroges.put("34066", new Medesout("0", "SONRPM","RPM sonómetro","@")); 
        mahaMicroges.put("34071", new Medesout("0", "SONVAL", "Valor sonómetro","@")); 
        mahaMicroges.put("34077", new Medesout("0", "SONRPM","RPM sonómetro","@")); 
        mahaMicroges.put("34072", new Medesout("0", "SONVAL", "Valor sonómetro","@")); 
        mahaMicroges.put("34078", new Medesout("0", "SONRPM","RPM sonómetro","@")); 
        mahaMicroges.put("34073", new Medesout("0", "SONVAL","Valor sonómetro" ,"@")); 
        mahaMicroges.put("34079", new Medesout("0", "SONRPM","RPM sonómetro","@")); 
        mahaMicroges.put("34074", new Medesout("0", "SONVAL","Valor sonómetro" ,"@")); 
        mahaMicroges.put("34080", new Medesout("0", "SONRPM","RPM sonómetro","@")); 
        mahaMicroges.put("34075", new Medesout("0", "SONVAL","Valor sonómetro" ,"@")); 
        mahaMicroges.put("34081", new Medesout("0", "SONRPM","RPM sonómetro","@")); 
        mahaMicroges.put("34076", new Medesout("0", "SONVAL","Valor sonómetro" ,"@")); 
        mahaMicroges.put("34082", new Medesout("0", "SONRPM", "RPM sonómetro","@")); 
        // Vehículos supercarburados
        mahaMicroges.put("34068", new Medesout("0", "VEHRPMREF","Rpm Referencia","@"));
        mahaMicroges.put("34069", new Medesout("0", "VEHULTBOX","Última correción BOX","@"));
        // Ruido ambiente
        mahaMicroges.put("34083", new Medesout("0", "SONAMB", "Ruido ambiente","@"));
        
        //@DECELEROMETRO
        mahaMicroges.put("63500", new Medesout("0", "DEC", "Decelerómetro","@"));
        //@AUTOMATICOS
        mahaMicroges.put("39928", new Medesout("0", "MILONOFF", "MIL ON/OFF","@"));
        mahaMicroges.put("38854", new Medesout("0", "MILONOFF", "MIL ON/OFF","@"));
        mahaMicroges.put("37981", new Medesout("0", "HKMDTC", "Horas borrado DTC","@"));
        mahaMicroges.put("37982", new Medesout("0", "HODTC", "Horas borrado DTC","@"));
        // Número DTC = 38850-39922-39393-39394
        mahaMicroges.put("39922", new Medesout("0", "NUMDTC", "Número DTC","@"));
        mahaMicroges.put("39393", new Medesout("0", "NUMDTC", "Número DTC","@"));
        mahaMicroges.put("39394", new Medesout("0", "NUMDTC", "Número DTC","@"));
        mahaMicroges.put("38850", new Medesout("0", "NUMDTC", "Número DTC","@"));
        // Kilómetros con MIL
        mahaMicroges.put("39995", new Medesout("0", "KMMIL", "Kilómetros MIL","@"));
        mahaMicroges.put("38995", new Medesout("0", "KMMIL", "Kilómetros MIL","@"));
        mahaMicroges.put("39996", new Medesout("0", "HOMIL", "Horas MIL","@"));
        mahaMicroges.put("38996", new Medesout("0", "HOMIL", "Horas MIL","@"));
        
        
    }

    /**
     * Fetches at most one exclusion group for the centre and the vehicle's group. The group is the
     * first two characters of the classification reference followed by "00", so "2510" gives
     * "2500". substring throws StringIndexOutOfBoundsException when the reference is shorter than
     * two characters.
     */
    public MedidasExcluidasGrup traeMEG() {
        Query q = sesion.createQuery("SELECT reg FROM MedidasExcluidasGrup reg WHERE reg.centro=:ctro AND reg.grupo=:grup");
        q.setParameter("ctro", ctro);
        q.setParameter("grup",vehic.getClasificacion().getReferencia().substring(0, 2)+"00");
        q.setMaxResults(1);
        return (MedidasExcluidasGrup) q.uniqueResult();
    }
      

    /**
     * Non-static inner class, so each instance holds a reference to the enclosing MahaES_OUT.
     * Instances are created only in montaPalabras, with valor "@" until procFichOUTK sets it.
     */
    public class Medesout {
        String eje="";
        String palabra="";
        String texto="";
        String valor="";
        public Medesout() {
        }
        public Medesout(String eje, String palabra, String texto, String valor) {
            this.eje=eje;
            this.palabra=palabra;
            this.texto=texto;
            this.valor=valor;
        }
        public String getEje() {
            return eje;
        }
        public void setEje(String eje) {
            this.eje = eje;
        }
        public String getPalabra() {
            return palabra;
        }
        public void setPalabra(String palabra) {
            this.palabra = palabra;
        }
        public String getTexto() {
            return texto;
        }
        public void setTexto(String texto) {
            this.texto = texto;
        }
        public String getValor() {
            return valor;
        }
        public void setValor(String valor) {
            this.valor = valor;
        }
    }
}
