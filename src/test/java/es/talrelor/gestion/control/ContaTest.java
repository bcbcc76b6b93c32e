/*
 * Each test runs one of the six accounting export programs through its static main on a fresh
 * centre and checks the files it writes under /ALFA. The conta helper creates the data for most
 * tests: invoices "1" and "2" with totals 12,10 and 24,20. Some tests add documents of their own
 * through documento. Each test reads the lines it needs with Conta.lineas and deletes the output
 * files before asserting, so a failed check leaves no file behind for the next run. Dates passed
 * to the programs must match the dates given to the documents, or the runs pick up nothing.
 */
package es.talrelor.gestion.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.talrelor.gestion.control.conta.A3.EnlaceA3;
import es.talrelor.gestion.control.conta.ContaPlus.EnlaceCP;
import es.talrelor.gestion.control.conta.Contasol.EnlaceCSol;
import es.talrelor.gestion.control.conta.Diamacon.EnlaceDiam;
import es.talrelor.gestion.control.conta.Logoconta.EnlaceLC;
import es.talrelor.gestion.control.conta.Satocam.EnlaceSat;
import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.FormaPago;
import es.talrelor.gestion.enums.TipoContabilidad;
import es.talrelor.gestion.enums.TipoFormaPago;

import java.io.File;
import java.math.BigDecimal;

import jxl.Sheet;
import jxl.Workbook;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.hibernate.Session;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * Los seis programas de enlace contable desde su main, sobre dos facturas (12,10 y 24,20 euros) de
 * un centro nuevo en PostgreSQL, leyendo lo que escriben.
 */
public class ContaTest {

    /**
     * Opens a session, builds a Conta for the given accounting type and adds invoices "1" and "2"
     * on fecha; a null fecha becomes conta.dia(). The session closes before returning, so callers
     * use the returned centre, customer and article as detached objects.
     */
    private static Conta conta(TipoContabilidad tipo, String fecha, String longitud) throws Exception {
        try (Session em = BaseDatos.abre()) {
            Conta conta = new Conta(em, tipo);
            if (fecha == null) {
                fecha = conta.dia();
            }
            // The centre change is committed before the invoices are created, so both invoices are
            // saved against the shortened account length.
            if (longitud != null) {
                // Cuentas cortas: prefijo de tres cifras
                conta.centro.setPreCuentaCli("430");
                conta.centro.setLongitudCuentas(longitud);
                em.beginTransaction();
                em.update(conta.centro);
                em.getTransaction().commit();
            }
            conta.factura(em, fecha, "1");
            conta.factura(em, fecha, "2");
            return conta;
        }
    }

    /**
     * Today's date as yyyyMMdd, for example "20150305" on 5 March 2015, because several programs
     * put the run day, not the document day, into their file names.
     */
    private static String hoy() {
        Calendar hoy = Calendar.getInstance();
        return String.format("%1$tY%1$tm%1$td", hoy);
    }

    @Test
    void contaPlusEscribeElDiarioDelDiaConDetalleYTotales() throws Exception {
        // Totals from the two invoices: bases 10.00 + 20.00 = 30.00, IVA 2.10 + 4.20 = 6.30, total
        // 12.10 + 24.20 = 36.30.
        Conta conta = conta(TipoContabilidad.C02, "20170710", null);
        EnlaceCP.main(new String[0]);
        List<String> ventas = Conta.lineas("/ALFA/tmp/DIARIO.csv", ";430000" + conta.codigo + ";570000000001;");
        List<String> iva = Conta.lineas("/ALFA/tmp/DIARIO.csv", ";477000" + conta.codigo + ";430000" + conta.codigo + ";");
        // Both files are deleted after reading and before any assertion.
        new File("/ALFA/tmp/DIARIO.csv").delete();
        new File("/ALFA/tmp/SUBCTA.csv").delete();
        assertEquals(1, ventas.size());
        assertTrue(ventas.get(0).contains(";Vtas día ;") && ventas.get(0).contains(";36.30;"), ventas.get(0));
        // Las 143 columnas del diario de ContaPlus, cada una seguida de ";"
        assertEquals(143, ventas.get(0).split(";", -1).length - 1, ventas.get(0));
        assertEquals(1, iva.size());
        // The IVA entry carries the day's IVA 6.30 followed by the base 30.00.
        assertTrue(iva.get(0).contains(";6.30;30.00;"), iva.get(0));
    }

