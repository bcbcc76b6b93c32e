package es.talrelor.gestion.control.conta.Diamacon;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Clase principal con la que generamos el fichero para Diamacon a partir de los 
 * Maps enviados desde una clase principal segun el formato requerido por Diamacon
 * Registros que se generan:
        * Cabecera (E)
        * Apuntes (P)
        * Ventas (V)
        * IVA (I)
        * Contrapartida (O)
 * La contrapartida despues de los campos de Iva solo tendra estos campos
        * 1. Tipo Registro (valor fijo O)
        * 2. Cuenta. 12 caracteres
        * 3. Importe. 10 caracteres con signo y 2 decimales
        * 4. Comentario. Texto de 35 caracteres
        * 5. Sección. 6 caracteres
 * <p>
 */
public class EnlaceDiamGen {

    EnlaceDiamDatA enlDat = new EnlaceDiamDatA();
    EnlaceDiamDatC enlCta = new EnlaceDiamDatC();

    int cuantasCuentas = 0;
    
    OutputStreamWriter oswSubcta = null;
    OutputStreamWriter oswDiario = null;
    
    
    /**
     * Este método solo genera el fichero de cuentas que propiamente es el de subcuentas
     * @param datos Datos de las subcuentas ordenados por claves
     * @param sFs  Almacena el nombre del fichero con extension
     */
    public void procesaCuentas(Map<String, EnlaceDiamDatC> datos, String sFs){
        
        File fs = new File(sFs);
        
         
        try {
                
            // Append mode: an existing file keeps its content, so a second run adds another count
            // line and account list after the first. Passing an encoder instead of the charset
            // makes an unmappable character raise an IOException on write, which is thrown on.
            oswSubcta = new OutputStreamWriter(new FileOutputStream(sFs, true), 
                    Charset.forName("ISO-8859-1").newEncoder()); //Para no cargarnos acentos
            // The header holds the map size right-aligned in 10 characters; 3 accounts give "
            // 3".
            cuantasCuentas = datos.size();
            
            // Con este inicio del registro rellenamos por delante de blancos
            //Tambien ademas de añadirlo hemos de meter un salto \r\n
            oswSubcta.write(String.format("%1$" + 10 + "s", String.valueOf(cuantasCuentas))+ "\r\n");
            
                      
        for (String key : datos.keySet()) {
                enlCta = datos.get(key);
                // generaSubcta reads enlCta, assigned on the line above.
                oswSubcta.write(generaSubcta());
           }

            oswSubcta.close();
            
            
        } catch (FileNotFoundException ex) {
            // Errors are logged and thrown on, so callers know that writing stopped.
            Logger.getLogger(EnlaceDiamGen.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } catch (IOException ex) {
        Logger.getLogger(EnlaceDiamGen.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } finally {
            if (oswSubcta != null) {
                try {
                    oswSubcta.close();
                } catch (IOException ex) {
                    Logger.getLogger(EnlaceDiamGen.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

    }    
    
    /**
     * Este método es principal
     * 
     * @param datos Datos de los asientos ordenados por claves; los dos primeros
     * caracteres de cada clave indican el tipo de registro a generar
     * @param sFd  Almacena el nombre del fichero con extension  
     */
    public void procesaApuntes(Map<String, EnlaceDiamDatA> datos, String sFd){
        
        File fd = new File(sFd);
                
        // The diary is also opened in append mode with the same kind of encoder, so an unmappable
        // character stops the loop with an IOException that is thrown on.
        try {
            //No podemos generarlo todo de golpe ya que debemos ir mirando las ordenes que se dan
            oswDiario = new OutputStreamWriter(new FileOutputStream(fd,true), 
                    Charset.forName("ISO-8859-1").newEncoder()); //Para no cargarnos acentos
                   
            // Lines are written in the map's iteration order, not grouped per entry; in a sorted
            // map the prefixes order 0E before 1V before 2I before 4O.
            for (String key : datos.keySet()) {
                // The record methods read the enlDat field, so it must hold the current entry
                // before each write.
                enlDat = datos.get(key);
                // Keys shorter than two characters throw StringIndexOutOfBoundsException, which
                // neither catch block handles. A key with any other prefix writes nothing. Only
                // "0E" is compared untrimmed; the P branch matches a prefix such as "P " or " P".
                String orden = key.substring(0, 2);
                if (orden.equals("0E")) {
                    //Tengo un asiento que hay que generar
                    oswDiario.write(cabeceraAsiento());
                } else if (orden.trim().equals("P")) {
                    //Tengo que generar un registro de apunte
                    oswDiario.write(registroApunte());
                } else if (orden.trim().equals("1V")) {
                    //Tengo que generar un registro de escritura de Ventas
                    oswDiario.write(registrosVentas());
                } else if (orden.trim().equals("2I")) {
                    //Tengo que generar un registro de Iva
                    oswDiario.write(registrosIVA());
                } else if (orden.trim().equals("4O")) {
                    //Tengo que generar un registro de Contrapartida
                    oswDiario.write(registrosContra());
                }
                
            } //for
            oswDiario.close();
            
        } catch (FileNotFoundException ex) {
            Logger.getLogger(EnlaceDiamGen.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } catch (IOException ex) {
            Logger.getLogger(EnlaceDiamGen.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } finally {
            if (oswDiario != null) {
                try {
                    oswDiario.close();
                } catch (IOException ex) {
                    Logger.getLogger(EnlaceDiamGen.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

   }    

 
        /**
	 * Para recuperar los datos de la cabecera	 
         * Cabecera (E)
                *1. Tipo Registro (valor fijo E)
                *2. Fecha
                *3. Documento. 6 caracteres ajustado a la derecha
	 * 
	 * @return Registro de cabecera
	 */
    private String cabeceraAsiento() {
       // Fecha is appended as given and documento right-aligned to 6, so "42" becomes "    42".
       return (this.enlDat.getTiporegistro() + this.enlDat.getFecha() + String.format("%1$" + 6 + "s", this.enlDat.getDocumento()) + "\r\n"
                );
       
    }
    
    

        /**
	 * Para formatear el registro de apunte
	 * 
	 * @return Registro de apunte (P), con los campos concatenados sin formato:
                * 1. Tipo Registro (valor fijo P)
                * 2. Cuenta
                * 3. Importe
                * 4. D/H. Debe o Haber
                * 5. Comentario
                * 6. Sección
	 */

    private String registroApunte() {
        // Importe is appended through BigDecimal.toString, so the digits written depend on the
        // value's scale.
        return enlDat.getTiporegistroP() + enlDat.getCuentaP() +
               enlDat.getImporteP() + enlDat.getDhP() +
               enlDat.getComentarioP() + enlDat.getSeccionP() + "\r\n";
        
    }
    /**
     * Para generar los registros de Ventas
     * @return Registros de Ventas (V)
        * 1. Tipo Registro (valor fijo V)
        * 2. Fecha. 10 caracteres
        * 3. Cuenta. 12 caracteres
        * 4. Factura. 8 caracteres
        * 5. Comentario. Texto de 35 caracteres
        * 6. TotalFactura. 10 caracteres con signo y 2 decimales
        * 7. Nif. 12 caracteres
        * 8. Nombre. 30 caracteres
        * 9. Omitir Factura
        * 10. Factura Arrendamientos
        * 11. FExpedicion. 10 caracteres
        * 12. Nfactura Original. 40 caracteres
        * 13. Tiporesumen
        * 14. Blancos. 12 caracteres
        * 15. Numeroft
        * 16. DesdeFT. 40 caracteres
        * 17. HastaFT. 40 caracteres
     * <p>
     */
    public String registrosVentas(){
      
      String registro = "";
      String fecha = this.enlDat.getFecha();
      // Amounts use %+10.2f and then the + becomes a blank: 1234.5 gives "  +1234.50" and then "
      // 1234.50", while -7 stays "     -7.00". Values are rounded HALF_UP to two decimals, and
      // wider values are not cut, so later fields shift.
      registro =  this.enlDat.getTiporegistroV() + String.format("%1$" + 10+ "s",this.enlDat.getFechaV()) +
                String.format("%1$" + 12 + "s",this.enlDat.getCuentaV()) + String.format("%1$" + 8 + "s",this.enlDat.getFacturaV()) +
                String.format("%1$-"+ 35 + "s",this.enlDat.getComentarioV()) + 
           String.format("%+10.2f",this.enlDat.getTotalfacturaV()).replace("+", " ") + String.format("%1$" + 12 + "s",this.enlDat.getNifV()) + 
                String.format("%1$"+ 30 + "s",this.enlDat.getNombreV()) +
                this.enlDat.getOmitirfacturaV() +
                this.enlDat.getFacturaarrendamientosV() + String.format("%1$" + 10 + "s",this.enlDat.getFexpedicionV()) + 
                String.format("%1$" + 40 + "s",this.enlDat.getNfacturaOriginalV()) +  this.enlDat.getTiporesumenV() +
                String.format("%1$" + 12 + "s",this.enlDat.getBlancosV()) +   this.enlDat.getNumeroftV() +
                String.format("%1$" + 40 + "s",this.enlDat.getDesdeftV()) + String.format("%1$" + 40 + "s",this.enlDat.getHastaftV()) + "\r\n";
                ;
    return registro;
    }
    
    /**
     * Para generar los registros de IVA. 
        * @return Registros de IVA (I)
        * 1. Tipo Registro (valor fijo I)
        * 2. TipoIva. 5 caracteres
        * 3. BaseImponible. 10 caracteres con signo y 2 decimales
        * 4. %IVA. 5 caracteres con ceros a la izquierda y 2 decimales
        * 5. CuotaIva. 10 caracteres con signo y 2 decimales
        * 6. %RecargoII. 5 caracteres con ceros a la izquierda y 2 decimales
        * 7. CuotaRecargoII. 10 caracteres con signo y 2 decimales
        * 8. CódigoRetencion. 3 caracteres
        * 9. %Retención. 5 caracteres con ceros a la izquierda y 2 decimales
        * 10. CuotaRetención. 10 caracteres con signo y 2 decimales
        * 11. Total. 10 caracteres con signo y 2 decimales
        * 12. Prorrata
        * 13. Ticket
     * <p>
     */

    public String registrosIVA() {
        
        // Percentages use %05.2f: 21 gives "21.00" and 4 gives "04.00", while 100 needs six
        // characters and pushes the rest of the line right.
        String registro = "";
        
       
            // El signo + de los importes se sustituye por un blanco
            registro =  enlDat.getTiporegistroI() + String.format("%1$" + 5+ "s",enlDat.getTipoivaI()) + 
                    String.format("%+10.2f",enlDat.getBaseimponibleI()).replace("+", " ") +
                    String.format("%05.2f" ,enlDat.getPtjeIVAI()) +
                    String.format("%+10.2f",enlDat.getCuotaIvaI()).replace("+", " ") + 
                    String.format("%05.2f" ,enlDat.getPtjeRecargoI()) +
                    String.format("%+10.2f",enlDat.getCuotaRecargoI()).replace("+", " ")+
                    String.format("%1$" + 3 + "s",enlDat.getCodigoretencionI()) +
                    String.format("%05.2f" ,enlDat.getPtjeRetencionI()) + 
                    String.format("%+10.2f",enlDat.getCuotaRetencionI()).replace("+", " ") +
                    String.format("%+10.2f",enlDat.getTotalI()).replace("+", " ") +
                    enlDat.getProrrataI() + enlDat.getTicketI() + "\r\n";
    return registro;
    }

        /**
	* Para formatear el registro de contrapartida.
	* @return Registros de Contrapartida (O)
        * 1. Tipo Registro (valor fijo O)
        * 2. Cuenta. 12 caracteres
        * 3. Importe. 10 caracteres con signo y 2 decimales
        * 4. Comentario. Texto de 35 caracteres
        * 5. Sección. 6 caracteres
        * <p>
	*/

    public String registrosContra() {
        // Same field rules as the sales line: account right-aligned to 12, signed amount with the
        // + replaced by a blank, comment left-aligned to 35, section right-aligned to 6.
        String registro = enlDat.getTipoRegistroO() + String.format("%1$" + 12+ "s",enlDat.getContraO()) + 
                          String.format("%+10.2f",enlDat.getImporteO()).replace("+", " ")  +
                          String.format("%1$-"+ 35 + "s",enlDat.getComentarioO()) +
                          String.format("%1$" + 6 + "s",enlDat.getSeccionO()) + "\r\n";
        return registro;
    }
/**
 * Generamos los datos de cuenta, un campo por linea
 * @return Registro de la subcuenta
             */    
    public String generaSubcta() {
        
        String registros = "";

        // Eighteen CRLF-terminated lines per account in this fixed order; a null value is written
        // as the text null.
        registros =         enlCta.getCuenta() + "\r\n" + enlCta.getCliente() + "\r\n" + enlCta.getNombre() + "\r\n" + enlCta.getCif() +
                          "\r\n" + enlCta.getDireccion() + "\r\n" + enlCta.getPoblacion() + "\r\n" + enlCta.getProvincia() + "\r\n" + enlCta.getCodigoPostal() + "\r\n" +
                           enlCta.getEmail() + "\r\n" + enlCta.getWeb() + "\r\n" + enlCta.getTipoIva() + "\r\n" + enlCta.getContrapartida() + "\r\n" + enlCta.getPlazos() + "\r\n" +
                           enlCta.getDias() + "\r\n" + enlCta.getVarios() + "\r\n" + enlCta.getTelefono() + "\r\n" + enlCta.getFax() + "\r\n" + enlCta.getPais()+ "\r\n" ;

        
        return registros;
    }
    
 }
