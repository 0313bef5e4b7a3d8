/*
 * Gson-mapped brand record whose id, name, link and logo file name are nullable strings, settable
 * only during deserialization.
 */
package app.access.model

import com.google.gson.annotations.SerializedName

class BrandInfo {
    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("link")
    var link: String? = null
        private set

    @SerializedName("logoFileName")
    var logoFileName: String? = null
        private set
}
