/*
 * Gson adapter. Serializing writes the object's fields and adds CLASS_META_KEY with its canonical
 * class name. Deserializing ignores that key: it picks Factura when a Contabilizado property is
 * present and Albaran otherwise.
 */
package es.talrelor.gestion.ctrol;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PolymorphDeserializer<T> implements JsonSerializer<Object>, JsonDeserializer<T> {

    private static final String CLASS_META_KEY = "CLASS_META_KEY";

    @Override
    @SuppressWarnings("unchecked")
    public T deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {

        // A JSON element that is not an object throws IllegalStateException here.
        JsonObject jsonObj = jsonElement.getAsJsonObject();
        // Only presence counts, so even an explicit JSON null for Contabilizado selects Factura.
        Object aux =  jsonObj.get("Contabilizado");
        String className = "es.talrelor.gestion.entidades.Albaran";
        if (aux != null) {
            className = "es.talrelor.gestion.entidades.Factura";
        }

        try {
            Class<?> clz = Class.forName(className);
            return jsonDeserializationContext.deserialize(jsonElement, clz);
        } catch (ClassNotFoundException e) {
            throw new JsonParseException(e);
        }
    }

    @Override
    public JsonElement serialize(Object object, Type type, JsonSerializationContext jsonSerializationContext) {
        // Serialized with the runtime class, so subclass fields are included; the result must be a
        // JSON object, or the addProperty step fails.
        JsonElement jsonEle = jsonSerializationContext.serialize(object, object.getClass());
        jsonEle.getAsJsonObject().addProperty(CLASS_META_KEY, object.getClass().getCanonicalName());
        return jsonEle;
    }
}
