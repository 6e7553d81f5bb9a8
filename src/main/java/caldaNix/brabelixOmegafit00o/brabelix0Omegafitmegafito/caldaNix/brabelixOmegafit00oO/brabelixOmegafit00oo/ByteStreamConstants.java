/*
 * Defines two public integer mode values, 1 and 2, and a private array that lists both.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oo.brabelixOmegafit00oo;

public final class ByteStreamConstants {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    private static final int[] MODES = {MODE_ONE, 2};
}
