package unnamed;

/**
 * A LazyValue whose initializer runs once, under a lock: the given lock, or this value itself
 * when the lock is null or bit 2 of mask says it was left out.
 */
public final class SynchronizedLazyValue<T> implements LazyValue<T> {
    public static final Object UNINITIALIZED = new Object();
    public ValueInitializer<? extends T> initializer;
    public volatile Object value = UNINITIALIZED;
    public final Object lock;

    public SynchronizedLazyValue(ValueInitializer<? extends T> initializer, Object lock, int mask) {
        this.initializer = initializer;
        // Mask bit 2 forces this as the lock even when one is given.
        this.lock = (lock == null || (mask & 2) != 0) ? this : lock;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
        Object current = value;
        // The fast path reads the volatile once, without locking.
        if (current != UNINITIALIZED) return (T) current;
        synchronized (lock) {
            // Checked again under the lock, since another thread may have set it.
            if (value == UNINITIALIZED) {
                value = initializer.invoke();
                // Dropped after use so it can be collected; it runs at most once.
                initializer = null;
            }
            return (T) value;
        }
    }
}
