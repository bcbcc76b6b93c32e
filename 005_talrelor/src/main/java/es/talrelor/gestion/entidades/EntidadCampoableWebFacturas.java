/*
 * Copies the values of an incoming entity onto its persisted counterpart by reflection over public
 * no-argument getters and the matching setters. recibe finds the counterpart by reference or
 * creates one, saves it in the Hibernate session and then calls pasaCampos, which walks each
 * getter, receives nested entities and selected List getters through their own recibe, and honours
 * annotations such as GsonNowrite and GsonNoread. The centroRef and valorPorCentro set in recibe,
 * along with porGson, regrabar and fechaDatos, are handed to each child before it is received, so
 * they must be set on the root first. The lista and listaIni collections record objects already
 * visited, so cyclic graphs stop. poneCampos flattens getters into a map with prefixed keys,
 * comparaCampos lists the values that differ, and inicializaCampos forces lazy data to load.
 */
package es.talrelor.gestion.entidades;

import es.talrelor.gestion.entidades.tecnicos.vehiculo.Vehiculo;
import es.talrelor.gestion.interfaces.Campoable;
import es.talrelor.gestion.interfaces.Centroable;
import es.talrelor.gestion.interfaces.GsonDetalle;
import es.talrelor.gestion.interfaces.GsonHidden;
import es.talrelor.gestion.interfaces.GsonNopone;
import es.talrelor.gestion.interfaces.GsonNoread;
import es.talrelor.gestion.interfaces.GsonNowrite;
import es.talrelor.gestion.interfaces.Limpiable;
import es.talrelor.gestion.interfaces.Numerable;
import es.talrelor.gestion.interfaces.RecibibleWebFacturas;
import es.talrelor.gestion.interfaces.Referenciable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.hibernate.Hibernate;
import org.hibernate.Session;

/**
 *
 * Clase especial para ser campo-constructora, manejar referencias...<br>
 * Recursivas
 * para uso en el constructor y las recuperaciones json-->entidades
 */
public abstract class EntidadCampoableWebFacturas extends EntidadCampoable implements RecibibleWebFacturas {

    /**
     * Set by recibe and passed to each nested recibe and to the per-centre lookups in pasaCampos.
     * It is null until recibe or setCentroRef runs, and transient, so Java serialization skips it.
     */
    private transient Centro centroRef;
    /**
     * When true, pasaCampos can send a property to a per-centre object instead of the destination
     * itself. It starts as true, but recibe overwrites it with its argument.
     */
    private transient Boolean valorPorCentro = true;

    /**
     * recibe creates new destinations with getClass().newInstance(), so each concrete subclass
     * needs an accessible no-argument constructor.
     */
    public EntidadCampoableWebFacturas() {
    }

