package app.api

import com.google.gson.annotations.SerializedName

/** A chat message; the phone (reservation id) is sent only when a conversation starts. */
class MessageRequest(
    @SerializedName("text") val message: String?,
    @SerializedName("reservationId") val phone: String?
)
