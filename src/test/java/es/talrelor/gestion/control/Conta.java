package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Articulo;
import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.FormaPago;
import es.talrelor.gestion.enums.TipoContabilidad;
import es.talrelor.gestion.enums.TipoFormaPago;
import es.talrelor.gestion.enums.TipoProvincia;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;

/**
 * Un centro nuevo con sus cuentas contables, su cliente, su forma de pago y un articulo con cuenta,
 * y facturas suyas, para los enlaces contables.
 */
final class Conta {

    Centro centro;
    Cliente cliente;
    FormaPago pago;
    Articulo articulo;
    String codigo;

    Conta(Session em, TipoContabilidad tipo) throws Exception {
        for (String dir : new String[]{"/ALFA/tmp", "/ALFA/COMUN", "/ALFA/BANCO"}) {
            Files.createDirectories(Path.of(dir));
        }
        codigo = BaseDatos.codigo(6);
        centro = BaseDatos.centro(em, "K" + codigo);
        centro.setTipoContable(tipo);
        centro.setNif("B12345674");
        centro.setRazonSocial("Estacion " + codigo);
        // Seis cifras: en "T" la cuenta colectiva son las seis primeras del prefijo
        centro.setPreCuentaCli("430000");
        centro.setLongitudCuentas("12");
        centro.setCuentaIva("477000" + codigo);
        centro.setCuentaCaja("570000000000");
        centro.setCuentaServicio("705000000000");
        centro.setCentroCoste("01");
        centro.setDesAsiento("/ALFA/tmp/K" + codigo);
        centro.setDesIva("IVA");
        em.beginTransaction();
        em.update(centro);
        pago = new FormaPago();
        pago.setNombre("Contado " + codigo);
        pago.setReferencia(codigo.substring(4));
        pago.setCuentaCobro("570000000001");
        pago.setCuentaClientes("430000000000");
        pago.setDocumentoPago(TipoFormaPago.P01);
        pago.setCash(true);
        pago.setTarjeta(false);
        em.save(pago);
        em.getTransaction().commit();
        ControlCliente cc = new ControlCliente();
        cc.setEm(em);
        cliente = (Cliente) cc.nuevo();
        cliente.setRaSoc("Cliente " + codigo);
        cliente.setNif("12345678Z");
        cliente.setReferencia(codigo);
        cliente.setCuentaConta(codigo);
        cliente.getDomicilioSocial().setNombreVia("Calle Mayor 1");
        cliente.getDomicilioSocial().setPoblacion("Madrid");
        cliente.getDomicilioSocial().setCodPostal("28001");
        cliente.getDomicilioSocial().setCodProvincia(TipoProvincia.C28);
        cc.salvar(cliente);
        articulo = BaseDatos.articulo(em, "CT", "10");
        if (articulo.getCuentaContable() == null) {
            articulo.setCuentaContable("705000000001");
            ControlArticulo ca = new ControlArticulo();
            ca.setEm(em);
            ca.salvar(articulo);
        }
    }

    /** Un dia de 1995 a 2008, con el IVA del 16 %, propio de este centro (yyyyMMdd), para los programas que leen todo un dia. */
    String dia() {
        return String.format("%1$tY%1$tm%1$td", java.time.LocalDate.of(1995, 1, 1).plusDays(Integer.parseInt(codigo) % 5000));
    }

    /** Una factura del centro, de la fecha yyyyMMdd, con una linea de cantidad x 10 euros. */
    Factura factura(Session em, String fecha, String cantidad) throws Exception {
        ControlAgrupacion ca = new ControlAgrupacion();
        ca.setEm(em);
        ca.setTipo("");
        Factura fac = (Factura) ca.nuevo();
        fac.setCentro(centro);
        fac.setCliente(cliente);
        fac.setFormaPago(pago);
        fac.setFecha(new SimpleDateFormat("yyyyMMdd").parse(fecha));
        BaseDatos.linea(fac, articulo, cantidad, "10");
        ca.salvar(fac);
        return fac;
    }

    /** Las lineas del fichero que llevan el texto. */
    static List<String> lineas(String fichero, String texto) throws Exception {
        List<String> res = new ArrayList<>();
        for (String lin : Files.readAllLines(Path.of(fichero), java.nio.charset.StandardCharsets.ISO_8859_1)) {
            if (lin.contains(texto)) {
                res.add(lin);
            }
        }
        return res;
    }
}
