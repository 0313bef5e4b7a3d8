/*
 * Adapts the app-level message repository for the chat screen. It loads messages and turns each
 * emitted list into a flat list with a date header before each day's messages, and it passes
 * replies and seen-state saves straight through. Grouping keeps the order in which days and
 * messages first appear.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message;

import android.content.Context;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.chat.ChatMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class MessageRepository {

    private final Context context;
    private final app.messages.MessageRepository repository;

    public MessageRepository(Context context, app.messages.MessageRepository repository) {
        this.context = context;
        this.repository = repository;
    }

    /**
     * Each key becomes a ChatMessage of type DATE holding the day text, followed by that day's
     * messages; for example, day A with m1 and m2 and day B with m3 gives DATE A, m1, m2, DATE B,
     * m3.
     */
    private List<ChatMessage> flattenGroups(LinkedHashMap<String, Set<ChatMessage>> chatMessageGroup) {
        List<ChatMessage> messageList = new ArrayList<>();
        for (String key : chatMessageGroup.keySet()) {
            messageList.add(new ChatMessage("DATE", key));
            messageList.addAll(chatMessageGroup.get(key));
        }
        return messageList;
    }

    Flowable<List<ChatMessage>> loadMessages(String referenceId) {
        return repository.refreshMessages(referenceId)
                .map(this::groupByDate);
    }

    public void markAsSeen(String referenceId) {
        repository.syncMessages(referenceId);
    }

    public List<ChatMessage> groupByDate(Iterable<ChatMessage> messageList) {
        LinkedHashMap<String, Set<ChatMessage>> chatMessageGroup = new LinkedHashMap<>();
        for (ChatMessage msg : messageList) {
            // Both dates use the same upper-cased, dot-free day format, so a message from the
            // current day matches and is relabelled with the localized today string.
            String currentDate = DateTime.now().toString("dd MMM YYYY").toUpperCase().replaceAll("\\.", "");
            // The timestamp must match this pattern, including a numeric offset; otherwise Joda's
            // parser throws, which fails the loadMessages stream. The parsed time is in the
            // default zone, so days follow the device zone.
            DateTime jodaTime = DateTimeFormat.forPattern("YYYY-MM-dd'T'HH:mm:ss.SSSZ").parseDateTime(msg.getTimestamp());
            String messageDate = jodaTime.toString("dd MMM YYYY").toUpperCase().replaceAll("\\.", "");

            if (currentDate.equals(messageDate)) {
                messageDate = context.getString(R.string.today);
            }

            if (chatMessageGroup.containsKey(messageDate)) {
                chatMessageGroup.get(messageDate).add(msg);
            } else {
                // Insertion-ordered sets keep message order within a day and drop any message
                // equal to one already added.
                Set<ChatMessage> messageSet = new LinkedHashSet<>();
                messageSet.add(msg);
                chatMessageGroup.put(messageDate, messageSet);
            }
        }
        return flattenGroups(chatMessageGroup);
    }

    Single<String> sendReply(String message, String reservationId, String referenceId) {
        return repository.fetchMessage(message, reservationId, referenceId);
    }

    public Single<Long> saveMessages(String referenceId, List<ChatMessage> messages) {
        return repository.saveOperatorTime(referenceId, messages);
    }
}
