/*
 * Build-time constants: debug off, with fixed application id, build type and flavor.
 */
package ad.popup;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.ad";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zhuzhu";
}
