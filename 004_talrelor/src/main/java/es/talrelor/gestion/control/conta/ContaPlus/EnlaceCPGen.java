/*
 * Writes two semicolon-separated CSV files encoded in ISO-8859-1: a SUBCTA file with one line per
 * subaccount record and a DIARIO file with one line per journal entry. Calls must come in this
 * order: setDir if needed, then creaFichero, which builds both paths, empties the files and stores
 * them in fs and fd, and only then procesaCuentas and procesaApuntes, which append to fs and fd.
 * Each process method stores each map value in enlCta or enlDat in turn and calls the matching
 * genera method, which reads that field.
 */
package es.talrelor.gestion.control.conta.ContaPlus;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EnlaceCPGen {
    /**
     * This is the current journal record read by generaDiario. procesaApuntes overwrites it on
     * each iteration, and afterwards it keeps the last map value.
     */
    EnlaceCPDatA enlDat = new EnlaceCPDatA();
    EnlaceCPDatC enlCta = new EnlaceCPDatC();
    /**
     * Both files are set by creaFichero and are null before it runs. In that case the
     * FileOutputStream constructors in the process methods throw NullPointerException, which is
     * not caught there.
     */
    File fs,fd;
    OutputStreamWriter oswSubcta,oswDiario;
    /**
     * creaFichero reads this folder when it builds the paths, so setDir only takes effect if it is
     * called before creaFichero.
     */
    private String dir = "/ALFA/tmp";

    public EnlaceCPGen() {
    }

    /**
     * Appends one DIARIO line per map value, in the map's key iteration order, after whatever fd
     * already holds. A second call without creaFichero in between adds its lines after the first
     * batch, and an empty map leaves the content unchanged.
     */
    public void procesaApuntes(Map<String,EnlaceCPDatA> datos){
        try {
            // Append mode keeps lines from earlier calls after creaFichero has emptied the file.
            // The encoder reports characters outside ISO-8859-1 instead of replacing them. Such a
            // character raises an IOException that ends the loop and is thrown on to the caller.
            oswDiario = new OutputStreamWriter(new FileOutputStream(fd, true), Charset.forName("ISO-8859-1").newEncoder());
            for(String key: datos.keySet()){
                // A null value makes generaDiario throw NullPointerException. That exception is
                // not caught below and leaves the method through the finally block.
                enlDat = datos.get(key);
                oswDiario.write(generaDiario());
            }
            // Closing inside the try lets a flush failure reach the IOException handler; cierra
            // then has no effect on the already closed writer.
            oswDiario.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(EnlaceCPGen.class.getName()).log(Level.SEVERE, null, ex);
            // The exception is logged and rethrown unchecked, so callers see a RuntimeException
            // whose cause is the original exception.
            throw new RuntimeException(ex);
        } catch (IOException ex) {
            Logger.getLogger(EnlaceCPGen.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } finally {
            // This also runs when the loop stops early, so the file is released on every path.
            cierra(oswDiario);
        }
    }
    
        /**
         * Works like procesaApuntes, but for subaccount records: it appends one generaSubcta line
         * per map value to fs, using the same strict ISO-8859-1 encoder.
         */
        public void procesaCuentas(Map<String,EnlaceCPDatC> datos){
        try {
            oswSubcta = new OutputStreamWriter(new FileOutputStream(fs, true), Charset.forName("ISO-8859-1").newEncoder());
            for(String key: datos.keySet()){
                enlCta = datos.get(key);
                oswSubcta.write(generaSubcta());
            }
            oswSubcta.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(EnlaceCPGen.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } catch (IOException ex) {
            Logger.getLogger(EnlaceCPGen.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } finally {
            cierra(oswSubcta);
        }
    }
    
    /**
     * Reads enlDat, so it must be called after enlDat holds the wanted record. Unlike
     * generaSubcta, the line ends with ";" before "\r\n". Three columns are fixed: a literal
     * "0.00" after factura, and empty columns after departa5 and after pos_111.
     */
    public String generaDiario(){
        // Se genera la línea del diario en el formato de ContaPlus, separada por ";"
            enlDat.getFecha();
            // Subaccount and counterpart codes are padded with %12s, cut to their first 12
            // characters and trimmed, so "4300001" stays "4300001" and a 14-character code keeps
            // its first 12. Amounts use %16.2f, the exchange rate %16.6f and the rates %5.2f, each
            // trimmed with any decimal comma made a point, so 1234.5 prints "1234.50".
            String registro = enlDat.getAsien()+";"+enlDat.getFecha()+";"+String.format("%1$12s", enlDat.getSubcta()).substring(0, 12).trim()+";"+
            String.format("%1$12s", enlDat.getContra()).substring(0, 12).trim()+";"+String.format("%16.2f", enlDat.getPtadebe()).replace(",", ".").trim()+";"+
            enlDat.getConcepto()+";"+String.format("%16.2f", enlDat.getPtahaber()).replace(",", ".").trim()+";"+
            enlDat.getFactura()+";0.00;"+String.format("%5.2f", enlDat.getIva()).replace(",", ".").trim()+";"+String.format("%5.2f", enlDat.getRecequiv()).replace(",", ".").trim()+";"+
            enlDat.getDocumento()+";"+enlDat.getDeparta()+";"+enlDat.getClave()+";"+
            enlDat.getEstador()+";"+enlDat.getNcasado()+";"+enlDat.getTcasado()+";"+enlDat.getTrans()+";"+
            String.format("%16.6f", enlDat.getCambio()).replace(",", ".").trim()+";"+String.format("%16.2f", enlDat.getDebeme()).replace(",", ".").trim()+";"+String.format("%16.2f", enlDat.getHaberme()).replace(",", ".").trim()+";"+
            enlDat.getAuxiliar()+";"+enlDat.getSerie()+";"+enlDat.getSucursal()+";"+enlDat.getCoddivisa()+";"+
            String.format("%16.2f", enlDat.getImpauxme()).replace(",", ".").trim()+";"+
            enlDat.getMonedauso()+";"+String.format("%16.2f", enlDat.getEurodebe()).replace(",", ".").trim()+";"+String.format("%16.2f", enlDat.getEurohaber()).replace(",", ".").trim()+";"+
            String.format("%16.2f", enlDat.getBaseeuro()).replace(",", ".").trim()+";"+enlDat.getNoconv().replace("S", "TRUE").replace("N", "FALSE")+";"+enlDat.getNumeroinv()+";"+
            enlDat.getSerie_rt()+";"+enlDat.getFactu_rt()+";"+String.format("%16.2f", enlDat.getBaseimp_rt()).replace(",", ".").trim()+";"+
            String.format("%16.2f", enlDat.getBaseimp_rf()).replace(",", ".").trim()+";"+enlDat.getRectifica().replace("S", "TRUE").replace("N", "FALSE")+";"+
            enlDat.getFecha_rt()+";"+enlDat.getNic()+";"+enlDat.getPalaf1()+";"+enlDat.getNosesabe1()+";"+
            enlDat.getLlnterrump().replace("S", "TRUE").replace("N", "FALSE")+";"+enlDat.getSegactiv()+";"+enlDat.getSeggeog()+";"+
            enlDat.getIrect349().replace("S", "TRUE").replace("N", "FALSE")+";"+enlDat.getFecha_op()+";"+enlDat.getFecha_ex()+";"+enlDat.getDeparta5()+";;"+String.format("%5.2f", enlDat.getPorcen_ana()).replace(",", ".").trim()+";"+
            String.format("%5.2f", enlDat.getPorcen_seg()).replace(",", ".").trim()+";"+enlDat.getNumapunte()+";"+String.format("%16.2f", enlDat.getEurototal()).replace(",", ".").trim()+";"+
            enlDat.getRazonsoc()+";"+enlDat.getApellido1()+";"+enlDat.getApellido2()+";"+enlDat.getTipoope()+";"+
            enlDat.getNfactick()+";"+enlDat.getNumacuini()+";"+enlDat.getNumacufin()+";"+enlDat.getTerldnif()+";"+enlDat.getTernif()+";"+
            enlDat.getTernom()+";"+enlDat.getTernif14()+";"+enlDat.getTbientran().replace("S", "TRUE").replace("N", "FALSE")+";"+enlDat.getTbiencod()+";"+
            enlDat.getTranslnm()+";"+enlDat.getMetal().replace("S", "TRUE").replace("N", "FALSE")+";"+String.format("%16.2f", enlDat.getMetalimp()).replace(",", ".").trim()+";"+
            enlDat.getCliente()+";"+enlDat.getOpbienes()+";"+enlDat.getFacturaex()+";"+
            enlDat.getTipofac()+";"+enlDat.getTipoiva()+";"+enlDat.getPos_75()+";"+
            enlDat.getPos_76().replace("S", "TRUE").replace("N", "FALSE")+";"+enlDat.getPos_77()+";"+
            enlDat.getPos_78()+";"+enlDat.getPos_79()+";"+enlDat.getPos_80()+";"+
            String.format("%16.2f", enlDat.getPos_81()).replace(",", ".").trim()+";"+enlDat.getPos_82()+";"+
            enlDat.getPos_83()+";"+enlDat.getPos_84()+";"+String.format("%16.2f", enlDat.getPos_85()).replace(",", ".").trim()+";"+
            enlDat.getPos_86()+";"+enlDat.getPos_87()+";"+enlDat.getPos_88().replace("S", "TRUE").replace("N", "FALSE")+";"+
            enlDat.getPos_89()+";"+enlDat.getPos_90()+";"+enlDat.getPos_91()+";"+
            enlDat.getPos_92()+";"+enlDat.getPos_93()+";"+enlDat.getPos_94().replace("S", "TRUE").replace("N", "FALSE")+";"+enlDat.getPos_95()+";"+
            String.format("%16.2f", enlDat.getPos_96()).replace(",", ".").trim()+";"+enlDat.getPos_97()+";"+String.format("%16.2f", enlDat.getPos_98()).replace(",", ".").trim()+";"+
            enlDat.getPos_99()+";"+enlDat.getPos_100()+";"+enlDat.getPos_101().replace("S", "TRUE").replace("N", "FALSE")+";"+
            enlDat.getPos_102()+";"+enlDat.getPos_103()+";"+enlDat.getPos_104().replace("S", "TRUE").replace("N", "FALSE")+";"+enlDat.getPos_105()+";"+
            enlDat.getPos_106()+";"+enlDat.getPos_107()+";"+enlDat.getPos_108()+";"+
            enlDat.getPos_109()+";"+enlDat.getPos_110()+";"+String.format("%16.2f", enlDat.getPos_111()).replace(",", ".").trim()+";;"+
            enlDat.getPos_113().replace("S", "TRUE").replace("N", "FALSE")+";"+enlDat.getPos_114().replace("S", "TRUE").replace("N", "FALSE")+";"+
            enlDat.getPos_115()+";"+enlDat.getPos_116()+";"+enlDat.getPos_117()+";"+
            enlDat.getPos_118()+";"+enlDat.getPos_119()+";"+enlDat.getPos_120()+";"+
            enlDat.getPos_121()+";"+enlDat.getPos_122()+";"+enlDat.getPos_123()+";"+
            enlDat.getPos_124()+";"+enlDat.getPos_125()+";"+enlDat.getPos_126()+";"+
            enlDat.getPos_127()+";"+enlDat.getPos_128()+";"+enlDat.getPos_129()+";"+
            enlDat.getPos_130()+";"+enlDat.getPos_131()+";"+enlDat.getPos_132()+";"+
            enlDat.getPos_133()+";"+enlDat.getPos_134()+";"+enlDat.getPos_135()+";"+
            enlDat.getPos_136()+";"+enlDat.getPos_137()+";"+enlDat.getPos_138()+";"+
            enlDat.getPos_139()+";"+enlDat.getPos_140()+";"+enlDat.getPos_141()+";"+
            enlDat.getPos_142()+";"+enlDat.getPos_143()+";\r\n";
        // The line already carries its "\r\n", so callers write it without adding a separator.
        return registro;
    }
    
    /**
     * Builds one SUBCTA line from enlCta, with one value per EnlaceCPDatC field in declaration
     * order, and ends it with "\r\n".
     */
    public String generaSubcta(){
        // Se genera la linea de subcuentas en el formato de ContaPlus, separada por ";"
        String registro = enlCta.getCod()+";"+enlCta.getTitulo()+";"+enlCta.getNif()+";"+enlCta.getDomicilio()+";"+enlCta.getPoblacion()+";"+
        enlCta.getProvincia()+";"+enlCta.getCodpostal()+";"+enlCta.getDivisa().replace("S", "TRUE").replace("N", "FALSE")+";"+enlCta.getCoddivisa()+";"+enlCta.getDocumento()+";"+enlCta.getAjustame().replace("S", "TRUE").replace("N", "FALSE")+";"+enlCta.getTipoiva()+";"+
        enlCta.getProye()+";"+enlCta.getSubequiv()+";"+enlCta.getSubcierre()+";"+enlCta.getLinterrup().replace("S", "TRUE").replace("N", "FALSE")+";"+enlCta.getSegmento()+";"+String.format("%5.2f", enlCta.getTpc()).replace(",", ".").trim()+";"+
        String.format("%5.2f", enlCta.getRecequiv()).replace(",", ".").trim()+";"+enlCta.getFax01()+";"+enlCta.getEmail()+";"+enlCta.getTitulol()+";"+enlCta.getIdnif()+";"+enlCta.getCodpaix()+";"+
        enlCta.getRep14nif()+";"+enlCta.getRep14nom()+";"+enlCta.getMetcobro().replace("S", "TRUE").replace("N", "FALSE")+";"+enlCta.getMetcofre().replace("S", "TRUE").replace("N", "FALSE")+";"+
        enlCta.getPos_29().replace("S", "TRUE").replace("N", "FALSE")+";"+enlCta.getPos_30().replace("S", "TRUE").replace("N", "FALSE")+";"+enlCta.getPos_31().replace("S", "TRUE").replace("N", "FALSE")+";"+
        String.format("%5.2f", enlCta.getPos_32()).replace(",", ".").trim()+";"+enlCta.getPos_33()+";"+enlCta.getPos_34().replace("S", "TRUE").replace("N", "FALSE")+";"+
        enlCta.getPos_35().replace("S", "TRUE").replace("N", "FALSE")+";"+enlCta.getPos_36().replace("S", "TRUE").replace("N", "FALSE")+";"+enlCta.getPos_37()+";"+
        enlCta.getPos_38().replace("S", "TRUE").replace("N", "FALSE")+";"+enlCta.getPos_39().replace("S", "TRUE").replace("N", "FALSE")+";"+enlCta.getPos_40()+";"+
        enlCta.getPos_41()+";"+enlCta.getPos_42()+";"+enlCta.getPos_43()+";"+
        enlCta.getPos_44()+";"+enlCta.getPos_45().replace("S", "TRUE").replace("N", "FALSE")+";"+enlCta.getPos_46().replace("S", "TRUE").replace("N", "FALSE")+"\r\n";
    return registro;
    }

    public String getDir() {
        return dir;
    }

    /**
     * Changing dir after creaFichero does not move fs or fd; the new folder is only used by the
     * next creaFichero call.
     */
    public void setDir(String dir) {
        this.dir = dir;
    }
    
    /**
     * Creates or empties the output files for one run. With dir "/ALFA/tmp" and fecha "X", the
     * paths are "/ALFA/tmp/XSUBCTA.csv" and "/ALFA/tmp/XDIARIO.csv"; fecha is used unchecked.
     */
    public void creaFichero(String fecha){
        String sfs = dir+"/"+fecha+"SUBCTA.csv";
        String sfd = dir+"/"+fecha+"DIARIO.csv";
        File ff1 = new File(sfs);
        File ffd = new File(sfd);
        // Both files share this parent folder, so one call covers both. Its result is not checked;
        // a failure shows up as an IOException when the files are opened below.
        ffd.getParentFile().mkdirs();
        FileWriter fw1 = null;
        FileWriter fwd = null;
        try {
            // Abrir sin modo append deja los ficheros vacíos
            fw1 = new FileWriter(sfs, false);
            fwd = new FileWriter(sfd, false);
        } catch (IOException ex) {
            // Unlike the process methods, this only logs the error. If fw1 fails, fwd is never
            // attempted.
            Logger.getLogger(EnlaceCPGen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // The writers only create or truncate the files; all writing happens later through fs
            // and fd.
            cierra(fw1);
            cierra(fwd);
        }
        // fs and fd are set whether or not the files could be opened above.
        fs=new File(sfs);
        fd=new File(sfd);
    }

    /**
     * Logs instead of throwing, so a failed close in a finally block does not replace an exception
     * that is already propagating.
     */
    private void cierra(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ex) {
            Logger.getLogger(EnlaceCPGen.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
