/*
 * Declares what an ad web view offers on top of WebViewContainer and AdListenerHost: teardown,
 * access to its activity, context, listeners, size and metadata, and swapping its renderer or
 * display settings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.zzang;

@AdsComponent
public interface AdWebView extends WebViewContainer, AdListenerHost {
    void destroy();

    Activity getActivity();

    AdEventListener getAdEventListener();

    String getAdUnitId();

    zzang getAdSizeInfo();

    AdMetadata getAdMetadata();

    AdViewState getAdViewState();

    Context getContext();

    AdViewController getViewController();

    int getAdHeight();

    int getAdWidth();

    AdWebViewClient getWebViewClient();

    AdRenderer getRenderer();

    void setBackgroundColor(int color);

    void setOverlayEnabled(boolean enabled);

    void setRenderer(AdRenderer renderer);
}
