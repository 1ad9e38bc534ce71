/*
 * Builds a CryptoPrimitive by looking the holder up in KeyRegistry and wrapping the result; lookup
 * failures propagate as GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.logging.Logger;

public final class PrimitiveFactory {
    private static final Logger logger = Logger.getLogger(PrimitiveFactory.class.getName());

    public static CryptoPrimitive newPrimitive(ValueHolder holder) throws GeneralSecurityException {
        return new WrappedPrimitive(KeyRegistry.lookup(holder));
    }
}
