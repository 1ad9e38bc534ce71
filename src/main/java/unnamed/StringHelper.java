/*
 * Thin string helpers: a builder seeded with a start text, and plain concatenation.
 */
package unnamed;

public class StringHelper {
    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
