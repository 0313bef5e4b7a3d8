package app.access.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null; setters are private to this class.
 */
class AccessPoint {
    @c_2("id")
    var id: Int? = null
        private set

    @c_2("name")
    var name: String? = null
        private set

    @c_2("location")
    var location: HotelLocation? = null
        private set
}
