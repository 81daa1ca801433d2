/*
 * Holds fixed build settings as compile-time constants: debug output is off and this is a release
 * build.
 */
package app.datacenter;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.datacenter";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