    @Test
    void satocanEscribeLasFacturasYCobrosDeCadaCentro() throws Exception {
        // Two centres with the same invoice date; the second gets a code that sorts just after the
        // first, so one run over both codes covers both centres.
        Conta conta = conta(TipoContabilidad.C06, "20150305", null);
        Conta otro = conta(TipoContabilidad.C06, "20150305", null);
        String cen = conta.centro.getCodigo().trim();
        try (Session em = BaseDatos.abre()) {
            // El otro centro, justo detras en el orden de codigos
            otro.centro.setCodigo(cen + "1");
            em.beginTransaction();
            em.update(otro.centro);
            em.getTransaction().commit();
        }
        // The two centre codes and the same day twice are passed to the program.
        EnlaceSat.main(new String[]{"D", cen, cen + "1", "20150305", "20150305"});
        for (Conta uno : new Conta[]{conta, otro}) {
            // Every Satocan file of a centre shares this prefix and differs only by its numbered
            // name and the run day.
            String base = "/ALFA/tmp/" + uno.centro.getCodigo().trim() + "_0";
            List<String> facturas = Conta.lineas(base + "4_FACTURAS" + hoy() + ".csv", "F;");
            List<String> cobros = Conta.lineas(base + "5_COBROS" + hoy() + ".csv", "CO;");
            List<String> clientes = Conta.lineas(base + "2_CLIENTES" + hoy() + ".csv", "C;");
            for (String f : new String[]{"1_SERVICIOS", "2_CLIENTES", "4_FACTURAS", "5_COBROS"}) {
                new File(base + f + hoy() + ".csv").delete();
            }
            // Cabecera, cliente y articulo de cada factura
            assertEquals(6, facturas.size());
            // Invoice "2" of each centre: customer NIF 12345678Z, date 05/03/2015, total 24.20 and
            // IVA 4.20.
            assertTrue(facturas.stream().anyMatch(l -> l.startsWith("F;01;" + uno.centro.getCodigo().trim() + ";2;12345678Z;05/03/2015;") && l.contains(";24.20;4.20;")), facturas.toString());
            assertEquals(1, clientes.size());
            assertTrue(clientes.get(0).contains(";12345678Z;Cliente " + uno.codigo + ";"), clientes.get(0));
            // One collection line per invoice; the one for invoice "1" carries 12.10.
            assertEquals(2, cobros.size());
            assertTrue(cobros.stream().anyMatch(l -> l.contains(";12.10;")), cobros.toString());
        }
    }

    /** Factura ("") o albaran ("ALB") con una linea de cantidad 1 por precio, todas con ese descuento. */
    private static void documento(Session em, Conta conta, String tipo, String fecha, String descuento, String... precios) throws Exception {
        // The type given to ControlAgrupacion decides whether nuevo() makes an invoice or a
        // delivery note. Each price adds one line of quantity 1, all with the same discount, and
        // the document is saved once after all its lines are added.
        ControlAgrupacion ca = new ControlAgrupacion();
        ca.setEm(em);
        ca.setTipo(tipo);
        Agrupacion doc = (Agrupacion) ca.nuevo();
        doc.setCentro(conta.centro);
        doc.setCliente(conta.cliente);
        doc.setFormaPago(conta.pago);
        doc.setFecha(new SimpleDateFormat("yyyyMMdd").parse(fecha));
        for (String precio : precios) {
            BaseDatos.linea(doc, conta.articulo, "1", precio).setDescuento(new BigDecimal(descuento));
        }
        ca.salvar(doc);
    }

