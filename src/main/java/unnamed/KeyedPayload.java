/*
 * Holds a value and its own copy of the given bytes; a null array throws NullPointerException.
 */
package unnamed;

import java.util.Arrays;

public final class KeyedPayload<P> {

  public final P value;

  public final byte[] bytes;

  public KeyedPayload(P value, byte[] bytes, PayloadMode mode, PayloadType type) {
    this.value = value;
    this.bytes = Arrays.copyOf(bytes, bytes.length);
  }
}
