/*
 * Lists regions, each with a two-digit code taken from the constant name and a display name; CA_00
 * stands for an undefined region. For messages, getDatoMsj supplies the code and getTexto the
 * name. porTexto maps a display name back to its constant.
 */
package es.talrelor.domicilio;

import es.talrelor.util.Mensajeable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum TipoComunidad implements Mensajeable {

    CA_00("Sin definir"),
    CA_01("Andalucía"),
    CA_02("Aragón"),
    CA_03("Asturias, Principado de"),
    CA_04("Balears, Illes"),
    CA_05("Canarias"),
    CA_06("Cantabria"),
    CA_07("Castilla y León"),
    CA_08("Castilla - La Mancha"),
    CA_09("Cataluña"),
    CA_10("Comunitat Valenciana"),
    CA_11("Extremadura"),
    CA_12("Galicia"),
    CA_13("Madrid, Comunidad de"),
    CA_14("Murcia, Región de"),
    CA_15("Navarra, Comunidad Foral de"),
    CA_16("País Vasco"),
    CA_17("Rioja, La"),
    CA_18("Ceuta"),
    CA_19("Melilla");
    

    private String nombre;

    private TipoComunidad(String nombre) {
        this.nombre = nombre;
    }

    @Override

    public String toString() {
        return getCodigo() + " - " + getNombre();
    }

    /**
     * Returns a new mutable list on each call, in declaration order.
     */
    public List<TipoComunidad> getTodas() {
        return new ArrayList<TipoComunidad>(Arrays.asList(TipoComunidad.values()));
    }

    public String getNombre() {
        return nombre;
    }

    /**
     * Drops the "CA_" prefix: CA_05 gives "05".
     */
    public String getCodigo() {
        return name().substring(3);
    }

    public String getDatoMsj() {
        return getCodigo();
    }

    public String getTexto() {
        return getNombre();
    }

    /**
     * Matches the display name exactly and case-sensitively, and returns null when nothing
     * matches. As an instance method, it can be called on any constant.
     */
    public TipoComunidad porTexto(String texto) {
        for(TipoComunidad tipo:TipoComunidad.values()){
            if(tipo.getTexto().equals(texto)){
                return tipo;
            }
        }
        return null;
    }

}
