package unnamed;

/** Makes the value of a LazyValue. */
public interface ValueInitializer<T> extends Callback<T> {
    /**
     * SynchronizedLazyValue calls this at most once, under its lock.
     */
    T invoke();
}
