/*
 * Records suppressed exceptions per target throwable in a shared cache whose keys are weak
 * references, so entries for collected targets can be purged. Each call checks its arguments,
 * drains stale keys from the reference queue, then appends to the target's list, creating that
 * list on first use.
 */
package unnamed;

import java.lang.ref.Reference;
import java.util.List;
import java.util.Vector;

public final class SuppressedExceptionRecorder extends SuppressionStrategy {


    public final SuppressionCache suppressionCache = new SuppressionCache();

    @Override
    public final void addSuppressed(Throwable target, Throwable suppressed) {
        // With both arguments null this check fires first, so an IllegalArgumentException is
        // thrown rather than a NullPointerException.
        if (suppressed == target) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }
        if (suppressed == null) {
            throw new NullPointerException("The suppressed exception cannot be null.");
        }
        SuppressionCache cache = this.suppressionCache;
        // drop entries whose target exceptions have been garbage collected
        for (Reference reference = cache.referenceQueue.poll(); reference != null; reference = cache.referenceQueue.poll()) {
            cache.map.remove(reference);
        }
        WeakThrowableKey lookupKey = new WeakThrowableKey(target, null);
        List<Throwable> list = cache.map.get(lookupKey);
        if (list == null) {
            list = new Vector<>(2);
            // If another list was stored first, that list is reused so no suppressed exception
            // ends up in a discarded list.
            List<Throwable> existing = cache.map.putIfAbsent(new WeakThrowableKey(target, cache.referenceQueue), list);
            if (existing != null) {
                list = existing;
            }
        }
        list.add(suppressed);
    }
}
