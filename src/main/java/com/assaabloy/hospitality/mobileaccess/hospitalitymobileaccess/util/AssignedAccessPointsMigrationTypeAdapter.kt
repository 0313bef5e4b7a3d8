/*
 * Rewrites a legacy check-in JSON object in place: a commonAccess array of plain names becomes an
 * assignedAccessPoints array of access point objects. When the key is absent, the object is left
 * as it is.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.util

import app.access.model.AccessPointCategory
import app.model.CheckInRecord
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class AssignedAccessPointsMigrationTypeAdapter : CustomizedTypeAdapterFactory<CheckInRecord?>(CheckInRecord::class.java) {
    override fun preRead(deserialized: JsonElement) {
        val obj: JsonObject = deserialized.asJsonObject

        (obj.getAsJsonArray("commonAccess") as? Iterable<JsonElement>)?.let { commonAccessArray ->
            with(JsonArray()) {
                commonAccessArray.map{ jsonAP ->
                    with(JsonObject()) {
                        addProperty("id", -1)
                        addProperty("name", jsonAP.asString)
                        addProperty("category", AccessPointCategory.COMMONACCESSPOINT.doorCategory)
                        // Within with(JsonObject()), add(JsonElement) resolves to the enclosing
                        // JsonArray, so "Pool" becomes {id:-1, name:"Pool", category:...} and is
                        // appended in source order.
                        add(this)
                    }
                }

                obj.remove("commonAccess")
                obj.add("assignedAccessPoints", this)
            }
        }

    }

    override fun postWrite(value: CheckInRecord?, toSerialize: JsonElement) {
        super.postWrite(value, toSerialize)
    }

}
