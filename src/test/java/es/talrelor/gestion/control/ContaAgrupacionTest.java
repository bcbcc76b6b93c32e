/*
 * Checks the accounting exports of ControlAgrupacion (one generarAsientos per accounting type),
 * the ControlSepa remittance and the signed ControlFacturae invoice by reading the files they
 * write. prueba opens a session and builds a Conta (new centro, client, payment form and article).
 * It then saves two invoices of DIA, quantities 1 and 2 at 10 each, and hands everything to a Paso
 * lambda. lee reads a file and deletes it, so reading also cleans up. itevelesa wraps prueba with
 * an embedded FTP server and points the centro at it. Expected totals: 12.10 + 24.20 = 36.30.
 */
package es.talrelor.gestion.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.FormaPago;
import es.talrelor.gestion.entidades.Serie;
import es.talrelor.gestion.enums.TipoContabilidad;
import es.talrelor.gestion.enums.TipoFormaPago;
import es.talrelor.gestion.enums.TipoPais;
import es.talrelor.gestion.enums.TipoProvincia;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.hibernate.Session;
import org.junit.jupiter.api.Test;

/**
 * El envio a contabilidad de ControlAgrupacion (generarAsientos*), la remesa de ControlSepa y la
 * Facturae firmada de ControlFacturae sobre dos facturas de un centro nuevo, 12,10 y 24,20 euros
 * del 10/05/2016, leyendo los ficheros que escriben.
 */
public class ContaAgrupacionTest {

    /**
     * Date as yyyyMMdd for both invoices; prueba parses the same string for the dia argument.
     */
    static final String DIA = "20160510";

    /**
     * The body of one test, run inside prueba with the open session, the Conta fixture, a fresh
     * controller, the two invoices and DIA as a Date.
     */
    interface Paso {
        void con(Session em, Conta conta, ControlAgrupacion ca, List<Factura> facturas, Date dia) throws Exception;
    }

    /**
     * The invoices are saved in order, quantity 1 then 2, so index 1 is always the 24.20 invoice
     * the assertions look for.
     */
    static void prueba(TipoContabilidad tipo, Paso paso) throws Exception {
        try (Session em = BaseDatos.abre()) {
            Conta conta = new Conta(em, tipo);
            List<Factura> facturas = new ArrayList<>();
            facturas.add(conta.factura(em, DIA, "1"));
            facturas.add(conta.factura(em, DIA, "2"));
            ControlAgrupacion ca = new ControlAgrupacion();
            ca.setEm(em);
            paso.con(em, conta, ca, facturas, new SimpleDateFormat("yyyyMMdd").parse(DIA));
        }
    }

    /**
     * Read as ISO-8859-1 to match how the exports are checked. The file is deleted after reading,
     * so a call whose result is ignored just removes an output.
     */
    static String lee(String fichero) throws Exception {
        String texto = new String(Files.readAllBytes(Path.of(fichero)), "ISO-8859-1");
        new File(fichero).delete();
        return texto;
    }

    @Test
    void a3EscribeSuenlace() throws Exception {
        // C13 selects the A3 export here; the same type is reused for ContaPlus below.
        prueba(TipoContabilidad.C13, (em, conta, ca, facturas, dia) -> {
            assertTrue(ca.generarAsientosA3(conta.centro, facturas, new ArrayList<>()));
            String suenlace = lee("/ALFA/COMUN/SUENLACE.dat");
            // Eight lines are expected for the two invoices.
            assertEquals(8, suenlace.split("\n").length);
            assertTrue(suenlace.contains("400001201605109705000000001Articulo CT                   CCK" + conta.codigo + "02U2016/CK" + conta.codigo + "/2"), suenlace);
            // Un nombre de cliente que no cabe en ISO-8859-1 deja el fichero a medias
            conta.cliente.setRaSoc("Transportes D\u2019Alba");
            // The second run fails on the name that ISO-8859-1 cannot encode; lee then removes the
            // partial file.
            assertFalse(ca.generarAsientosA3(conta.centro, facturas, new ArrayList<>()));
            lee("/ALFA/COMUN/SUENLACE.dat");
        });
    }

