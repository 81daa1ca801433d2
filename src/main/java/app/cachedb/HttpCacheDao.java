/*
 * Room data-access contract for the http_cache table: batch and single inserts, updates and
 * deletes of HttpCacheBean rows, plus lookups by URL and request parameters.
 */
package app.cachedb;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.jalnedor.baselibrary.bean.HttpCacheBean;

import java.util.List;

@Dao
public interface HttpCacheDao {
    /**
     * REPLACE deletes a conflicting row and writes the new one; the returned long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertCache(HttpCacheBean entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertCacheList(List<HttpCacheBean> entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertCacheArray(HttpCacheBean... entity);

    @Update
    int updateCache(HttpCacheBean user);

    @Update
    int updateCacheList(List<HttpCacheBean> entity);

    @Update
    int updateCacheArray(HttpCacheBean... entity);

    @Delete
    int deleteCache(HttpCacheBean entity);

    @Delete
    int deleteCacheArray(HttpCacheBean... entity);

    @Delete
    int deleteCacheList(List<HttpCacheBean> entity);

    /**
     * LIKE treats % and _ in the arguments as wildcards and ignores ASCII case; a null argument
     * matches no row.
     */
    @Query("SELECT * FROM http_cache WHERE url LIKE :url AND params LIKE :params LIMIT 1")
    HttpCacheBean findByUrlAndParams(String url, String params);

    // 查询所有缓存
    @Query("SELECT * FROM http_cache")
    List<HttpCacheBean> getAll();
}
