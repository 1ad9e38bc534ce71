/*
 * Input stream wrapper that copies each byte actually read into a LogBuffer built from the given
 * logger, level and content limit, and closes that buffer before the wrapped stream.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LoggingInputStream extends FilterInputStream {
   public final LogBuffer logBuffer;

   public LoggingInputStream(InputStream stream, Logger logger, Level level, int contentLoggingLimit) {
      super(stream);
      this.logBuffer = new LogBuffer(logger, level, contentLoggingLimit);
   }

   @Override
   public final void close() throws IOException {
      this.logBuffer.close();
      super.close();
   }

   @Override
   public final int read() throws IOException {
      int read = super.read();
      if(read != -1) this.logBuffer.write(read);
      return read;
   }

   @Override
   public final int read(byte[] bytes, int offset, int length) throws IOException {
      // FilterInputStream's single-array read delegates to this method, so those reads are logged
      // too; end of stream (-1) and zero-byte reads write nothing.
      length = super.read(bytes, offset, length);
      if(length > 0) {
         this.logBuffer.write(bytes, offset, length);
      }

      return length;
   }
}
