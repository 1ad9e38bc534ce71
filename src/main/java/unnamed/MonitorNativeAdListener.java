/*
 * Native ad callbacks for a MonitorActivity: each event is logged under the activity's tag, a
 * loaded ad is shown only if it is the activity's current nativeAd, and load errors go to
 * ActivityHelper.handleAdError.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.dalrotor.ui.activity.MonitorActivity;

public class MonitorNativeAdListener implements NativeAdListener {

    public final MonitorActivity activity;

    public MonitorNativeAdListener(MonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(this.activity.tag, "Native ad is loaded and ready to be displayed!");
        // Only handle the ad that the activity is currently holding
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            return;
        }
        // Media download is started before the ad is passed to showNativeAd; onMediaDownloaded
        // only logs once it finishes.
        activity.nativeAd.downloadMedia();
        this.activity.showNativeAd(this.activity.nativeAd);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(this.activity.tag, "Native ad failed to load: " + adError.getErrorMessage());
        // Unlike onAdLoaded, errors are not filtered by ad, so a failure from any ad reaches the
        // activity's error handling.
        ActivityHelper.handleAdError(this.activity);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(this.activity.tag, "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(this.activity.tag, "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e(this.activity.tag, "Native ad finished downloading all assets.");
    }
}
