/*
 * Checked exception that carries a message together with its underlying cause.
 */
package unnamed;

public final class AppException extends Exception {
   public AppException(String msg, Throwable throwable) {
      super(msg, throwable);
   }
}
