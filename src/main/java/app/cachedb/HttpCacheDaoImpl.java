/*
 * Implements the cache DAO over a RoomDatabase. The constructor builds three statement adapters
 * once; they bind a bean's six columns for insert, and match rows by id for delete and update.
 * Each write method wraps its adapter call in a transaction that commits only if the call returns
 * normally. The two reads acquire a pooled RoomSQLiteQuery, map cursor columns by name into new
 * beans, and close the cursor and release the statement in finally.
 */
package app.cachedb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnedor.baselibrary.bean.HttpCacheBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class HttpCacheDaoImpl implements HttpCacheDao {
  /**
   * Shared by all three adapters and both queries, so every statement runs on the same database
   * and transaction state.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfHttpCacheBean;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfHttpCacheBean;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfHttpCacheBean;

  public HttpCacheDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHttpCacheBean = new EntityInsertionAdapter<HttpCacheBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh rowid. For example, id 0
        // inserts a new row, while id 7 replaces row 7 under OR REPLACE.
        return "INSERT OR REPLACE INTO `http_cache`(`id`,`cacheTime`,`params`,`url`,`body`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HttpCacheBean value) {
        // Bind indices follow the column order of the INSERT: 1 id, 2 cacheTime, 3 params, 4 url,
        // 5 body, 6 updateTime. Null strings are bound with bindNull because bindString rejects
        // null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCacheTime());
        if (value.getParams() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParams());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getBody() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBody());
        }
        stmt.bindLong(6, value.getUpdateTime());
      }
    };
    // Only the id is bound, so every other field of the bean is ignored when choosing the row to
    // delete.
    this.__deletionAdapterOfHttpCacheBean = new EntityDeletionOrUpdateAdapter<HttpCacheBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `http_cache` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HttpCacheBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfHttpCacheBean = new EntityDeletionOrUpdateAdapter<HttpCacheBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement on a constraint conflict. The id is bound twice, as the new
        // value at index 1 and in the WHERE at index 7, so the row keeps its id. A bean whose id
        // matches no row changes nothing.
        return "UPDATE OR ABORT `http_cache` SET `id` = ?,`cacheTime` = ?,`params` = ?,`url` = ?,`body` = ?,`updateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HttpCacheBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCacheTime());
        if (value.getParams() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParams());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getBody() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBody());
        }
        stmt.bindLong(6, value.getUpdateTime());
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public long insertCache(HttpCacheBean entity) {
    // The success mark comes just before return; if the adapter throws, endTransaction in finally
    // rolls back because the mark was never set.
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted or replacing row.
      long _result = __insertionAdapterOfHttpCacheBean.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertCacheList(List<HttpCacheBean> entity) {
    __db.beginTransaction();
    try {
      // All rows go through one transaction, so a failure on any element rolls back the elements
      // written before it; ids come back in input order.
      List<Long> _result = __insertionAdapterOfHttpCacheBean.insertAndReturnIdsList(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertCacheArray(HttpCacheBean... entity) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfHttpCacheBean.insertAndReturnIdsList(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateCache(HttpCacheBean user) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows changed, 0 when no row has the bean's id.
      _total += __updateAdapterOfHttpCacheBean.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateCacheList(List<HttpCacheBean> entity) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple sums the per-element counts; for three beans of which two ids exist, the
      // total is 2.
      _total += __updateAdapterOfHttpCacheBean.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateCacheArray(HttpCacheBean... entity) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfHttpCacheBean.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteCache(HttpCacheBean entity) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // Counts rows removed; a bean whose id is absent adds 0.
      _total += __deletionAdapterOfHttpCacheBean.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteCacheArray(HttpCacheBean... entity) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfHttpCacheBean.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteCacheList(List<HttpCacheBean> entity) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfHttpCacheBean.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public HttpCacheBean findByUrlAndParams(String url, String params) {
    // Uses LIMIT 1 with no ORDER BY, so when several rows match, which one comes back is not fixed
    // by the query.
    final String _sql = "SELECT * FROM http_cache WHERE url LIKE ? AND params LIKE ? LIMIT 1";
    // Pooled statement sized for two arguments; it must be released in finally so the pool can
    // reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    _argIndex = 2;
    if (params == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, params);
    }
    final Cursor _cursor = this.__db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
      // result, so a schema mismatch fails here before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCacheTime = _cursor.getColumnIndexOrThrow("cacheTime");
      final int _cursorIndexOfParams = _cursor.getColumnIndexOrThrow("params");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final HttpCacheBean _result;
      // moveToFirst is false on an empty result, giving null; callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new HttpCacheBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCacheTime;
        // cacheTime is read as an int, while id and updateTime are read as longs.
        _tmpCacheTime = _cursor.getInt(_cursorIndexOfCacheTime);
        _result.setCacheTime(_tmpCacheTime);
        final String _tmpParams;
        _tmpParams = _cursor.getString(_cursorIndexOfParams);
        _result.setParams(_tmpParams);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        _result.setBody(_tmpBody);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HttpCacheBean> getAll() {
    final String _sql = "SELECT * FROM http_cache";
    // Takes no bound arguments, so the statement is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = this.__db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCacheTime = _cursor.getColumnIndexOrThrow("cacheTime");
      final int _cursorIndexOfParams = _cursor.getColumnIndexOrThrow("params");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      // The list is presized to the row count; an empty table yields an empty list, not null.
      final List<HttpCacheBean> _result = new ArrayList<HttpCacheBean>(_cursor.getCount());
      // A new cursor sits before the first row, so the first moveToNext lands on row 0.
      while(_cursor.moveToNext()) {
        final HttpCacheBean _item;
        _item = new HttpCacheBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCacheTime;
        _tmpCacheTime = _cursor.getInt(_cursorIndexOfCacheTime);
        _item.setCacheTime(_tmpCacheTime);
        final String _tmpParams;
        _tmpParams = _cursor.getString(_cursorIndexOfParams);
        _item.setParams(_tmpParams);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        _item.setBody(_tmpBody);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
