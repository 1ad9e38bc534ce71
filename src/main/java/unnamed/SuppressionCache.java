package unnamed;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.lang.ref.ReferenceQueue;

/** The suppressed exceptions of each target, keyed weakly so that a collected target's entry can be dropped. */
public final class SuppressionCache {
    /**
     * Concurrency level 10 with the default size and load factor; keys match by identity.
     */
    public final ConcurrentHashMap<WeakThrowableKey, List<Throwable>> map = new ConcurrentHashMap<>(16, 0.75f, 10);
    /**
     * Cleared keys arrive here, so their entries can be removed.
     */
    public final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();
}
