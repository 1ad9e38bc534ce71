/*
 * Callback over result type R, with four extra type parameters and no methods.
 */
package unnamed;

public interface Callback4<P1, P2, P3, P4, R> extends Callback<R> {
    }
