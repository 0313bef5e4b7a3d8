package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.LastSeenIndexDao;
import app.dao.LastSeenIndexDao_Impl;
import app.dao.MessageDao;
import app.dao.MessageDao_Impl;

import p0.f_2;
import p0.o_2;
import p0.u_2;
import p0.w_2;

import r0.b_2;
import r0.d_2;

import t0.i_2;
import t0.j_2;

/**
 * Declares two tables, message and lastseenindex, and creates each DAO lazily.
 */
public final class HmaDatabase_Impl extends HmaDatabase {
    private volatile MessageDao messageDao;
    private volatile LastSeenIndexDao lastSeenIndexDao;

    @Override
    public LastSeenIndexDao getUserDao() {
        // Double-checked locking on a volatile field. The first caller builds the DAO, and every
        // later call returns that same instance.
        if (lastSeenIndexDao != null) {
            return lastSeenIndexDao;
        } else {
            synchronized(this) {
                if(lastSeenIndexDao == null) {
                    lastSeenIndexDao = new LastSeenIndexDao_Impl(this);
                }
                return lastSeenIndexDao;
            }
        }
    }

    @Override
    public MessageDao getDeviceDao() {
        if (messageDao != null) {
            return messageDao;
        } else {
            synchronized(this) {
                if(messageDao == null) {
                    messageDao = new MessageDao_Impl(this);
                }
                return messageDao;
            }
        }
    }

    @Override
    protected o_2 g() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These table names must match the tables created in the open callback. No shadow tables
        // or views exist.
        return new o_2(this, _shadowTablesMap, _viewTables, "message","lastseenindex");
    }

    @Override
    protected j_2 h(f_2 config) {
        w_2 _openCallback = new w_2(config, new w_2.b_2(2) {
            @Override
            public void a(i_2 _db) {
                // The composite key lets the same index repeat across conversations but not within
                // one conversation.
                _db.n("CREATE TABLE IF NOT EXISTS `message` (`index` INTEGER NOT NULL, `timestamp` TEXT, `senderType` TEXT, `text` TEXT, `conversationId` TEXT NOT NULL, PRIMARY KEY(`index`, `conversationId`))");
                // One row per conversationId.
                _db.n("CREATE TABLE IF NOT EXISTS `lastseenindex` (`conversationId` TEXT NOT NULL, `lastSeenIndex` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`conversationId`))");
                _db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single identity row. This hash must equal the first
                // hash string passed below.
                _db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b8e09c663767be0de85a11f0426902a6')");
            }

            @Override
            public void b(i_2 _db) {
                // Drops both tables, then notifies every registered callback in list order.
                _db.n("DROP TABLE IF EXISTS `message`");
                _db.n("DROP TABLE IF EXISTS `lastseenindex`");
                if (HmaDatabase_Impl.this.h != null) {
                    int _size = HmaDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((u_2.b_2) HmaDatabase_Impl.this.h.get(_i)).b(_db);
                    }
                }
            }

            @Override
            public void c(i_2 _db) {
                if (HmaDatabase_Impl.this.h != null) {
                    int _size = HmaDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((u_2.b_2) HmaDatabase_Impl.this.h.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void d(i_2 _db) {
                // The handle is stored before v(_db) and the callbacks run, so they see an open
                // database.
                HmaDatabase_Impl.this.a = _db;
                HmaDatabase_Impl.this.v(_db);
                if (HmaDatabase_Impl.this.h != null) {
                    int _size = HmaDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((u_2.b_2) HmaDatabase_Impl.this.h.get(_i)).c(_db);
                    }
                }
            }

            @Override
            public void e(i_2 _db) {
            }

            @Override
            public void f(i_2 _db) {
                b_2.a(_db);
            }

            @Override
            public w_2.c_2 g(i_2 _db) {
                // Column entries mirror the CREATE statements. true marks NOT NULL, and the number
                // is the primary-key position: index=1, conversationId=2, and 0 for non-key
                // columns. Changing a column needs both places updated together.
                final HashMap<String, d_2.a_2> _columnsMessage = new HashMap<String, d_2.a_2>(5);
                _columnsMessage.put("index", new d_2.a_2("index", "INTEGER", true, 1, null, 1));
                _columnsMessage.put("timestamp", new d_2.a_2("timestamp", "TEXT", false, 0, null, 1));
                _columnsMessage.put("senderType", new d_2.a_2("senderType", "TEXT", false, 0, null, 1));
                _columnsMessage.put("text", new d_2.a_2("text", "TEXT", false, 0, null, 1));
                _columnsMessage.put("conversationId", new d_2.a_2("conversationId", "TEXT", true, 2, null, 1));
                final HashSet<d_2.c_2> _foreignKeysMessage = new HashSet<d_2.c_2>(0);
                final HashSet<d_2.e_2> _indicesMessage = new HashSet<d_2.e_2>(0);
                final d_2 _infoMessage = new d_2("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
                final d_2 _existingMessage = d_2.a(_db, "message");
                // Tables are checked in order, and the first mismatch returns false with the
                // expected and found schemas. lastseenindex is checked only if message matches.
                if (! _infoMessage.equals(_existingMessage)) {
                    return new w_2.c_2(false, "message(com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.db.MessageEntity).\n"
                            + " Expected:\n" + _infoMessage + "\n"
                            + " Found:\n" + _existingMessage);
                }
                final HashMap<String, d_2.a_2> _columnsLastseenindex = new HashMap<String, d_2.a_2>(3);
                _columnsLastseenindex.put("conversationId", new d_2.a_2("conversationId", "TEXT", true, 1, null, 1));
                _columnsLastseenindex.put("lastSeenIndex", new d_2.a_2("lastSeenIndex", "INTEGER", true, 0, null, 1));
                _columnsLastseenindex.put("type", new d_2.a_2("type", "TEXT", true, 0, null, 1));
                final HashSet<d_2.c_2> _foreignKeysLastseenindex = new HashSet<d_2.c_2>(0);
                final HashSet<d_2.e_2> _indicesLastseenindex = new HashSet<d_2.e_2>(0);
                final d_2 _infoLastseenindex = new d_2("lastseenindex", _columnsLastseenindex, _foreignKeysLastseenindex, _indicesLastseenindex);
                final d_2 _existingLastseenindex = d_2.a(_db, "lastseenindex");
                if (! _infoLastseenindex.equals(_existingLastseenindex)) {
                    return new w_2.c_2(false, "lastseenindex(com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.db.LastSeenIndexEntity).\n"
                            + " Expected:\n" + _infoLastseenindex + "\n"
                            + " Found:\n" + _existingLastseenindex);
                }
                return new w_2.c_2(true, null);
            }
        }, "b8e09c663767be0de85a11f0426902a6", "371b72ebb312802f310160d6e8f66076");
        // The open helper is built from config's fields with this callback and created through
        // config's factory.
        final j_2.b_2 _sqliteConfig = j_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
        final j_2 _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<q0.a_2> j(Map<java.lang.Class<Object>, Object> autoMigrationSpecsMap) {
        // No automatic migrations are registered.
        return Arrays.asList();
    }

    @Override
    public Set<Class<Object>> o() {
        final HashSet<Class<Object>> _typeConvertersSet = new HashSet<Class<Object>>();
        // Clearing a new set has no effect, so the result is always empty.
        _typeConvertersSet.clear();
        return _typeConvertersSet;
    }

    @Override
    protected Map<java.lang.Class<?>, List<Class<?>>> p() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each DAO class maps to the converters its implementation requires.
        _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LastSeenIndexDao.class, LastSeenIndexDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
