/*
 * Adapts the request-object form of shouldInterceptRequest, available from Lollipop, to the
 * inherited interceptRequest, passing the URL string and the request headers.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

@SdkMarker
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class WebResourceInterceptor2 extends InterceptingWebViewClient
{
	public WebResourceInterceptor2(AdWebView host, boolean enabled) 
	{
		super(host, enabled);
	}

	@Override
	public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
	{
		// A request without a URL returns null, which lets the WebView load the resource normally.
		if ((request == null) || (request.getUrl() == null)) return (null);
		
		return (interceptRequest(view, request.getUrl().toString(), request.getRequestHeaders()));
	}
}
