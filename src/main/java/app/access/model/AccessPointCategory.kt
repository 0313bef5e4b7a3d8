package app.access.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * doorCategory repeats each constant's c_2 key string verbatim.
 */
enum class AccessPointCategory(val doorCategory: String) {
    @c_2("COMMON-ACCESS-POINT")
    COMMONACCESSPOINT("COMMON-ACCESS-POINT"),

    @c_2("ENTRANCE-ACCESS-POINT")
    ENTRANCEACCESSPOINT("ENTRANCE-ACCESS-POINT"),
}
