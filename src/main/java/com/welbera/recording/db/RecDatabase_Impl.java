/*
 * Implements the recordings database for Room. It builds the SQLite open helper whose delegate
 * creates, drops, opens and validates the single Recording table. It also sets up change tracking
 * for that table, clears it on request and lazily creates one shared DAO. Room calls
 * createOpenHelper and createInvalidationTracker while it initializes the database. On open, the
 * delegate stores the database and starts tracking before registered callbacks run. The schema
 * version is 1, matching RecDatabase.VERSION, and no automatic migrations or migration specs are
 * declared.
 */
package com.welbera.recording.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings("unchecked")
public final class RecDatabase_Impl extends RecDatabase {
  /**
   * volatile so that the double-checked locking in recordingDao shows other threads a fully built
   * DAO.
   */
  private volatile RecordingDao _recordingDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 passed to Delegate is the schema version this helper expects.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Column names, types and constraints here must agree with the expectations built in
        // onValidateSchema, or the open fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Recording` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `path` TEXT NOT NULL, `duration` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `status` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single fixed row holds the schema identity hash, which Room compares with the expected
        // hash on open to detect a schema change that has no migration.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3daf02bfaca953c534bab2615c2244b')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Recording`");
        // The null check covers the case where no callback list exists; any callbacks that are
        // present are told after the table has been dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // Stored before the tracker and callbacks run, so both work against the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        // Each Column gives name, type, not-null flag and primary-key position (1 for id, 0 for
        // every other column), with no default value.
        final HashMap<String, TableInfo.Column> _columnsRecording = new HashMap<String, TableInfo.Column>(7);
        _columnsRecording.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecording.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsRecording.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsRecording.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        _columnsRecording.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsRecording.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsRecording.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysRecording = new HashSet<>(0);
        final HashSet _indicesRecording = new HashSet<>(0);
        final TableInfo _infoRecording = new TableInfo("Recording", _columnsRecording, _foreignKeysRecording, _indicesRecording);
        final TableInfo _existingRecording = TableInfo.read(_db, "Recording");
        // Any difference in columns, types, nullability or keys fails validation, and the message
        // shows both the expected and the found table description.
        if (!_infoRecording.equals(_existingRecording)) {
          return new RoomOpenHelper.ValidationResult(false, "Recording(com.welbera.recording.db.Recording).\n"
                  + " Expected:\n" + _infoRecording + "\n"
                  + " Found:\n" + _existingRecording);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a3daf02bfaca953c534bab2615c2244b", "ef924345d31433d29183b4c94924dd37");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The maps are empty because there are no shadow tables or views, so only Recording is
    // observed for invalidation.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
        "Recording");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because deleting and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Recording`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Sits in finally, so the checkpoint and VACUUM run even if the delete throws; VACUUM is
      // skipped while an outer transaction is still open, because SQLite cannot vacuum inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the type converters its implementation requires, so Room can check them
    // against the converters it was given.
    _typeConvertersMap.put(RecordingDao.class, RecordingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public RecordingDao recordingDao() {
    // Lock-free fast path once the DAO exists; the second check inside the lock keeps two racing
    // threads from each building a DAO.
    if (_recordingDao != null) {
      return _recordingDao;
    } else {
      synchronized(this) {
        if(_recordingDao == null) {
          _recordingDao = new RecordingDao_Impl(this);
        }
        return _recordingDao;
      }
    }
  }
}
