package unnamed;

/** The helper that SharedHelpers shares. */
public final class SharedHelper {
}
