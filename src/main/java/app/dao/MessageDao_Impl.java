package app.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import k8.d_2;
import k8.k_2;
import k8.q_2;

import p0.h_2;
import p0.i_2;
import p0.u_2;
import p0.x_2;
import p0.y_2;

import t0.m_2;

import r0.a_2;
import r0.b_2;

public final class MessageDao_Impl implements MessageDao {
  private final u_2 __db;

  private final i_2<MessageEntity> __insertionAdapterOfMessageEntity;

  private final i_2<MessageEntity> __insertionAdapterOfMessageEntity_1;

  private final h_2<MessageEntity> __deletionAdapterOfMessageEntity;

  private final h_2<MessageEntity> __updateAdapterOfMessageEntity;

  public MessageDao_Impl(u_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new i_2<MessageEntity>(__db) {
      @Override
      public String e() {
        // ABORT variant: a key conflict fails the statement. insertMessages uses the REPLACE
        // adapter below instead.
        return "INSERT OR ABORT INTO `message` (`index`,`timestamp`,`senderType`,`text`,`conversationId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void i(m_2 statement, MessageEntity value) {
        // Placeholders follow the column list: 1 is index from b(), 2 is timestamp from f(), 3 is
        // senderType from d(), 4 is text from e(), 5 is conversationId from a(). index is bound
        // without a null branch.
        statement.E(1, value.b());
        if (value.f() == null) {
          statement.d0(2);
        } else {
          statement.o(2, value.f());
        }
        if (value.d() == null) {
          statement.d0(3);
        } else {
          statement.o(3, value.d());
        }
        if (value.e() == null) {
          statement.d0(4);
        } else {
          statement.o(4, value.e());
        }
        if (value.a() == null) {
          statement.d0(5);
        } else {
          statement.o(5, value.a());
        }
      }
    };
    this.__insertionAdapterOfMessageEntity_1 = new i_2<MessageEntity>(__db) {
      @Override
      public String e() {
        // Same bindings as the ABORT adapter, but a row with a conflicting key is overwritten
        // instead of failing.
        return "INSERT OR REPLACE INTO `message` (`index`,`timestamp`,`senderType`,`text`,`conversationId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void i(m_2 statement, MessageEntity value) {
        statement.E(1, value.b());
        if (value.f() == null) {
          statement.d0(2);
        } else {
          statement.o(2, value.f());
        }
        if (value.d() == null) {
          statement.d0(3);
        } else {
          statement.o(3, value.d());
        }
        if (value.e() == null) {
          statement.d0(4);
        } else {
          statement.o(4, value.e());
        }
        if (value.a() == null) {
          statement.d0(5);
        } else {
          statement.o(5, value.a());
        }
      }
    };
    this.__deletionAdapterOfMessageEntity = new h_2<MessageEntity>(__db) {
      @Override
      public String e() {
        // A message row is identified by the pair of index and conversationId. index alone does
        // not single out a row.
        return "DELETE FROM `message` WHERE `index` = ? AND `conversationId` = ?";
      }
    };
    this.__updateAdapterOfMessageEntity = new h_2<MessageEntity>(__db) {
      @Override
      public String e() {
        // The SET list and the WHERE pair together take seven placeholders. The last two select
        // the row by its old index and conversationId.
        return "UPDATE OR ABORT `message` SET `index` = ?,`timestamp` = ?,`senderType` = ?,`text` = ?,`conversationId` = ? WHERE `index` = ? AND `conversationId` = ?";
      }
    };
  }

  @Override
  public void insertMessages(List<MessageEntity> messages) {
    __db.d();
    __db.e();
    try {
      // Uses the REPLACE adapter, so a message that conflicts with a stored key overwrites it
      // instead of failing the batch.
      __insertionAdapterOfMessageEntity_1.j(messages);
      __db.A();
    } finally {
      // Runs whether or not the insertion throws.
      __db.i();
    }
  }

  @Override
  public k_2<Integer> countOperatorMessagesAfter(String conversationId, long lastConfirmedIndex) {
    // Counts only indices strictly greater than lastConfirmedIndex. Example: operator messages 3,
    // 4 and 5 with lastConfirmedIndex 3 give 2. 'OPERATOR' must match senderType exactly, case
    // included. COUNT(`index`) skips rows whose index is NULL.
    final String _sql = "SELECT COUNT(`index`) FROM message WHERE conversationId = ? AND `index` > ? AND `senderType` = 'OPERATOR'";
    final x_2 _statement = x_2.e(_sql, 2);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.d0(_argIndex);
    } else {
      _statement.o(_argIndex, conversationId);
    }
    _argIndex = 2;
    _statement.E(_argIndex, lastConfirmedIndex);
    return y_2.c(__db, false, new String[] {"message"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT always returns one non-NULL row, so the null branches are not reached. An
          // unknown or null conversation counts 0.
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
        _statement.x();
      }
    });
  }

  @Override
  public q_2<Long> countMessages(String conversationId) {
    // COUNT yields 0 for a conversation with no messages. The EmptyResultSetException below is
    // therefore not raised for an empty conversation.
    final String _sql = "SELECT COUNT(`index`) FROM message WHERE conversationId = ?";
    final x_2 _statement = x_2.e(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.d0(_argIndex);
    } else {
      _statement.o(_argIndex, conversationId);
    }
    return y_2.e(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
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
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.c());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.x();
      }
    });
  }

  @Override
  public d_2<List<MessageEntity>> findMessages(String conversationId) {
    // There is no ORDER BY, so row order is whatever SQLite returns; callers needing index order
    // must sort. A null conversationId matches nothing and gives an empty list.
    final String _sql = "SELECT * FROM message WHERE conversationId = ?";
    final x_2 _statement = x_2.e(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.d0(_argIndex);
    } else {
      _statement.o(_argIndex, conversationId);
    }
    return y_2.a(__db, false, new String[] {"message"}, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
          // These names must match the column names of the message table.
          final int _cursorIndexOfIndex = a_2.e(_cursor, "index");
          final int _cursorIndexOfTimestamp = a_2.e(_cursor, "timestamp");
          final int _cursorIndexOfSenderType = a_2.e(_cursor, "senderType");
          final int _cursorIndexOfText = a_2.e(_cursor, "text");
          final int _cursorIndexOfConversationId = a_2.e(_cursor, "conversationId");
          // Sized from the row count. An empty result gives an empty list, not an exception.
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageEntity _item;
            final long _tmpIndex;
            // index is read without a null check. The text columns keep NULL as null.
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
            // Constructor argument order is index, timestamp, senderType, text, conversationId.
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
        _statement.x();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
