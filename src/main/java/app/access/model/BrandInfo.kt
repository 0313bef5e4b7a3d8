package app.access.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, defaults to null, and has a private setter.
 */
class BrandInfo {
    @c_2("id")
    var id: String? = null
        private set

    @c_2("name")
    var name: String? = null
        private set

    @c_2("link")
    var link: String? = null
        private set

    @c_2("logoFileName")
    var logoFileName: String? = null
        private set
}
