/*
 * Stores and reads one lastSeenIndex number per conversationId and type pair in the lastseenindex
 * table through Room. The constructor builds one INSERT OR REPLACE adapter, which insert runs
 * inside a transaction. findLastSeenIndex and observeLastSeenIndex use the same lookup SQL but
 * deliver results differently: the first reads once and fails when nothing is found, and the
 * second reads again after each change to the table. Every method defers its database work into a
 * reactive type, so nothing runs until a subscriber arrives.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

public final class LastSeenIndexDao_Impl implements LastSeenIndexDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OperatorEntity> __insertionAdapterOfOperatorEntity;

  public LastSeenIndexDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOperatorEntity = new EntityInsertionAdapter<OperatorEntity>(__db) {
      @Override
      public String createQuery() {
        // A write that conflicts with an existing row on a unique key replaces that row, so
        // inserting again for the same pair acts as an update.
        return "INSERT OR REPLACE INTO `lastseenindex` (`conversationId`,`lastSeenIndex`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, OperatorEntity value) {
        if (value.getConversationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getConversationId());
        }
        statement.bindLong(2, value.getLastSeenIndex());
        if (value.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getType());
        }
      }
    };
  }

  @Override
  public Single<Long> insert(final OperatorEntity operator) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, endTransaction runs without the success mark and the write
        // rolls back. Single.fromCallable defers this body, so each subscription performs its own
        // insert.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfOperatorEntity.insertAndReturnId(operator);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Long> findLastSeenIndex(String type, String conversionId) {
    final String _sql = "SELECT lastSeenIndex FROM lastseenindex WHERE conversationId = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The type parameter fills the second placeholder and conversionId fills the first, following
    // the column order in the SQL. A null binds as NULL, and `= NULL` is never true in SQL, so a
    // null argument finds no row.
    int _argIndex = 1;
    if (conversionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversionId);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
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
          // An empty cursor and a NULL column both arrive here as null and become
          // EmptyResultSetException, so the Single signals an error instead of emitting null.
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
        // The pooled statement stays bound until the callable is collected, because every
        // subscription reruns the query with the same bindings.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Long> observeLastSeenIndex(String type, String conversionId) {
    final String _sql = "SELECT lastSeenIndex FROM lastseenindex WHERE conversationId = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (conversionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversionId);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // Naming lastseenindex makes Room rerun the callable after writes to that table. Here a
    // missing row returns null instead of throwing.
    return RxRoom.createFlowable(__db, false, new String[] {"lastseenindex"}, new Callable<Long>() {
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
   * Empty, since every column binds as a plain string or long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
