/*
 * Room DAO implementation that maps UpdateInfo to the table: appName to a_n, versionCode to v_c,
 * versionName to v_n, url to u, store to s, lastUpdateTime to lut, inProgress to ip, error to err,
 * and updateDownload to u_d. Insert and update run prepared adapters inside a transaction.
 * getLatest reads the highest-id row through a cursor. Booleans are stored as 0 or 1, and null
 * strings as SQL NULL.
 */
package com.quanotra.basemodule.updatechecker;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateInfoDao_Impl implements UpdateInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UpdateInfo> __insertionAdapterOfUpdateInfo;

  private final EntityDeletionOrUpdateAdapter<UpdateInfo> __updateAdapterOfUpdateInfo;

  public UpdateInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUpdateInfo = new EntityInsertionAdapter<UpdateInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns id 0 into NULL, so AUTOINCREMENT assigns a new id. A nonzero id is
        // inserted as given, and OR ABORT fails if that id already exists.
        return "INSERT OR ABORT INTO `UpdateInfo`(`id`,`a_n`,`v_c`,`v_n`,`u`,`s`,`lut`,`ip`,`err`,`u_d`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UpdateInfo value) {
        // Positions 1 to 10 follow the column order in the query above.
        stmt.bindLong(1, value.id);
        if (value.appName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.appName);
        }
        if (value.versionCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.versionCode);
        }
        if (value.versionName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.versionName);
        }
        if (value.url == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.url);
        }
        if (value.store == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.store);
        }
        stmt.bindLong(7, value.lastUpdateTime);
        final int _tmp;
        // true is stored as 1 and false as 0. getLatest reads any nonzero value back as true.
        _tmp = value.inProgress ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.error ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.updateDownload ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
      }
    };
    this.__updateAdapterOfUpdateInfo = new EntityDeletionOrUpdateAdapter<UpdateInfo>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new value and as the WHERE key, so the row keeps its id.
        return "UPDATE OR ABORT `UpdateInfo` SET `id` = ?,`a_n` = ?,`v_c` = ?,`v_n` = ?,`u` = ?,`s` = ?,`lut` = ?,`ip` = ?,`err` = ?,`u_d` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UpdateInfo value) {
        stmt.bindLong(1, value.id);
        if (value.appName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.appName);
        }
        if (value.versionCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.versionCode);
        }
        if (value.versionName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.versionName);
        }
        if (value.url == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.url);
        }
        if (value.store == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.store);
        }
        stmt.bindLong(7, value.lastUpdateTime);
        final int _tmp;
        _tmp = value.inProgress ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.error ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.updateDownload ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        // If no row has this id the statement changes nothing and raises no error.
        stmt.bindLong(11, value.id);
      }
    };
  }

  @Override
  public long insert(final UpdateInfo updateInfo) {
    // setTransactionSuccessful must run before endTransaction; if the insert throws first,
    // endTransaction rolls it back.
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite assigned, which insert hands back to the caller.
      long _result = __insertionAdapterOfUpdateInfo.insertAndReturnId(updateInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UpdateInfo updateInfo) {
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the update. The count of changed rows it returns is
      // ignored here.
      __updateAdapterOfUpdateInfo.handle(updateInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UpdateInfo getLatest() {
    // The highest id is the row inserted last. On an empty table the result is null.
    final String _sql = "SELECT * FROM UpdateInfo ORDER BY id DESC LIMIT 1";
    // 0 is the number of bind arguments; the statement comes from a pool and is released below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indices are found by name, so the column order of SELECT * does not matter, and a missing
      // column throws.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfA_n = _cursor.getColumnIndexOrThrow("a_n");
      final int _cursorIndexOfV_c = _cursor.getColumnIndexOrThrow("v_c");
      final int _cursorIndexOfV_n = _cursor.getColumnIndexOrThrow("v_n");
      final int _cursorIndexOfU = _cursor.getColumnIndexOrThrow("u");
      final int _cursorIndexOfS = _cursor.getColumnIndexOrThrow("s");
      final int _cursorIndexOfLut = _cursor.getColumnIndexOrThrow("lut");
      final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
      final int _cursorIndexOfErr = _cursor.getColumnIndexOrThrow("err");
      final int _cursorIndexOfUD = _cursor.getColumnIndexOrThrow("u_d");
      final UpdateInfo _result;
      // With no row, moveToFirst is false and getLatest returns null, which CheckUpdateTask treats
      // as its first run.
      if(_cursor.moveToFirst()) {
        _result = new UpdateInfo();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.appName = _cursor.getString(_cursorIndexOfA_n);
        _result.versionCode = _cursor.getString(_cursorIndexOfV_c);
        _result.versionName = _cursor.getString(_cursorIndexOfV_n);
        _result.url = _cursor.getString(_cursorIndexOfU);
        _result.store = _cursor.getString(_cursorIndexOfS);
        _result.lastUpdateTime = _cursor.getLong(_cursorIndexOfLut);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIp);
        // Any nonzero value reads back as true.
        _result.inProgress = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfErr);
        _result.error = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUD);
        _result.updateDownload = _tmp_2 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
