package unnamed;

import android.util.Log;

/** Stand-in for the ad SDK's error reporter (ad service, not served): writes the error to the log. */
public final class ErrorLogger {
    public final String source;
    public final String tag;

    public ErrorLogger(String source, String tag) {
        this.source = source;
        this.tag = tag;
    }

    public static ErrorLogger getLogger(String source, String tag) {
        return new ErrorLogger(source, tag);
    }

    public void log(Throwable throwable, String where) {
        Log.e(tag, source + ": " + where, throwable);
    }
}