    @Test
    void contaPlusEscribeLosTotalesDelDiaUnaVez() throws Exception {
        // ContaPlus writes a journal and a subaccount file named after the third argument; both
        // are read so both get deleted.
        prueba(TipoContabilidad.C13, (em, conta, ca, facturas, dia) -> {
            assertTrue(ca.generarAsientosContaPlus(conta.centro, facturas, "K" + conta.codigo));
            String diario = lee("/ALFA/COMUN/K" + conta.codigo + "DIARIO.csv");
            lee("/ALFA/COMUN/K" + conta.codigo + "SUBCTA.csv");
            // los totales del dia una sola vez
            assertEquals(1, diario.split(";430000" + conta.codigo + ";570000000001;0.00;Vtas día ;", -1).length - 1, diario);
            assertTrue(diario.contains(";477000" + conta.codigo + ";430000" + conta.codigo + ";0.00;IVA;"), diario);
            // En "D", con un nombre de cliente que no cabe en ISO-8859-1, los ficheros quedan a medias
            conta.centro.setTipoContable(TipoContabilidad.C02);
            conta.cliente.setRaSoc("Transportes D\u2019Alba");
            assertFalse(ca.generarAsientosContaPlus(conta.centro, facturas, "K" + conta.codigo));
            lee("/ALFA/COMUN/K" + conta.codigo + "DIARIO.csv");
            lee("/ALFA/COMUN/K" + conta.codigo + "SUBCTA.csv");
        });
    }

    @Test
    void satocanEscribeLasFacturas() throws Exception {
        prueba(TipoContabilidad.C06, (em, conta, ca, facturas, dia) -> {
            assertTrue(ca.generarAsientosSatocan(conta.centro, new ArrayList<Agrupacion>(facturas)));
            String facturasCsv = "";
            // Every file in /ALFA/tmp starting with the centro code and "_" is read, and so
            // deleted. Only the _04_FACTURAS file's text is kept for the assertions.
            for (File f : new File("/ALFA/tmp").listFiles()) {
                if (f.getName().startsWith(conta.centro.getCodigo().trim() + "_")) {
                    String texto = lee(f.getPath());
                    facturasCsv += f.getName().contains("_04_FACTURAS") ? texto : "";
                }
            }
            assertEquals(6, facturasCsv.split("\n").length);
            assertTrue(facturasCsv.contains("F;02;K" + conta.codigo + ";2;705000000001;2;20.00;0.00;0.00;20.00;4.20;24.20;"), facturasCsv);
            conta.cliente.setRaSoc("Transportes D\u2019Alba");
            assertFalse(ca.generarAsientosSatocan(conta.centro, new ArrayList<Agrupacion>(facturas)));
            // After the failed run, leftover files for this centro are deleted without being read.
            for (File f : new File("/ALFA/tmp").listFiles()) {
                if (f.getName().startsWith(conta.centro.getCodigo().trim() + "_")) {
                    f.delete();
                }
            }
        });
    }

    @Test
    void contasolEscribeLasHojasEnLaCarpetaDelCentro() throws Exception {
        prueba(TipoContabilidad.C08, (em, conta, ca, facturas, dia) -> {
            assertTrue(ca.generarAsientosContasol(conta.centro, facturas));
            File dir = new File("/ALFA/tmp/K" + conta.codigo);
            // The sheet is read before the folder is emptied and removed. The later assertions use
            // the in-memory sheet.
            jxl.Sheet cabeceras = jxl.Workbook.getWorkbook(new File(dir, "FAC.xls")).getSheet(0);
            for (File f : dir.listFiles()) {
                f.delete();
            }
            dir.delete();
            assertEquals(3, cabeceras.getRows());
            // getCell takes column then row, so this is column 12 of the third row, expected to
            // hold the 24.20 total.
            assertEquals("24.20", cabeceras.getCell(12, 2).getContents());
        });
    }

