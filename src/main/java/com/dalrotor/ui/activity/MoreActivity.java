/*
 * Loads the native ad for placement "fl_native_more" when created. The listener receives this
 * activity, and bindNativeAd hands a loaded ad to ActivityHelper, which inflates it into
 * native_ad_container and registers its title and button for clicks.
 */
package com.dalrotor.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.freemobilesecurity.antivirus.R;

import unnamed.ActivityHelper;
import unnamed.AdConfig;
import unnamed.MoreActivityAdListener;

/**
 * A screen for one native ad; it closes itself when the ad cannot be shown.
 */
public class MoreActivity extends Activity {
    public String tag = "NATIVE FAN";
    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        nativeAd = new NativeAd(this, AdConfig.getInstance().config.getString("fl_native_more"));
        nativeAd.setAdListener(new MoreActivityAdListener(this));
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.NONE);
    }

    public final void bindNativeAd(NativeAd ad) {
        ActivityHelper.bindNativeAd(this, ad);
    }
}