    /** Factura ("") o albaran ("ALB") de tres lineas de 0,07: 0,21 de base, 0,03 de IVA en las lineas y 0,04 en el total, 0,25. */
    private static void conDiferencia(Session em, Conta conta, String tipo, String fecha) throws Exception {
        // Per line, 0.07 at 21 % is 0.0147, which rounds to 0.01, so three lines give 0.03; on the
        // base of 0.21 the IVA is 0.0441, which rounds to 0.04.
        documento(em, conta, tipo, fecha, "0", "0.07", "0.07", "0.07");
    }

    /** Borra los ficheros de Satocan del centro y devuelve las lineas de facturas y de albaranes. */
    private static List<List<String>> satocan(Conta conta) throws Exception {
        String base = "/ALFA/tmp/" + conta.centro.getCodigo().trim() + "_0";
        List<String> facturas = Conta.lineas(base + "4_FACTURAS" + hoy() + ".csv", "F;");
        // Delivery notes are read with the same "F;" prefix as invoices.
        List<String> albaranes = Conta.lineas(base + "3_ALBARANES" + hoy() + ".csv", "F;");
        for (String f : new String[]{"1_SERVICIOS", "2_CLIENTES", "3_ALBARANES", "4_FACTURAS", "5_COBROS"}) {
            new File(base + f + hoy() + ".csv").delete();
        }
        // Index 0 holds the invoice lines and index 1 the delivery note lines.
        return List.of(facturas, albaranes);
    }

    @Test
    void satocanEnDCuadraCadaDocumentoConSuClienteYSuDiferencia() throws Exception {
        // The conta helper is not used here, so the centre has only these four documents and none
        // of the 12,10 and 24,20 invoices.
        Conta conta;
        try (Session em = BaseDatos.abre()) {
            conta = new Conta(em, TipoContabilidad.C06);
            conDiferencia(em, conta, "", "20150306");
            conDiferencia(em, conta, "", "20150306");
            conDiferencia(em, conta, "ALB", "20150306");
            conDiferencia(em, conta, "ALB", "20150306");
        }
        String cen = conta.centro.getCodigo().trim();
        // The same centre code is given as both bounds, so only this centre is exported.
        EnlaceSat.main(new String[]{"D", cen, cen, "20150306", "20150306"});
        List<List<String>> ficheros = satocan(conta);
        for (List<String> lineas : ficheros) {
            // Por documento la cabecera, el cliente (0,25) y el articulo con su centimo de diferencia (0,25) y su IVA
            assertEquals(6, lineas.size(), lineas.toString());
            // The customer line of each document carries base 0.21 and IVA 0.04, for a total of
            // 0.25.
            assertEquals(2, lineas.stream().filter(l -> l.contains(conta.codigo + ";0;0.21;0.00;0.00;0.21;0.04;0.25;")).count(), lineas.toString());
            assertEquals(2, lineas.stream().filter(l -> l.contains(";705000000001;3;0.21;0.00;0.00;0.21;0.04;0.25;") && l.endsWith(";21.00")).count(), lineas.toString());
        }
    }

    @Test
    void satocanEnTEscribeLosAlbaranesSinLoDeLasFacturas() throws Exception {
        // Both invoices come from conta, and one delivery note is added on the same day.
        Conta conta = conta(TipoContabilidad.C06, "20150307", null);
        try (Session em = BaseDatos.abre()) {
            conDiferencia(em, conta, "ALB", "20150307");
        }
        String cen = conta.centro.getCodigo().trim();
        EnlaceSat.main(new String[]{"T", cen, cen, "20150307", "20150307"});
        List<List<String>> ficheros = satocan(conta);
        // El dia de facturas (12,10 y 24,20) en la cuenta colectiva, y el de albaranes solo con el suyo
        assertTrue(ficheros.get(0).stream().anyMatch(l -> l.startsWith("F;01;" + cen + ";;") && l.contains(";36.30;6.30;")), ficheros.get(0).toString());
        assertTrue(ficheros.get(0).stream().anyMatch(l -> l.contains(";430000000000;0;30.00;0.00;0.00;30.00;6.30;36.30;")), ficheros.get(0).toString());
        // One delivery note gives a header, a customer line and an article line.
        assertEquals(3, ficheros.get(1).size(), ficheros.get(1).toString());
        assertTrue(ficheros.get(1).get(0).startsWith("F;01;" + cen + ";;") && ficheros.get(1).get(0).contains(";0.25;0.04;"), ficheros.get(1).toString());
        assertTrue(ficheros.get(1).stream().anyMatch(l -> l.contains(";705000000001;3;0.21;0.00;0.00;0.21;0.04;0.25;3;21.00")), ficheros.get(1).toString());
    }

