/*
 * Maps each throwable, by identity, to a list of its suppressed exceptions, and holds the
 * throwable only weakly so its entry can go once the throwable is collected. getSuppressed first
 * removes entries whose throwables the reference queue reports as collected, then finds or creates
 * the list.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oo.brabelixOmegafit00oo;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

final class SuppressedExceptions {
    private final ConcurrentHashMap<ThrowableReference, List<Throwable>> suppressionsCache = new ConcurrentHashMap<>(16, 0.75f, 10);
    private final ReferenceQueue<Throwable> queue = new ReferenceQueue<>();

    public final List<Throwable> getSuppressed(Throwable th, boolean z) {
        while (true) {
            Reference<? extends Throwable> poll = this.queue.poll();
            if (poll != null) {
                // Queued references are the keys stored in the map, so removing them drops the
                // dead entries.
                this.suppressionsCache.remove(poll);
            } else {
                // This lookup key is not registered with the queue, but it still equals the stored
                // key because equality is by identity.
                ThrowableReference throwableReference = new ThrowableReference(th, null);
                List<Throwable> list = this.suppressionsCache.get(throwableReference);
                if (list != null) {
                    return list;
                }
                Vector vector = new Vector(2);
                // putIfAbsent settles races: if another thread stored a list first, that list is
                // returned instead of the new Vector.
                List<Throwable> putIfAbsent = this.suppressionsCache.putIfAbsent(new ThrowableReference(th, this.queue), vector);
                return putIfAbsent == null ? vector : putIfAbsent;
            }
        }
    }
}
