package com.quanotra.basemodule.updatechecker;

import androidx.room.RoomDatabase;
import androidx.room.k;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDataBase_Impl extends AppDataBase {
  private volatile UpdateInfoDao _updateInfoDao;

  @Override
  protected c.q.a.c_2 a(androidx.room.a configuration) {
    // Schema version 1; the two hashes are checked against the stored identity to detect schema
    // changes.
    final k _openCallback = new k(configuration, new k.a(1) {
      @Override
      public void a(c.q.a.b _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UpdateInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `a_n` TEXT, `v_c` TEXT, `v_n` TEXT, `u` TEXT, `s` TEXT, `lut` INTEGER NOT NULL, `ip` INTEGER NOT NULL, `err` INTEGER NOT NULL, `u_d` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash Room compares on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d04d268cd7f5518864083464c386478f\")");
      }

      @Override
      public void b(c.q.a.b _db) {
        // Used when a destructive migration recreates the schema.
        _db.execSQL("DROP TABLE IF EXISTS `UpdateInfo`");
      }

      @Override
      protected void c(c.q.a.b _db) {
        if (AppDataBase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.g.size(); _i < _size; _i++) {
            AppDataBase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(c.q.a.b _db) {
        // Stored before the callbacks run so they see an open database.
        AppDataBase_Impl.this.a_3 = _db;
        AppDataBase_Impl.this.a(_db);
        if (AppDataBase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDataBase_Impl.this.g.size(); _i < _size; _i++) {
            AppDataBase_Impl.this.g.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void g(c.q.a.b _db) {
        final HashMap<String, androidx.room.p.d_2.a> _columnsUpdateInfo = new HashMap<String, androidx.room.p.d_2.a>(10);
        _columnsUpdateInfo.put("id", new androidx.room.p.d_2.a("id", "INTEGER", true, 1));
        _columnsUpdateInfo.put("a_n", new androidx.room.p.d_2.a("a_n", "TEXT", false, 0));
        _columnsUpdateInfo.put("v_c", new androidx.room.p.d_2.a("v_c", "TEXT", false, 0));
        _columnsUpdateInfo.put("v_n", new androidx.room.p.d_2.a("v_n", "TEXT", false, 0));
        _columnsUpdateInfo.put("u", new androidx.room.p.d_2.a("u", "TEXT", false, 0));
        _columnsUpdateInfo.put("s", new androidx.room.p.d_2.a("s", "TEXT", false, 0));
        _columnsUpdateInfo.put("lut", new androidx.room.p.d_2.a("lut", "INTEGER", true, 0));
        _columnsUpdateInfo.put("ip", new androidx.room.p.d_2.a("ip", "INTEGER", true, 0));
        _columnsUpdateInfo.put("err", new androidx.room.p.d_2.a("err", "INTEGER", true, 0));
        _columnsUpdateInfo.put("u_d", new androidx.room.p.d_2.a("u_d", "INTEGER", true, 0));
        final HashSet<androidx.room.p.d_2.b> _foreignKeysUpdateInfo = new HashSet<androidx.room.p.d_2.b>(0);
        final HashSet<androidx.room.p.d_2.d_3> _indicesUpdateInfo = new HashSet<androidx.room.p.d_2.d_3>(0);
        final androidx.room.p.d_2 _infoUpdateInfo = new androidx.room.p.d_2("UpdateInfo", _columnsUpdateInfo, _foreignKeysUpdateInfo, _indicesUpdateInfo);
        final androidx.room.p.d_2 _existingUpdateInfo = androidx.room.p.d_2.a(_db, "UpdateInfo");
        // Any column, type, nullability or key difference from the expected schema aborts the
        // open.
        if (! _infoUpdateInfo.equals(_existingUpdateInfo)) {
          throw new IllegalStateException("Migration didn't properly handle UpdateInfo(com.quanotra.basemodule.updatechecker.UpdateInfo).\n"
                  + " Expected:\n" + _infoUpdateInfo + "\n"
                  + " Found:\n" + _existingUpdateInfo);
        }
      }
    }, "d04d268cd7f5518864083464c386478f", "57d0a3960bfa0944dfb60ad6784b5b57");
    final c.q.a.c_2.b.a _sqliteConfig = c.q.a.c_2.b.a(configuration.b);
    _sqliteConfig.a(configuration.c);
    _sqliteConfig.a(_openCallback);
    final c.q.a.c_2.b _sqliteConfig_1 = _sqliteConfig.a();
    final c.q.a.c_2 _helper = configuration.a.a(_sqliteConfig_1);
    return _helper;
  }

  @Override
  protected androidx.room.g_2 d() {
    return new androidx.room.g_2(this, "UpdateInfo");
  }

  @Override
  public UpdateInfoDao getUpdateInfoDao() {
    // Double-checked lazy creation; the field is volatile so the unsynchronized read sees a fully
    // built DAO.
    if (_updateInfoDao != null) {
      return _updateInfoDao;
    } else {
      synchronized(this) {
        if(_updateInfoDao == null) {
          _updateInfoDao = new UpdateInfoDao_Impl(this);
        }
        return _updateInfoDao;
      }
    }
  }
}
