/*
 * Fixed build constants for this module: release build type, debugging off, version name 1.0 with
 * version code 1.
 */
package app.membercenter;

public final class MembercenterBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalnedor.membercenter_module";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
