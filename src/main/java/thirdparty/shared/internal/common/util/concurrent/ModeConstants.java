/*
 * Defines two mode values, 1 and 2, and a private array holding both.
 */
package thirdparty.shared.internal.common.util.concurrent;

public final class ModeConstants {
    public static final int SECOND_MODE = 2;
    private static final int FIRST_MODE = 1;
    private static final int[] MODES = {FIRST_MODE, SECOND_MODE};
}
