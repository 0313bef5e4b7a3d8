/*
 * Keeps chat messages in the message table and exposes them through Room, with rows addressed by
 * index plus conversationId. The constructor builds four statement adapters once: two inserts that
 * differ only in conflict handling, a delete and an update. insertMessages runs the replacing
 * insert synchronously inside one transaction. Each read method acquires a pooled statement, binds
 * conversationId and returns a reactive wrapper. countMessages reads once per subscription, while
 * countOperatorMessagesAfter and findMessages rerun their query whenever the message table
 * changes.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class MessageDao_Impl implements MessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity_1;

  private final EntityDeletionOrUpdateAdapter<MessageEntity> __deletionAdapterOfMessageEntity;

  private final EntityDeletionOrUpdateAdapter<MessageEntity> __updateAdapterOfMessageEntity;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a row that conflicts on a unique key makes the statement fail instead of
        // overwriting.
        return "INSERT OR ABORT INTO `message` (`index`,`timestamp`,`senderType`,`text`,`conversationId`) VALUES (?,?,?,?,?)";
      }

      // Slots follow the column list, and the entity's content goes into the text column. index
      // binds as a long with no null branch, while each of the four strings binds NULL when
      // absent.
      @Override
      public void bind(SupportSQLiteStatement statement, MessageEntity value) {
        statement.bindLong(1, value.getIndex());
        if (value.getTimestamp() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTimestamp());
        }
        if (value.getSenderType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSenderType());
        }
        if (value.getContent() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getContent());
        }
        if (value.getConversationId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getConversationId());
        }
      }
    };
    this.__insertionAdapterOfMessageEntity_1 = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // Binding is the same as in the adapter above, but OR REPLACE removes a conflicting row
        // and writes the new one. Re-inserting a message with an existing key therefore overwrites
        // its stored fields.
        return "INSERT OR REPLACE INTO `message` (`index`,`timestamp`,`senderType`,`text`,`conversationId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MessageEntity value) {
        statement.bindLong(1, value.getIndex());
        if (value.getTimestamp() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTimestamp());
        }
        if (value.getSenderType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSenderType());
        }
        if (value.getContent() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getContent());
        }
        if (value.getConversationId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getConversationId());
        }
      }
    };
    this.__deletionAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // Only index and conversationId choose the row to delete; the entity's other fields play
        // no part.
        return "DELETE FROM `message` WHERE `index` = ? AND `conversationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MessageEntity value) {
        statement.bindLong(1, value.getIndex());
        statement.bindString(2, value.getConversationId());
      }
    };
    this.__updateAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // The entity's own index and conversationId serve both as the new values and as the WHERE
        // key. The update therefore rewrites timestamp, senderType and text of the row with that
        // key and leaves the key unchanged.
        return "UPDATE OR ABORT `message` SET `index` = ?,`timestamp` = ?,`senderType` = ?,`text` = ?,`conversationId` = ? WHERE `index` = ? AND `conversationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MessageEntity value) {
        statement.bindLong(1, value.getIndex());
        if (value.getTimestamp() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTimestamp());
        }
        if (value.getSenderType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSenderType());
        }
        if (value.getContent() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getContent());
        }
        // Slots 5 to 7 follow the placeholder order in the SQL: conversationId as a SET value,
        // then index and conversationId for WHERE.
        statement.bindString(5, value.getConversationId());
        statement.bindLong(6, value.getIndex());
        statement.bindString(7, value.getConversationId());
      }
    };
  }

  @Override
  public void insertMessages(List<MessageEntity> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // The whole list is written in one transaction. If any row throws, endTransaction runs without
    // the success mark and none of the list is kept. An empty list commits with nothing written.
    try {
      __insertionAdapterOfMessageEntity_1.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<Integer> countOperatorMessagesAfter(String conversationId, long lastConfirmedIndex) {
    // Only OPERATOR rows whose index is strictly greater than lastConfirmedIndex are counted. For
    // example, with lastConfirmedIndex 5 and operator messages at indexes 5, 6 and 7, the result
    // is 2. COUNT always returns one row, so no matches gives 0.
    final String _sql = "SELECT COUNT(`index`) FROM message WHERE conversationId = ? AND `index` > ? AND `senderType` = 'OPERATOR'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null conversationId binds as NULL, and `conversationId = NULL` is never true, so the count
    // is 0.
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, lastConfirmedIndex);
    // Naming the message table makes the Observable query again and emit a fresh count after each
    // write to message, such as one made by insertMessages.
    return RxRoom.createObservable(__db, false, new String[] {"message"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Long> countMessages(String conversationId) {
    // Every message in the conversation is counted, whatever its sender. An unknown conversationId
    // gives 0, because COUNT returns a row even when nothing matches.
    final String _sql = "SELECT COUNT(`index`) FROM message WHERE conversationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<MessageEntity>> findMessages(String conversationId) {
    // The query has no ORDER BY, so the order of the list is not fixed by the SQL.
    final String _sql = "SELECT * FROM message WHERE conversationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // After any write to message, the full list is emitted again, not only the changed rows.
    return RxRoom.createFlowable(__db, false, new String[] {"message"}, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the loop.
          // getColumnIndexOrThrow fails the run if any of these five columns is absent.
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "senderType");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          // An empty conversation yields an empty list, not null.
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageEntity _item;
            final long _tmpIndex;
            _tmpIndex = _cursor.getLong(_cursorIndexOfIndex);
            final String _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            }
            final String _tmpSenderType;
            if (_cursor.isNull(_cursorIndexOfSenderType)) {
              _tmpSenderType = null;
            } else {
              _tmpSenderType = _cursor.getString(_cursorIndexOfSenderType);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            // Arguments are in constructor order, and any NULL string column becomes a null field.
            _item = new MessageEntity(_tmpIndex,_tmpTimestamp,_tmpSenderType,_tmpText,_tmpConversationId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty, since all five columns are strings or a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
