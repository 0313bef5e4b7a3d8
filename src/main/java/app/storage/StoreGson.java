/*
 * Gives the stores one shared Gson that writes a Joda DateTime as its toString text and reads it
 * back with DateTime.parse, so stored dates round-trip as strings.
 */
package app.storage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import org.joda.time.DateTime;

/**
 * The Gson the stores keep their records with: dates as ISO 8601 strings.
 */
final class StoreGson {
    static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, (JsonSerializer<DateTime>) (src, type, context) -> new JsonPrimitive(src.toString()))
            .registerTypeAdapter(DateTime.class, (JsonDeserializer<DateTime>) (json, type, context) -> DateTime.parse(json.getAsString()))
            .create();

    /**
     * The private constructor allows only the static instance.
     */
    private StoreGson() {
    }
}
