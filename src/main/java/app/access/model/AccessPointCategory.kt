/*
 * Enumerates the two access point categories, which Gson maps from their hyphenated JSON names
 * through SerializedName.
 */
package app.access.model

import com.google.gson.annotations.SerializedName

/**
 * doorCategory repeats each constant's SerializedName string verbatim.
 */
enum class AccessPointCategory(val doorCategory: String) {
    @SerializedName("COMMON-ACCESS-POINT")
    COMMONACCESSPOINT("COMMON-ACCESS-POINT"),

    @SerializedName("ENTRANCE-ACCESS-POINT")
    ENTRANCEACCESSPOINT("ENTRANCE-ACCESS-POINT"),
}
