package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

/**
 * The last operator message index the guest has seen, per conversation ({@code lastseenindex}
 * table); LastSeenIndexDao_Impl is the generated implementation.
 */
@Dao
public interface LastSeenIndexDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<Long> insert(OperatorEntity operator);

    @Query("SELECT lastSeenIndex FROM lastseenindex WHERE type = ? AND conversationId = ?")
    Single<Long> findLastSeenIndex(String type, String conversionId);

    @Query("SELECT lastSeenIndex FROM lastseenindex WHERE type = ? AND conversationId = ?")
    Flowable<Long> observeLastSeenIndex(String type, String conversionId);
}
