package unnamed;

/** A TextSink that writes through the wrapped writer. */
public final class WriterSink extends TextSink {
    /**
     * Both fields are set once at construction and never reassigned.
     */
    public final ScanHost host;
    public final WriterWrapper writer;

    public WriterSink(ScanHost host, WriterWrapper writer) {
        this.host = host;
        this.writer = writer;
    }
}
