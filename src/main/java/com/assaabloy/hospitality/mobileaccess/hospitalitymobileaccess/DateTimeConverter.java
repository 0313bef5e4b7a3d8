/*
 * Converts Joda-Time DateTime values to and from JSON strings for Gson. Reading parses the JSON
 * string with DateTime.parse. Writing prints the full ISO form with milliseconds and a zone
 * offset.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

class DateTimeConverter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return DateTime.parse(json.getAsString());
    }

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        // Prints the pattern yyyy-MM-dd'T'HH:mm:ss.SSSZZ, so the output keeps millisecond
        // precision and the value's own offset, such as +01:00.
        DateTimeFormatter formatter = ISODateTimeFormat.dateTime();
        String formattedString = formatter.print(src);
        return new JsonPrimitive(formattedString);
    }
}
