package unnamed;

/** Base of the named symbols (see NamedString). */
public abstract class Symbol {
}
