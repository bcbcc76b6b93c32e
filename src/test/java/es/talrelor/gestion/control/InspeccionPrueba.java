/*
 * Builds a complete inspection with owner, vehicle and invoice through the project's Control
 * classes, all on the caller's Session, saving each part before the one that refers to it.
 * Catalogue entries are looked up by a fixed reference and created only when missing, so repeated
 * runs reuse them. These are category, classification, manual, Euro certificate, inspection type,
 * and a line with its machine. An instance records each folder and file a test creates, or expects
 * the program to create, and borra deletes them in reverse order.
 */
package es.talrelor.gestion.control;

import es.talrelor.gestion.entidades.Centro;
import es.talrelor.gestion.entidades.Cliente;
import es.talrelor.gestion.entidades.Factura;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Inspeccion;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Linea;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.Maquina;
import es.talrelor.gestion.entidades.tecnicos.inspeccion.TipoInspeccion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Categoria;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.CertiEuro;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Clasificacion;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Manual;
import es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo;
import es.talrelor.gestion.enums.TipoCombustible;
import es.talrelor.gestion.enums.TipoMaquina;
import es.talrelor.gestion.enums.TipoResultado;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;

/**
 * Una inspeccion con propietario, vehiculo y factura, creada con los controles del proyecto, y las
 * carpetas /ALFA que una prueba crea (se borran despues, solo las creadas).
 */
final class InspeccionPrueba {

    /**
     * Paths in recording order, with parents before children. borra walks the list backwards, so
     * files and inner folders go before the folders that hold them.
     */
    private final List<Path> creados = new ArrayList<>();

    /** La inspeccion de hoy, resultado F, en ese centro (que toma centro de coste si no tiene). */
    static Inspeccion nueva(Session em, String codCentro, String email) {
        // A missing cost centre is set to 0001 and saved; an existing one is kept.
        Centro centro = BaseDatos.centro(em, codCentro);
        ControlCentro ccen = new ControlCentro();
        ccen.setEm(em);
        if (centro.getCentroCoste() == null) {
            centro.setCentroCoste("0001");
            ccen.salvar(centro);
        }
        String num = BaseDatos.codigo(7);
        ControlCliente ccli = new ControlCliente();
        ccli.setEm(em);
        Cliente prop = (Cliente) ccli.nuevo();
        prop.setRaSoc("Propietario " + num);
        prop.setNombre("Ana");
        prop.setApellido1("Ruiz");
        prop.getDomicilioSocial().setNombreVia("Calle Mayor 1");
        prop.getDomicilioSocial().setCodPostal("28001");
        prop.getDomicilioSocial().setEmail(email);
        // A null email leaves the owner unverified.
        prop.setEmailVerificado(email != null);
        ccli.salvar(prop);

        ControlVehiculo cveh = new ControlVehiculo();
        cveh.setEm(em);
        Vehiculo vehi = (Vehiculo) cveh.nuevo();
        // Plate built as in EnlaceFacturaTest.vehiculo: for num 1234567 it is 1234DFK.
        vehi.setMatricula(num.substring(0, 4) + "BCD".charAt(num.charAt(4) % 3) + "FGH".charAt(num.charAt(5) % 3) + "JKL".charAt(num.charAt(6) % 3));
        vehi.setBastidor("VF1" + num + "1234567");
        vehi.setMarca("RENAULT");
        vehi.setModelo("CLIO");
        vehi.setProp(prop);
        // The deprecated Date constructor counts years from 1900 and months from 0, so this is the
        // 15th of January of the year 2000, in local time.
        vehi.setFirstMat(new Date(100, 0, 15));
        vehi.setCombustible(TipoCombustible.Diesel_Turbo);
        vehi.setValorPlaca(new BigDecimal("1.50"));
        vehi.setCategoria(categoria(em));
        vehi.setClasificacion(clasificacion(em));
        vehi.setManual(manual(em));
        vehi.setCertiEuro(certiEuro(em));
        cveh.salvar(vehi);

        ControlAgrupacion ca = new ControlAgrupacion();
        ca.setEm(em);
        Factura fac = (Factura) ca.nuevo();
        fac.setCentro(centro);
        fac.setFecha(new Date());
        BaseDatos.linea(fac, BaseDatos.articulo(em, "001", "30"), "1", "30");
        ca.salvar(fac);

        ControlInspeccion ci = new ControlInspeccion();
        ci.setEm(em);
        Inspeccion insp = (Inspeccion) ci.nuevo();
        insp.setCentro(centro);
        // Nine characters of BaseDatos.codigo parsed as a long give the inspection number.
        insp.setNumero(Long.parseLong(BaseDatos.codigo(9)));
        insp.setVehi(vehi);
        insp.setPropietario(prop);
        // Linked to the saved vehicle, owner and invoice, with type PER and result F.
        insp.setFac(fac);
        insp.setTipo(tipo(em));
        insp.setResultado(TipoResultado.F);
        ci.salvar(insp);
        return insp;
    }

