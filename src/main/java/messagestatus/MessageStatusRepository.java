package messagestatus;

import app.dao.LastSeenIndexDao;
import app.dao.MessageDao;

import io.reactivex.rxjava3.core.Observable;

/**
 * Counts a conversation's operator messages the guest has not seen yet: those after the last seen
 * operator index (all of them when none was seen).
 */
public class MessageStatusRepository {
    private final MessageDao messageDao;
    private final LastSeenIndexDao lastSeenIndexDao;

    public MessageStatusRepository(MessageDao messageDao, LastSeenIndexDao lastSeenIndexDao) {
        this.messageDao = messageDao;
        this.lastSeenIndexDao = lastSeenIndexDao;
    }

    public Observable<Integer> countUnread(String conversationId) {
        return lastSeenIndexDao.findLastSeenIndex("operator", conversationId)
                .onErrorReturnItem(-1L)
                .flatMapObservable(lastSeen -> messageDao.countOperatorMessagesAfter(conversationId, lastSeen));
    }
}
