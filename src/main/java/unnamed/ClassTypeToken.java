package unnamed;

/** A TypeToken for a Java class. */
public final class ClassTypeToken<T> implements TypeToken<T> {
    /**
     * Stored as given; null is not rejected here.
     */
    public final Class<T> javaClass;

    public ClassTypeToken(Class<T> javaClass) {
        this.javaClass = javaClass;
    }
}
