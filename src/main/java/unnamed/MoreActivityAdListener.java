package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.dalrotor.ui.activity.MoreActivity;

public class MoreActivityAdListener implements NativeAdListener {

    public final MoreActivity activity;

    public MoreActivityAdListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

        // Native ad finished downloading all assets
        Log.e(this.activity.tag, "Native ad finished downloading all assets.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // Native ad failed to load
        Log.e(this.activity.tag, "Native ad failed to load: " + adError.getErrorMessage());
        MoreActivityHelper.finishActivity(this.activity);
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // Native ad is loaded and ready to be displayed
        Log.d(this.activity.tag, "Native ad is loaded and ready to be displayed!");
        if (this.activity.nativeAd == null || this.activity.nativeAd != ad) {
            // Only the ad currently held by the activity is shown
            return;
        }
        this.activity.nativeAd.downloadMedia();
        this.activity.bindNativeAd(this.activity.nativeAd);
    }

    @Override
    public void onAdClicked(Ad ad) {

        // Native ad clicked
        Log.d(this.activity.tag, "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {

        // Native ad impression
        Log.d(this.activity.tag, "Native ad impression logged!");
    }
}
