package unnamed;

/** The primitive PrimitiveFactory gives out, wrapping the one registered for the key. */
public final class WrappedPrimitive implements CryptoPrimitive {
    /**
     * The registered primitive itself, set once at construction.
     */
    public final CryptoPrimitive primitive;

    public WrappedPrimitive(CryptoPrimitive primitive) {
        this.primitive = primitive;
    }
}
