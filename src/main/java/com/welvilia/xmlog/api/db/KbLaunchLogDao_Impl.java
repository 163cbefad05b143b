/*
 * Runs each DAO call against the Room database given at construction. The insert and the status
 * update reuse prepared statements, each in its own transaction. The two queries take a pooled
 * statement, read a cursor, and release both in finally. Every method refuses to run inside a
 * suspending transaction.
 */
package com.welvilia.xmlog.api.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KbLaunchLogDao_Impl implements KbLaunchLogDao {
  private final RoomDatabase __db;

  // Compiles the insert once and reuses it on every call.
  private final EntityInsertionAdapter<KbLaunchEntity> __insertionAdapterOfKbLaunchEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReportStatus;

  public KbLaunchLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With OR ABORT, inserting an entity whose nonzero id already exists fails with a constraint
    // error instead of replacing that row.
    this.__insertionAdapterOfKbLaunchEntity = new EntityInsertionAdapter<KbLaunchEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL through nullif, so SQLite assigns a fresh rowid.
        return "INSERT OR ABORT INTO `kb_launch_log` (`id`,`kbatchid`,`status`,`app_name`,`counts`,`reportstatus`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, KbLaunchEntity value) {
        // Positions follow the column list in createQuery; bindString rejects null, and the
        // entity's non-null fields never supply one.
        statement.bindLong(1, value.getId());
        statement.bindString(2, value.getKbatchid());
        statement.bindString(3, value.getStatus());
        statement.bindString(4, value.getApp_name());
        statement.bindString(5, value.getCounts());
        statement.bindLong(6, value.getReportstatus());
      }
    };
    this.__preparedStmtOfUpdateReportStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update kb_launch_log set reportstatus = ? where id <= ?";
      }
    };
  }

  @Override
  public void insertKbLaunchLog(final KbLaunchEntity entity) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfKbLaunchEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int queryUnreportLogCount() {
    final String _sql = "select count(*) from kb_launch_log where reportstatus = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, not copied, and cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // count(*) always yields one row; the 0 covers a cursor with no row.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      // The pooled statement goes back for reuse and must not be touched after release.
      _statement.release();
    }
  }

  @Override
  public List<KbLaunchEntity> queryUnreportLogs() {
    final String _sql = "select * from kb_launch_log where reportstatus = 0 order by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKbatchid = CursorUtil.getColumnIndexOrThrow(_cursor, "kbatchid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "counts");
      final int _cursorIndexOfReportstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "reportstatus");
      // Sized to the row count; with no unreported rows the result is an empty list, never null.
      final List<KbLaunchEntity> _result = new ArrayList<KbLaunchEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final KbLaunchEntity _item = new KbLaunchEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setKbatchid(_cursor.getString(_cursorIndexOfKbatchid));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setApp_name(_cursor.getString(_cursorIndexOfAppName));
        _item.setCounts(_cursor.getString(_cursorIndexOfCounts));
        _item.setReportstatus(_cursor.getInt(_cursorIndexOfReportstatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateReportStatus(final int maxId, final int status) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused across calls; binding follows its placeholders, status first
    // and then maxId.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReportStatus.acquire();
    _stmt.bindLong(1, status);
    // Example: maxId 7 with status 1 sets reportstatus to 1 on ids 1 to 7, whatever they held
    // before, and leaves id 8 onward untouched.
    _stmt.bindLong(2, maxId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is returned even when the update fails, so the next call can take it.
      __preparedStmtOfUpdateReportStatus.release(_stmt);
    }
  }
}
