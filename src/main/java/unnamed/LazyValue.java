package unnamed;

/** A value made on first use. */
public interface LazyValue<T> {
    /**
     * Whether later calls return the same object is up to the implementation.
     */
    T getValue();
}
