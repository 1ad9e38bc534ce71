package unnamed;

/** An entry of a StringKeyStore. */
public class PropertyValue {
}
