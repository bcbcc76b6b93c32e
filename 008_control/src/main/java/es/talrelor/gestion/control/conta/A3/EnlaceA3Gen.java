package es.talrelor.gestion.control.conta.A3;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Appends fixed-width records to SUENLACE.dat. Each record built here is 254 characters plus CRLF,
 * provided codigo is numeric, fra holds one character, suplido holds two and the percentage
 * formats to five. Longer values in fields that are padded but not cut shift every later column.
 */
public class EnlaceA3Gen {

    /**
     * One shared instance; SimpleDateFormat is not thread-safe, so one EnlaceA3Gen must not be
     * used from several threads at once. Formatting a null date throws NullPointerException.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    /**
     * Always two integer digits: 5 gives "05.00" and 21 gives "21.00". A value of 100 or more
     * yields six characters and breaks the record width.
     */
    private DecimalFormat formateador = new DecimalFormat("00.00");
    private String tipo;//C: Cta contable, 1: iva soportado (D), 2: iva repercutido (H)
    private String indicador;//M: movimiento interm, U: ultimo registro, I: primer registro
    private String conIva;//S/N en función de si la cuenta tiene iva o no
    EnlaceA3Dat enlDat=new EnlaceA3Dat();
    EnlaceA3Ctas enlCtas=new EnlaceA3Ctas();
    /**
     * Every process method opens this in append mode, so repeated runs add to the existing file
     * rather than replace it.
     */
    File fSuenlace=new File("/ALFA/COMUN/SUENLACE.dat");
    OutputStreamWriter wSuenlace;
    
