/*
 * Stores and reads drama play records in the drama_play_record SQLite table through Room,
 * implementing DramaPlayRecordDao. The constructor builds three statement adapters over one
 * RoomDatabase, and insert, update and delete each run one adapter inside their own transaction.
 * The three list queries run synchronously on the caller's thread, while the lookup by drama id
 * runs as a coroutine through CoroutinesRoom. All four readers map each cursor row to a
 * DramaPlayRecord the same way. Insert and update bind the same fourteen columns in the same
 * order, so a column added to one must be added to the other and to every reader's mapping.
 */
package com.welvilia.ixdatra.detail.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Every method shares __db. The adapter fields hold the statement text and binding logic, so each
 * write call only has to supply the entity.
 */
@SuppressWarnings("unchecked")
public final class DramaPlayRecordDao_Impl implements DramaPlayRecordDao {
  /**
   * Database that owns the connection and the transactions; every read and write below goes
   * through it.
   */
  private final RoomDatabase __db;

  /**
   * Write path for insertDramaPlayRecord. It replaces a clashing row rather than failing.
   */
  private final EntityInsertionAdapter<DramaPlayRecord> __insertionAdapterOfDramaPlayRecord;

  /**
   * Delete path used by deleteDramaPlayRecord; it matches rows on id only.
   */
  private final EntityDeletionOrUpdateAdapter<DramaPlayRecord> __deletionAdapterOfDramaPlayRecord;

  /**
   * Update path used by updateDramaPlayRecord; it overwrites every column of the row whose id
   * matches.
   */
  private final EntityDeletionOrUpdateAdapter<DramaPlayRecord> __updateAdapterOfDramaPlayRecord;

