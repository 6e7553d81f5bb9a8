/*
 * Provides a null check that returns its argument, so the check can be used inline.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oo.brabelixOmegafit00oo;

import org.checkerframework.checker.nullness.compatqual.NonNullDecl;

public final class Preconditions {
    @NonNullDecl
    public static <T> T checkNotNull(@NonNullDecl T obj) {
        // Calling getClass on null throws NullPointerException; on a non-null object the call has
        // no other effect.
        obj.getClass();
        return obj;
    }
}
