package unnamed;

import java.io.BufferedReader;
import java.io.Reader;

/** The buffered reader a ReaderSource reads through. */
public final class ReaderWrapper extends BufferedReader {
    public ReaderWrapper(Reader reader) {
        // Adds buffering over the given reader; closing this also closes it.
        super(reader);
    }
}
