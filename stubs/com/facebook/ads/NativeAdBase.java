// Stand-in for the Facebook Audience Network SDK's NativeAdBase (ad service, not served): loadAd answers on the main looper
// with onError("No fill"), or with onAdLoaded when a test set AdSettings.setTestFill(true); the ad's texts are empty.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag { NONE }

    protected NativeAdListener listener;
    protected final List<View> registeredViews = new ArrayList<View>();

    /**
     * Context and placement id are ignored here, while the SDK uses the placement id to request
     * ads.
     */
    public NativeAdBase(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MediaCacheFlag flag) {
        final boolean fill = AdSettings.testFill;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (fill) {
                    listener.onAdLoaded(NativeAdBase.this);
                } else {
                    listener.onError(NativeAdBase.this, new AdError("No fill"));
                }
            }
        });
    }

    public void downloadMedia() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onMediaDownloaded(NativeAdBase.this);
            }
        });
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    /**
     * These texts are fixed and empty, unlike the SDK, which returns the loaded ad's own texts.
     */
    public String getAdvertiserName() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return "";
    }

    protected void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
