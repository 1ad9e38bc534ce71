package unnamed;

/** Key material that a ValueHolder holds; its class says which registered primitive serves it. */
public interface ValueSource {
}
