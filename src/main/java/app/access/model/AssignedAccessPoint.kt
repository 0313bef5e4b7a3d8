package app.access.model

import com.google.gson.annotations.SerializedName as c_2

class AssignedAccessPoint {
    @c_2("id")
    var id: Int? = null
        private set

    /**
     * lateinit, so reading name before assignment throws, including from equals, hashCode and
     * toString.
     */
    @c_2("name")
    lateinit var name: String
        private set

    @c_2("category")
    var category: AccessPointCategory? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssignedAccessPoint) return false

        if (id != other.id) return false
        if (name != other.name) return false
        return category == other.category
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, the same as a null category below.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (category?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "AssignedAccessPoint(id=$id, name=$name, category=$category)"
}
