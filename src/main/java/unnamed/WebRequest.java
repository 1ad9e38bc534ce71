package unnamed;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build.VERSION_CODES;
import android.webkit.WebResourceRequest;

import java.util.Collections;
import java.util.Map;

/**
 * Simple data holder with URL and headers for a request.
 */
@ClassMarker
public final class WebRequest {

    /**
     * The string representation of the request {@link Uri}.
     */
    public final String url;

    /**
     * The request {@link Uri}.
     */
    public final Uri uri;

    /**
     * The request headers. Empty map when created via {@link #WebRequest(String)}.
     */
    public final Map<String, String> headers;


    /**
     * Constructs a new instance.
     *
     * @param uri the {@link Uri} to fetch
     */
    public WebRequest(String uri) {
        url = uri;
        // In both constructors url and uri describe the same address; here uri is parsed from the
        // string.
        this.uri = Uri.parse(uri);
        headers = Collections.emptyMap();
    }

    /**
     * Constructs a new instance.
     *
     * @param request the web resource request
     */
    @TargetApi(VERSION_CODES.LOLLIPOP)
    public WebRequest(WebResourceRequest request) {
        Uri requestUri = request.getUrl();
        url = requestUri.toString();
        uri = requestUri;
        Map<String, String> requestHeaders = request.getRequestHeaders();
        // A null header map becomes an empty one, so headers is never null.
        headers = (requestHeaders == null) ? Collections.<String, String>emptyMap() : requestHeaders;
    }
}