    public void procesaApuntes(EnlaceA3Dat datos, Map<String,EnlaceA3Imp> aptesImportes) {
        try {
            // An explicit encoder reports unmappable characters instead of substituting them. Text
            // outside ISO-8859-1 makes write throw, and the loop ends with the error thrown on.
            wSuenlace = new OutputStreamWriter(new FileOutputStream(fSuenlace, true),Charset.forName("ISO-8859-1").newEncoder());
            // This keeps the caller's object and overwrites its fields for each entry.
            // procesaVencimientos later reads whatever is left in it.
            enlDat=datos;
            int cont=0;
            // Map iteration order decides which entry is first (I) and which is last (U). With a
            // single entry, that entry is only marked I.
            int ult=aptesImportes.size();
            for (String key : aptesImportes.keySet()) {
                cont++;
                EnlaceA3Imp api=aptesImportes.get(key);
                // Drops the first character of the key; an empty key throws.
                enlDat.setCuenta(key.substring(1));
                enlDat.setDescCta(api.getDescrCta());
                enlDat.setDescConcepto(api.getDescrApt());                
                enlDat.setPorcentaje(api.getPtje());
                enlDat.setBase(api.getBase());
                enlDat.setResultado(api.getResultado());
                enlDat.setSuplido(api.getSuplido());
                // Maps cual to the record type: 3 becomes H, 4 becomes D, and 1, 2 and A pass
                // through unchanged. Anything else becomes C, and a null cual throws.
                tipo="C";if(api.getCual().equals("1")){tipo="1";}if(api.getCual().equals("2")){tipo="2";}
                if(api.getCual().equals("A")){tipo="A";}//para las cuentas con simbolo (Ej: caja)
                if(api.getCual().equals("3")){tipo="H";}if(api.getCual().equals("4")){tipo="D";}
                indicador="M";                
                if(cont==1){//es el primer registro
                    indicador="I";
                    // The opening record is a short D/H line only for H. Every other type, D
                    // included, opens with the full header line.
                    if(tipo.equals("H")){
                        wSuenlace.write(montaLineaDet0());
                    }else{wSuenlace.write(montaLineaIni());}
                }else{//puede ser último registro o intermedio
                    if(cont==ult){indicador="U";}
                    // Only montaLineaDet uses conIva, which is why it is computed just for records
                    // after the first.
                    conIva="N";//Si el ptje es mayor que 0 es que lleva iva;
                    if(api.getPtje()!=null && api.getPtje().compareTo(new BigDecimal(0))>0){conIva="S";}
                    if(tipo.equals("D") || tipo.equals("H")){//la línea es D o H, no llevan porcentaje ni iva
                        wSuenlace.write(montaLineaDet0());
                    }else{wSuenlace.write(montaLineaDet());}
                }
            }
            wSuenlace.flush();
            wSuenlace.close();
        } catch (IOException ex) {
            Logger.getLogger(EnlaceA3Gen.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } finally {
            cierra();
        }
    }
    
    /**
     * Writes a V line and then a VA line for each vencimiento, in that order. Every other field
     * comes from enlDat as left by the previous procesaApuntes call. iVto must hold a Double at
     * the same index as each fVto date; a shorter iVto throws.
     */
    public void procesaVencimientos(EnlaceA3Dat datos, ArrayList fVto, ArrayList iVto) {
        Double imp;
        try {
            wSuenlace = new OutputStreamWriter(new FileOutputStream(fSuenlace, true),Charset.forName("ISO-8859-1").newEncoder());            
            for(int cual=0;cual<fVto.size();cual++){
                enlDat.setfVto((Date)fVto.get(cual));
                imp=(Double)iVto.get(cual);
                enlDat.setImporVto(BigDecimal.valueOf(imp));
                // A failed write is logged and thrown on, ending the loop.
                try {
                    wSuenlace.write(lineaVtoV());
                    wSuenlace.write(lineaVtoVA());
                } catch (IOException ex) {
                    Logger.getLogger(EnlaceA3Gen.class.getName()).log(Level.SEVERE, null, ex);
                    throw new RuntimeException(ex);
                }
            }
            wSuenlace.flush();
            wSuenlace.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(EnlaceA3Gen.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } catch (IOException ex) {
            Logger.getLogger(EnlaceA3Gen.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } finally {
            cierra();
        }
    }
    
    /**
     * Writes one subaccount record per map entry, in map iteration order.
     */
    public void procesaCuentas(Map<String,EnlaceA3Ctas> datos) {
        try {
            wSuenlace = new OutputStreamWriter(new FileOutputStream(fSuenlace, true),Charset.forName("ISO-8859-1").newEncoder());
            for (String key : datos.keySet()) {
                enlCtas=datos.get(key);
                wSuenlace.write(generaSubcta());
            }
            wSuenlace.flush();
            wSuenlace.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(EnlaceA3Gen.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } catch (IOException ex) {
            Logger.getLogger(EnlaceA3Gen.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } finally {
            cierra();
        }
    }
    
    private void cierra() {
        if (wSuenlace != null) {
            try {
                wSuenlace.close();
            } catch (IOException ex) {
                Logger.getLogger(EnlaceA3Gen.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    private String getFechaFormat(Date fecha){
        if(enlDat.getFechaOperacion()!=null){
            return sdf.format(fecha);
        }else{
            return String.format("%1$8s", " ");
        }
    }
    
    private String montaLineaIni(){//Base = Importe total, total factura
        String linIni="";
        // Long.parseLong throws on a non-numeric codigo, and %05d pads 7 to "00007". Each text
        // field is padded and cut to its exact width, while NIF and codPos are only padded.
        // %+014.2f turns 1234.5 into "+0000001234.50". The comma replace keeps a dot under locales
        // that use a decimal comma.
        linIni="4"+
                String.format("%05d", Long.parseLong(enlDat.getCodigo()))+
                sdf.format(enlDat.getFecha())+
                enlDat.getFra()+
                String.format("%1$-12s", enlDat.getCuenta()).substring(0,12)+
                String.format("%1$-30s", enlDat.getDescCta()).substring(0,30)+
                tipo+
                String.format("%1$10s", enlDat.getNumero()).substring(0,10)+
                indicador+
                String.format("%1$-30s",enlDat.getDescConcepto()).substring(0,30)+
                String.format("%+014.2f", enlDat.getBase()).replace(",", ".")+//IMPORTE
                String.format("%1$62s", " ")+
                String.format("%1$-14s", enlDat.getNif())+
                String.format("%1$-40s", enlDat.getDescNif()).substring(0,40)+
                String.format("%1$5s", enlDat.getCodPos())+
                String.format("%1$2s", " ")+
                sdf.format(enlDat.getFechaOperacion())+
                sdf.format(enlDat.getFechaFactura())+
                "EN\r\n";
        return linIni;
    }
    
    private String montaLineaDet(){
        String linDet="";//Campos al 0, cuando actualicen queda cumplimentado
        // Position 15 holds "9" here, where the header line carries fra. suplido goes in raw,
        // followed by three percentage/result pairs; only the first pair is filled.
        linDet="4"+String.format("%05d", Long.parseLong(enlDat.getCodigo()))+
                sdf.format(enlDat.getFecha())+
                "9"+
                String.format("%1$-12s", enlDat.getCuenta()).substring(0,12)+
                String.format("%1$-30s", enlDat.getDescCta()).substring(0,30)+
                tipo+
                String.format("%1$10s", enlDat.getNumero()).substring(0,10)+
                indicador+
                String.format("%1$-30s",enlDat.getDescConcepto()).substring(0,30)+
                enlDat.getSuplido()+
                String.format("%+014.2f", enlDat.getBase()).replace(",", ".")+//IMPORTE
                formateador.format(enlDat.getPorcentaje()).replace(",", ".")+//5
                String.format("%+014.2f", enlDat.getResultado()).replace(",", ".")+//14
                formateador.format(0.00).replace(",", ".")+//5
                String.format("%+014.2f", 0.00).replace(",", ".")+//14
                formateador.format(0.00).replace(",", ".")+//5
                String.format("%+014.2f", 0.00).replace(",", ".")+//14
                "01"+
                conIva+
                String.format("%1$76s", " ")+
                "NEN\r\n";
        return linDet;
    }
    
    public String montaLineaDet0(){
        //Para registros con tipo 'D' e 'H' en iva. Campos al 0; todo el cuerpo de la línea en blanco
        String linDet="";
        // Shares the leading columns of the detail line, with "0" at position 15. After them come
        // only the base and blank padding.
        linDet="4"+String.format("%05d", Long.parseLong(enlDat.getCodigo()))+
                sdf.format(enlDat.getFecha())+
                "0"+
                String.format("%1$-12s", enlDat.getCuenta()).substring(0,12)+
                String.format("%1$-30s", enlDat.getDescCta()).substring(0,30)+
                tipo+
                String.format("%1$10s", enlDat.getNumero()).substring(0,10)+
                indicador+
                String.format("%1$-30s",enlDat.getDescConcepto()).substring(0,30)+
                String.format("%+014.2f", enlDat.getBase()).replace(",", ".")+
                String.format("%1$138s", " ")+"NEN\r\n";
        return linDet;
    }

    /**
     * In this line the description column takes descNif, and the account type is always C.
     */
    private String lineaVtoV() {
        String linVto="4";
        linVto+=String.format("%05d", Long.parseLong(enlDat.getCodigo()))+
                sdf.format(enlDat.getfVto())+
                "V"+
                String.format("%1$-12s", enlDat.getCuenta()).substring(0,12)+
                String.format("%1$-30s", enlDat.getDescNif()).substring(0,30)+
                "C"+//tipo de cuenta
                String.format("%1$10s", enlDat.getNumero()).substring(0,10)+//numero de apunte;
                " "+
                String.format("%1$-30s", enlDat.getDescConcepto()).substring(0,30)+//concepto del apunte asociado;
                String.format("%+014.2f",enlDat.getImporVto()).replace(",", ".")+//importe del vto
                sdf.format(enlDat.getfFra())+//fecha fra de la factura q ha liquidado este vto;
                String.format("%1$-12s", enlDat.getcVto()).substring(0,12)+//codigo de vto completo
                String.format("%1$2s", " ")+String.format("%1$2s", " ")+
                String.format("%1$115s", " ")+//vacios
                "EN\r\n";
        return linVto;
    }
    
    /**
     * Shares the code and date header of lineaVtoV. refVto is only padded, so more than two
     * characters shift everything after it.
     */
    private String lineaVtoVA() {
        String linVtoA="4";
        linVtoA+=String.format("%05d", Long.parseLong(enlDat.getCodigo()))+
                sdf.format(enlDat.getfVto())+
                "V"+
                String.format("%1$43s", " ")+
                String.format("%1$2s",enlDat.getRefVto())+//Referencia del vencimiento
                sdf.format(enlDat.getfVto())+//fecha de vto
                "AP"+
                String.format("%1$15s", " ")+//confirming
                String.format("%1$8s", " ")+//f. generación de fichero de efectos
                String.format("%1$20s",enlDat.getCtaBco()).substring(0,20)+//CCC del cliente
                String.format("%1$20s", " ")+
                String.format("%1$25s", " ")+//IBAN (opcional)
                String.format("%1$2s", " ")+//País (no cumplimentar)
                String.format("%1$40s", enlDat.getDescCta()).substring(0,40)+//Descripción cta cliente
                String.format("%1$52s", " ")+//vacios
                "EN\r\n";
        return linVtoA;
    }
    
    /**
     * The field widths add up to 254 characters before CRLF. pais is only padded, not cut.
     */
    public String generaSubcta() {
        String registro = "4"
                + String.format("%05d", Long.parseLong(enlCtas.getCodigoEmpresa())) // 6 codigo empresa
                + sdf.format(enlCtas.getFechaAlta()) // 9 fecha grabacion
                + "C" // 10 tipo: [C]uenta, [N]otario, [S]ubcuenta, [Z]Calcular
                + String.format("%1$-12s", enlCtas.getCuenta()).substring(0, 12) // 22 ESTE DETERMINA SI ES DE CLIENTE O PROVEEDOR
                + String.format("%1$-30s", enlCtas.getDescripcionCuenta()).substring(0, 30) // 52 descripción
                + "N" // 53 H [Haber], D [Debe], N N/S
                + String.format("%+014.2f", enlCtas.getSaldoInicial()).replace(",", ".") // 67 saldo inicial
                + String.format("%1$5s", " ") // 72 codigo postal vacio
                + String.format("%1$-14s", enlCtas.getNif()).substring(0, 14) // 86 NIF
                + String.format("%1$-2s", enlCtas.getSiglasViaPublica()).substring(0, 2) // 88 siglas via pública
                + String.format("%1$-30s", enlCtas.getViaPublica()).substring(0, 30) // 118 via pública
                + String.format("%1$-5s", enlCtas.getNumero()).substring(0, 5) // 123 número
                + String.format("%1$-2s", enlCtas.getEscalera()).substring(0, 2) // 125 escalera
                + String.format("%1$-2s", enlCtas.getPiso()).substring(0, 2) // 127 piso
                + String.format("%1$-2s", enlCtas.getPuerta()).substring(0, 2) // 129 puerta
                + String.format("%1$-20s", enlCtas.getMunicipio()).substring(0, 20) // 149 municipio
                + String.format("%1$-5s", enlCtas.getCodigoPostal()).substring(0, 5) // 154 código postal
                + String.format("%1$-15s", enlCtas.getProvincia()).substring(0, 15) // 169 provincia
                + String.format("%1$-3s", enlCtas.getPais()) // 172 pais
                + String.format("%1$-12s", enlCtas.getTelefono()).substring(0, 12) // 184 telefono
                + String.format("%1$-4s", enlCtas.getExtension()).substring(0, 4) // 188 extensión
                + String.format("%1$-12s", enlCtas.getFax()).substring(0, 12) // 200 fax
                + String.format("%1$-30s", enlCtas.getEmail()).substring(0, 30)// 230 e-mail
                + String.format("%1$-17s", " ") //247 RECARGO EQUIVALENCIA. NO USAR
                + "EN\r\n";

        // En las sub cuentas no pueden aparecer el símbolo °
        registro = registro.replaceAll("[^\\p{Alpha}\\p{Digit}\u00c0-\u00d6\u00d8-\u00f6\u00f8-\u00ff\r\n.+\\-@]", " ");
        // The replacement is one character for one, so field widths are kept. \p{Alpha} matches
        // ASCII letters only, hence the Latin-1 ranges for accented letters. Every other character
        // becomes a space; the sign of the saldo and '@' are kept.
        return registro;
    }
    
}
