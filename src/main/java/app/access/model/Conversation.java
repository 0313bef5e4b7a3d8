/*
 * Maps a conversation record through Gson field names; id identifies it, lastSeenMessageIndex
 * holds read positions, and messageCount counts messages.
 */
package app.access.model;

import com.google.gson.annotations.SerializedName;

public class Conversation {
    @SerializedName("id")
    private String id;

    @SerializedName("lastSeenMessageIndex")
    private MessageIndex lastSeenMessageIndex;

    @SerializedName("messageCount")
    private int messageCount;

    /**
     * Only the id is set here; the other fields keep their defaults (null and 0) unless Gson fills
     * them.
     */
    public Conversation(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public MessageIndex getLastSeenMessageIndex() {
        return lastSeenMessageIndex;
    }

    public int getMessageCount() {
        return messageCount;
    }
}
