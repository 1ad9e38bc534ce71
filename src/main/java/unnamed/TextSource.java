package unnamed;

/** Text read from a stream, made by a ScanHost. */
public abstract class TextSource {
}
