package unnamed;

import android.util.Log;
import android.view.View;

import com.dalrotor.ui.activity.CleanActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.hookedonplay.decoviewlib.DecoView;

/**
 * The end of the clean screen's finish rings: the drained rings are hidden and the screen's native
 * ad is loaded into its ad slot (the slot is hidden when no ad comes).
 */
public class DecoEndListener implements DecoEvent.ExecuteEventListener, NativeAdListener {
	public final CleanActivity activity;
	public final DecoView arcView;

	public DecoEndListener(CleanActivity activity, DecoView arcView) {
		this.activity = activity;
		this.arcView = arcView;
	}

	@Override
	public void onEventEnd(DecoEvent event) {
		// INVISIBLE keeps the rings' space in the layout, unlike GONE.
		arcView.setVisibility(View.INVISIBLE);
		// Each end builds a new ad and replaces the one the screen held. The placement id is read
		// from the config key fl_native_clean.
		activity.nativeAd = new NativeAd(activity, AdConfig.getInstance().config.getString("fl_native_clean"));
		activity.nativeAd.setAdListener(this);
		activity.nativeAd.loadAd(NativeAdBase.MediaCacheFlag.NONE);
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// An ad that is no longer the screen's current one is ignored.
		if (activity.nativeAd == ad) {
			activity.showNativeAd(activity.nativeAd);
		}
	}

	@Override
	public void onError(Ad ad, AdError error) {
		Log.e("LOG_MAIN", "Native ad failed to load: " + error.getErrorMessage());
		ActivityHelper.handleAdError(activity);
	}

	@Override
	public void onMediaDownloaded(Ad ad) {
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}
}
