package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the streamed data.
 */
public interface StreamWriter {
  /**
   * Writes the data to the given stream.
   * @param stream an output stream to write to
   * @throws IOException an exception happened during the writing
   */
  void writeTo(OutputStream stream) throws IOException;
}
