package app.dao;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The last seen message index of one conversation for one sender type, a row of the
 * {@code lastseenindex} table.
 */
@Entity(tableName = "lastseenindex")
public class OperatorEntity {
    @PrimaryKey
    @NonNull
    private final String conversationId;
    private final long lastSeenIndex;
    @NonNull
    private final String type;

    public OperatorEntity(@NonNull String conversationId, long lastSeenIndex, @NonNull String type) {
        this.conversationId = conversationId;
        this.lastSeenIndex = lastSeenIndex;
        this.type = type;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getLastSeenIndex() {
        return lastSeenIndex;
    }

    public String getType() {
        return type;
    }
}
