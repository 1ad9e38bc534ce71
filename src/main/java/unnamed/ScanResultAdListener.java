/*
 * Receives native ad events for a scan result screen and logs each one under the activity's tag.
 * Only a successful load of the activity's current ad leads to a media download and binding. A
 * failure passes the activity to a shared error helper.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.dalrotor.ui.activity.result.ScanFileResultActivity;

public class ScanResultAdListener implements NativeAdListener {

    public final ScanFileResultActivity activity;

    public ScanResultAdListener(ScanFileResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(activity.nativeAdTag, "Native ad clicked!");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(activity.nativeAdTag, "Native ad is loaded and ready to be displayed!");
        NativeAdBase nativeAd = activity.nativeAd;
        // Skips loads for any other ad object, and skips them when the activity has no current ad.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        // Media download is requested before the activity binds the ad.
        nativeAd.downloadMedia();
        activity.bindNativeAd(activity.nativeAd);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e(activity.nativeAdTag, "Native ad failed to load: " + error.getErrorMessage());
        ActivityHelper.handleAdError(activity);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(activity.nativeAdTag, "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e(activity.nativeAdTag, "Native ad finished downloading all assets.");
    }
}
