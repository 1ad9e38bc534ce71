package unnamed;

/** Text written to a stream, made by a ScanHost. */
public abstract class TextSink {
}
