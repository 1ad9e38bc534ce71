package unnamed;

/** A TextSource that reads through the wrapped reader. */
public final class ReaderSource extends TextSource {
    public final ScanHost host;
    public final ReaderWrapper reader;

    /**
     * The host made this source; all reading goes through the wrapped reader.
     */
    public ReaderSource(ScanHost host, ReaderWrapper reader) {
        this.host = host;
        this.reader = reader;
    }
}
