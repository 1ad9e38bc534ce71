package unnamed;

/** A property, as a reflection reference gives it. */
public interface ReflectProperty {
}
