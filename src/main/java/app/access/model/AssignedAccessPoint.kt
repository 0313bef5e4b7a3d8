/*
 * Gson-mapped access point assigned to a guest. Equality covers id, name and category, so equal
 * records from separate responses match, and gatewayId and label are read-only aliases of id and
 * name.
 */
package app.access.model

import com.google.gson.annotations.SerializedName

class AssignedAccessPoint {
    @SerializedName("id")
    var id: Int? = null
        private set

    /**
     * name is lateinit, so reading it, label or hashCode before Gson sets it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("name")
    lateinit var name: String
        private set

    @SerializedName("category")
    var category: AccessPointCategory? = null
        private set

    /** The lock gateway id of this access point, which is its id. */
    val gatewayId: Int?
        get() = id

    val label: String
        get() = name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssignedAccessPoint) return false

        if (id != other.id) return false
        if (name != other.name) return false
        return category == other.category
    }

    override fun hashCode(): Int {
        // A null id hashes to 0 through Kotlin's nullable hashCode extension, and a null category
        // also adds 0, keeping hashCode consistent with equals.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (category?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "AssignedAccessPoint(id=$id, name=$name, category=$category)"
}
