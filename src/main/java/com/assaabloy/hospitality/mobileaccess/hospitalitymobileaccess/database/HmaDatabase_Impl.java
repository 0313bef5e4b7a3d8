/*
 * Room database implementation holding two tables, message and lastseenindex, at schema version 2.
 * Room calls createOpenHelper to build the SQLite helper, whose delegate creates, drops, validates
 * and opens the schema and forwards those events to registered callbacks. DAOs are built lazily on
 * first request and then reused. createInvalidationTracker names the same two tables so observed
 * queries refresh after writes, and clearAllTables empties both in one transaction.
 */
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

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class HmaDatabase_Impl extends HmaDatabase {
    /**
     * Volatile so a DAO published inside the synchronized block is seen fully built by threads
     * that read it without locking.
     */
    private volatile MessageDao messageDao;
    private volatile LastSeenIndexDao lastSeenIndexDao;

    /**
     * Returns the LastSeenIndexDao, creating it at most once through double-checked locking on
     * this database.
     */
    @Override
    public LastSeenIndexDao getUserDao() {
        if (lastSeenIndexDao != null) {
            return lastSeenIndexDao;
        } else {
            synchronized(this) {
                // Checked again under the lock because another thread may have created the DAO
                // between the first check and acquiring the lock.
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
    public void clearAllTables() {
        // Throws if called on the main thread, since both deletes, the checkpoint and VACUUM block
        // on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so a failure leaves neither table emptied.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `message`");
            _db.execSQL("DELETE FROM `lastseenindex`");
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is always closed, rolling back if
            // setTransactionSuccessful was not reached.
            super.endTransaction();
            // A full WAL checkpoint writes the deletions back into the main database file before
            // VACUUM compacts it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views exist, so the tracker watches just these two table names for
        // changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "message","lastseenindex");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 2 passed here is the schema version Room compares with the version stored in the
        // database file.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Rows are keyed by the pair of index and conversationId, so each conversation
                // numbers its own messages.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`index` INTEGER NOT NULL, `timestamp` TEXT, `senderType` TEXT, `text` TEXT, `conversationId` TEXT NOT NULL, PRIMARY KEY(`index`, `conversationId`))");
                // Keyed by conversationId alone, so each conversation holds at most one last-seen
                // row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `lastseenindex` (`conversationId` TEXT NOT NULL, `lastSeenIndex` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`conversationId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash that Room later checks against the first hash passed to
                // RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b8e09c663767be0de85a11f0426902a6')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Room calls this when falling back to destructive migration; callbacks are
                // notified after both tables are gone.
                _db.execSQL("DROP TABLE IF EXISTS `message`");
                _db.execSQL("DROP TABLE IF EXISTS `lastseenindex`");
                if (HmaDatabase_Impl.this.mCallbacks != null) {
                    int _size = HmaDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) HmaDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (HmaDatabase_Impl.this.mCallbacks != null) {
                    int _size = HmaDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) HmaDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database reference and invalidation tracker are set up before callbacks run,
                // so callbacks can already query and observe tables.
                HmaDatabase_Impl.this.mDatabase = _db;
                HmaDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (HmaDatabase_Impl.this.mCallbacks != null) {
                    int _size = HmaDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) HmaDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before a migration changes the schema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column gives name, type, not-null flag, primary-key position, default value
                // and creation source.
                final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(5);
                _columnsMessage.put("index", new TableInfo.Column("index", "INTEGER", true, 1, null, 1));
                _columnsMessage.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, 1));
                _columnsMessage.put("senderType", new TableInfo.Column("senderType", "TEXT", false, 0, null, 1));
                _columnsMessage.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
                // Position 2 matches conversationId being second in the composite primary key,
                // after index at position 1.
                _columnsMessage.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 2, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
                final TableInfo _existingMessage = TableInfo.read(_db, "message");
                // Any mismatch in columns, keys or indices fails validation with expected and
                // found descriptions, which Room reports as a failed migration.
                if (! _infoMessage.equals(_existingMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "message(com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.db.MessageEntity).\n"
                            + " Expected:\n" + _infoMessage + "\n"
                            + " Found:\n" + _existingMessage);
                }
                final HashMap<String, TableInfo.Column> _columnsLastseenindex = new HashMap<String, TableInfo.Column>(3);
                _columnsLastseenindex.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 1, null, 1));
                _columnsLastseenindex.put("lastSeenIndex", new TableInfo.Column("lastSeenIndex", "INTEGER", true, 0, null, 1));
                _columnsLastseenindex.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLastseenindex = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLastseenindex = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLastseenindex = new TableInfo("lastseenindex", _columnsLastseenindex, _foreignKeysLastseenindex, _indicesLastseenindex);
                final TableInfo _existingLastseenindex = TableInfo.read(_db, "lastseenindex");
                // Checked only after message passes, so a failure message names just the first
                // mismatching table.
                if (! _infoLastseenindex.equals(_existingLastseenindex)) {
                    return new RoomOpenHelper.ValidationResult(false, "lastseenindex(com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.db.LastSeenIndexEntity).\n"
                            + " Expected:\n" + _infoLastseenindex + "\n"
                            + " Found:\n" + _existingLastseenindex);
                }
                // Both tables match the expected schema, so the open proceeds.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b8e09c663767be0de85a11f0426902a6", "371b72ebb312802f310160d6e8f66076");
        // Builds the SQLite helper from the configured context and file name, using whichever
        // helper factory the configuration supplies.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // An empty list: this schema declares no automatic migrations.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set: no auto-migration specs must be provided.
        final HashSet<Class<? extends AutoMigrationSpec>> _typeConvertersSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        _typeConvertersSet.clear();
        return _typeConvertersSet;
    }

    @Override
    protected Map<java.lang.Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps each DAO to the type converters it needs, so Room can check they were registered
        // before the DAO is used.
        _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LastSeenIndexDao.class, LastSeenIndexDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