    @Test
    void sgsEscribeElLibroDeIva() throws Exception {
        prueba(TipoContabilidad.C09, (em, conta, ca, facturas, dia) -> {
            // The start and end dates are both DIA; the returned path is built from the centro
            // code and both dates.
            String f = ca.generarAsientosSGS(new ArrayList<Agrupacion>(facturas), conta.centro, dia, dia);
            assertEquals("/ALFA/COMUN/FTVK" + conta.codigo + "-20160510-20160510.IVA", f);
            String[] iva = lee(f).split("\n");
            // Two lines are expected; the second must carry invoice number 2, its total and the
            // client's NIF and name.
            assertEquals(2, iva.length);
            assertTrue(iva[1].startsWith("00000000220160510") && iva[1].contains("000242012345678Z Cliente " + conta.codigo), iva[1]);
        });
    }

    @Test
    void mainSoftEscribeMovimientosEIva() throws Exception {
        prueba(TipoContabilidad.C10, (em, conta, ca, facturas, dia) -> {
            // La longitud de las cuentas del centro, guardada con un espacio detras, y una forma de pago que acumula a cada cliente
            conta.centro.setLongitudCuentas("12 ");
            // With no client or collection account on the payment form, entries fall back to the
            // accounts of each client.
            conta.pago.setCuentaClientes(null);
            conta.pago.setCuentaCobro(null);
            String f = ca.generarAsientosMainSoft(new ArrayList<Agrupacion>(facturas), conta.centro, dia, dia);
            String texto = lee(f);
            assertTrue(texto.contains("MOVI..    10/05/160000002477000" + conta.codigo + "          FACTURA NUMERO:2016/CK" + conta.codigo + "/2"), texto);
            assertTrue(texto.contains("IVA E  2      10/05/16"), texto);
        });
    }

    @Test
    void businessCentralEscribeElJson() throws Exception {
        prueba(TipoContabilidad.C12, (em, conta, ca, facturas, dia) -> {
            // The JSON array has one object per invoice, in the order passed; element 1 is the
            // 24.20 invoice with base 20 plus 4.20 VAT.
            String f = ca.generarAsientosBusinessCentral(new ArrayList<Agrupacion>(facturas), conta.centro, dia, dia);
            com.google.gson.JsonArray json = com.google.gson.JsonParser.parseString(lee(f)).getAsJsonArray();
            assertEquals(2, json.size());
            com.google.gson.JsonObject segunda = json.get(1).getAsJsonObject();
            assertEquals("2016/CK" + conta.codigo + "/2", segunda.get("Identificacion").getAsString());
            assertEquals(24.2, segunda.get("TotalFactura").getAsDouble());
            assertEquals("12345678Z", segunda.getAsJsonObject("Cliente").get("Nif").getAsString());
            assertEquals(20.0, segunda.getAsJsonArray("Conceptos").get(0).getAsJsonObject().get("Base").getAsDouble());
        });
    }

    @Test
    void revisionesEscribeDiarioYCobros() throws Exception {
        prueba(TipoContabilidad.C11, (em, conta, ca, facturas, dia) -> {
            // La longitud de las cuentas del centro, guardada con un espacio detras
            conta.centro.setLongitudCuentas("12 ");
            // Four files come back; index 0 is the journal and index 3 the collections file.
            List<String> fs = ca.generarAsientosRevisiones(new ArrayList<Agrupacion>(facturas), conta.centro, dia, dia);
            assertEquals(4, fs.size());
            String diario = lee(fs.get(0));
            String cobro = lee(fs.get(3));
            for (String f : fs) {
                new File(f).delete();
            }
            // Walks up from the journal's folder, deleting each folder while the delete succeeds.
            // It stops at a non-empty folder or on reaching /ALFA/BANCO, which is never deleted.
            for (File d = new File(fs.get(0)).getParentFile(); !d.getPath().equals("/ALFA/BANCO") && d.delete(); ) {
                d = d.getParentFile();
            }
            assertTrue(diario.contains("O430000" + conta.codigo + "     24.20D     Fra. CK" + conta.codigo + "/2"), diario);
            assertTrue(cobro.contains("O430000" + conta.codigo + "    24.20 H"), cobro);
        });
    }

