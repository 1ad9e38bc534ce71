package unnamed;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

/** The ad and push code's log, and its bundle-to-JSON conversion. */
public final class AdLogger {
    public static final String TAG = "Ads";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logError(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    /** Each key of the bundle with its value (nested values as JSONObject.wrap makes them). */
    public static JSONObject bundleToJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                // wrap turns nested collections, arrays and maps into JSON types. When it gives
                // null, put drops the key instead of storing it.
                json.put(key, JSONObject.wrap(bundle.get(key)));
            } catch (Exception e) {
                // A failing key is logged and skipped; the remaining keys still go in.
                logError("bundleToJson: " + key, e);
            }
        }
        return json;
    }
}
