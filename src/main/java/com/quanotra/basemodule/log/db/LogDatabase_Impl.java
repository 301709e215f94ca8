/*
 * Concrete Room database for the single LogPojo table at schema version 1. createOpenHelper wraps
 * a RoomOpenHelper delegate in a SupportSQLiteOpenHelper built by the configured factory. The
 * delegate creates, drops and validates the table. On open it hands the database to the
 * invalidation tracker and then to the registered callbacks. clearAllTables empties the table
 * inside a transaction.
 */
package com.quanotra.basemodule.log.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class LogDatabase_Impl extends LogDatabase {
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "LogPojo");
    }

    @Override
    public void clearAllTables() {
        // Rejects calls from the main thread unless the builder allowed main-thread queries, since
        // the delete below blocks.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `LogPojo`");
            // Without this mark, endTransaction rolls the delete back, so a failing execSQL leaves
            // every row in place.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) sets schema version 1. The two hash strings after it are checked against the
        // one stored in room_master_table when the database opens.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column order and nullability must match validateMigration and LogPojo's fields.
                // error holds the boolean as INTEGER, and AUTOINCREMENT fills id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LogPojo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `logTitle` TEXT, `logMsg` TEXT, `error` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash that later opens compare with the expected one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3579b3a40463f0b336d3e8baef9ddf37\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `LogPojo`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before the tracker is initialised and before the callbacks
                // run, so both see the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Each Column is name, SQL type, not-null flag and primary-key position; only id
                // has position 1.
                final HashMap<String, TableInfo.Column> _columnsLogPojo = new HashMap<String, TableInfo.Column>(4);
                _columnsLogPojo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsLogPojo.put("logTitle", new TableInfo.Column("logTitle", "TEXT", false, 0));
                _columnsLogPojo.put("logMsg", new TableInfo.Column("logMsg", "TEXT", false, 0));
                _columnsLogPojo.put("error", new TableInfo.Column("error", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLogPojo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLogPojo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLogPojo = new TableInfo("LogPojo", _columnsLogPojo, _foreignKeysLogPojo, _indicesLogPojo);
                final TableInfo _existingLogPojo = TableInfo.read(_db, "LogPojo");
                // Any difference in columns, foreign keys or indices between the expected table
                // and the one on disk fails the open, with both descriptions in the message.
                if (!_infoLogPojo.equals(_existingLogPojo)) {
                    throw new IllegalStateException("Migration didn't properly handle LogPojo(com.quanotra.basemodule.log.db.LogPojo).\n"
                            + " Expected:\n" + _infoLogPojo + "\n"
                            + " Found:\n" + _existingLogPojo);
                }
            }
        }, "3579b3a40463f0b336d3e8baef9ddf37", "a3180e478cc898f4268d807e60527d8e");
        // The Room configuration's name and this RoomOpenHelper as callback feed the platform
        // helper, so create, upgrade and open events reach the delegate above.
        final SupportSQLiteOpenHelper.Configuration.Builder sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        sqliteConfig.name(configuration.name);
        sqliteConfig.callback(_openHelper);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = sqliteConfig.build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }
}