    /**
     * Un paso de Itevelesa con un servidor FTP en 127.0.0.1 cuyas carpetas asientos, iva y aux
     * estan bajo home; borra despues los ficheros del centro en /ALFA/tmp.
     */
    static void itevelesa(Path home, Paso paso) throws Exception {
        // The three upload folders must exist under the FTP home before the export writes into
        // them.
        for (String d : new String[]{"asientos", "iva", "aux"}) {
            Files.createDirectories(home.resolve(d));
        }
        // Opening a socket on port 0 lets the system pick a free port. The socket is closed at
        // once so the FTP server can bind to it.
        int puerto;
        try (java.net.ServerSocket ss = new java.net.ServerSocket(0)) {
            puerto = ss.getLocalPort();
        }
        FtpServerFactory fabrica = new FtpServerFactory();
        ListenerFactory escucha = new ListenerFactory();
        escucha.setServerAddress("127.0.0.1");
        escucha.setPort(puerto);
        fabrica.addListener("default", escucha.createListener());
        // One user with write permission and home as its root, so uploads land in the folders
        // created above.
        BaseUser usuario = new BaseUser();
        usuario.setName("conta");
        usuario.setPassword("clave");
        usuario.setHomeDirectory(home.toAbsolutePath().toString());
        usuario.setAuthorities(List.<Authority>of(new WritePermission()));
        fabrica.getUserManager().save(usuario);
        FtpServer servidor = fabrica.createServer();
        servidor.start();
        // The finally stops the server even when the test body fails.
        try {
            prueba(TipoContabilidad.C01, (em, conta, ca, facturas, dia) -> {
                // The centro's FTP target combines host and port in one string.
                conta.centro.setFtpip("127.0.0.1:" + puerto);
                conta.centro.setFtpUsuario("conta");
                conta.centro.setFtpPass("clave");
                conta.centro.setDesAsiento("asientos");
                conta.centro.setDesIva("iva");
                conta.centro.setDesAux("aux");
                // The file names the tests expect, such as K<codigo>IIP160510, begin with this
                // prefix.
                conta.centro.setPreInter("K" + conta.codigo);
                conta.centro.setDesInter("P");
                paso.con(em, conta, ca, facturas, dia);
                // Files of this centro left in /ALFA/tmp are deleted after the body runs.
                for (File f : new File("/ALFA/tmp").listFiles()) {
                    if (f.getName().startsWith("K" + conta.codigo)) {
                        f.delete();
                    }
                }
            });
        } finally {
            servidor.stop();
        }
    }

    @Test
    void itevelesaSubeLosFicherosPorFtp() throws Exception {
        // A folder under target named by nanoTime gives each test its own FTP home.
        Path home = Files.createDirectories(Path.of("target/ftp/" + System.nanoTime()));
        itevelesa(home, (em, conta, ca, facturas, dia) -> {
            assertTrue(ca.generarAsientosItevelesa(facturas, new ArrayList<>(), new ArrayList<>(), conta.centro, dia, dia));
            String asientos = lee(home.resolve("asientos/K" + conta.codigo + "IIP160510").toString());
            String iva = lee(home.resolve("iva/K" + conta.codigo + "IVP160510").toString());
            // 570000000000 is the centro's cash account, and 36.30 is the sum of both invoices,
            // 12.10 + 24.20.
            assertTrue(asientos.contains("~570000000000~ ~20160511~VENTAS CONTADO~D~0000000036.30~"), asientos);
            // Base 20.00 and VAT 4.20 belong to the second invoice.
            assertTrue(iva.contains("~Cliente " + conta.codigo + "~12345678Z~10-05-2016~10-05-2016~null~00000002~N~0~EA~null~0~null~000000020.00~000000004.20~"), iva);
            // The aux file is only checked for existence and is left in the FTP home.
            assertTrue(home.resolve("aux/K" + conta.codigo + "XXP160510").toFile().exists());
        });
    }

