/*
 * Fixed release build flags: debugging and logging are off, and the build type and library package
 * are kept as constants.
 */
package sdk.scale.common;

/**
 * App BuildConfig
 */
public final class AppBuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE = "com.dravanex.qnble";
    public static final boolean LOG_ENABLED = false;
}
