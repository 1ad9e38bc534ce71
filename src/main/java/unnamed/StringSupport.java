package unnamed;

/** Describes a held value for toString. */
public final class StringSupport {
    public static StringBuilder describe(ValueSource value) {
        // The value is appended through its toString; null shows as "null".
        return new StringBuilder("ValueHolder{value=").append(value).append('}');
    }
}
