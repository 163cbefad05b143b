/*
 * Implements the launch log database for Room. It supplies the open helper that creates, validates
 * and notifies on open, the invalidation tracker for kb_launch_log, a table wipe and the DAO. Room
 * calls createOpenHelper and createInvalidationTracker while it builds the database. The schema in
 * createAllTables, the hash stored beside it and the expected columns in onValidateSchema must all
 * describe the same table as KbLaunchEntity.
 */
package com.welvilia.xmlog.api.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppLogDatabase_Impl extends AppLogDatabase {
  /**
   * Volatile so the double-checked lazy creation in kbLaunchLogDao publishes a fully built DAO to
   * other threads.
   */
  private volatile KbLaunchLogDao _kbLaunchLogDao;

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread; the delete runs in a transaction, so the table is
    // emptied fully or not at all.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `kb_launch_log`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Watches only kb_launch_log; there are no shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "kb_launch_log");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 here must stay equal to the version in the @Database annotation on AppLogDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The NOT NULL columns follow KbLaunchEntity's non-null fields; AUTOINCREMENT keeps ids
        // from being reused after deletes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `kb_launch_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kbatchid` TEXT NOT NULL, `status` TEXT NOT NULL, `app_name` TEXT NOT NULL, `counts` TEXT NOT NULL, `reportstatus` INTEGER NOT NULL)");
        // Room keeps the schema's identity hash in this table and compares it on every open with
        // the hashes passed to RoomOpenHelper below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d1c8e0b7a3f4e21b6c9d0a2f3e4b5c6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room drops data instead of migrating; each registered callback is told
        // afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `kb_launch_log`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new file; AppLogDatabase's builder registers no
        // callbacks, so these loops have nothing to call there.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database and the tracker are set before the callbacks run, so a callback can already
        // query through Room.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected table: id is the only primary key column (position 1), all six columns are
        // NOT NULL with no defaults, and there are no foreign keys or indexes.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(6);
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("kbatchid", new TableInfo.Column("kbatchid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("app_name", new TableInfo.Column("app_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("counts", new TableInfo.Column("counts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("reportstatus", new TableInfo.Column("reportstatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("kb_launch_log", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // Reads the real table from the file; any difference in columns, types or keys fails
        // validation with both descriptions in the message, and Room then refuses to open the
        // database.
        final TableInfo _existing = TableInfo.read(_db, "kb_launch_log");
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "kb_launch_log(com.welvilia.xmlog.api.db.KbLaunchEntity).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d1c8e0b7a3f4e21b6c9d0a2f3e4b5c6", "a4e7c2d91f0b36e85c7d2a1b9e6f4c03");
    // The file name comes from the configuration, which carries the name given to
    // Room.databaseBuilder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public KbLaunchLogDao kbLaunchLogDao() {
    // Once the DAO exists this path takes no lock; the synchronized block creates at most one.
    if (_kbLaunchLogDao != null) {
      return _kbLaunchLogDao;
    } else {
      synchronized(this) {
        if(_kbLaunchLogDao == null) {
          _kbLaunchLogDao = new KbLaunchLogDao_Impl(this);
        }
        return _kbLaunchLogDao;
      }
    }
  }
}
