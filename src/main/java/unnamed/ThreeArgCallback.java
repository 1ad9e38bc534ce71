/*
 * Callback producing R, tagged with three argument type parameters; it adds no methods.
 */
package unnamed;

public interface ThreeArgCallback<P1, P2, P3, R> extends Callback<R> {


}
