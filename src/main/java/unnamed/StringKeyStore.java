package unnamed;

/**
 * Lookup by string key, with a membership test and retrieval of a PropertyValue.
 */
public interface StringKeyStore {

    boolean contains(String key);

    PropertyValue getEntry(String key);
}
