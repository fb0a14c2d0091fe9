/*
 * Room implementation of RecordingDao over the Recording table. Each write goes through a prebuilt
 * adapter or shared statement inside its own transaction. Single-row and list reads map rows with
 * __convertRows. Paged reads wrap the same queries in LimitOffsetDataSource factories that watch
 * the table. Binding in __bindRecording and construction in __convertRows both follow one column
 * order: id, title, url, path, duration, startTime, status.
 */
package com.welbera.recording.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspend methods run on the caller's thread and return their result directly (RecordingRepository
 * calls them on Dispatchers.IO); room-ktx's CoroutinesRoom is not on the class path.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordingDao_Impl implements RecordingDao {
  private final RoomDatabase __db;

  // Adapters and shared statements compile their SQL once per database, and every later call
  // reuses it.
  private final EntityInsertionAdapter<Recording> __insertionAdapterOfRecording;

  private final EntityDeletionOrUpdateAdapter<Recording> __deletionAdapterOfRecording;

  private final EntityDeletionOrUpdateAdapter<Recording> __updateAdapterOfRecording;

  // A shared statement lends out one compiled statement at a time. Each acquire must be matched by
  // release, which __executeUpdate does in its outer finally.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public RecordingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecording = new EntityInsertionAdapter<Recording>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid, while any other
        // id replaces the row with that id. For example, id 0 inserts a new row and returns its
        // new id, and id 5 overwrites row 5 and returns 5.
        return "INSERT OR REPLACE INTO `Recording` (`id`,`title`,`url`,`path`,`duration`,`startTime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Recording entity) {
        __bindRecording(statement, entity);
      }
    };
    this.__deletionAdapterOfRecording = new EntityDeletionOrUpdateAdapter<Recording>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the entity's id is bound, so its other fields play no part in which row is removed.
        return "DELETE FROM `Recording` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Recording entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfRecording = new EntityDeletionOrUpdateAdapter<Recording>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // All seven columns are bound, then the id again at 8 for the WHERE clause, so an entity
        // with id 7 rewrites row 7 in place. If no row matches, nothing changes. A constraint
        // failure aborts the statement and throws.
        return "UPDATE OR ABORT `Recording` SET `id` = ?,`title` = ?,`url` = ?,`path` = ?,`duration` = ?,`startTime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Recording entity) {
        __bindRecording(statement, entity);
        statement.bindLong(8, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE Recording SET status = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM Recording WHERE id = ?";
      }
    };
  }

  // Indexes 1 to 7 must follow the column order of both the insert and the update SQL. The update
  // adapter relies on index 8 being left for its WHERE id.
  private static void __bindRecording(final SupportSQLiteStatement statement, final Recording entity) {
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getTitle());
    statement.bindString(3, entity.getUrl());
    statement.bindString(4, entity.getPath());
    statement.bindLong(5, entity.getDuration());
    statement.bindLong(6, entity.getStartTime());
    statement.bindString(7, entity.getStatus());
  }

  @Override
  public Object insert(final Recording recording, final Continuation<? super Long> $completion) {
    // Throws when called inside a suspending Room transaction, where this blocking work on the
    // calling thread is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfRecording.insertAndReturnId(recording);
      // If the insert throws, this step is skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final Recording recording, final Continuation<? super Unit> $completion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() runs the UPDATE once for this entity with the bindings above.
      __updateAdapterOfRecording.handle(recording);
      __db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object delete(final Recording recording, final Continuation<? super Unit> $completion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecording.handle(recording);
      __db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateStatus(final int id, final String status, final Continuation<? super Unit> $completion) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before any transaction opens. __executeUpdate hands it
    // back to the pool even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    _stmt.bindString(1, status);
    _stmt.bindLong(2, id);
    return __executeUpdate(__preparedStmtOfUpdateStatus, _stmt);
  }

  @Override
  public Object delete(final int id, final Continuation<? super Unit> $completion) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    _stmt.bindLong(1, id);
    return __executeUpdate(__preparedStmtOfDelete, _stmt);
  }

  // Shared by the single-id status update and the delete by id. It runs the already bound
  // statement in its own transaction, then returns the shared statement so the next caller can
  // acquire it.
  private Unit __executeUpdate(final SharedSQLiteStatement shared, final SupportSQLiteStatement _stmt) {
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    } finally {
      shared.release(_stmt);
    }
  }

  @Override
  public Object updateStatus(final long[] ids, final String status, final Continuation<? super Unit> $completion) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE Recording SET status = ? WHERE id IN (");
    // Adds one placeholder per id. For example, ids [3, 8] give IN (?,?), with status bound at 1,
    // 3 at 2 and 8 at 3. Because the SQL text changes with the count, it is compiled on each call
    // rather than shared.
    StringUtil.appendPlaceholders(_stringBuilder, ids.length);
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    _stmt.bindString(1, status);
    int _argIndex = 2;
    for (long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object get(final int id, final Continuation<? super Recording> $completion) {
    // Room pools RoomSQLiteQuery objects, and __query releases this one back to the pool after
    // reading.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Recording WHERE id = ?", 1);
    _statement.bindLong(1, id);
    final List<Recording> _result = __query(_statement);
    // Only the first row is used. When no row matches, the result is null.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  @NonNull
  public List<Recording> blockingALl() {
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM Recording", 0));
  }

  @Override
  @NonNull
  public List<Recording> getBlockingCompleted() {
    // A new completed query is built for each call, because __query releases the one it is given.
    return __query(__completedQuery());
  }

  @Override
  @NonNull
  public DataSource.Factory<Integer, Recording> all() {
    return __factory(RoomSQLiteQuery.acquire("SELECT * FROM Recording", 0));
  }

  @Override
  @NonNull
  public DataSource.Factory<Integer, Recording> getCompleted() {
    // The factory keeps this one query for every data source it creates, so it is never released
    // here.
    return __factory(__completedQuery());
  }

  private static RoomSQLiteQuery __completedQuery() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Recording WHERE status = ?", 1);
    _statement.bindString(1, Recording.STATUS_COMPLETED);
    return _statement;
  }

  private List<Recording> __query(final RoomSQLiteQuery _statement) {
    // The cursor is closed and the query released in finally, so the statement must not be used
    // after this call.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __convertRows(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private DataSource.Factory<Integer, Recording> __factory(final RoomSQLiteQuery _statement) {
    return new DataSource.Factory<Integer, Recording>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<Recording> create() {
        // The data source registers a Recording table observer at once. Any write through this DAO
        // then invalidates it, and the paging library builds a fresh one from the factory.
        return new LimitOffsetDataSource<Recording>(__db, _statement, false, true, "Recording") {
          @Override
          @NonNull
          protected List<Recording> convertRows(@NonNull final Cursor cursor) {
            return __convertRows(cursor);
          }
        };
      }
    };
  }

  private static List<Recording> __convertRows(final Cursor _cursor) {
    // Column indexes are looked up by name once per cursor, so the column order of SELECT * does
    // not matter. A missing column throws IllegalArgumentException.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    // Presized to the cursor's row count. For a paged cursor that is one page of the LIMIT/OFFSET
    // query.
    final List<Recording> _result = new ArrayList<Recording>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // Constructor arguments follow the same column order that __bindRecording writes.
      _result.add(new Recording(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle),
          _cursor.getString(_cursorIndexOfUrl), _cursor.getString(_cursorIndexOfPath),
          _cursor.getLong(_cursorIndexOfDuration), _cursor.getLong(_cursorIndexOfStartTime),
          _cursor.getString(_cursorIndexOfStatus)));
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps directly to a String, int or long.
    return Collections.emptyList();
  }
}