    @Test
    void itevelesaEscribeLasVentasConTarjetaSinFraccionesDeTpv() throws Exception {
        Path home = Files.createDirectories(Path.of("target/ftp/" + System.nanoTime()));
        itevelesa(home, (em, conta, ca, facturas, dia) -> {
            // The card payment form is saved before conta.factura runs, because factura takes
            // conta.pago for the new invoice.
            conta.pago = new FormaPago();
            conta.pago.setNombre("Tarjeta " + conta.codigo);
            conta.pago.setCuentaCobro("572000000001");
            conta.pago.setConceptoContable("VENTAS TARJETA");
            conta.pago.setDocumentoPago(TipoFormaPago.P01);
            conta.pago.setTarjeta(true);
            em.beginTransaction();
            em.save(conta.pago);
            em.getTransaction().commit();
            // Quantity 3 at 10 is 30 plus 21 %, so 36.30.
            Factura tarjeta = conta.factura(em, DIA, "3");
            // Sin lista de fracciones, como la pasan los asientos de HibernateUtil
            assertTrue(ca.generarAsientosItevelesa(List.of(tarjeta), null, null, conta.centro, dia, dia));
            String asientos = lee(home.resolve("asientos/K" + conta.codigo + "IIP160510").toString());
            // The collection account is the card form's 572000000001, and the date field between
            // the tildes is empty.
            assertTrue(asientos.contains("~572000000001~ ~~VENTAS TARJETA~D~0000000036.30~"), asientos);
            em.clear();
            // Re-read after clearing the session, the invoice must be stored as posted.
            assertTrue(em.get(Factura.class, tarjeta.getId()).isContabilizado());
        });
    }

    @Test
    void itevelesaRemesaLosCentimosDeUnTotalDe36Con30() throws Exception {
        Path home = Files.createDirectories(Path.of("target/ftp/" + System.nanoTime()));
        itevelesa(home, (em, conta, ca, facturas, dia) -> {
            // The client's bank account is saved in its own transaction before the invoice, so the
            // receipts can use it.
            conta.cliente.getBanco().setCuenta("21000813610123456789");
            em.beginTransaction();
            em.update(conta.cliente);
            em.getTransaction().commit();
            // 3 x 10 euros mas el 21 %: 36,30, que por 100 en double es 3629,9999999999995
            Factura fac = conta.factura(em, DIA, "3");
            assertTrue(ca.generarRecibosItevelesa(List.of(fac), null, null, conta.centro, dia, dia, dia));
            String remesa = lee(home.resolve("aux/K" + conta.codigo + "REP160510").toString());
            lee(home.resolve("aux/K" + conta.codigo + "BAP160510").toString());
            // The amount is 3630 cents padded to ten digits; simply truncating 36.30 x 100 in
            // double would give 3629.
            assertTrue(remesa.contains("21000813610123456789" + "0000003630"), remesa);
            assertTrue(remesa.contains("0000003630" + "      " + "0000000001"), remesa);
        });
    }

    @Test
    void itevelesaFallaSiUnaFacturaNoSePuedePasar() throws Exception {
        Path home = Files.createDirectories(Path.of("target/ftp/" + System.nanoTime()));
        itevelesa(home, (em, conta, ca, facturas, dia) -> {
            // Un cliente de credito sin referencia ni cuenta contable: su factura se queda a medias
            ControlCliente cc = new ControlCliente();
            cc.setEm(em);
            conta.cliente = (Cliente) cc.nuevo();
            conta.cliente.setNif("00000001R");
            conta.cliente.setRaSoc("Recibo " + conta.codigo);
            cc.salvar(conta.cliente);
            conta.pago = new FormaPago();
            conta.pago.setNombre("Recibo " + conta.codigo);
            conta.pago.setCuentaCobro("430000000002");
            conta.pago.setDocumentoPago(TipoFormaPago.P03);
            em.beginTransaction();
            em.save(conta.pago);
            em.getTransaction().commit();
            List<Factura> todas = new ArrayList<>(facturas);
            todas.add(conta.factura(em, DIA, "3"));
            // The run fails as a whole: no entries file is uploaded, and the good invoices are not
            // marked as posted.
            assertFalse(ca.generarAsientosItevelesa(todas, new ArrayList<>(), new ArrayList<>(), conta.centro, dia, dia));
            assertFalse(home.resolve("asientos/K" + conta.codigo + "IIP160510").toFile().exists());
            em.clear();
            assertFalse(em.get(Factura.class, facturas.get(0).getId()).isContabilizado());
        });
    }

