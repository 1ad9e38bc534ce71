/*
 * Probes once whether a WebView accepts evaluateJavascript and caches the answer process-wide in
 * jsSupported.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebView;

@SdkMarker
public final class JsSupportChecker
{
	public static Boolean jsSupported = null;
    
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean supportsEvaluateJavascript(WebView webView)
    {
        // The class lock makes the first probe run only once; later calls return the cached value,
        // even for other WebViews.
        synchronized(JsSupportChecker.class)
        {
            if (jsSupported == null)
            {
            	try
                {
                    webView.evaluateJavascript("(function(){})()", null);
                    jsSupported = true;
                }
            	catch (IllegalStateException e)
                {
                	jsSupported = false;
                }
            }
            
            return (jsSupported);
        }
    }	
}
