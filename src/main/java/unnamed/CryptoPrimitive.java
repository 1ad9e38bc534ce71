package unnamed;

/** A cryptographic primitive made from a key (see PrimitiveFactory). */
public interface CryptoPrimitive {
}
