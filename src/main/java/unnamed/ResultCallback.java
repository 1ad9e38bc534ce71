/*
 * Callback receiving a single integer result type.
 */
package unnamed;

public interface ResultCallback {
    void onResult(int type);
}
