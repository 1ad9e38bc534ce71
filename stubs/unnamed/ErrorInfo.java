package unnamed;

/** Stand-in for the ad SDK's error source (ad service, not served): which part and log tag an error belongs to. */
public final class ErrorInfo {
    public final String source;
    public final String tag;

    public ErrorInfo(String source, String tag) {
        this.source = source;
        this.tag = tag;
    }
}
