package unnamed;

/** A reference to a property of a class: its owner, name and getter signature. */
public final class PropertyRef implements ReflectProperty {
    public final TypeToken<?> owner;
    public final String name;
    public final String signature;

    /**
     * Keeps the three parts as given; the signature is the getter's.
     */
    public PropertyRef(TypeToken<?> owner, String name, String signature) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }
}
