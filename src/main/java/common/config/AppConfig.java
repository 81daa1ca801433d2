/*
 * Fixed build identity of the common module: application id, release build type, debug off,
 * version code 1 and version name 1.0.
 */
package common.config;

/**
 * Build configuration constants of the common module.
 */
public final class AppConfig {
  public static final String APPLICATION_ID = "com.jalnedor.common_module";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
