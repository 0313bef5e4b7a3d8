/*
 * Gson-mapped access point with an id, name and location, filled only by deserialization because
 * every setter is private.
 */
package app.access.model

import com.google.gson.annotations.SerializedName

class AccessPoint {
    @SerializedName("id")
    var id: Int? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("location")
    var location: HotelLocation? = null
        private set
}
