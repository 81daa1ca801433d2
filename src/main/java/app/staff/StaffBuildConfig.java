/*
 * Fixed build constants for the staff app: a release build with debugging off, plus its
 * application id and version code and name.
 */
package app.staff;

public final class StaffBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.examplecorp.staff";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 37;
  public static final String VERSION_NAME = "1.2.16";
}
