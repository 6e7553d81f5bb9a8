/*
 * Compile-time constants: four-hex-digit command code strings and a zero code, a package name, two
 * mode numbers, and build flags fixed to release with debugging off.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o;

public final class ScaleConstants {
    public static final String CMD_01F1 = "01F1";
    public static final String CMD_005C = "005C";
    public static final String CMD_0080 = "0080";
    public static final String CMD_4718 = "4718";
    public static final String ZERO_CODE = "0000";

    public static final String PACKAGE_NAME = "com.dravanex.scale";
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final boolean FLAG = false;

    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