  public DramaPlayRecordDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDramaPlayRecord = new EntityInsertionAdapter<DramaPlayRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a record with id 0 is written with a NULL
        // id, and the database chooses the key when id is an integer primary key; a nonzero id is
        // kept as given. OR REPLACE means a row that clashes on a unique key, such as an existing
        // id, is removed and replaced instead of raising an error.
        return "INSERT OR REPLACE INTO `drama_play_record` (`id`,`server_id`,`drama_id`,`drama_platform`,`drama_total`,`drama_state`,`drama_title`,`cover_image`,`drama_current`,`drama_type`,`drama_desc`,`drama_time`,`drama_start_lock`,`drama_every_unlock`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DramaPlayRecord entity) {
        // Placeholder positions follow the column list above: 1 is id, 2 is server_id, and so on
        // up to 14 for drama_every_unlock. Reordering either side without the other writes values
        // into the wrong columns.
        statement.bindLong(1, entity.getId());
        // Nullable strings go through bindNull because bindString does not accept null. The int
        // fields are always bound as numbers.
        if (entity.getServer_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getServer_id());
        }
        if (entity.getDrama_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDrama_id());
        }
        // getPlatform feeds the drama_platform column; the getter and the column are named
        // differently.
        statement.bindLong(4, entity.getPlatform());
        statement.bindLong(5, entity.getDrama_total());
        statement.bindLong(6, entity.getDrama_state());
        if (entity.getDrama_title() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDrama_title());
        }
        if (entity.getCover_image() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCover_image());
        }
        statement.bindLong(9, entity.getDrama_current());
        if (entity.getDrama_type() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDrama_type());
        }
        if (entity.getDrama_desc() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDrama_desc());
        }
        if (entity.getDrama_time() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDrama_time());
        }
        statement.bindLong(13, entity.getDrama_start_lock());
        statement.bindLong(14, entity.getDrama_every_unlock());
      }
    };
    this.__deletionAdapterOfDramaPlayRecord = new EntityDeletionOrUpdateAdapter<DramaPlayRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `drama_play_record` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DramaPlayRecord entity) {
        // Only the id is bound, so the other fields of the passed record play no part. An id with
        // no row deletes nothing and raises no error.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfDramaPlayRecord = new EntityDeletionOrUpdateAdapter<DramaPlayRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail the statement with an exception, and the
        // transaction in updateDramaPlayRecord is then rolled back. id is both set and matched on
        // the same value, so the row key does not change.
        return "UPDATE OR ABORT `drama_play_record` SET `id` = ?,`server_id` = ?,`drama_id` = ?,`drama_platform` = ?,`drama_total` = ?,`drama_state` = ?,`drama_title` = ?,`cover_image` = ?,`drama_current` = ?,`drama_type` = ?,`drama_desc` = ?,`drama_time` = ?,`drama_start_lock` = ?,`drama_every_unlock` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DramaPlayRecord entity) {
        // Positions 1 to 14 mirror the insert binding exactly; position 15 is the WHERE id.
        statement.bindLong(1, entity.getId());
        if (entity.getServer_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getServer_id());
        }
        if (entity.getDrama_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDrama_id());
        }
        statement.bindLong(4, entity.getPlatform());
        statement.bindLong(5, entity.getDrama_total());
        statement.bindLong(6, entity.getDrama_state());
        if (entity.getDrama_title() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDrama_title());
        }
        if (entity.getCover_image() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCover_image());
        }
        statement.bindLong(9, entity.getDrama_current());
        if (entity.getDrama_type() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDrama_type());
        }
        if (entity.getDrama_desc() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDrama_desc());
        }
        if (entity.getDrama_time() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDrama_time());
        }
        statement.bindLong(13, entity.getDrama_start_lock());
        statement.bindLong(14, entity.getDrama_every_unlock());
        // The id bound to the WHERE clause. When no row has this id, nothing is updated and no
        // error is raised.
        statement.bindLong(15, entity.getId());
      }
    };
  }

  @Override
  public void deleteDramaPlayRecord(final DramaPlayRecord dramaPlayRecord) {
    // Room check against running this blocking write while the database is held by a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
    // back; otherwise endTransaction commits it.
    try {
      __deletionAdapterOfDramaPlayRecord.handle(dramaPlayRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDramaPlayRecord(final DramaPlayRecord dramaPlayRecord) {
    // The single-row insert is still wrapped in a transaction, so it commits or rolls back on its
    // own, the same as delete and update.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Goes through the OR REPLACE statement, so inserting a record whose nonzero id already
      // exists replaces that row instead of adding a second one.
      __insertionAdapterOfDramaPlayRecord.insert(dramaPlayRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DramaPlayRecord> queryPlayByDramaAll() {
    // There is no ORDER BY, so row order is whatever SQLite returns, and callers should not rely
    // on it.
    final String _sql = "select * from drama_play_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false reads the cursor in place rather than copying it into memory; null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws here
      // rather than partway through reading.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfDramaId = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_id");
      final int _cursorIndexOfDramaPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_platform");
      final int _cursorIndexOfDramaTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_total");
      final int _cursorIndexOfDramaState = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_state");
      final int _cursorIndexOfDramaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_title");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
      final int _cursorIndexOfDramaCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_current");
      final int _cursorIndexOfDramaType = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_type");
      final int _cursorIndexOfDramaDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_desc");
      final int _cursorIndexOfDramaTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_time");
      final int _cursorIndexOfDramaStartLock = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_start_lock");
      final int _cursorIndexOfDramaEveryUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_every_unlock");
      // getCount sizes the list up front. An empty table yields an empty list, never null.
      final List<DramaPlayRecord> _result = new ArrayList<DramaPlayRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DramaPlayRecord _item;
        final String _tmpServer_id;
        _tmpServer_id = _cursor.getString(_cursorIndexOfServerId);
        final String _tmpDrama_id;
        _tmpDrama_id = _cursor.getString(_cursorIndexOfDramaId);
        final int _tmpPlatform;
        // getInt returns 0 for a NULL column, so missing numbers arrive as 0, while getString
        // returns null for a NULL string column.
        _tmpPlatform = _cursor.getInt(_cursorIndexOfDramaPlatform);
        final int _tmpDrama_total;
        _tmpDrama_total = _cursor.getInt(_cursorIndexOfDramaTotal);
        final int _tmpDrama_state;
        _tmpDrama_state = _cursor.getInt(_cursorIndexOfDramaState);
        final String _tmpDrama_title;
        _tmpDrama_title = _cursor.getString(_cursorIndexOfDramaTitle);
        final String _tmpCover_image;
        _tmpCover_image = _cursor.getString(_cursorIndexOfCoverImage);
        final int _tmpDrama_current;
        _tmpDrama_current = _cursor.getInt(_cursorIndexOfDramaCurrent);
        final String _tmpDrama_type;
        _tmpDrama_type = _cursor.getString(_cursorIndexOfDramaType);
        final String _tmpDrama_desc;
        _tmpDrama_desc = _cursor.getString(_cursorIndexOfDramaDesc);
        final String _tmpDrama_time;
        _tmpDrama_time = _cursor.getString(_cursorIndexOfDramaTime);
        final int _tmpDrama_start_lock;
        _tmpDrama_start_lock = _cursor.getInt(_cursorIndexOfDramaStartLock);
        final int _tmpDrama_every_unlock;
        _tmpDrama_every_unlock = _cursor.getInt(_cursorIndexOfDramaEveryUnlock);
        // drama_platform is passed as the last constructor argument rather than in column order.
        // id is not a constructor argument, so it is filled in afterwards through setId.
        _item = new DramaPlayRecord(_tmpServer_id,_tmpDrama_id,_tmpDrama_total,_tmpDrama_state,_tmpDrama_title,_tmpCover_image,_tmpDrama_current,_tmpDrama_type,_tmpDrama_desc,_tmpDrama_time,_tmpDrama_start_lock,_tmpDrama_every_unlock,_tmpPlatform);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement run even when mapping throws. release hands
      // the statement back to RoomSQLiteQuery's pool, so it must not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DramaPlayRecord> queryPlayByDramaAllOrderByTime() {
    // drama_time is a string column, and adding 0 makes SQLite compare it as a number. For
    // example, the values "9" and "10" come out "9","10" when sorted as text descending, but
    // "10","9" here. Text without a leading number counts as 0, and NULL times sort after all
    // others in DESC.
    final String _sql = "select * from drama_play_record order by (drama_time+0) desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfDramaId = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_id");
      final int _cursorIndexOfDramaPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_platform");
      final int _cursorIndexOfDramaTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_total");
      final int _cursorIndexOfDramaState = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_state");
      final int _cursorIndexOfDramaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_title");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
      final int _cursorIndexOfDramaCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_current");
      final int _cursorIndexOfDramaType = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_type");
      final int _cursorIndexOfDramaDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_desc");
      final int _cursorIndexOfDramaTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_time");
      final int _cursorIndexOfDramaStartLock = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_start_lock");
      final int _cursorIndexOfDramaEveryUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_every_unlock");
      final List<DramaPlayRecord> _result = new ArrayList<DramaPlayRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DramaPlayRecord _item;
        final String _tmpServer_id;
        _tmpServer_id = _cursor.getString(_cursorIndexOfServerId);
        final String _tmpDrama_id;
        _tmpDrama_id = _cursor.getString(_cursorIndexOfDramaId);
        final int _tmpPlatform;
        _tmpPlatform = _cursor.getInt(_cursorIndexOfDramaPlatform);
        final int _tmpDrama_total;
        _tmpDrama_total = _cursor.getInt(_cursorIndexOfDramaTotal);
        final int _tmpDrama_state;
        _tmpDrama_state = _cursor.getInt(_cursorIndexOfDramaState);
        final String _tmpDrama_title;
        _tmpDrama_title = _cursor.getString(_cursorIndexOfDramaTitle);
        final String _tmpCover_image;
        _tmpCover_image = _cursor.getString(_cursorIndexOfCoverImage);
        final int _tmpDrama_current;
        _tmpDrama_current = _cursor.getInt(_cursorIndexOfDramaCurrent);
        final String _tmpDrama_type;
        _tmpDrama_type = _cursor.getString(_cursorIndexOfDramaType);
        final String _tmpDrama_desc;
        _tmpDrama_desc = _cursor.getString(_cursorIndexOfDramaDesc);
        final String _tmpDrama_time;
        _tmpDrama_time = _cursor.getString(_cursorIndexOfDramaTime);
        final int _tmpDrama_start_lock;
        _tmpDrama_start_lock = _cursor.getInt(_cursorIndexOfDramaStartLock);
        final int _tmpDrama_every_unlock;
        _tmpDrama_every_unlock = _cursor.getInt(_cursorIndexOfDramaEveryUnlock);
        // Same mapping as queryPlayByDramaAll; any change to the DramaPlayRecord constructor must
        // be made in all four readers.
        _item = new DramaPlayRecord(_tmpServer_id,_tmpDrama_id,_tmpDrama_total,_tmpDrama_state,_tmpDrama_title,_tmpCover_image,_tmpDrama_current,_tmpDrama_type,_tmpDrama_desc,_tmpDrama_time,_tmpDrama_start_lock,_tmpDrama_every_unlock,_tmpPlatform);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspending lookup called from Kotlin. The returned Object is either the record or the
   * coroutine suspension marker, depending on how CoroutinesRoom.execute completes.
   */
  @Override
  public Object queryPlayByDramaId(final String id,
      final Continuation<? super DramaPlayRecord> continuation) {
    final String _sql = "select * from drama_play_record where drama_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and drama_id = NULL is never true in SQL, so such a lookup finds
    // nothing and yields null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // false means no transaction is opened. The Callable runs on a dispatcher chosen by Room,
    // after the statement has already been bound on the calling thread.
    return CoroutinesRoom.execute(__db, false, new Callable<DramaPlayRecord>() {
      @Override
      @Nullable
      public DramaPlayRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
          final int _cursorIndexOfDramaId = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_id");
          final int _cursorIndexOfDramaPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_platform");
          final int _cursorIndexOfDramaTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_total");
          final int _cursorIndexOfDramaState = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_state");
          final int _cursorIndexOfDramaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_title");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
          final int _cursorIndexOfDramaCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_current");
          final int _cursorIndexOfDramaType = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_type");
          final int _cursorIndexOfDramaDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_desc");
          final int _cursorIndexOfDramaTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_time");
          final int _cursorIndexOfDramaStartLock = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_start_lock");
          final int _cursorIndexOfDramaEveryUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_every_unlock");
          final DramaPlayRecord _result;
          // Only the first row is read. If several rows share the drama_id, which one comes first
          // is not fixed, because the query has no ORDER BY. No match yields null.
          if (_cursor.moveToFirst()) {
            final String _tmpServer_id;
            _tmpServer_id = _cursor.getString(_cursorIndexOfServerId);
            final String _tmpDrama_id;
            _tmpDrama_id = _cursor.getString(_cursorIndexOfDramaId);
            final int _tmpPlatform;
            _tmpPlatform = _cursor.getInt(_cursorIndexOfDramaPlatform);
            final int _tmpDrama_total;
            _tmpDrama_total = _cursor.getInt(_cursorIndexOfDramaTotal);
            final int _tmpDrama_state;
            _tmpDrama_state = _cursor.getInt(_cursorIndexOfDramaState);
            final String _tmpDrama_title;
            _tmpDrama_title = _cursor.getString(_cursorIndexOfDramaTitle);
            final String _tmpCover_image;
            _tmpCover_image = _cursor.getString(_cursorIndexOfCoverImage);
            final int _tmpDrama_current;
            _tmpDrama_current = _cursor.getInt(_cursorIndexOfDramaCurrent);
            final String _tmpDrama_type;
            _tmpDrama_type = _cursor.getString(_cursorIndexOfDramaType);
            final String _tmpDrama_desc;
            _tmpDrama_desc = _cursor.getString(_cursorIndexOfDramaDesc);
            final String _tmpDrama_time;
            _tmpDrama_time = _cursor.getString(_cursorIndexOfDramaTime);
            final int _tmpDrama_start_lock;
            _tmpDrama_start_lock = _cursor.getInt(_cursorIndexOfDramaStartLock);
            final int _tmpDrama_every_unlock;
            _tmpDrama_every_unlock = _cursor.getInt(_cursorIndexOfDramaEveryUnlock);
            _result = new DramaPlayRecord(_tmpServer_id,_tmpDrama_id,_tmpDrama_total,_tmpDrama_state,_tmpDrama_title,_tmpCover_image,_tmpDrama_current,_tmpDrama_type,_tmpDrama_desc,_tmpDrama_time,_tmpDrama_start_lock,_tmpDrama_every_unlock,_tmpPlatform);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The release happens inside the Callable, after the query has run, because the
          // statement was bound outside it and must stay alive until then.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public List<DramaPlayRecord> queryPlayListByCount(final int count) {
    // Uses the same numeric ordering by drama_time as queryPlayByDramaAllOrderByTime, cut to count
    // rows. With count 3 on a table of 10 rows, it returns the 3 largest times. Count 0 returns an
    // empty list, and a negative count means no limit in SQLite.
    final String _sql = "select * from drama_play_record order by (drama_time+0) desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // count is bound as a parameter rather than joined into the SQL text.
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfDramaId = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_id");
      final int _cursorIndexOfDramaPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_platform");
      final int _cursorIndexOfDramaTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_total");
      final int _cursorIndexOfDramaState = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_state");
      final int _cursorIndexOfDramaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_title");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
      final int _cursorIndexOfDramaCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_current");
      final int _cursorIndexOfDramaType = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_type");
      final int _cursorIndexOfDramaDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_desc");
      final int _cursorIndexOfDramaTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_time");
      final int _cursorIndexOfDramaStartLock = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_start_lock");
      final int _cursorIndexOfDramaEveryUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_every_unlock");
      // The list is sized from the cursor, so it holds at most count records.
      final List<DramaPlayRecord> _result = new ArrayList<DramaPlayRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DramaPlayRecord _item;
        final String _tmpServer_id;
        _tmpServer_id = _cursor.getString(_cursorIndexOfServerId);
        final String _tmpDrama_id;
        _tmpDrama_id = _cursor.getString(_cursorIndexOfDramaId);
        final int _tmpPlatform;
        _tmpPlatform = _cursor.getInt(_cursorIndexOfDramaPlatform);
        final int _tmpDrama_total;
        _tmpDrama_total = _cursor.getInt(_cursorIndexOfDramaTotal);
        final int _tmpDrama_state;
        _tmpDrama_state = _cursor.getInt(_cursorIndexOfDramaState);
        final String _tmpDrama_title;
        _tmpDrama_title = _cursor.getString(_cursorIndexOfDramaTitle);
        final String _tmpCover_image;
        _tmpCover_image = _cursor.getString(_cursorIndexOfCoverImage);
        final int _tmpDrama_current;
        _tmpDrama_current = _cursor.getInt(_cursorIndexOfDramaCurrent);
        final String _tmpDrama_type;
        _tmpDrama_type = _cursor.getString(_cursorIndexOfDramaType);
        final String _tmpDrama_desc;
        _tmpDrama_desc = _cursor.getString(_cursorIndexOfDramaDesc);
        final String _tmpDrama_time;
        _tmpDrama_time = _cursor.getString(_cursorIndexOfDramaTime);
        final int _tmpDrama_start_lock;
        _tmpDrama_start_lock = _cursor.getInt(_cursorIndexOfDramaStartLock);
        final int _tmpDrama_every_unlock;
        _tmpDrama_every_unlock = _cursor.getInt(_cursorIndexOfDramaEveryUnlock);
        // Same constructor order as the other readers, with drama_platform last and id set
        // afterwards.
        _item = new DramaPlayRecord(_tmpServer_id,_tmpDrama_id,_tmpDrama_total,_tmpDrama_state,_tmpDrama_title,_tmpCover_image,_tmpDrama_current,_tmpDrama_type,_tmpDrama_desc,_tmpDrama_time,_tmpDrama_start_lock,_tmpDrama_every_unlock,_tmpPlatform);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateDramaPlayRecord(final DramaPlayRecord dramaPlayRecord) {
    // Same Room check as the other blocking writes.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs UPDATE OR ABORT. A record whose id has no row changes nothing; a constraint clash
      // throws, and endTransaction then rolls back.
      __updateAdapterOfDramaPlayRecord.handle(dramaPlayRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
