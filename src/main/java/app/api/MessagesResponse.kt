package app.api

import app.chat.ChatMessage
import com.google.gson.annotations.SerializedName

/** The messages of one conversation. */
class MessagesResponse(@SerializedName("messages") val messages: List<ChatMessage>?)
