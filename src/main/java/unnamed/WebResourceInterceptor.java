/*
 * Lets an implementer supply a WebResourceResponse for a WebRequest.
 */
package unnamed;

import android.webkit.WebResourceResponse;

public interface WebResourceInterceptor {
    WebResourceResponse shouldInterceptRequest(WebRequest request);
}
