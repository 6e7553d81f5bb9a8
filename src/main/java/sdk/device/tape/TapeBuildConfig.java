/*
 * Fixed build constants for the tape module: a release build with debug and logging both off.
 */
package sdk.device.tape;

public final class TapeBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dravanex.tape";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_LOG = false;
}
