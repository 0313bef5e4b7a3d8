/*
 * Room DAO over the message table. It inserts messages with replacement, counts one conversation's
 * OPERATOR messages whose index is above a given one, counts all of its messages, and streams its
 * rows as they change.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * Chat messages of the {@code message} table; MessageDao_Impl is the generated implementation.
 */
@Dao
public interface MessageDao {

    /**
     * REPLACE overwrites the row with the same index and conversation id, so storing a refetched
     * conversation updates rows instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessages(List<MessageEntity> messages);

    @Query("SELECT COUNT(`index`) FROM message WHERE conversationId = ? AND `index` > ? AND `senderType` = 'OPERATOR'")
    Observable<Integer> countOperatorMessagesAfter(String conversationId, long lastConfirmedIndex);

    @Query("SELECT COUNT(`index`) FROM message WHERE conversationId = ?")
    Single<Long> countMessages(String conversationId);

    @Query("SELECT * FROM message WHERE conversationId = ?")
    Flowable<List<MessageEntity>> findMessages(String conversationId);
}
