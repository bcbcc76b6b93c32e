/*
 * Reads the rows of a database view, named at run time, through Hibernate native SQL queries. Each
 * row arrives as a column-name-to-value map and becomes a Tupla, while the shared columns map
 * gains a ColumnModel per column with the class of its first non-null value. Sequential reading
 * goes through creaQuery and then repeated getNext calls, which fetch blocks of fetchSize rows and
 * report progress. Paged, filtered reading goes through count and getFiltrados, which open their
 * own session when a factory is set and hand it to factoria.cierra afterwards. When no sort field
 * is given, the order comes from ordenDef, which needs columns to be filled first, for example by
 * rellenaColumnas.
 */
package es.talrelor.gestion.view;

import es.talrelor.gestion.imp.interfaces.Progressable;
import es.talrelor.gestion.interfaces.Factoryable;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilVista {

    private org.hibernate.Query cri;
    /**
     * Number of blocks already consumed; the next block starts at row bloques * fetchSize.
     */
    private int bloques = 0;
    /**
     * Rows returned by getNext since the last reset, used as the progress numerator.
     */
    private int llevamos = 0;
    /**
     * Position of the next row inside the current block.
     */
    private int vamos = 0;
    private int fetchSize;
    /**
     * Current block; null means the next getNext call must run the query.
     */
    private List list;
    private Session em;
    private String nombreVista;
    private Map<String, ColumnModel> columns;
    private Factoryable factoria;
    /**
     * Row count from the last count or getFiltrados, or set from outside; null disables progress
     * reporting.
     */
    private Integer cuantosHay;
    /**
     * Default order column; computed once and then reused by every later query.
     */
    String ordenDef;
    private Progressable progres;

    /**
     * Resets the block counters and starts a new, empty column map, but leaves fetchSize as it
     * was.
     */
    public void creaQuery(String nombreVista) {
        setNombreVista(nombreVista);
        setCri(getEm().createSQLQuery("SELECT * FROM " + nombreVista));
        getCri().setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        bloques = 0;
        llevamos = 0;
        vamos = 0;
        columns = new TreeMap<>();
    }

    /**
     * Unlike the plain version, this keeps the existing columns, because componeWhere and the
     * default order both read them.
     */
    public void creaQuery(String nombreVista, Map<String, Object> filters, FiltroVista filtroVista) {
        setNombreVista(nombreVista);
        String squeryc = "SELECT * FROM " + getNombreVista();
        String where = componeWhere(filters, filtroVista);
        if (!where.isEmpty()) {
            squeryc += where;
        }
        // The first column after sorting the ColumnModels becomes the default order; with an empty
        // column map, get(0) throws.
        if (ordenDef == null) {
            List<ColumnModel> listac = getColumns();
            Collections.sort(listac);
            ordenDef = listac.get(0).getProperty();
        }
        squeryc += " ORDER BY \"" + ordenDef + "\"";

        setCri(getEm().createSQLQuery(squeryc));
        getCri().setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        bloques = 0;
        llevamos = 0;
        vamos = 0;
    }

    public void rellenaColumnas(String nombreVista) {
        Session emAux = getEm();
        if (getFactoria() != null) {
            emAux = getFactoria().getFactory().openSession();
        }
        try {
            setNombreVista(nombreVista);
            setCri(emAux.createSQLQuery("SELECT * FROM " + nombreVista));
            getCri().setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            bloques = 0;
            llevamos = 0;
            vamos = 0;
            columns = new TreeMap<>();
            // A block of one row is enough to learn the column names and value classes; this
            // overwrites fetchSize, so it must be set again before sequential reading.
            setFetchSize(1);
            getNext();
            // On an empty view getNext returns null and leaves list null, so this call throws and
            // the catch ends the method with columns still empty.
            list.clear();
            list = null;
        } catch (Exception e) {
            // Se conservan las columnas obtenidas hasta el fallo
        } finally {
            if (factoria != null) {
                factoria.cierra(emAux, this);
            }
        }
    }

    // Duplica las comillas simples para usar el valor dentro de un literal SQL
    private static String escapaValor(String valor) {
        return valor == null ? null : valor.replace("'", "''");
    }

    // Duplica las comillas dobles para usar el nombre como identificador SQL
    private static String escapaNombre(String nombre) {
        return nombre == null ? null : nombre.replace("\"", "\"\"");
    }

    /**
     * Joins one condition per non-null filter value with OR, each shaped by the column's recorded
     * type. For "date", a value with one word gives equality and one with two words gives an
     * inclusive range (further words are ignored). For "numero", it compares against the quoted
     * value; for any other type, it uses a case-insensitive substring match, so {nom: "an"} gives
     * "nom" ilike '%an%'. Values are cast to String, so any other type throws ClassCastException.
     */
    private String getDisjuntion(Map<String, Object> filters) {
        String where = "";
        if (filters != null && !filters.isEmpty()) {
            for (Map.Entry<String, Object> entry : filters.entrySet()) {
                if (entry.getValue() != null) {
                    // Null values are skipped before this point, so no stray OR is ever emitted.
                    if (where.isEmpty()) {
                        where = "";
                    } else {
                        where += " OR ";
                    }
                    ColumnModel modelo = columns.get(entry.getKey());
                    String campo = escapaNombre(entry.getKey());
                    // Columns not in the map have no type and fall through to the substring match.
                    if (modelo != null && modelo.getType() != null && modelo.getType().equals("date")) {
                        String fechas[] = ((String) entry.getValue()).split(" ");
                        if (fechas.length == 1) {
                            where += "\"" + campo + "\"='" + escapaValor(fechas[0]) + "'";
                        } else {
                            where += "\"" + campo + "\">='" + escapaValor(fechas[0]) + "' AND \"" + campo + "\"<='" + escapaValor(fechas[1]) + "'";
                        }
                    } else if (modelo != null && modelo.getType() != null && modelo.getType().equals("numero")) {
                        String dato = (String) entry.getValue();
                        where += "\"" + campo + "\" = '" + escapaValor(dato) + "'";
                    } else {
                        String dato = (String) entry.getValue();
                        where += "\"" + campo + "\" ilike '%" + escapaValor(dato) + "%'";
                    }
                }
            }
        }
        return where;
    }

    /**
     * Counts the rows matching the same WHERE that getFiltrados uses; nombreVista must already be
     * set. The result is read as a BigInteger, stored in cuantosHay and returned.
     */
    public int count(Map<String, Object> filters, FiltroVista filtroVista) {
        Session emAux = getEm();
        if (getFactoria() != null) {
            emAux = getFactoria().getFactory().openSession();
        }
        try {
            String squeryc = "SELECT count(*) FROM " + getNombreVista();
            String where = componeWhere(filters, filtroVista);
            if (!where.isEmpty()) {
                squeryc += where;
            }
            org.hibernate.Query cuantos = emAux.createSQLQuery(squeryc);
            cuantosHay = ((BigInteger) cuantos.list().get(0)).intValue();
        } finally {
            if (factoria != null) {
                factoria.cierra(emAux, this);
            }
        }
        return cuantosHay;
    }

    /**
     * Combines the fixed filter with the per-column OR. For example, "a=1" plus "x ilike '%y%'"
     * gives " WHERE a=1 AND (x ilike '%y%')". The parentheses keep the OR from binding against the
     * fixed filter, and the leading space lets the result be appended straight after the view
     * name. getWhere must not return null.
     */
    private String componeWhere(Map<String, Object> filters, FiltroVista filtroVista) {
        String whereFiltro = "";
        if (filtroVista != null) {
            whereFiltro = filtroVista.getWhere();
        }
        String whereCampo = getDisjuntion(filters);
        String where = "";
        if (!whereFiltro.isEmpty() || !whereCampo.isEmpty()) {
            where = " WHERE ";
        }
        if (!whereFiltro.isEmpty()) {
            where += whereFiltro;
            if (!whereCampo.isEmpty()) {
                where += " AND (" + whereCampo + ")";
            }
        } else if (!whereCampo.isEmpty()) {
            where += whereCampo;
        }
        return where;
    }

    /**
     * Returns one page of at most pageSize rows starting at first, and also refreshes cuantosHay
     * with the count for the same filter. Any exception, including a null order when sortField is
     * set, turns into an empty list.
     */
    public List<Tupla> getFiltrados(int first, int pageSize, String sortField, String order, Map<String, Object> filters, FiltroVista filtroVista) {
        Session emAux = getEm();
        if (getFactoria() != null) {
            emAux = getFactoria().getFactory().openSession();
        }
        try {
            String orden = "";
            try {
                if (sortField != null) {
                    orden = " ORDER BY \"" + escapaNombre(sortField) + "\"";
                    // Any order value other than "DESCENDING" sorts ascending.
                    if (order.equals("DESCENDING")) {
                        orden += " DESC";
                    }
                } else {
                    if (ordenDef == null) {
                        List<ColumnModel> listac = getColumns();
                        Collections.sort(listac);
                        ordenDef = listac.get(0).getProperty();
                    }
                    orden = " ORDER BY \"" + ordenDef + "\"";
                }
                String squery = "SELECT * FROM " + getNombreVista();
                String squeryc = "SELECT count(*) FROM " + getNombreVista();
                String where = componeWhere(filters, filtroVista);
                if (!where.isEmpty()) {
                    squery += where;
                    squeryc += where;
                }
                if (!orden.isEmpty()) {
                    squery += orden;
                }
                // The count runs before the page query, so cuantosHay can be updated even if the
                // page query then fails.
                org.hibernate.Query cuantos = emAux.createSQLQuery(squeryc);
                cuantosHay = ((BigInteger) cuantos.list().get(0)).intValue();
                org.hibernate.Query lista = emAux.createSQLQuery(squery);
                lista.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
                lista.setFirstResult(first);
                lista.setFetchSize(pageSize);
                lista.setMaxResults(pageSize);
                List<Map<String, Object>> lineas = lista.list();
                List<Tupla> ret = new ArrayList<Tupla>();
                for (Map<String, Object> cada : lineas) {
                    Tupla tupla = new Tupla();
                    for (String uno : cada.keySet()) {
                        Object valor = cada.get(uno);
                        ColumnModel colu = columns.get(uno);
                        // Columns first seen here are added to the shared map, built from the
                        // upper-cased key and the key itself.
                        if (colu == null) {
                            colu = new ColumnModel(uno.toUpperCase(), uno);
                            columns.put(uno, colu);
                        }
                        if (colu.getKlazz() == null && valor != null) {
                            colu.setKlazz(valor.getClass());
                        }
                        tupla.setValor(uno, valor);
                    }
                    ret.add(tupla);
                }
                return ret;
            } catch (Exception ex) {
                return new ArrayList<Tupla>();
            }
        } finally {
            if (factoria != null) {
                factoria.cierra(emAux, this);
            }
        }
    }

    /**
     * Returns the next row, or null once the view is exhausted; fetchSize must be positive. When
     * the current block runs out, the session in em is cleared and bloques advances. A short block
     * means the end was reached; a full one resets vamos and recurses to fetch the next block. For
     * example, with fetchSize 100 and 250 rows, null comes after row 250, when vamos stops at 50.
     * With exactly 200 rows, the third block is empty and vamos is 0.
     */
    public Tupla getNext() {
        if (list == null) {
            // Fetch size and max results both equal fetchSize, so each query returns exactly one
            // block.
            cri.setFetchSize(fetchSize);
            cri.setMaxResults(fetchSize);
            cri.setFirstResult(bloques * fetchSize);
            list = cri.list();
        }
        if (vamos < fetchSize && list.size() > vamos) {
            llevamos++;
            Map<String, Object> cada = (Map) list.get(vamos);
            vamos++;

            Tupla tupla = new Tupla();
            for (String uno : cada.keySet()) {
                Object valor = cada.get(uno);
                ColumnModel colu = columns.get(uno);
                if (colu == null) {
                    colu = new ColumnModel(uno.toUpperCase(), uno);
                    columns.put(uno, colu);
                }
                if (colu.getKlazz() == null && valor != null) {
                    colu.setKlazz(valor.getClass());
                }
                tupla.setValor(uno, valor);
            }
            if (progres != null && cuantosHay != null) {
                // For example, 50 of 200 rows gives 25; reaching 200 of 200 gives 100, which is
                // capped at 99. A cuantosHay of 0 gives Infinity, which is also capped at 99.
                Double porcen = (100.0 * llevamos) / cuantosHay;
                if (porcen >= 100) {
                    porcen = 99.0;
                }
                progres.setProgress(porcen.intValue());
            }
            return tupla;
        }
        // Clears the session held in em, even when cri was created on another session.
        em.clear();
        list = null;
        bloques++;
        if (vamos < fetchSize) {
            return null;
        }
        vamos = 0;
        return getNext();
    }

    public org.hibernate.Query getCri() {
        return cri;
    }

    public void setCri(org.hibernate.Query cri) {
        this.cri = cri;
    }

    public int getLlevamos() {
        return llevamos;
    }

    public void setLlevamos(int llevamos) {
        this.llevamos = llevamos;
    }

    public int getVamos() {
        return vamos;
    }

    public void setVamos(int vamos) {
        this.vamos = vamos;
    }

    public int getFetchSize() {
        return fetchSize;
    }

    public void setFetchSize(int fetchSize) {
        this.fetchSize = fetchSize;
    }

    public Session getEm() {
        return em;
    }

    public void setEm(Session em) {
        this.em = em;
    }

    public String getNombreVista() {
        return nombreVista;
    }

    public void setNombreVista(String nombreVista) {
        this.nombreVista = nombreVista;
    }

    /**
     * Returns the live map, so changes made by the caller affect later queries.
     */
    public Map<String, ColumnModel> getColumnsMap() {
        return columns;
    }

    /**
     * The result is a HashMap, so it does not keep the key order of the columns map.
     */
    public Map<String, ColumnModel> getColumnsVisibles() {
        Map<String, ColumnModel> ret = new HashMap<>();
        for (String cada : columns.keySet()) {
            ColumnModel una = columns.get(cada);
            if (una.getVisible()) {
                ret.put(cada, una);
            }
        }
        return ret;
    }

    /**
     * Builds a fresh list in map key order; sorting it, as the default order does, leaves the map
     * untouched.
     */
    public List<ColumnModel> getColumns() {
        List<ColumnModel> ret = new ArrayList<>();
        for (String cada : columns.keySet()) {
            ret.add(columns.get(cada));
        }
        return ret;
    }

    public Factoryable getFactoria() {
        return factoria;
    }

    public void setFactoria(Factoryable factoria) {
        this.factoria = factoria;
    }

    public Integer getCuantosHay() {
        return cuantosHay;
    }

    public void setCuantosHay(Integer cuantosHay) {
        this.cuantosHay = cuantosHay;
    }

    public Progressable getProgres() {
        return progres;
    }

    public void setProgres(Progressable progres) {
        this.progres = progres;
    }

    /**
     * The plain creaQuery and rellenaColumnas replace this map with a new TreeMap.
     */
    public void setColumns(Map<String, ColumnModel> columns) {
        this.columns = columns;
    }

}
