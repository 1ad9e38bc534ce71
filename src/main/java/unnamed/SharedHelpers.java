/*
 * Holds one shared SharedHelper instance, created when this class is initialized.
 */
package unnamed;

public final class SharedHelpers {
    public static final SharedHelper helper = new SharedHelper();
}
