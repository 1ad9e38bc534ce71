/*
 * Receives native-ad events for the file scan screen and logs each under the screen's placement
 * name; a loaded ad is shown only when it is the one the screen holds, and a failed load is handed
 * to ActivityHelper.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.dalrotor.ui.activity.ScanFileActivity;

public class FileAdListener implements com.facebook.ads.NativeAdListener {
    public final ScanFileActivity activity;

    public FileAdListener(ScanFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(activity.adPlacementName, "Native ad is loaded and ready to be displayed!");
        // Only the ad the activity currently holds is shown
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            return;
        }
        // Media download is started before showNativeAd binds the ad; its completion is only
        // logged, in onMediaDownloaded.
        activity.nativeAd.downloadMedia();
        activity.showNativeAd(activity.nativeAd);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(activity.adPlacementName, "Native ad failed to load: " + adError.getErrorMessage());
        ActivityHelper.handleAdError(activity);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(activity.adPlacementName, "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(activity.adPlacementName, "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e(activity.adPlacementName, "Native ad finished downloading all assets.");
    }
}
