/*
 * Gson-mapped enrollment pairing an invitation code with a guest id. Equality and hashing use both
 * fields, and toString prints guestId even though it is private.
 */
package app.access.model

import com.google.gson.annotations.SerializedName

class Enrollment {
    @SerializedName("invitationCode")
    lateinit var invitationCode: String
        private set

    /**
     * guestId has no getter, so outside this class it is only seen through equals, hashCode and
     * toString.
     */
    @SerializedName("guestId")
    private lateinit var guestId: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Enrollment) return false

        if (guestId != other.guestId) return false
        if (invitationCode != other.invitationCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = guestId.hashCode()
        result = 31 * result + invitationCode.hashCode()
        return result
    }

    override fun toString(): String =
        "Enrollment(guestId=$guestId, invitationCode=$invitationCode)"
}
