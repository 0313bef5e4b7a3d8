package app.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import k8.d_2;
import k8.q_2;

import p0.i_2;
import p0.u_2;
import p0.x_2;
import p0.y_2;

import t0.m_2;

import r0.b_2;

public final class LastSeenIndexDao_Impl implements LastSeenIndexDao {
  private final u_2 __db;

  private final i_2<OperatorEntity> __insertionAdapterOfOperatorEntity;

  public LastSeenIndexDao_Impl(u_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfOperatorEntity = new i_2<OperatorEntity>(__db) {
      @Override
      public String e() {
        // A row that conflicts with an existing unique key is replaced, not rejected. Repeated
        // inserts with the same key therefore overwrite the stored index.
        return "INSERT OR REPLACE INTO `lastseenindex` (`conversationId`,`lastSeenIndex`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void i(m_2 statement, OperatorEntity value) {
        // Placeholders follow the column list: 1 is conversationId from a(), 2 is lastSeenIndex
        // from b(), 3 is type from c(). Reordering either side stores values in the wrong columns.
        if (value.a() == null) {
          statement.d0(1);
        } else {
          statement.o(1, value.a());
        }
        // lastSeenIndex has no null branch, unlike the two text columns.
        statement.E(2, value.b());
        if (value.c() == null) {
          statement.d0(3);
        } else {
          statement.o(3, value.c());
        }
      }
    };
  }

  @Override
  public q_2<Long> insert(final OperatorEntity operator) {
    return q_2.e(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.e();
        try {
          long _result = __insertionAdapterOfOperatorEntity.k(operator);
          __db.A();
          return _result;
        } finally {
          __db.i();
        }
      }
    });
  }

  @Override
  public q_2<Long> findLastSeenIndex(String type, String conversionId) {
    final String _sql = "SELECT lastSeenIndex FROM lastseenindex WHERE conversationId = ? AND type = ?";
    final x_2 _statement = x_2.e(_sql, 2);
    // The SQL names conversationId first, so slot 1 takes conversionId and slot 2 takes type. That
    // is the reverse of the parameter order.
    int _argIndex = 1;
    // In SQL, "= NULL" never matches, so a null id or type finds no row.
    if (conversionId == null) {
      _statement.d0(_argIndex);
    } else {
      _statement.o(_argIndex, conversionId);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.d0(_argIndex);
    } else {
      _statement.o(_argIndex, type);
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
          // A missing row and a NULL column both end up here. The caller gets
          // EmptyResultSetException rather than a null value.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.c());
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is closed even when the exception above is thrown.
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
  public d_2<Long> observeLastSeenIndex(String type, String conversionId) {
    final String _sql = "SELECT lastSeenIndex FROM lastseenindex WHERE conversationId = ? AND type = ?";
    final x_2 _statement = x_2.e(_sql, 2);
    int _argIndex = 1;
    if (conversionId == null) {
      _statement.d0(_argIndex);
    } else {
      _statement.o(_argIndex, conversionId);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.d0(_argIndex);
    } else {
      _statement.o(_argIndex, type);
    }
    // Same lookup and binding order as findLastSeenIndex. Here a missing row or NULL column yields
    // null instead of an exception. The listed table must be the one the query reads.
    return y_2.a(__db, false, new String[] {"lastseenindex"}, new Callable<Long>() {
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