    @Test
    void satocanRestaElDescuentoDeLaLineaConLaLongitudDeCuentaConEspacios() throws Exception {
        Conta conta = conta(TipoContabilidad.C06, "20150308", null);
        try (Session em = BaseDatos.abre()) {
            // The account length is stored with a trailing space; the assertion below still
            // expects the twelve-digit account 705000000001.
            conta.centro.setLongitudCuentas("12 ");
            em.beginTransaction();
            em.update(conta.centro);
            em.getTransaction().commit();
            // 10 euros con el 10 % de descuento: 9,00 de base, 0,90 de descuento y 10,89 con el IVA
            documento(em, conta, "", "20150308", "0.10", "10");
            documento(em, conta, "ALB", "20150308", "0.10", "10");
        }
        String cen = conta.centro.getCodigo().trim();
        EnlaceSat.main(new String[]{"D", cen, cen, "20150308", "20150308"});
        for (List<String> lineas : satocan(conta)) {
            // After the discount the base is 9.00; IVA at 21 % is 1.89, and 9.00 + 1.89 = 10.89.
            // The same line is expected in both files.
            assertTrue(lineas.stream().anyMatch(l -> l.contains(";705000000001;1;9.00;0.00;0.90;9.00;1.89;10.89;")), lineas.toString());
        }
    }

    @Test
    void contasolEscribeLasHojasEnLaCarpetaDelCentro() throws Exception {
        Conta conta = conta(TipoContabilidad.C07, null, null);
        // No fecha was given, so both invoices are on conta.dia(), which is used here as both
        // bounds.
        EnlaceCSol.main(new String[]{"T", conta.dia(), conta.dia()});
        // The program writes one folder per centre, named K plus the centre code. The workbook is
        // opened before that folder and its files are deleted.
        File dir = new File("/ALFA/tmp/K" + conta.codigo);
        Workbook fac = Workbook.getWorkbook(new File(dir, "FAC.xls"));
        Sheet hoja = fac.getSheet(0);
        for (File f : dir.listFiles()) {
            f.delete();
        }
        dir.delete();
        // Row 0 holds the headings and each invoice takes one row after it; row 2 is invoice "2",
        // with its base in column 4 and the invoice total in column 12.
        assertEquals(3, hoja.getRows());
        assertEquals("Total factura", hoja.getCell(12, 0).getContents());
        assertEquals("2", hoja.getCell(0, 2).getContents());
        assertEquals("20.00", hoja.getCell(4, 2).getContents());
        assertEquals("23.20", hoja.getCell(12, 2).getContents());
    }

    @Test
    void contasolTomaLaFacturaSinFormaDePago() throws Exception {
        Conta conta = conta(TipoContabilidad.C07, null, null);
        try (Session em = BaseDatos.abre()) {
            // pago is set to null before invoice "3", so that invoice is saved without a payment
            // method; it still takes a fourth row.
            conta.pago = null;
            conta.factura(em, conta.dia(), "3");
        }
        EnlaceCSol.main(new String[]{"T", conta.dia(), conta.dia()});
        File dir = new File("/ALFA/tmp/K" + conta.codigo);
        Sheet hoja = Workbook.getWorkbook(new File(dir, "FAC.xls")).getSheet(0);
        for (File f : dir.listFiles()) {
            f.delete();
        }
        dir.delete();
        assertEquals(4, hoja.getRows());
    }