    /** La linea de esa referencia con una maquina de ese tipo, creadas si no existen. */
    static Linea linea(Session em, String ref, TipoMaquina tipo) {
        // Only a missing line gets a new machine. An existing line is returned as it is, without
        // checking its machines.
        ControlLinea cl = new ControlLinea();
        cl.setEm(em);
        Linea lin = cl.getPorReferencia(ref);
        if (lin == null) {
            lin = (Linea) cl.nuevo();
            lin.setReferencia(ref);
            cl.salvar(lin);
            ControlMaquina cm = new ControlMaquina();
            cm.setEm(em);
            Maquina maq = (Maquina) cm.nuevo();
            // The machine series is L, then the reference, then the type name.
            maq.setSerie("L" + ref + tipo.name());
            maq.setTipo(tipo);
            maq.setLinea(lin);
            cm.salvar(maq);
        }
        return lin;
    }

    private static Categoria categoria(Session em) {
        ControlCategoria c = new ControlCategoria();
        c.setEm(em);
        // Category M1 with an empty variant, created once and reused after that.
        Categoria cate = c.getPorReferenciaVariante("M1", "");
        if (cate == null) {
            cate = (Categoria) c.nuevo();
            cate.setReferencia("M1");
            cate.setVariante("");
            c.salvar(cate);
        }
        return cate;
    }

    private static Clasificacion clasificacion(Session em) {
        ControlClasificacion c = new ControlClasificacion();
        c.setEm(em);
        Clasificacion clas = c.getPorReferencia("2510");
        if (clas == null) {
            clas = (Clasificacion) c.nuevo();
            clas.setReferencia("2510");
            c.salvar(clas);
        }
        return clas;
    }

    /**
     * Package-visible, and InspeccionTest attaches its chapter to this manual 01.
     */
    static Manual manual(Session em) {
        ControlManual c = new ControlManual();
        c.setEm(em);
        Manual man = c.getPorReferencia("01");
        if (man == null) {
            man = (Manual) c.nuevo();
            man.setReferencia("01");
            c.salvar(man);
        }
        return man;
    }

    private static CertiEuro certiEuro(Session em) {
        ControlCertiEuro c = new ControlCertiEuro();
        c.setEm(em);
        CertiEuro cer = c.getPorReferencia("E6");
        if (cer == null) {
            cer = (CertiEuro) c.nuevo();
            cer.setReferencia("E6");
            c.salvar(cer);
        }
        return cer;
    }

    private static TipoInspeccion tipo(Session em) {
        ControlTipoInspeccion c = new ControlTipoInspeccion();
        c.setEm(em);
        // setMaxResults(1) keeps uniqueResult from failing when several PER types exist.
        // ControlTipoInspeccion is only used to create one when none does.
        TipoInspeccion tipo = (TipoInspeccion) em.createQuery("SELECT a FROM TipoInspeccion a WHERE a.referencia='PER'").setMaxResults(1).uniqueResult();
        if (tipo == null) {
            tipo = (TipoInspeccion) c.nuevo();
            tipo.setReferencia("PER");
            tipo.setDescripcion("Periodica");
            c.salvar(tipo);
        }
        return tipo;
    }

    /** Escribe el fichero creando las carpetas que falten, que se anotan para borrarlas. */
    Path escribe(Path fich, String texto) throws IOException {
        // Folders first, then the file, so the file is recorded after its folders and deleted
        // before them.
        carpeta(fich.getParent());
        Files.writeString(fich, texto);
        creados.add(fich);
        return fich;
    }

    /** Crea la carpeta y las que falten por encima, anotandolas para borrarlas. */
    Path carpeta(Path dir) throws IOException {
        // Recursion climbs to the first existing ancestor and then creates folders top down. With
        // only target present, target/ALFA/pdfs creates and records target/ALFA, then
        // target/ALFA/pdfs. An existing folder is never recorded, so borra leaves it alone.
        if (dir != null && !Files.isDirectory(dir)) {
            carpeta(dir.getParent());
            Files.createDirectory(dir);
            creados.add(dir);
        }
        return dir;
    }

    /** Anota un fichero que escribe el programa, y las carpetas que falten para el. */
    Path anota(Path fich) {
        // Creates nothing. It records the missing parent folders, outermost first, then the file,
        // so that borra removes whatever the program writes there.
        if (fich.getParent() != null && !Files.isDirectory(fich.getParent())) {
            anota(fich.getParent());
        }
        creados.add(fich);
        return fich;
    }

    /** Borra lo anotado, lo ultimo primero. */
    void borra() throws IOException {
        // Reverses the list in place, so the last recorded path is deleted first.
        Collections.reverse(creados);
        for (Path p : creados) {
            try {
                // deleteIfExists passes over paths already gone, such as a file the program never
                // wrote.
                Files.deleteIfExists(p);
            } catch (DirectoryNotEmptyException ex) {
                // otro la esta usando
            }
        }
        // Emptied, so a second call deletes nothing.
        creados.clear();
    }
}
