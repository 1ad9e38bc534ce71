/*
 * A BaseException subtype that passes its message to the superclass.
 */
package unnamed;

public final class InvalidInputException extends BaseException {
    public InvalidInputException(String str) {
        super(str);
    }
}
