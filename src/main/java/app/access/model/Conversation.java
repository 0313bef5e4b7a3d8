package app.access.model;

import x7.c_2;

/**
 * Only id is set by the constructor; messageCount stays 0 and lastSeenMessageIndex null until
 * populated.
 */
public class Conversation {
    @c_2("id")
    private String id;

    @c_2("lastSeenMessageIndex")
    private MessageIndex lastSeenMessageIndex;

    @c_2("messageCount")
    private int messageCount;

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