    @Test
    void logocontaEscribeLosApuntesDelDia() throws Exception {
        // Accounts are shortened to 9 digits with the 430 prefix, which the " 430" fragments below
        // rely on.
        Conta conta = conta(TipoContabilidad.C05, "20150303", "9");
        try (Session em = BaseDatos.abre()) {
            // Un recibo (pasada R) de un cliente con NIF y nombre solo, sin domicilios ni banco
            ControlCliente cc = new ControlCliente();
            cc.setEm(em);
            conta.cliente = (Cliente) cc.nuevo();
            conta.cliente.setNif("00000001R");
            conta.cliente.setRaSoc("Recibo " + conta.codigo);
            cc.salvar(conta.cliente);
            // A payment method of document type P03, with its own customer account, is saved and
            // used for invoice "3".
            conta.pago = new FormaPago();
            conta.pago.setNombre("Recibo " + conta.codigo);
            conta.pago.setCuentaClientes("430000000002");
            conta.pago.setDocumentoPago(TipoFormaPago.P03);
            em.beginTransaction();
            em.save(conta.pago);
            em.getTransaction().commit();
            conta.factura(em, "20150303", "3");
        }
        EnlaceLC.main(new String[]{"T", "20150303", "20150303"});
        // The spaces around the account keep longer accounts that merely contain it from matching.
        List<String> apuntes = Conta.lineas("/ALFA/tmp/LCAPUNTES.LCX", " 430" + conta.codigo + " ");
        List<String> cuentas = Conta.lineas("/ALFA/tmp/LCCUENTAS.LCX", "Recibo " + conta.codigo);
        // El dia resumido es el asiento 1 y el primer recibo el 2
        List<String> segundo = Conta.lineas("/ALFA/tmp/LCAPUNTES.LCX", "");
        for (String f : new String[]{"LCCUENTAS.LCX", "LCAPUNTES.LCX", "LCREGIVA.ICX"}) {
            new File("/ALFA/tmp/" + f).delete();
        }
        assertEquals(1, cuentas.size());
        assertEquals(1, apuntes.size());
        // The day summary is written with a comma as decimal separator and the total on the D
        // side.
        assertTrue(apuntes.get(0).startsWith("0") && apuntes.get(0).contains("Ventas totales día") && apuntes.get(0).trim().endsWith("D         +36,30"), apuntes.get(0));
        assertTrue(segundo.stream().anyMatch(l -> l.startsWith("00002 ")), segundo.toString());
        // The files were deleted above, so this run starts without them; what it writes is deleted
        // afterwards.
        fallaConUnNombreSinCabida(conta.cliente, () -> EnlaceLC.main(new String[]{"T", "20150303", "20150303"}));
        for (String f : new String[]{"LCCUENTAS.LCX", "LCAPUNTES.LCX", "LCREGIVA.ICX"}) {
            new File("/ALFA/tmp/" + f).delete();
        }
    }

    @Test
    void a3EscribeSuenlaceConCadaFactura() throws Exception {
        Conta conta = conta(TipoContabilidad.C03, "20150304", null);
        // "D" mode; the output goes to /ALFA/COMUN rather than /ALFA/tmp.
        EnlaceA3.main(new String[]{"D", "20150304", "20150304"});
        List<String> lineas = Conta.lineas("/ALFA/COMUN/SUENLACE.dat", "CK" + conta.codigo);
        new File("/ALFA/COMUN/SUENLACE.dat").delete();
        // Four lines per invoice for the two invoices.
        assertEquals(8, lineas.size());
        assertTrue(lineas.stream().anyMatch(l -> l.startsWith("40000120150304143000000000") && l.contains("+0000000012.10")), lineas.toString());
        // The sales line of invoice "2" holds base 20.00, rate 21.00 and IVA 4.20 with no
        // separators.
        assertTrue(lineas.stream().anyMatch(l -> l.contains("705000000001") && l.contains("+0000000020.0021.00+0000000004.20")), lineas.toString());
    }

