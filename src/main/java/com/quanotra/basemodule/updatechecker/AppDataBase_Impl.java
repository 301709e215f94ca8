/*
 * Room implementation of AppDataBase at schema version 1, with one UpdateInfo table.
 * createOpenHelper builds an open helper whose delegate creates, drops, opens and validates that
 * table. The invalidation tracker watches the table, and clearAllTables empties it inside a
 * transaction. getUpdateInfoDao lazily builds one DAO that all callers share.
 */
package com.quanotra.basemodule.updatechecker;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDataBase_Impl extends AppDataBase {
  /**
   * volatile lets the unlocked first check in getUpdateInfoDao see a DAO that another thread has
   * fully built.
   */
  private volatile UpdateInfoDao _updateInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version. The two strings after the delegate are the identity hash and a
    // legacy hash, which Room compares with the stored value to decide whether the file matches
    // this schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column types and NOT NULL flags here must match validateMigration exactly. lut, ip,
        // err and u_d are required integers, and booleans are stored as 0 or 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UpdateInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `a_n` TEXT, `v_c` TEXT, `v_n` TEXT, `u` TEXT, `s` TEXT, `lut` INTEGER NOT NULL, `ip` INTEGER NOT NULL, `err` INTEGER NOT NULL, `u_d` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds this schema's identity hash, which Room reads back when it opens the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d04d268cd7f5518864083464c386478f\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `UpdateInfo`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks registered on the database builder run after the tables exist. A null list
        // means none were registered.
        if (AppDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle is stored and the tracker initialised before user callbacks run, so
        // those callbacks can already query.
        AppDataBase_Impl.this.mDatabase = _db;
        AppDataBase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUpdateInfo = new HashMap<String, TableInfo.Column>(10);
        // The fourth argument is the primary key position: 1 for id and 0 for every other column.
        _columnsUpdateInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUpdateInfo.put("a_n", new TableInfo.Column("a_n", "TEXT", false, 0));
        _columnsUpdateInfo.put("v_c", new TableInfo.Column("v_c", "TEXT", false, 0));
        _columnsUpdateInfo.put("v_n", new TableInfo.Column("v_n", "TEXT", false, 0));
        _columnsUpdateInfo.put("u", new TableInfo.Column("u", "TEXT", false, 0));
        _columnsUpdateInfo.put("s", new TableInfo.Column("s", "TEXT", false, 0));
        _columnsUpdateInfo.put("lut", new TableInfo.Column("lut", "INTEGER", true, 0));
        _columnsUpdateInfo.put("ip", new TableInfo.Column("ip", "INTEGER", true, 0));
        _columnsUpdateInfo.put("err", new TableInfo.Column("err", "INTEGER", true, 0));
        _columnsUpdateInfo.put("u_d", new TableInfo.Column("u_d", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpdateInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUpdateInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpdateInfo = new TableInfo("UpdateInfo", _columnsUpdateInfo, _foreignKeysUpdateInfo, _indicesUpdateInfo);
        final TableInfo _existingUpdateInfo = TableInfo.read(_db, "UpdateInfo");
        // Any difference in columns, types, nullability, foreign keys or indices fails at once,
        // and the message shows both the expected and the found table.
        if (! _infoUpdateInfo.equals(_existingUpdateInfo)) {
          throw new IllegalStateException("Migration didn't properly handle UpdateInfo(com.quanotra.basemodule.updatechecker.UpdateInfo).\n"
                  + " Expected:\n" + _infoUpdateInfo + "\n"
                  + " Found:\n" + _existingUpdateInfo);
        }
      }
    }, "d04d268cd7f5518864083464c386478f", "57d0a3960bfa0944dfb60ad6784b5b57");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfig.name(configuration.name);
    _sqliteConfig.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig_1 = _sqliteConfig.build();
    // The factory from the configuration builds the real helper. The name from the configuration
    // decides which database file is opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig_1);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "UpdateInfo");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE keeps the table and schema. The transaction makes the clear all or nothing.
      _db.execSQL("DELETE FROM `UpdateInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public UpdateInfoDao getUpdateInfoDao() {
    if (_updateInfoDao != null) {
      return _updateInfoDao;
    } else {
      // The second null check inside the lock stops two threads that both passed the first check
      // from each creating a DAO.
      synchronized(this) {
        if(_updateInfoDao == null) {
          _updateInfoDao = new UpdateInfoDao_Impl(this);
        }
        return _updateInfoDao;
      }
    }
  }
}
