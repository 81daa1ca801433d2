/*
 * Implements AppDatabase on Room's runtime. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops and checks the single http_cache table, then builds the SQLite helper through the
 * configuration's factory. The open callback stores the opened database and starts invalidation
 * tracking before forwarding to the registered callbacks. clearAllTables empties the table inside
 * a transaction and then compacts the file. getHttpCacheDao lazily creates one shared DAO.
 */
package com.jalnedor.baselibrary.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cachedb.HttpCacheDao;
import app.cachedb.HttpCacheDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Written only under the lock in getHttpCacheDao; volatile so a thread reading it outside the
   * lock sees a fully built DAO.
   */
  public volatile HttpCacheDao _httpCacheDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate version 1 matches the version declared on AppDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns, types and nullability created here must agree with the TableInfo built in
        // validateMigration, or a later open after a migration throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `http_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cacheTime` INTEGER NOT NULL, `params` TEXT, `url` TEXT, `body` TEXT, `updateTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash so a later open can compare it with this code's schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6d7a060d5f565c30a3d9c51b1d458433\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `http_cache`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the user callbacks run, and invalidation tracking is set up on this same
        // connection first, so callbacks see a fully initialised database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Describes the expected http_cache table: id is the only primary-key column (position 1),
        // params, url and body are the nullable TEXT columns, and there are no foreign keys or
        // indices.
        final HashMap<String, TableInfo.Column> _columnsHttpCache = new HashMap<String, TableInfo.Column>(6);
        _columnsHttpCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHttpCache.put("cacheTime", new TableInfo.Column("cacheTime", "INTEGER", true, 0));
        _columnsHttpCache.put("params", new TableInfo.Column("params", "TEXT", false, 0));
        _columnsHttpCache.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsHttpCache.put("body", new TableInfo.Column("body", "TEXT", false, 0));
        _columnsHttpCache.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHttpCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHttpCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHttpCache = new TableInfo("http_cache", _columnsHttpCache, _foreignKeysHttpCache, _indicesHttpCache);
        final TableInfo _existingHttpCache = TableInfo.read(_db, "http_cache");
        // Any difference from the table on disk, for example a missing column or a changed type,
        // fails the open with both descriptions in the message.
        if (! _infoHttpCache.equals(_existingHttpCache)) {
          throw new IllegalStateException("Migration didn't properly handle http_cache(com.jalnedor.baselibrary.bean.HttpCacheBean).\n"
                  + " Expected:\n" + _infoHttpCache + "\n"
                  + " Found:\n" + _existingHttpCache);
        }
      }
    }, "6d7a060d5f565c30a3d9c51b1d458433", "270412a2231896cd773fd0f220d48a4a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The concrete helper comes from the configuration's factory; the name given above may be
    // null, which opens an in-memory database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Only http_cache is watched for change notifications.
    return new InvalidationTracker(this, "http_cache");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `http_cache`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if the delete failed. The full WAL checkpoint and the VACUUM shrink the file;
      // VACUUM is skipped while an outer transaction is still open because SQLite refuses it
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HttpCacheDao getHttpCacheDao() {
    // Double-checked locking: the unlocked read is the fast path, and the re-check under the lock
    // stops two threads from each creating a DAO.
    if (_httpCacheDao != null) {
      return _httpCacheDao;
    } else {
      synchronized(this) {
        if(_httpCacheDao == null) {
          _httpCacheDao = new HttpCacheDaoImpl(this);
        }
        return _httpCacheDao;
      }
    }
  }
}
