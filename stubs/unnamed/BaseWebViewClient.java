package unnamed;

import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import java.util.Map;

/** Stand-in for the ad SDK's web view client (ad service, not served): it serves nothing itself, so the web view loads each request. */
public class BaseWebViewClient extends WebViewClient implements AdWebViewClient {
    public final AdWebView webView;
    public final boolean track;
    public AdListener adListener;

    public BaseWebViewClient(AdWebView webView, boolean track) {
        this.webView = webView;
        this.track = track;
    }

    public WebResourceResponse handleRequest(String url, Map<String, String> headers) {
        return null;
    }
}
