/*
 * Concrete AppDataBase that supplies Room with the schema and the DAO objects. createOpenHelper
 * wires a RoomOpenHelper callback that creates, drops, opens and validates the two tables, then
 * asks the configured SQLite helper factory for the helper Room opens the file through.
 * createInvalidationTracker tells Room which tables to watch for change notifications, and the two
 * DAO getters lazily build one DAO each around this database. clearAllTables empties both tables
 * in one transaction and then compacts the file.
 */
package com.welvilia.ixdatra.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welvilia.ixdatra.detail.dao.DramaLockRecordDao;
import com.welvilia.ixdatra.detail.dao.DramaLockRecordDao_Impl;
import com.welvilia.ixdatra.detail.dao.DramaPlayRecordDao;
import com.welvilia.ixdatra.detail.dao.DramaPlayRecordDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Cached DAO; volatile so the unlocked null check in getDramaLockRecordDao sees an instance
   * fully published by another thread.
   */
  private volatile DramaLockRecordDao _dramaLockRecordDao;

  /**
   * Cached play-record DAO, published the same way.
   */
  private volatile DramaPlayRecordDao _dramaPlayRecordDao;

  /**
   * Deletes every row of both tables; assertNotMainThread rejects a call made on the main thread.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so if the second throws, setTransactionSuccessful is
      // skipped and the first delete is undone as well.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `drama_lock_record`");
      _db.execSQL("DELETE FROM `drama_play_record`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded; without the success mark, endTransaction rolls
      // them back.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back into the main file before VACUUM, so the
      // vacuum works on the current contents.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Registers both tables with the tracker, with no shadow tables and no views, so observers are
   * told of writes to either table.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "drama_lock_record","drama_play_record");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) must match the version in the @Database annotation; RoomOpenHelper compares it
    // with the version stored in the file to choose between create, migrate or plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags here must agree with onValidateSchema below, or
        // opening an existing file fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drama_lock_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `drama_id` TEXT NOT NULL, `drama_total` INTEGER NOT NULL, `drama_locked` TEXT NOT NULL, `drama_state` INTEGER NOT NULL, `drama_title` TEXT NOT NULL, `cover_image` TEXT NOT NULL, `drama_current` INTEGER NOT NULL, `drama_type` TEXT NOT NULL, `drama_desc` TEXT NOT NULL, `drama_start_lock` INTEGER NOT NULL, `drama_every_unlock` INTEGER NOT NULL, `drama_platform` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drama_play_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` TEXT NOT NULL, `drama_id` TEXT NOT NULL, `drama_platform` INTEGER NOT NULL, `drama_total` INTEGER NOT NULL, `drama_state` INTEGER NOT NULL, `drama_title` TEXT NOT NULL, `cover_image` TEXT NOT NULL, `drama_current` INTEGER NOT NULL, `drama_type` TEXT NOT NULL, `drama_desc` TEXT NOT NULL, `drama_time` TEXT NOT NULL, `drama_start_lock` INTEGER NOT NULL, `drama_every_unlock` INTEGER NOT NULL)");
        // The master table keeps the schema identity hash in a single row, which RoomOpenHelper
        // checks against the expected hash on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af37df4a566c912fba1379aad647dc74')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room migrates destructively; registered callbacks are told only after both
        // tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `drama_lock_record`");
        _db.execSQL("DROP TABLE IF EXISTS `drama_play_record`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Forwards the first-creation event to any callbacks added on the builder, in registration
        // order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the open connection and sets up change tracking on it before user onOpen
        // callbacks run.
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
        // Removes any FTS sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of drama_lock_record, 13 columns with only id as primary key
        // at position 1, and compares it with what TableInfo.read finds in the file.
        final HashMap<String, TableInfo.Column> _columnsDramaLockRecord = new HashMap<String, TableInfo.Column>(13);
        _columnsDramaLockRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaLockRecord.put("drama_id", new TableInfo.Column("drama_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaLockRecord.put("drama_total", new TableInfo.Column("drama_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaLockRecord.put("drama_locked", new TableInfo.Column("drama_locked", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaLockRecord.put("drama_state", new TableInfo.Column("drama_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaLockRecord.put("drama_title", new TableInfo.Column("drama_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaLockRecord.put("cover_image", new TableInfo.Column("cover_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaLockRecord.put("drama_current", new TableInfo.Column("drama_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaLockRecord.put("drama_type", new TableInfo.Column("drama_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaLockRecord.put("drama_desc", new TableInfo.Column("drama_desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaLockRecord.put("drama_start_lock", new TableInfo.Column("drama_start_lock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaLockRecord.put("drama_every_unlock", new TableInfo.Column("drama_every_unlock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaLockRecord.put("drama_platform", new TableInfo.Column("drama_platform", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDramaLockRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDramaLockRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDramaLockRecord = new TableInfo("drama_lock_record", _columnsDramaLockRecord, _foreignKeysDramaLockRecord, _indicesDramaLockRecord);
        final TableInfo _existingDramaLockRecord = TableInfo.read(_db, "drama_lock_record");
        // Any difference in column name, type, nullability or key position stops validation here
        // and reports both shapes; the play table is then not checked.
        if (!_infoDramaLockRecord.equals(_existingDramaLockRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "drama_lock_record(com.welvilia.ixdatra.detail.dao.DramaLockRecord).\n"
                  + " Expected:\n" + _infoDramaLockRecord + "\n"
                  + " Found:\n" + _existingDramaLockRecord);
        }
        // Same check for drama_play_record, whose 14 columns add server_id and drama_time to the
        // lock table's set and drop drama_locked.
        final HashMap<String, TableInfo.Column> _columnsDramaPlayRecord = new HashMap<String, TableInfo.Column>(14);
        _columnsDramaPlayRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaPlayRecord.put("server_id", new TableInfo.Column("server_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaPlayRecord.put("drama_id", new TableInfo.Column("drama_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaPlayRecord.put("drama_platform", new TableInfo.Column("drama_platform", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaPlayRecord.put("drama_total", new TableInfo.Column("drama_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaPlayRecord.put("drama_state", new TableInfo.Column("drama_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaPlayRecord.put("drama_title", new TableInfo.Column("drama_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaPlayRecord.put("cover_image", new TableInfo.Column("cover_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaPlayRecord.put("drama_current", new TableInfo.Column("drama_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaPlayRecord.put("drama_type", new TableInfo.Column("drama_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaPlayRecord.put("drama_desc", new TableInfo.Column("drama_desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaPlayRecord.put("drama_time", new TableInfo.Column("drama_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaPlayRecord.put("drama_start_lock", new TableInfo.Column("drama_start_lock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDramaPlayRecord.put("drama_every_unlock", new TableInfo.Column("drama_every_unlock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDramaPlayRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDramaPlayRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDramaPlayRecord = new TableInfo("drama_play_record", _columnsDramaPlayRecord, _foreignKeysDramaPlayRecord, _indicesDramaPlayRecord);
        final TableInfo _existingDramaPlayRecord = TableInfo.read(_db, "drama_play_record");
        if (!_infoDramaPlayRecord.equals(_existingDramaPlayRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "drama_play_record(com.welvilia.ixdatra.detail.dao.DramaPlayRecord).\n"
                  + " Expected:\n" + _infoDramaPlayRecord + "\n"
                  + " Found:\n" + _existingDramaPlayRecord);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "af37df4a566c912fba1379aad647dc74", "6d6224aea06faa04298978facb973590");
    // The helper is created under the configured name with this callback, so it drives every
    // create, migrate, open and validate step above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Double-checked lazy creation: the fast path skips the lock once the field is set, and the
   * repeated null check inside the lock makes two racing threads share one DAO.
   */
  @Override
  public DramaLockRecordDao getDramaLockRecordDao() {
    if (_dramaLockRecordDao != null) {
      return _dramaLockRecordDao;
    } else {
      synchronized(this) {
        if(_dramaLockRecordDao == null) {
          _dramaLockRecordDao = new DramaLockRecordDao_Impl(this);
        }
        return _dramaLockRecordDao;
      }
    }
  }

  /**
   * Same lazy, lock-guarded creation for the play-record DAO; both getters lock on this database
   * object.
   */
  @Override
  public DramaPlayRecordDao getDramaPlayRecordDao() {
    if (_dramaPlayRecordDao != null) {
      return _dramaPlayRecordDao;
    } else {
      synchronized(this) {
        if(_dramaPlayRecordDao == null) {
          _dramaPlayRecordDao = new DramaPlayRecordDao_Impl(this);
        }
        return _dramaPlayRecordDao;
      }
    }
  }
}
