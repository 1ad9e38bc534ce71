/*
 * Counts every byte written in total while keeping only the first limit bytes in the inherited
 * buffer; close writes the log once and later calls return at once.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Collects the bytes written to it, up to a limit, and on close logs their total count and the
 * collected content as UTF-8 text.
 */
public final class LogBuffer extends ByteArrayOutputStream {
    public final Logger logger;
    public final Level level;
    public final int limit;
    public int total;
    public boolean closed;

    public LogBuffer(Logger logger, Level level, int limit) {
        this.logger = logger;
        this.level = level;
        this.limit = limit;
    }

    @Override
    public synchronized void write(int b) {
        total++;
        // count is the inherited number of stored bytes; once it reaches limit, further bytes are
        // counted but dropped.
        if (count < limit) {
            super.write(b);
        }
    }

    @Override
    public synchronized void write(byte[] bytes, int offset, int length) {
        total += length;
        // Example: limit 10 with 8 stored, a 5-byte write keeps 2 bytes and total grows by 5.
        int room = limit - count;
        if (room > 0) {
            super.write(bytes, offset, Math.min(length, room));
        }
    }

    @Override
    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        // Nothing was written, so nothing is logged at all.
        if (total == 0) {
            return;
        }
        String header = "Total: " + total + (total == 1 ? " byte" : " bytes");
        // Example: 300 bytes written with limit 100 gives "Total: 300 bytes (logging first 100
        // bytes)".
        if (total > count) {
            header += " (logging first " + count + " bytes)";
        }
        logger.log(level, header);
        if (count > 0) {
            try {
                logger.log(level, toString("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Java requires UTF-8 support, so this branch is not expected to run.
                logger.log(level, header, e);
            }
        }
    }
}
