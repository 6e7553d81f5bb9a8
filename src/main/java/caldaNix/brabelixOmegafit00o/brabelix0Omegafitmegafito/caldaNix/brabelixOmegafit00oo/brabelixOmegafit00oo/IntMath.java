/*
 * Holds int arithmetic that clamps instead of wrapping around.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oo.brabelixOmegafit00oo;

final class IntMath {
    private IntMath() {
    }

    /**
     * a * b, clamped to Integer.MAX_VALUE / MIN_VALUE instead of overflowing.
     */
    static int saturatedMultiply(int a, int b) {
        // The product is formed in 64 bits, where two ints cannot overflow. For example, 65536 *
        // 65536 = 4294967296 comes back as Integer.MAX_VALUE.
        long result = (long) a * b;
        if (result > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (result < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) result;
    }
}
