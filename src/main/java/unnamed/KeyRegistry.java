/*
 * Maps a key material class to its primitive in a concurrent map: register stores one per class,
 * replacing any earlier entry, and lookup finds it by the exact runtime class of a holder's value.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The primitive registered for each kind (class) of key material. */
public final class KeyRegistry {
    public static final Map<Class<?>, CryptoPrimitive> primitives = new ConcurrentHashMap<Class<?>, CryptoPrimitive>();

    public static void register(Class<? extends ValueSource> type, CryptoPrimitive primitive) {
        primitives.put(type, primitive);
    }

    public static CryptoPrimitive lookup(ValueHolder holder) throws GeneralSecurityException {
        // A null value and an unregistered class both end in GeneralSecurityException.
        CryptoPrimitive primitive = holder.value == null ? null : primitives.get(holder.value.getClass());
        if (primitive == null) {
            throw new GeneralSecurityException("No primitive registered for " + holder);
        }
        return primitive;
    }
}