    /**
     * Returns the persisted entity that matches this one, filled with this object's values.
     */
    @Override
    public Campoable recibe(Session em, Centro centro, Boolean porCentro) {
        // Stored first because pasaCampos and every nested recibe read them back through
        // getCentroRef and getValorPorCentro.
        setCentroRef(centro);
        setValorPorCentro(porCentro);
        Referenciable auxc = null;
        // Looks up the counterpart by this object's reference. Any exception is treated the same
        // as finding no match.
        try {
            auxc = getPorReferencia(em, getLaReferencia());
        } catch (Exception ignored) {
        }
        // hay becomes false only when a fresh instance was created below.
        Boolean hay = true;
        if (auxc == null) {
            try {
                // Instantiates the runtime subclass rather than this abstract class, so the
                // destination has the same getters and setters as the source.
                auxc = (Referenciable) getClass().newInstance();
                hay = false;
            } catch (InstantiationException ex) {
                Logger.getLogger(EntidadCampoableWebFacturas.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalAccessException ex) {
                Logger.getLogger(EntidadCampoableWebFacturas.class.getName()).log(Level.SEVERE, null, ex);
            }            
        } else {
            // An existing Limpiable counterpart runs limpia with the session before the new values
            // are copied in.
            if(auxc instanceof Limpiable) ((Limpiable)auxc).limpia(em);
        }
        // The destination is attached to the session and flushed before copying, so the nested
        // recibe calls made from pasaCampos work against an entity already in the session.
        em.saveOrUpdate(auxc);
        em.flush();
        // lista holds the source objects already received during this pass. Membership is decided
        // by equals.
        boolean yaEsta = lista.contains(this);
        if (!yaEsta) {
            lista.add(this);
        }
        // Fields are copied when the counterpart is new or when this source has not been seen
        // before. A source already in lista whose counterpart exists is returned without copying.
        // Example: if A refers to B and B refers back to A, the second A.recibe finds A in lista
        // and its existing counterpart, and returns that counterpart without copying again.
        if (!hay  ||   !yaEsta) {
            pasaCampos(auxc, em);
        }
        return (Campoable) auxc;
    }

    @Override
    public void inicializaCampos(Session em, Boolean recursivo) {
        // The entity is added to listaIni before its getters are walked, so a cycle stops when it
        // reaches this entity a second time.
        if (listaIni.contains(this)) {
            return;
        }
        // Makes Hibernate load this object if it is an uninitialised proxy, before its getters are
        // read by reflection.
        Hibernate.initialize(this);
            listaIni.add(this);
        // getMethods returns public methods, including inherited ones, so getters declared in
        // superclasses are visited too.
        for (Method m : getClass().getMethods()) {
            // Matches getters whose declared return type is List or one of its supertypes. Each
            // Campoable element is initialised recursively with the same session and flag.
            if (m.getReturnType().isAssignableFrom(List.class)) {
                if (m.getName().startsWith("get") && !m.isAnnotationPresent(GsonNopone.class)) {
                    try {
                        // Invoking the getter loads a lazy collection. Any failure, such as a null
                        // list, is ignored so the walk continues with the next method.
                        List<RecibibleWebFacturas> lis =(List<RecibibleWebFacturas> ) m.invoke(this);
                        for(RecibibleWebFacturas lfuente:lis){
                            if (lfuente instanceof Campoable) {
                                if (lfuente instanceof Numerable){
                                    ((Numerable)lfuente).getId();
                                }
                                ((Campoable) lfuente).inicializaCampos(em, recursivo);
                            }                                    
                        }
                    } catch (Exception ignored) {
                    }
                }
            } else if (m.getReturnType().isAssignableFrom(Set.class)) {
                // Same walk for Set getters, but GsonNopone is not checked here, so annotated Set
                // getters are still initialised.
                if (m.getName().startsWith("get")) {
                    try {
                        Set<RecibibleWebFacturas> lis =(Set<RecibibleWebFacturas> ) m.invoke(this);
                        for(RecibibleWebFacturas lfuente:lis){
                            if (lfuente instanceof Campoable) {
                                if (lfuente instanceof Numerable){
                                    ((Numerable)lfuente).getId();
                                }
                                ((Campoable) lfuente).inicializaCampos(em, recursivo);
                            }                                    
                        }
                    } catch (Exception ignored) {
                    }
                }
            } else if (m.getParameterCount() > 0
                    || !m.getName().startsWith("get")
                    || m.getName().equals("getLaReferencia")
                    || m.getName().equals("getPorReferencia")
                    || m.isAnnotationPresent(GsonNopone.class)
                    ) {

            } else {
                
                // Remaining getters (no parameters, not the reference getters, not GsonNopone) are
                // invoked, and a Campoable result is initialised recursively. A failure is logged
                // and the loop continues.
                try {
                    Object valor = m.invoke(this);
                    if (valor instanceof Campoable) {
                        ((Campoable) valor).inicializaCampos(em, recursivo);
                    }
                } catch (Exception ex) {
                    Logger.getLogger(EntidadCampoableWebFacturas.class.getName()).log(Level.SEVERE, null, ex);
                }
                
            }
        }

    }

    @Override
    public void poneCampos(Map mapa, String prefijo, Boolean recursivo) {
        // Writes one map entry per public no-argument getter, skipping collection getters,
        // getLaReferencia, getPorReferencia and GsonNopone getters. getClass passes this filter,
        // so the map also gets a "class" entry.
        for (Method m : getClass().getMethods()) {
            if (m.getReturnType().isAssignableFrom(List.class) || m.getReturnType().isAssignableFrom(Set.class)
                    || m.getParameterCount() > 0
                    || !m.getName().startsWith("get")
                    || m.getName().equals("getLaReferencia")
                    || m.getName().equals("getPorReferencia")
                    || m.isAnnotationPresent(GsonNopone.class)
                    ) {

            }else {
                
                try {
                    // The key is the getter name with every "get" removed, in lower case, prefixed
                    // with prefijo and an underscore when one is given. Example: getFechaDatos
                    // under prefijo "cliente" becomes "cliente_fechadatos".
                    String nombre = m.getName().replaceAll("get", "").toLowerCase();
                    if (prefijo != null) {
                        nombre = prefijo + "_" + m.getName().replaceAll("get", "").toLowerCase();
                    }
                    // If invoke throws NullPointerException, the entry is stored as null instead
                    // of aborting the loop.
                    Object valor = null;
                    try {
                        valor = m.invoke(this);
                    } catch (NullPointerException e) {
                    }
                    // The entry is stored even when it holds null or a nested entity, before
                    // recursion adds that entity's own entries.
                    mapa.put(nombre, valor);
                    // A nested Campoable value is expanded with its full key as the new prefix, so
                    // two levels give keys such as "cliente_centro_nombre". No visited set is kept
                    // here; depth is limited only by recursivo and the getNoRecursivo prefixes.
                    if (valor instanceof Campoable && recursivo) {
                        String[] norecur = ((RecibibleWebFacturas) this).getNoRecursivo();
                        Boolean pasa = true;
                        // getNoRecursivo lists simple-class-name prefixes. A Numerable value whose
                        // class name starts with one is kept as a single entry and not expanded. A
                        // non-Numerable Campoable value is always expanded when recursivo is true.
                        if (norecur != null && valor instanceof Numerable) {
                            for (String cada : norecur) {
                                if (valor.getClass().getSimpleName().startsWith(cada)) {
                                    pasa = false;
                                    break;
                                }
                            }
                        }
                        if (pasa) {
                            ((Campoable) valor).poneCampos(mapa, nombre, recursivo);
                        }
                    }
                } catch (IllegalAccessException ex) {
                    // Reflective failures are logged one getter at a time, and the remaining
                    // getters are still written.
                    Logger.getLogger(EntidadCampoableWebFacturas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalArgumentException ex) {
                    Logger.getLogger(EntidadCampoableWebFacturas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InvocationTargetException ex) {
                    Logger.getLogger(EntidadCampoableWebFacturas.class.getName()).log(Level.SEVERE, null, ex);
                }
                
            }
        }
    }

    /**
     * Returns one line per property whose values differ, in the form "name -- this value -- other
     * value", with a missing value written as null. otra is read with this class's Method objects,
     * so it must be an instance of a class that declares them; otherwise that call throws, the
     * exception is printed, and the property is left out.
     */
    public List<String> comparaCampos(Campoable otra) {
        List<String> diferencias = new ArrayList<>();

        for (Method m : getClass().getMethods()) {
            // Skips collection getters, getters with parameters, non-getters, getId, the reference
            // getters and any getter whose name contains "recursivo" in any case, such as
            // getRecursivo and getNoRecursivo.
            if (m.getReturnType().isAssignableFrom(List.class) || m.getReturnType().isAssignableFrom(Set.class)
                    || m.getParameterCount() > 0
                    || !m.getName().startsWith("get")
                    || m.getName().equals("getId")
                    || m.getName().equals("getLaReferencia")
                    || m.getName().equals("getPorReferencia")
                    || m.getName().toLowerCase().contains("recursivo")
                    ) {

            } else /// NOs quedamos todos
            {
                try {
                    // GsonNopone getters are excluded from the comparison.
                    if (m.isAnnotationPresent(GsonNopone.class)) {
                    } else /// Solo algunos campos de estas entidades
                    {
                        String nombre = m.getName().replaceAll("get", "").toLowerCase();
                        Object valor = m.invoke(this);
                        Object valorAux = m.invoke(otra);
                        // The "class" property from getClass is ignored.
                        if (nombre.equals("class")) {
                        } else /// saltamos las clases modificadas
                        {
                            // Two nulls count as equal, and exactly one null is always reported.
                            if (valor != null || valorAux != null) {
                                if (valor == null && valorAux != null) {
                                    diferencias.add(nombre + " -- null -- " + valorAux);
                                } else if (valor != null && valorAux == null) {
                                    diferencias.add(nombre + " -- " + valor + " -- null");
                                } else if (valor instanceof Numerable) {
                                    if (((Numerable) valor).getId().doubleValue() != ((Numerable) valorAux).getId().doubleValue()) {
                                        diferencias.add(nombre + " -- " + valor + " -- " + valorAux);
                                    }
                                } else if (valor instanceof Comparable) {
                                    // Other Comparable values, such as numbers and dates, count as
                                    // equal when compareTo returns zero, even where equals would
                                    // not. For example, BigDecimal 1.0 and 1.00 compare equal.
                                    if (((Comparable) valor).compareTo(valorAux) != 0) {
                                        diferencias.add(nombre + " -- " + valor + " -- " + valorAux);
                                    }
                                } else if (valor instanceof String) {
                                    if (!valor.equals(valorAux)) {
                                        diferencias.add(nombre + " -- " + valor + " -- " + valorAux);
                                    }
                                } else {
                                    // Any other value falls back to equals.
                                    if (!valor.equals(valorAux)) {
                                        diferencias.add(nombre + " -- " + valor + " -- " + valorAux);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    // A failure on one property is printed, and that property is left out of the
                    // result.
                    ex.printStackTrace();
                }                
            }
        }
        // An empty list means no compared property differs.
        return diferencias;
    }

    @Override
    public void pasaCampos(Object destino, Session em) {
        // Getters come from the source class. For list properties and embedded values, the same
        // Method objects are also invoked on the destination, which then has to be of a class that
        // declares them.
        Method[] allMethods = getClass().getMethods();
        // bueno keeps the original destination, because for a single property the loop may swap
        // destino for a per-centre object.
        Object bueno = destino;
        // A Cliente whose getBloqueado is true is never overwritten. If fechaDatos is set, data is
        // applied only when it is at least as recent as the client's last inspection date, and
        // that date is then advanced to fechaDatos. A stored date later than fechaDatos returns
        // without copying anything; an equal date lets the copy go ahead.
        if (destino instanceof Cliente) {
            Cliente cli = (Cliente) destino;
            if (cli.getBloqueado()) {
                return;
            }
            if (getFechaDatos() != null) {
                if (cli.getFechaUltimaInspeccion() == null
                        || (getFechaDatos() != null
                        && (cli.getFechaUltimaInspeccion().before(getFechaDatos())
                        || cli.getFechaUltimaInspeccion().equals(getFechaDatos())))) {
                    cli.setFechaUltimaInspeccion(getFechaDatos());

                } else {
                    return;
                }
            }
        }
        // The same recency rule applies to a Vehiculo, without the blocked check.
        if (destino instanceof Vehiculo) {
            Vehiculo vehi = (Vehiculo) destino;
            if (getFechaDatos() != null) {
                if (vehi.getFechaUltimaInspeccion() == null
                        || (getFechaDatos() != null
                        && (vehi.getFechaUltimaInspeccion().before(getFechaDatos())
                        || vehi.getFechaUltimaInspeccion().equals(getFechaDatos())))) {
                    vehi.setFechaUltimaInspeccion(getFechaDatos());
                } else {
                    return;
                }
            }
        }
        for (Method m : allMethods) {
            // Restores the original destination on each iteration, so a per-centre redirect for
            // one getter does not carry over to the next.
            destino = bueno;
            if (m.getParameterCount() > 0) {
            } else /// Sin parametros
            {
                // If the destination is Centroable and valorPorCentro is true, a property whose
                // getter name also exists on the per-centre class is written to the object that
                // getObjectoPorCentro returns for centroRef.
                if (destino instanceof Centroable && valorPorCentro) {
                    Centroable cntro = (Centroable) destino;
                    Class auxcla = cntro.getClasePorCentro();
                    Method[] allDes = auxcla.getMethods();
                    for (Method auxm : allDes) {
                        if (auxm.getName().equals(m.getName())) {
                            destino = cntro.getObjectoPorCentro(em, getCentroRef(), getValorPorCentro());
                            break;
                        }
                    }
                }
                
                // For list getters, elements whose class is named exactly in getRecursivo are
                // received recursively. Other lists only link entities that already exist.
                if (m.getReturnType().isAssignableFrom(List.class)) {
                    if (m.getName().startsWith("get")) {
                        try {
                            Boolean pasa = false;
                            if (!pasa) {
                                String[] recur = ((RecibibleWebFacturas) this).getRecursivo();
                                if (recur != null) {
                                    for (String cada : recur) {
                                        try {
                                            // Reads the element class from the generic return
                                            // type; for example, List<Linea> gives "Linea". A raw
                                            // or non-class type argument throws, the exception is
                                            // ignored, and the list is treated as non-recursive.
                                            ParameterizedType tipo = (ParameterizedType) m.getAnnotatedReturnType().getType();
                                            Class uno = (Class) tipo.getActualTypeArguments()[0];
                                            String nombre = uno.getSimpleName();
                                            if (uno.getSimpleName().equals(cada)) {
                                                pasa = true;
                                                break;
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            }
                            // Non-recursive path: each source element is looked up by its
                            // reference and skipped if no match exists, so nothing new is created.
                            if (!pasa) {
                                try {
                                    List<RecibibleWebFacturas> lis = (List<RecibibleWebFacturas>) m.invoke(this);
                                    for (RecibibleWebFacturas lfuente : lis) {
                                        
                                        Object ldestino = ((Referenciable) lfuente).getPorReferencia(em, lfuente.getLaReferencia());
                                        if (ldestino == null) {
                                            continue;
                                        }
                                        // getMany lists simple-class-name prefixes. Only elements
                                        // of a matching class are added to the destination's list,
                                        // and only if it does not already contain them, so
                                        // repeated passes add no duplicates. Lists of other types
                                        // are left untouched.
                                        Boolean many = false;
                                        String[] recur = ((RecibibleWebFacturas) this).getMany();
                                        if (recur != null) {
                                            for (String cada : recur) {
                                                if (lfuente.getClass().getSimpleName().startsWith(cada)) {
                                                    many = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (many) {
                                            List listaDestino = (List) m.invoke(destino);
                                            if (!listaDestino.contains(ldestino)) {
                                                listaDestino.add(ldestino);
                                            }
                                        }
                                    }
                                } catch (Exception ex) {
                                    // If the lookup path throws, for example because an element is
                                    // not Referenciable, the whole source list is walked again.
                                    // The source elements themselves are then added under the same
                                    // getMany rule.
                                    try {
                                        List lis = (List) m.invoke(this);
                                        for (Object lfuente : lis) {
                                            Boolean many = false;
                                            String[] recur = ((RecibibleWebFacturas) this).getMany();
                                            if (recur != null) {
                                                for (String cada : recur) {
                                                    if (lfuente.getClass().getSimpleName().startsWith(cada)) {
                                                        many = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (many) {
                                                List listaDestino = (List) m.invoke(destino);
                                                if (!listaDestino.contains(lfuente)) {
                                                    listaDestino.add(lfuente);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }

                            } else {
                                // Recursive path: each element is received as an entity of its own
                                // and then linked to the destination.
                                List<RecibibleWebFacturas> lis = (List<RecibibleWebFacturas>) m.invoke(this);
                                for (RecibibleWebFacturas lfuente : lis) {
                                    // Fields of the element marked GsonHidden or GsonDetalle are
                                    // set to the destination through the first setter whose name
                                    // ends with the field name (compared in lower case), and only
                                    // when porGson is true. This points the child's back-reference
                                    // at the destination parent before the child is received.
                                    for (Field campo : getAllModelFields(lfuente.getClass())) {
                                        if (campo.isAnnotationPresent(GsonHidden.class) || campo.isAnnotationPresent(GsonDetalle.class)) {
                                            try {
                                                for (Method maux : lfuente.getClass().getMethods()) {
                                                    if (maux.getName().startsWith("set")) {
                                                        if (maux.getName().toLowerCase().endsWith(campo.getName().toLowerCase())) {
                                                            if (getPorGson()){
                                                                maux.invoke(lfuente, destino);
                                                            }
                                                            break;
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                    // The flags are handed down so the child applies the same
                                    // rules as its parent.
                                    lfuente.setPorGson(getPorGson());
                                    lfuente.setRegrabar(getRegrabar());
                                    lfuente.setFechaDatos(getFechaDatos());
                                    // The child's recibe finds or creates its persisted
                                    // counterpart and copies the child's fields, recursing
                                    // further.
                                    Campoable ldestino = lfuente.recibe(em, getCentroRef(), getValorPorCentro());
                                    em.saveOrUpdate(ldestino);
                                    Boolean many = false;
                                    String[] recur = ((RecibibleWebFacturas) this).getMany();
                                    if (recur != null) {
                                        for (String cada : recur) {
                                            if (lfuente.getClass().getSimpleName().startsWith(cada)) {
                                                many = true;
                                                break;
                                            }
                                        }
                                    }
                                    // Linking follows the same getMany rule as the non-recursive
                                    // path.
                                    if (many) {
                                        List listaDestino = (List) m.invoke(destino);
                                        if (!listaDestino.contains(ldestino)) {
                                            listaDestino.add(ldestino);
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // A failure anywhere in a list property is printed, and the loop moves
                            // on to the next getter.
                            ex.printStackTrace();
                        }
                    }
                } else if (m.getReturnType().isAssignableFrom(Set.class)) {
                    // los Set no se copian
                } else if (m.getName().startsWith("get")
                        && !m.getName().equals("getId")
                        && !m.getName().equals("getCentroRef")
                        && !m.getName().equals("getLaReferencia")
                        && !m.getName().equals("getPorReferencia")
                        ) {
                    // Scalar getters other than getId, getCentroRef and the reference getters. The
                    // setter is the first public method on the destination named like the getter
                    // with get turned into set, such as setFechaDatos. A failure for one property
                    // is ignored silently.
                    try {
                        String nombre = m.getName().replaceAll("get", "set");
                        Object valor = m.invoke(this);
                        Method elset = null;
                        for (Method maux : destino.getClass().getMethods()) {
                            if (maux.getName().equals(nombre)) {
                                elset = maux;
                                break;
                            }
                        }
                        // The matching field is looked up by name without "set", compared in lower
                        // case, across the destination's class hierarchy. Its annotations decide
                        // whether the value may be written.
                        String nombrec = nombre.replaceAll("set", "").toLowerCase();
                        Field faux = null;
                        for (Field campo : getAllModelFields(destino.getClass())) {
                            if (campo.getName().toLowerCase().equals(nombrec)) {
                                faux = campo;
                                break;
                            }
                        }

                        // GsonNowrite fields are written only when regrabar is true, and
                        // GsonNoread fields are never written. In both cases all value handling
                        // below is skipped for this getter.
                        if (elset != null && getRegrabar() == false && faux != null && faux.isAnnotationPresent(GsonNowrite.class)) {
                            elset = null;
                        } else if (elset != null && faux != null && faux.isAnnotationPresent(GsonNoread.class)) {
                            elset = null;
                        } else {
                            // A Serie with no centro takes the current centroRef.
                            if (this instanceof Serie && nombre.equals("setCentro")) {
                                if (valor == null) {
                                    valor = getCentroRef();
                                }
                            }
                            
                            // A Centroable source may supply a per-centre value for a property
                            // that its per-centre class also declares. A null answer keeps the
                            // plain getter value.
                            if (this instanceof Centroable) {
                                Centroable cntro = (Centroable) this;
                                Class auxcla = cntro.getClasePorCentro();
                                Method[] allDes = auxcla.getMethods();
                                for (Method auxm : allDes) {
                                    if (auxm.getName().equals(m.getName())) {
                                        Object ret = cntro.getValorPorCentro(em, getCentroRef(), auxm);
                                        if (ret != null) {
                                            valor = ret;
                                        }
                                        break;
                                    }
                                }
                            }
                            // A nested entity takes one of three paths: it is received
                            // recursively, it is resolved by reference without recursion, or, if
                            // it is not Numerable, it is copied into the destination's existing
                            // object.
                            if (valor instanceof Campoable) {
                                if (valor instanceof Numerable) {
                                    if (valor instanceof RecibibleWebFacturas) {
                                        String[] norecur = ((RecibibleWebFacturas) this).getNoRecursivo();

                                        // For getNoRecursivo classes, the value is swapped for the
                                        // persisted entity with the same reference. If the lookup
                                        // throws, the incoming object is kept. If it finds
                                        // nothing, the incoming object is used only when porGson
                                        // is true; otherwise null is written. continue skips the
                                        // rest of this getter.
                                        if (norecur != null) {
                                            Boolean pasa = true;

                                            for (String cada : norecur) {
                                                if (valor.getClass().getSimpleName().startsWith(cada)) {
                                                    pasa = false;
                                                    break;
                                                }
                                            }
                                            if (!pasa) /// Entidades NO recursiva
                                            {
                                                Object es1 = valor;
                                                try {
                                                    es1 = ((Referenciable) valor).getPorReferencia(em, ((RecibibleWebFacturas) valor).getLaReferencia());
                                                } catch (Exception ignored) {
                                                }
                                                if (es1 == null) {
                                                    if (getPorGson()){
                                                        es1 = valor;
                                                    }
                                                }
                                                if (elset != null) {
                                                    elset.invoke(destino, es1);
                                                }
                                                continue;
                                            }
                                        }

                                        ((RecibibleWebFacturas) valor).setPorGson(getPorGson());
                                        ((RecibibleWebFacturas) valor).setRegrabar(getRegrabar());
                                        ((RecibibleWebFacturas) valor).setFechaDatos(getFechaDatos());
                                        // Otherwise the value is received recursively and flushed
                                        // so its counterpart is in the database, and the persisted
                                        // result is set on the destination.
                                        Object es1 = ((RecibibleWebFacturas) valor).recibe(em, getCentroRef(), getValorPorCentro());
                                        em.saveOrUpdate(es1);
                                        em.flush();
                                        Method aux = elset;
                                        if (aux != null) {
                                            aux.invoke(destino, es1);
                                        }
                                    }
                                } else {
                                    {
                                        Campoable cam = (Campoable) valor;
                                        // The destination's current value of the same property
                                        // decides the path. Enums, and properties the destination
                                        // does not yet hold, are set directly. An existing
                                        // embedded object is updated in place through pasaCampos,
                                        // after the centre and flags are handed on.
                                        Object valoraux = m.invoke(destino);
                                        if (cam instanceof Enum) {
                                            Method aux = elset;
                                            if (aux != null) {
                                                aux.invoke(destino, valor);
                                            }
                                        } else if (cam == null || valoraux == null) {
                                            Method aux = elset;
                                            if (aux != null) {
                                                aux.invoke(destino, valor);
                                            }
                                        } else {
                                            if (cam instanceof EntidadCampoableWebFacturas) {
                                                EntidadCampoableWebFacturas enti = (EntidadCampoableWebFacturas) cam;
                                                enti.setCentroRef(getCentroRef());
                                                enti.setPorGson(getPorGson());
                                                enti.setRegrabar(getRegrabar());
                                                enti.setFechaDatos(getFechaDatos());
                                            }
                                            cam.pasaCampos(valoraux, em);
                                        }
                                    }
                                }
                            } else {
                                // Plain values, null included, overwrite the destination. Strings
                                // are trimmed first, so "  ABC " becomes "ABC".
                                Method aux = elset;
                                if (aux != null) {
                                    if (valor instanceof String) {
                                        valor = ((String) valor).trim();
                                    }
                                    aux.invoke(destino, valor);
                                }
                            }
                        }
                    } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                    } catch (Exception ex) {
                    }
                }
            }
            
        }
    }

    /**
     * @return the centroRef
     */
    public Centro getCentroRef() {
        return centroRef;
    }

    /**
     * @param centroRef the centroRef to set
     */
    public void setCentroRef(Centro centroRef) {
        this.centroRef = centroRef;
    }

    /**
     * @return the valorPorCentro
     */
    public Boolean getValorPorCentro() {
        return valorPorCentro;
    }

    /**
     * @param valorPorCentro the valorPorCentro to set
     */
    public void setValorPorCentro(Boolean valorPorCentro) {
        this.valorPorCentro = valorPorCentro;
    }

    /**
     * Get all fields from a class
     *
     * @param aClass The class to retrieve the fields from
     * @return The list of all fields from this class and inherited classes
     */
    public static List<Field> getAllModelFields(Class aClass) {
        // Collects the declared fields of aClass and of every superclass up to Object, subclass
        // fields first, including private and static ones. A shadowed name appears more than once,
        // and callers use the first match.
        List<Field> fields = new ArrayList<>();
        do {
            Collections.addAll(fields, aClass.getDeclaredFields());
            // moving up to parent type
            aClass = aClass.getSuperclass();
        } while (aClass != null);

        return fields;
    }

}
