/*
 * Declares the Room database at schema version 1, holding only HttpCacheBean rows, with its cache
 * DAO reached through getHttpCacheDao.
 */
package com.jalnedor.baselibrary.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.jalnedor.baselibrary.bean.HttpCacheBean;

import app.cachedb.HttpCacheDao;

/**
 * 数据库
 */
@Database(entities = {HttpCacheBean.class}, version = 1,exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract HttpCacheDao getHttpCacheDao();
}
