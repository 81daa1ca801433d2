/*
 * Room entity stored in the http_cache table. Each row holds a request (url and params), its
 * response body, an update time and a cache time. Equality and hashing use only url and params, so
 * two rows for the same request compare equal even when their id, body or times differ.
 */
package com.jalnedor.baselibrary.bean;

import android.os.Build;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity(tableName = "http_cache")
public class HttpCacheBean {

    @ColumnInfo
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo
    public String url;

    @ColumnInfo
    public String params;

    @ColumnInfo
    public String body;

    @ColumnInfo
    public long updateTime;

    @ColumnInfo
    public int cacheTime;

    public HttpCacheBean() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || HttpCacheBean.class != obj.getClass()) return false;
        HttpCacheBean cacheBean = (HttpCacheBean) obj;

        //如果系统版本不低于4.4（SDK版本是19），则采用Objects的方法，否则就采用老的逻辑
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Objects.equals treats two nulls as equal, so rows whose params are both null can
            // still match on url.
            return Objects.equals(params, cacheBean.params) && Objects.equals(url, cacheBean.url);
        } else {
            return cacheBean.url.equals(this.url) && cacheBean.params.equals(this.params);
        }
    }

    public String getBody() {
        return body;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public long getId() {
        return id;
    }

    public String getParams() {
        return params;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        //如果系统版本不低于4.4（SDK版本是19），则采用Objects的hash方法，否则就采用老的逻辑
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Objects.hash uses the same two fields as equals, so equal rows get equal hashes.
            return Objects.hash(params, url);
        } else {
            return (params.hashCode() & url.hashCode());
        }
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
