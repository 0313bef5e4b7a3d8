package app.chat

/**
 * Posted on the event bus when a chat push arrives, so an open message screen can refresh.
 */
class ReservationNotificationEvent(
    val conversationId: String,
    val reservationId: String,
    val hotelId: String,
    val conversationStarted: Boolean
) {
    /** The message screen's name for [conversationStarted]. */
    fun isNewConversation(): Boolean = conversationStarted
}
