/*
 * A weak reference to a throwable whose equality and hash are based on the throwable's identity,
 * so it can serve as a map key.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oo.brabelixOmegafit00oo;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class ThrowableReference extends WeakReference<Throwable> {
    private final int identityHashCode;

    public ThrowableReference(Throwable th, ReferenceQueue<Throwable> referenceQueue) {
        super(th, referenceQueue);
        if (th == null) {
            throw new NullPointerException("The referent cannot be null");
        }
        // The hash is cached while the referent is live, so it stays the same after the reference
        // is cleared.
        this.identityHashCode = System.identityHashCode(th);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || obj.getClass() != ThrowableReference.class) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        ThrowableReference throwableReference = (ThrowableReference) obj;
        // Two cleared references with the same hash both return null from get and so compare
        // equal; a cleared reference never equals a live one.
        return this.identityHashCode == throwableReference.identityHashCode && get() == throwableReference.get();
    }

    @Override
    public final int hashCode() {
        return this.identityHashCode;
    }
}