    @Test
    void diamaconEscribeCuentasYElApunteDeCadaDiaDeJulio2017() throws Exception {
        // The returned Conta is not needed; the program takes only the mode and no dates.
        conta(TipoContabilidad.C04, "20170712", null);
        EnlaceDiam.main(new String[]{"T"});
        String dia = hoy();
        // En "T" un apunte por dia en la cuenta colectiva, el ultimo dia tambien
        List<String> cuentas = Conta.lineas("/ALFA/tmp/FM" + dia + ".pgc", "430000000000");
        // The entry for 12 July 2017 is matched by the day and the collective customer account.
        List<String> apuntes = Conta.lineas("/ALFA/tmp/VD" + dia + ".iad", "V12/07/2017430000000000");
        new File("/ALFA/tmp/FM" + dia + ".pgc").delete();
        new File("/ALFA/tmp/VD" + dia + ".iad").delete();
        assertTrue(cuentas.size() > 0);
        assertEquals(1, apuntes.size());
    }

    /** Con el cliente guardado con un nombre fuera de ISO-8859-1 (el apostrofo tipografico) el programa falla; despues vuelve a su nombre. */
    private static void fallaConUnNombreSinCabida(Cliente cliente, Executable programa) throws Exception {
        // The customer is reloaded in a new session and renamed with a character outside
        // ISO-8859-1. The program must throw RuntimeException. The finally block restores the old
        // name even when the assertion fails, so later runs start with the original customer.
        try (Session em = BaseDatos.abre()) {
            ControlCliente cc = new ControlCliente();
            cc.setEm(em);
            Cliente cli = em.get(Cliente.class, cliente.getId());
            String nombre = cli.getRaSoc();
            cli.setRaSoc("Transportes D\u2019Alba");
            cc.salvar(cli);
            try {
                assertThrows(RuntimeException.class, programa);
            } finally {
                cli.setRaSoc(nombre);
                cc.salvar(cli);
            }
        }
    }

    @Test
    void diamaconFallaSiElNombreDelClienteNoCabeEnElFichero() throws Exception {
        // The program fails partway, so any files it had already written are deleted after the
        // check.
        Conta conta = conta(TipoContabilidad.C04, "20170714", null);
        fallaConUnNombreSinCabida(conta.cliente, () -> EnlaceDiam.main(new String[]{"D"}));
        new File("/ALFA/tmp/FM" + hoy() + ".pgc").delete();
        new File("/ALFA/tmp/VD" + hoy() + ".iad").delete();
    }

    @Test
    void diamaconEnDEscribeElIvaYLaContrapartidaDeCadaFactura() throws Exception {
        Conta conta = conta(TipoContabilidad.C04, "20170713", null);
        EnlaceDiam.main(new String[]{"D"});
        // The article account is right-aligned in 12 characters, so a four-character account such
        // as "7050" becomes "O" followed by eight spaces and "7050".
        String contra = "O" + String.format("%12s", conta.articulo.getCuentaContable());
        List<String> lineas = Conta.lineas("/ALFA/tmp/VD" + hoy() + ".iad", contra);
        // Invoice "1" has base 10.00, and every matching line must carry rate 21.00 right after
        // it.
        List<String> iva = Conta.lineas("/ALFA/tmp/VD" + hoy() + ".iad", "IBA0CA     10.00");
        new File("/ALFA/tmp/FM" + hoy() + ".pgc").delete();
        new File("/ALFA/tmp/VD" + hoy() + ".iad").delete();
        assertTrue(lineas.size() > 0 && lineas.stream().allMatch(l -> l.startsWith(contra)), lineas.toString());
        assertTrue(iva.size() > 0 && iva.stream().allMatch(l -> l.startsWith("IBA0CA     10.0021.00")), iva.toString());
    }
}
