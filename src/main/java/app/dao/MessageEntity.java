/*
 * Room entity for one chat message, keyed by its index together with its conversation id.
 * fromResponse copies each ChatMessage of a MessagesResponse into an entity that carries the
 * conversation id it is given.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import java.util.ArrayList;
import java.util.List;

import app.api.MessagesResponse;
import app.chat.ChatMessage;

/**
 * One chat message of a conversation, a row of the {@code message} table.
 */
@Entity(tableName = "message", primaryKeys = {"index", "conversationId"})
public class MessageEntity {
    private final long index;
    private final String timestamp;
    private final String senderType;
    private final String text;
    // Part of the composite primary key with index, so it must not be null.
    @NonNull
    private final String conversationId;

    public MessageEntity(long index, String timestamp, String senderType, String text, @NonNull String conversationId) {
        this.index = index;
        this.timestamp = timestamp;
        this.senderType = senderType;
        this.text = text;
        this.conversationId = conversationId;
    }

    // Keeps the response's order. A response whose message list is null makes the loop throw, and
    // an empty list gives an empty result.
    public static List<MessageEntity> fromResponse(MessagesResponse response, String conversationId) {
        List<MessageEntity> entities = new ArrayList<>();
        for (ChatMessage message : response.getMessages()) {
            entities.add(new MessageEntity(message.getIndex(), message.getTimestamp(),
                    message.getSenderType(), message.getText(), conversationId));
        }
        return entities;
    }

    public long getIndex() {
        return index;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSenderType() {
        return senderType;
    }

    // Returns the same field as getText.
    public String getContent() {
        return text;
    }

    public String getText() {
        return text;
    }

    public String getConversationId() {
        return conversationId;
    }
}
