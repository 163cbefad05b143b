/*
 * Stores, reads, updates and deletes DramaLockRecord rows in the drama_lock_record table through
 * Room, implementing DramaLockRecordDao. The constructor builds three statement adapters on one
 * shared RoomDatabase. Each write method runs its adapter inside its own transaction. The two
 * query methods run plain selects and map each column by name into a new DramaLockRecord through
 * its twelve-argument constructor, then set the row id separately. The column order in each SQL
 * string must stay in step with the numbered binds in the matching bind method.
 */
package com.welvilia.ixdatra.detail.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DramaLockRecordDao_Impl implements DramaLockRecordDao {
  // Shared by every method: all transactions, queries and adapters run against this one database.
  private final RoomDatabase __db;

  // Holds the insert SQL and binds a record to it; it is created once and reused for each insert.
  private final EntityInsertionAdapter<DramaLockRecord> __insertionAdapterOfDramaLockRecord;

  // Binds only the id, so deletion matches on the key alone and ignores all other fields of the
  // record.
  private final EntityDeletionOrUpdateAdapter<DramaLockRecord> __deletionAdapterOfDramaLockRecord;

  // Rewrites every column of the row found by id; the id is bound twice, once as a value and once
  // in the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<DramaLockRecord> __updateAdapterOfDramaLockRecord;

  // Builds all three adapters up front on the given database; none of them runs SQL until a DAO
  // method calls it.
  public DramaLockRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDramaLockRecord = new EntityInsertionAdapter<DramaLockRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new record with id 0 is written with a NULL key
        // while a record with id 7 keeps 7. OR REPLACE makes a clash on a unique key, such as an
        // existing id 7, replace that row instead of failing.
        return "INSERT OR REPLACE INTO `drama_lock_record` (`id`,`drama_id`,`drama_total`,`drama_locked`,`drama_state`,`drama_title`,`cover_image`,`drama_current`,`drama_type`,`drama_desc`,`drama_start_lock`,`drama_every_unlock`,`drama_platform`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DramaLockRecord value) {
        // Positions 1 to 13 follow the column list in the SQL above; adding or reordering a column
        // means changing both together.
        statement.bindLong(1, value.getId());
        // String fields may be null and need bindNull, while int fields are bound directly with
        // bindLong.
        if (value.getDrama_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getDrama_id());
        }
        statement.bindLong(3, value.getDrama_total());
        if (value.getDrama_locked() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDrama_locked());
        }
        statement.bindLong(5, value.getDrama_state());
        if (value.getDrama_title() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDrama_title());
        }
        if (value.getCover_image() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCover_image());
        }
        statement.bindLong(8, value.getDrama_current());
        if (value.getDrama_type() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getDrama_type());
        }
        if (value.getDrama_desc() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getDrama_desc());
        }
        statement.bindLong(11, value.getDrama_start_lock());
        statement.bindLong(12, value.getDrama_every_unlock());
        // The drama_platform column is filled from getPlatform, not from a getter named after the
        // column.
        statement.bindLong(13, value.getPlatform());
      }
    };
    this.__deletionAdapterOfDramaLockRecord = new EntityDeletionOrUpdateAdapter<DramaLockRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `drama_lock_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DramaLockRecord value) {
        // A record whose id matches no row deletes nothing and raises no error.
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDramaLockRecord = new EntityDeletionOrUpdateAdapter<DramaLockRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, which leaves the surrounding transaction
        // unmarked so that it rolls back.
        return "UPDATE OR ABORT `drama_lock_record` SET `id` = ?,`drama_id` = ?,`drama_total` = ?,`drama_locked` = ?,`drama_state` = ?,`drama_title` = ?,`cover_image` = ?,`drama_current` = ?,`drama_type` = ?,`drama_desc` = ?,`drama_start_lock` = ?,`drama_every_unlock` = ?,`drama_platform` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DramaLockRecord value) {
        statement.bindLong(1, value.getId());
        if (value.getDrama_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getDrama_id());
        }
        statement.bindLong(3, value.getDrama_total());
        if (value.getDrama_locked() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDrama_locked());
        }
        statement.bindLong(5, value.getDrama_state());
        if (value.getDrama_title() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDrama_title());
        }
        if (value.getCover_image() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCover_image());
        }
        statement.bindLong(8, value.getDrama_current());
        if (value.getDrama_type() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getDrama_type());
        }
        if (value.getDrama_desc() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getDrama_desc());
        }
        statement.bindLong(11, value.getDrama_start_lock());
        statement.bindLong(12, value.getDrama_every_unlock());
        statement.bindLong(13, value.getPlatform());
        // Position 14 fills the WHERE clause with the same id as position 1, so the key itself
        // never changes; a record whose id has no row updates nothing.
        statement.bindLong(14, value.getId());
      }
    };
  }

  @Override
  public void deleteDramaLockRecord(final DramaLockRecord record) {
    // Room throws here if this blocking call runs inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDramaLockRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      // Always runs. If handle threw before setTransactionSuccessful, the delete is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void insertDramaLockRecord(final DramaLockRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row id the database picks is not returned to the caller, and this call does not write
      // it back into record.
      __insertionAdapterOfDramaLockRecord.insert(record);
      // Marking success before endTransaction is what commits the insert; without it the row would
      // be discarded.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DramaLockRecord> queryByDramaAll() {
    final String _sql = "select * from drama_lock_record";
    // This is a pooled statement with no arguments; it must be released in the finally block so it
    // can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once, before the loop; a missing column throws here instead
      // of mapping wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDramaId = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_id");
      final int _cursorIndexOfDramaTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_total");
      final int _cursorIndexOfDramaLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_locked");
      final int _cursorIndexOfDramaState = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_state");
      final int _cursorIndexOfDramaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_title");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
      final int _cursorIndexOfDramaCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_current");
      final int _cursorIndexOfDramaType = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_type");
      final int _cursorIndexOfDramaDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_desc");
      final int _cursorIndexOfDramaStartLock = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_start_lock");
      final int _cursorIndexOfDramaEveryUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_every_unlock");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_platform");
      // An empty table gives an empty list, never null.
      final List<DramaLockRecord> _result = new ArrayList<DramaLockRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmp_id;
        // Despite its name, _tmp_id holds the drama_id column and becomes the first constructor
        // argument; the row key is applied later by setId.
        _tmp_id = _cursor.getString(_cursorIndexOfDramaId);
        final int _tmp_drama_total;
        _tmp_drama_total = _cursor.getInt(_cursorIndexOfDramaTotal);
        final String _tmp_drama_locked;
        _tmp_drama_locked = _cursor.getString(_cursorIndexOfDramaLocked);
        final int _tmp_drama_state;
        _tmp_drama_state = _cursor.getInt(_cursorIndexOfDramaState);
        final String _tmp_drama_title;
        _tmp_drama_title = _cursor.getString(_cursorIndexOfDramaTitle);
        final String _tmp_cover_image;
        _tmp_cover_image = _cursor.getString(_cursorIndexOfCoverImage);
        final int _tmp_drama_current;
        _tmp_drama_current = _cursor.getInt(_cursorIndexOfDramaCurrent);
        final String _tmp_drama_type;
        _tmp_drama_type = _cursor.getString(_cursorIndexOfDramaType);
        final String _tmp_drama_desc;
        _tmp_drama_desc = _cursor.getString(_cursorIndexOfDramaDesc);
        final int _tmp_drama_start_lock;
        _tmp_drama_start_lock = _cursor.getInt(_cursorIndexOfDramaStartLock);
        final int _tmp_drama_every_unlock;
        _tmp_drama_every_unlock = _cursor.getInt(_cursorIndexOfDramaEveryUnlock);
        final int _tmp_platform;
        _tmp_platform = _cursor.getInt(_cursorIndexOfPlatform);
        final DramaLockRecord _item = new DramaLockRecord(_tmp_id,_tmp_drama_total,_tmp_drama_locked,_tmp_drama_state,_tmp_drama_title,_tmp_cover_image,_tmp_drama_current,_tmp_drama_type,_tmp_drama_desc,_tmp_drama_start_lock,_tmp_drama_every_unlock,_tmp_platform);
        // The key is not a constructor parameter, so it is set after construction.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DramaLockRecord queryByDramaId(final String dramaId) {
    final String _sql = "select * from drama_lock_record where drama_id = ?";
    // One argument slot, filled at index 1 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null dramaId binds NULL. Since drama_id = NULL is never true in SQL, the query then finds
    // no row and the method returns null.
    if (dramaId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dramaId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDramaId = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_id");
      final int _cursorIndexOfDramaTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_total");
      final int _cursorIndexOfDramaLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_locked");
      final int _cursorIndexOfDramaState = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_state");
      final int _cursorIndexOfDramaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_title");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
      final int _cursorIndexOfDramaCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_current");
      final int _cursorIndexOfDramaType = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_type");
      final int _cursorIndexOfDramaDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_desc");
      final int _cursorIndexOfDramaStartLock = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_start_lock");
      final int _cursorIndexOfDramaEveryUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_every_unlock");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "drama_platform");
      final DramaLockRecord _result;
      // Only the first matching row is mapped. If several rows share a drama_id, the rest are
      // ignored, and the query does not fix which one comes first.
      if (_cursor.moveToFirst()) {
        final String _tmp_id;
        _tmp_id = _cursor.getString(_cursorIndexOfDramaId);
        final int _tmp_drama_total;
        _tmp_drama_total = _cursor.getInt(_cursorIndexOfDramaTotal);
        final String _tmp_drama_locked;
        _tmp_drama_locked = _cursor.getString(_cursorIndexOfDramaLocked);
        final int _tmp_drama_state;
        _tmp_drama_state = _cursor.getInt(_cursorIndexOfDramaState);
        final String _tmp_drama_title;
        _tmp_drama_title = _cursor.getString(_cursorIndexOfDramaTitle);
        final String _tmp_cover_image;
        _tmp_cover_image = _cursor.getString(_cursorIndexOfCoverImage);
        final int _tmp_drama_current;
        _tmp_drama_current = _cursor.getInt(_cursorIndexOfDramaCurrent);
        final String _tmp_drama_type;
        _tmp_drama_type = _cursor.getString(_cursorIndexOfDramaType);
        final String _tmp_drama_desc;
        _tmp_drama_desc = _cursor.getString(_cursorIndexOfDramaDesc);
        final int _tmp_drama_start_lock;
        _tmp_drama_start_lock = _cursor.getInt(_cursorIndexOfDramaStartLock);
        final int _tmp_drama_every_unlock;
        _tmp_drama_every_unlock = _cursor.getInt(_cursorIndexOfDramaEveryUnlock);
        final int _tmp_platform;
        _tmp_platform = _cursor.getInt(_cursorIndexOfPlatform);
        _result = new DramaLockRecord(_tmp_id,_tmp_drama_total,_tmp_drama_locked,_tmp_drama_state,_tmp_drama_title,_tmp_cover_image,_tmp_drama_current,_tmp_drama_type,_tmp_drama_desc,_tmp_drama_start_lock,_tmp_drama_every_unlock,_tmp_platform);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        // No match yields null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateDramaLockRecord(final DramaLockRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this record and drops the affected-row count, so a missing row
      // passes silently.
      __updateAdapterOfDramaLockRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      // Rolls back if the update threw, for instance on an OR ABORT constraint failure.
      __db.endTransaction();
    }
  }
}
