package unnamed;

/** Stand-in for an ad SDK setting's key (ad service, not served): its name and default value. */
public final class ResourceKey<T> {
    public final String name;
    public final T defaultValue;

    public ResourceKey(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
