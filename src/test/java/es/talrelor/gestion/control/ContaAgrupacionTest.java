package es.talrelor.gestion.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.talrelor.gestion.entidades.Agrupacion;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.enums.TipoContabilidad;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;
import org.junit.jupiter.api.Test;

/**
 * El envio a contabilidad de ControlAgrupacion (generarAsientos*) sobre dos facturas de un centro
 * nuevo, 12,10 y 24,20 euros del 10/05/2016, leyendo los ficheros que escribe.
 */
public class ContaAgrupacionTest {

    static final String DIA = "20160510";

    interface Paso {
        void con(Session em, Conta conta, ControlAgrupacion ca, List<Factura> facturas, Date dia) throws Exception;
    }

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

    static String lee(String fichero) throws Exception {
        String texto = new String(Files.readAllBytes(Path.of(fichero)), "ISO-8859-1");
        new File(fichero).delete();
        return texto;
    }

    @Test
    void a3() throws Exception {
        prueba(TipoContabilidad.C13, (em, conta, ca, facturas, dia) -> {
            assertTrue(ca.generarAsientosA3(conta.centro, facturas, new ArrayList<>()));
            System.out.println(lee("/ALFA/COMUN/SUENLACE.dat"));
        });
    }

    @Test
    void contaPlus() throws Exception {
        prueba(TipoContabilidad.C13, (em, conta, ca, facturas, dia) -> {
            assertTrue(ca.generarAsientosContaPlus(conta.centro, facturas, "K" + conta.codigo));
            System.out.println(lee("/ALFA/COMUN/K" + conta.codigo + "DIARIO.csv"));
            System.out.println(lee("/ALFA/COMUN/K" + conta.codigo + "SUBCTA.csv"));
        });
    }

    @Test
    void satocan() throws Exception {
        prueba(TipoContabilidad.C06, (em, conta, ca, facturas, dia) -> {
            assertTrue(ca.generarAsientosSatocan(conta.centro, new ArrayList<Agrupacion>(facturas)));
            for (File f : new File("/ALFA/tmp").listFiles()) {
                if (f.getName().startsWith(conta.centro.getCodigo().trim() + "_")) {
                    System.out.println(f + "\n" + lee(f.getPath()));
                }
            }
        });
    }

    @Test
    void contasol() throws Exception {
        prueba(TipoContabilidad.C08, (em, conta, ca, facturas, dia) -> {
            assertTrue(ca.generarAsientosContasol(conta.centro, facturas));
            System.out.println(java.util.Arrays.toString(new File("/ALFA/tmp/K" + conta.codigo).list()));
        });
    }

    @Test
    void sgs() throws Exception {
        prueba(TipoContabilidad.C09, (em, conta, ca, facturas, dia) -> {
            String f = ca.generarAsientosSGS(new ArrayList<Agrupacion>(facturas), conta.centro, dia, dia);
            System.out.println(f + "\n" + lee(f));
        });
    }

    @Test
    void mainSoft() throws Exception {
        prueba(TipoContabilidad.C10, (em, conta, ca, facturas, dia) -> {
            String f = ca.generarAsientosMainSoft(new ArrayList<Agrupacion>(facturas), conta.centro, dia, dia);
            System.out.println(f + "\n" + lee(f));
        });
    }

    @Test
    void businessCentral() throws Exception {
        prueba(TipoContabilidad.C12, (em, conta, ca, facturas, dia) -> {
            String f = ca.generarAsientosBusinessCentral(new ArrayList<Agrupacion>(facturas), conta.centro, dia, dia);
            System.out.println(f + "\n" + lee(f));
        });
    }

    @Test
    void revisiones() throws Exception {
        prueba(TipoContabilidad.C11, (em, conta, ca, facturas, dia) -> {
            List<String> fs = ca.generarAsientosRevisiones(new ArrayList<Agrupacion>(facturas), conta.centro, dia, dia);
            for (String f : fs) {
                System.out.println(f + "\n" + lee(f));
            }
        });
    }
}
