/*
 * Abstract base whose subclasses supply the data to read as an InputStream.
 */
package unnamed;

import java.io.InputStream;

public abstract class StreamSource {
  public abstract InputStream openStream();
}
