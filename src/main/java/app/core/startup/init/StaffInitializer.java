package app.core.startup.init;

import com.jalnedor.baselibrary.base.BaseApplication;

import app.cachedb.AppDatabaseHolder;

/**
 * App start-up work that runs once services may start (after privacy consent).
 */
public class StaffInitializer {

    /**
     * The one shared instance; getInstance returns this same object.
     */
    public static final StaffInitializer instance = new StaffInitializer();

    public static StaffInitializer getInstance() {
        return instance;
    }

    /**
     * Runs after privacy consent and before the first request, so nothing earlier may use the
     * cache table.
     */
    public void init() {
        // The HTTP cache table is opened before the first request can ask for it.
        AppDatabaseHolder.getInstance().init(BaseApplication.getInstance());
    }
}