    @Test
    void itevelesaPasaAlClienteConCuentaContableSinReferencia() throws Exception {
        Path home = Files.createDirectories(Path.of("target/ftp/" + System.nanoTime()));
        itevelesa(home, (em, conta, ca, facturas, dia) -> {
            // La cuenta contable del cliente sustituye a la de su referencia, que no tiene
            conta.cliente.setReferencia(null);
            conta.cliente.getBanco().setCuenta("21000813610123456789");
            // P02 payment makes the invoices go into the receipt remittance generated first.
            conta.pago.setDocumentoPago(TipoFormaPago.P02);
            em.beginTransaction();
            em.update(conta.cliente);
            em.update(conta.pago);
            em.getTransaction().commit();
            assertTrue(ca.generarRecibosItevelesa(facturas, null, null, conta.centro, dia, dia, dia));
            String remesa = lee(home.resolve("aux/K" + conta.codigo + "REP160510").toString());
            lee(home.resolve("aux/K" + conta.codigo + "BAP160510").toString());
            // The client's cuentaConta, set to codigo in Conta, follows the 24.20 amount in place
            // of the missing reference.
            assertTrue(remesa.contains("21000813610123456789" + "0000002420" + conta.codigo + " "), remesa);
            assertTrue(ca.generarAsientosItevelesa(facturas, new ArrayList<>(), new ArrayList<>(), conta.centro, dia, dia));
            String aux = lee(home.resolve("aux/K" + conta.codigo + "XXP160510").toString());
            String teso = lee(home.resolve("aux/K" + conta.codigo + "PSP160510").toString());
            assertTrue(aux.contains(conta.codigo.substring(3) + "~~12345678Z~0~Cliente " + conta.codigo + "~"), aux);
            // Two lines are expected in the treasury file.
            assertEquals(2, teso.split("\n").length, teso);
        });
    }

    @Test
    void sepaEscribeLaRemesaYMarcaLasFacturas() throws Exception {
        prueba(TipoContabilidad.C03, (em, conta, ca, facturas, dia) -> {
            // The SEPA series, the centro's bank and the client's IBAN are saved in one
            // transaction before generating the remittance.
            Serie sepa = new Serie();
            sepa.setCodigo("SE" + conta.codigo);
            sepa.setCentro(conta.centro);
            conta.centro.setSerieSepa(sepa);
            conta.centro.getBanco().setPrefijoIban("ES91");
            conta.centro.getBanco().setCuenta("21000418450200051332");
            conta.cliente.getBanco().setPrefijoIban("ES79");
            conta.cliente.getBanco().setCuenta("21000813610123456789");
            em.beginTransaction();
            em.save(sepa);
            em.update(conta.centro);
            em.update(conta.cliente);
            em.getTransaction().commit();
            ControlSepa cs = new ControlSepa();
            cs.setEm(em);
            es.talrelor.sepa.Document doc = cs.generaSepa(facturas, conta.centro, dia);
            String fich = "/ALFA/tmp/K" + conta.codigo + ".xml";
            // generaSepa builds the document in memory; paraXml writes it to the file that lee
            // then reads.
            cs.paraXml(doc, fich);
            String xml = lee(fich);
            assertTrue(xml.contains("<Document xmlns=\"urn:iso:std:iso:20022:tech:xsd:pain.008.001.02\">"), xml);
            // Two direct debits whose control sum is 12.10 + 24.20 = 36.30.
            assertTrue(xml.contains("<NbOfTxs>2</NbOfTxs>") && xml.contains("<CtrlSum>36.30</CtrlSum>"), xml);
            assertTrue(xml.contains("<InstdAmt Ccy=\"EUR\">24.20</InstdAmt>") && xml.contains("<IBAN>ES7921000813610123456789</IBAN>"), xml);
            assertTrue(xml.contains("-0001</InstrId>") && xml.contains("-0002</InstrId>"), xml);
            // Clearing the session shows the remitted flag and the remittance id were stored. The
            // id must match the message id in the XML.
            em.clear();
            Factura leida = em.get(Factura.class, facturas.get(1).getId());
            assertTrue(leida.getRemesada());
            assertTrue(xml.contains("<MsgId>" + leida.getRemesa() + "</MsgId>"), xml);
        });
    }

