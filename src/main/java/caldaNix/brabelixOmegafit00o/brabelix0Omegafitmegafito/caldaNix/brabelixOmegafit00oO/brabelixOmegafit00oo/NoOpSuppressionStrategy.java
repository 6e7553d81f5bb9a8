/*
 * A suppression strategy that drops every suppressed exception, with no checks and no storage.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oo.brabelixOmegafit00oo;

final class NoOpSuppressionStrategy extends SuppressionStrategy {
    @Override
    public final void addSuppressed(Throwable t, Throwable suppressed) {
    }
}
