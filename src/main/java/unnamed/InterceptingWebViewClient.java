/*
 * Serves the MRAID script from app settings when an ad web view requests a resource named
 * mraid.js, and passes every other request to the base client's handleRequest. Each request from
 * an AdWebView is first reported to the current ad listener, then its last path segment decides
 * the branch. The script variant depends on the view's display config and custom mode, and the
 * response is built from the view's context and runtime info name.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.util.Collections;
import java.util.Map;

@Keep
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class InterceptingWebViewClient extends BaseWebViewClient {

    private static final String MRAID_JS = "mraid.js";
    public InterceptingWebViewClient(AdWebView w, boolean track) {
        super(w,track);
    }
    /**
     * Intercept a web request and potentially do something with it.
     *
     * @param view                  The WebView we are operating on.
     * @param requestUrl            The URL being requested.
     * @param additionalHttpHeaders The request headers, may be null.
     * @return Intercept result - may be null.
     */
    public final WebResourceResponse interceptRequest(final WebView view,
                                                      final String requestUrl,
                                                      final Map<String, String> additionalHttpHeaders) {
        // Only AdWebView exposes the controller, display config and runtime info used below; any
        // other view gets null and nothing is reported.
        if (!(view instanceof AdWebView)) {
            AdLogger.log("Tried to intercept request from a WebView that wasn't an AdWebView.");
            return null;
        }
         AdWebView w = (AdWebView) view;
        AdListener listener = this.adListener;
        // The listener is read once into a local and must be an AdEventReporter, or the cast
        // throws ClassCastException.
        if (listener != null) {
           ((AdEventReporter)listener).reportRequest(requestUrl, additionalHttpHeaders, 1);
        }

        // File.getName keeps the text after the last slash, so a/b/MRAID.JS yields MRAID.JS and
        // matches case-insensitively, while mraid.js?v=2 keeps its query and does not match.
        String resourceName = new File(requestUrl).getName();
        if (MRAID_JS.equalsIgnoreCase(resourceName)) {
            if (w.getViewController() != null) {
                w.getViewController().onMraidRequested();
            }

            // Display config takes priority: when it is enabled, the custom-mode flag is not
            // consulted.
            ResourceKey<String> resKey = w.getDisplayConfig().isEnabled() ?
                    MraidResources.MRAID_SCRIPT_CONFIG :
                    (w.isCustomMode() ? MraidResources.MRAID_SCRIPT_CUSTOM : MraidResources.MRAID_SCRIPT_DEFAULT);
            String responseData = SettingsRegistry.getInstance().get(resKey);
            AppContextProvider.ensureInitialized();

            return MraidResponses.createResponse(w.getContext(), w.getRuntimeInfo().name, responseData);
        } else {
            // Null headers are replaced by an empty map, so handleRequest receives no null headers
            // from this path.
            return super.handleRequest(
                    requestUrl,
                    null != additionalHttpHeaders ?
                            additionalHttpHeaders :
                            Collections.<String, String>emptyMap()
            );
        }
    }
}
