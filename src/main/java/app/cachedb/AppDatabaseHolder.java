/*
 * Creates and holds one Room database named "jsm-database" for the app; getInstance lazily creates
 * the holder, and init must run before getDatabase, which returns null until then.
 */
package app.cachedb;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.jalnedor.baselibrary.database.AppDatabase;

public class AppDatabaseHolder {
    public static AppDatabaseHolder instance = null;
    public AppDatabase database;
    public Context context;

    public static synchronized AppDatabaseHolder getInstance() {
        if (instance == null) {
            instance = new AppDatabaseHolder();
        }
        return instance;
    }

    public AppDatabase getDatabase() {
        return database;
    }

    public void init(Application application) {
        context = application.getApplicationContext();
        // Uses the application context so the database does not keep an activity alive.
        database = Room.databaseBuilder(context, AppDatabase.class, "jsm-database").build();
    }
}
