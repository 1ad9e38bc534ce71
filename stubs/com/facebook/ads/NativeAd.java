// Stand-in for the Facebook Audience Network SDK's NativeAd (ad service, not served): registering the ad's views makes the
// clickable ones report onAdClicked and logs an impression.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAdClicked(NativeAd.this);
                }
            });
            registeredViews.add(view);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onLoggingImpression(NativeAd.this);
            }
        });
    }
}
