package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/** Makes the text sources and sinks that a scan reads and writes through. */
public abstract class ScanHost {
    /**
     * Both makers take the charset that the text is decoded or encoded with.
     */
    public abstract TextSource newReader(InputStream in, Charset charset);

    public abstract TextSink newWriter(OutputStream out, Charset charset);
}
