package unnamed;

/** A type, as the project's lazy and reflection helpers name one. */
public interface TypeToken<T> {
}
