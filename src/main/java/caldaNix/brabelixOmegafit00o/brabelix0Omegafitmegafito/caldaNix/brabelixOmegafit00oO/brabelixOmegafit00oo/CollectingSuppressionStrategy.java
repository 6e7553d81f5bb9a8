/*
 * Records suppressed exceptions per throwable in a SuppressedExceptions store and rejects
 * self-suppression and null.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oo.brabelixOmegafit00oo;

final class CollectingSuppressionStrategy extends SuppressionStrategy {
    private final SuppressedExceptions suppressedExceptions = new SuppressedExceptions();

    @Override
    public final void addSuppressed(Throwable t, Throwable suppressed) {
        // The self check runs first, so a null t with a null suppressed throws
        // IllegalArgumentException, not NullPointerException.
        if (suppressed == t) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }
        if (suppressed == null) {
            throw new NullPointerException("The suppressed exception cannot be null.");
        }
        // Passing true gets the list for t, created on first use, so later calls append to that
        // same list.
        this.suppressedExceptions.getSuppressed(t, true).add(suppressed);
    }
}
