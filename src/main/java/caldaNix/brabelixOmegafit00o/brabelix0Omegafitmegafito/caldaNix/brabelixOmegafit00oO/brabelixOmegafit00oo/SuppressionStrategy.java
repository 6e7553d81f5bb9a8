/*
 * Base for strategies that decide what happens when one throwable is added as suppressed by
 * another.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oo.brabelixOmegafit00oo;

abstract class SuppressionStrategy {
    private static final Throwable[] EMPTY_THROWABLE_ARRAY = new Throwable[0];

    public abstract void addSuppressed(Throwable th, Throwable th2);
}
