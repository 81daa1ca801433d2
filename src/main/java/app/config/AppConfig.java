/*
 * Holds fixed build constants. As static final primitives and strings, they are inlined into
 * callers at compile time.
 */
package app.config;

public final class AppConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.jalnedor.staff_module";
	public static final String BUILD_TYPE = "release";
	public static final int VERSION_CODE = 1;
	public static final String VERSION_NAME = "1.0";
	public static final String SIGNATURE_KEY = "YOUR_SIGNATURE_KEY";
}
