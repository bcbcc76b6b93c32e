/*
 * Lets Gson serialize a Hibernate proxy as the entity behind it. Once FACTORY is registered with
 * Gson, it returns an adapter holding that Gson for any type assignable to HibernateProxy. write
 * unwraps the proxy and passes the real object to Gson's adapter for the entity class. Reading
 * JSON into a proxy always throws.
 */
package es.talrelor.gestion.control;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.hibernate.Hibernate;
import org.hibernate.proxy.HibernateProxy;

/**
 * Escribe en Gson el objeto real que hay detras de un proxy de Hibernate, no el proxy.
 */
public class HibernateProxyTypeAdapter extends TypeAdapter<HibernateProxy> {

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (HibernateProxy.class.isAssignableFrom(type.getRawType())) {
                return (TypeAdapter<T>) new HibernateProxyTypeAdapter(gson);
            }
            // Returning null tells Gson this factory does not handle the type, so other adapters
            // are tried.
            return null;
        }
    };

    private final Gson gson;

    private HibernateProxyTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(JsonWriter out, HibernateProxy value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // May load the entity from the database, so the proxy's session must still be usable at
        // this point.
        Object real = value.getHibernateLazyInitializer().getImplementation();
        // Hibernate.getClass gives the entity class rather than the proxy class, so this lookup
        // does not come back to this factory.
        TypeAdapter delegado = gson.getAdapter(TypeToken.get(Hibernate.getClass(value)));
        delegado.write(out, real);
    }

    @Override
    public HibernateProxy read(JsonReader in) throws IOException {
        throw new UnsupportedOperationException("Un proxy de Hibernate no se lee de JSON");
    }
}
