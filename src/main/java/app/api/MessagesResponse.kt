package app.api

import com.google.gson.annotations.SerializedName

/** The messages of one conversation. */
class MessagesResponse(@SerializedName("messages") val messages: List<Message>?) {

    class Message(
        @SerializedName("index") val index: Long,
        @SerializedName("senderType") val senderType: String?,
        @SerializedName("text") val text: String?,
        @SerializedName("timestamp") val timestamp: Long
    )
}
