package app.api

import com.google.gson.annotations.SerializedName

/**
 * Result of a polled link: status "OK-1" with the payload of the finished operation, or another
 * status naming the error.
 */
class ConversationResponse(
    @SerializedName("status") val status: String?,
    @SerializedName("payload") val payload: Map<String, Any?>?
) {
    fun getCode(): String? = status

    fun getData(): Map<String, Any?> = payload ?: emptyMap()
}