    @Test
    void facturaeEscribeLaFacturaFirmada() throws Exception {
        // keytool from the running JDK creates a PKCS12 keystore with one RSA 2048 key, alias
        // firma and password clave1. Exit code 0 is required before the test goes on.
        Path p12 = Path.of("target/K" + System.nanoTime() + ".p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "firma",
                "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=Estacion de prueba", "-validity", "30",
                "-storetype", "PKCS12", "-keystore", p12.toString(), "-storepass", "clave1", "-keypass", "clave1").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        prueba(TipoContabilidad.C03, (em, conta, ca, facturas, dia) -> {
            conta.centro.getDomicilio().setNombreVia("Avenida 2");
            conta.centro.getDomicilio().setPoblacion("Madrid");
            conta.centro.getDomicilio().setCodPostal("28002");
            conta.centro.getDomicilio().setCodProvincia(TipoProvincia.C28);
            // The keystore bytes go into the centro as Base64, and its password is set next.
            conta.centro.setCertificadoFirma(Base64.getEncoder().encodeToString(Files.readAllBytes(p12)));
            conta.centro.setClaveEn("clave1");
            Factura fac = facturas.get(1);
            String fich = "/ALFA/tmp/K" + conta.codigo + "-facturae.xml";
            ControlFacturae.paraXml(ControlFacturae.crearFacturae(fac, false), fich);
            // With a wrong keystore password, signing throws IllegalStateException. The password
            // is then restored and the same file is signed.
            conta.centro.setClaveEn("otra");
            assertThrows(IllegalStateException.class, () -> ControlFacturae.firmaFactura(fac, fich));
            conta.centro.setClaveEn("clave1");
            ControlFacturae.firmaFactura(fac, fich);
            String xml = lee(fich);
            // The total of the second invoice and the centro's NIF must appear along with the
            // signature value and issuer.
            assertTrue(xml.contains("<InvoiceTotal>24.2</InvoiceTotal>") && xml.contains("<TaxIdentificationNumber>B12345674</TaxIdentificationNumber>"), xml);
            assertTrue(xml.contains("<ds:SignatureValue") && xml.contains("<ds:X509IssuerName>CN=Estacion de prueba</ds:X509IssuerName>"), xml);
            // Un cliente de Francia lleva su direccion como direccion en el extranjero
            fac.getCliente().setPais(TipoPais.FR);
            ControlFacturae.paraXml(ControlFacturae.crearFacturae(fac, false), fich);
            xml = lee(fich);
            // From BuyerParty onward, whitespace between tags is removed so the nested address
            // elements can be matched as one string.
            String comprador = xml.substring(xml.indexOf("<BuyerParty>")).replaceAll(">\\s+<", "><");
            assertTrue(comprador.contains("<OverseasAddress><Address>Calle Mayor 1</Address><PostCodeAndTown>28001 Madrid</PostCodeAndTown>")
                    && comprador.contains("<CountryCode>FRA</CountryCode></OverseasAddress>") && !comprador.contains("AddressInSpain"), comprador);
        });
        // The keystore is deleted after prueba returns.
        Files.delete(p12);
    }
}
