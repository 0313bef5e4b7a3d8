package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.access.model.AccessPoint;

/**
 * Gson factory for AccessPoint that fixes up records which carry only an id.
 */
public class AccessPointTypeAdapter extends CustomizedTypeAdapterFactory<AccessPoint> {
    public AccessPointTypeAdapter() {
        super(AccessPoint.class);
    }

    /**
     * Intercept AccessPoint JsonObjects when parsing: when no name is present, the id is used as
     * the name and the id is replaced with -1.
     */
    @Override
    protected void preRead(JsonElement element) {
        JsonObject jsonObject = element.getAsJsonObject();
        JsonElement id = jsonObject.get("id");

        // Example: {"id":"101"} becomes {"name":"101","id":-1}. The id is expected to be present
        // whenever the name is missing.
        if (jsonObject.get("name") == null) {
            jsonObject.add("name", new JsonPrimitive(id.getAsString()));
            jsonObject.remove("id");
            jsonObject.add("id", new JsonPrimitive(-1));
        }
    }

    /**
     * Leaves the written tree unchanged.
     */
    @Override
    protected void postWrite(AccessPoint value, JsonElement jsonElement) {
        super.postWrite(value, jsonElement);
    }
}
