/*
 * Hands out the current single-thread executor factory, which starts as the default
 * implementation.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oo.brabelixOmegafit00oo;

public final class SingleThreadExecutorFactories {
    private static final SingleThreadExecutorFactory DEFAULT = new DefaultSingleThreadExecutorFactory();
    /**
     * volatile, so a read from any thread sees the latest stored factory.
     */
    private static volatile SingleThreadExecutorFactory factory = DEFAULT;

    public static SingleThreadExecutorFactory getFactory() {
        return factory;
    }
}
