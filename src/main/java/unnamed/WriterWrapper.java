package unnamed;

import java.io.BufferedWriter;
import java.io.Writer;

/** The buffered writer a WriterSink writes through; close flushes it. */
public final class WriterWrapper extends BufferedWriter {
    /**
     * Output is buffered and reaches the given writer when the buffer fills, on flush or on close.
     */
    public WriterWrapper(Writer writer) {
        super(writer);
    }
}
