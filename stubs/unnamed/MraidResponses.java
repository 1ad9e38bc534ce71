package unnamed;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

/** Stand-in for the ad SDK's MRAID helpers (ad service, not served): serves a script, starts an intent. */
public final class MraidResponses {
    public static WebResourceResponse createResponse(Context context, String version, String script) {
        return new WebResourceResponse("application/javascript", "UTF-8",
                new ByteArrayInputStream(script.getBytes(Charset.forName("UTF-8"))));
    }

    public static void start(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
