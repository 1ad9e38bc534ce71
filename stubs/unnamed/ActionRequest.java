package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Stand-in for the ad SDK's action request (ad service, not served): an address to open from a context. */
public final class ActionRequest {
    public final Context context;
    public final Uri uri;

    public ActionRequest(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public Intent buildIntent() {
        return OpenSystemBrowserHandler.createViewIntent(uri);
    }
}
