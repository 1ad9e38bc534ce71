/*
 * Predicate deciding whether a given WebRequest is accepted.
 */
package unnamed;

public interface ItemFilter {

    boolean accept(WebRequest request);
}
