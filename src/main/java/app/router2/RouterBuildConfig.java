/*
 * Fixed build constants for the router library: a release build with debugging off, plus its
 * application id and version code and name.
 */
package app.router2;

/**
 * 路由配置
 */
public final class RouterBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.examplecorp.routerlib";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
