package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.freemobilesecurity.antivirus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * What the screens without an ad bind method of their own do with their native ad slot.
 */
public class ActivityHelper {
    /** Hides the screen's ad slot, so no empty space is left where the ad would be. */
    public static void handleAdError(Activity activity) {
        // A screen whose layout has no ad slot is left as it is.
        View container = activity.findViewById(R.id.native_ad_container);
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /** Puts the loaded ad into the screen's native_ad_container, as the other screens do. */
    public static void bindNativeAd(Activity activity, NativeAd ad) {
        // Drops any views the ad was registered to before, so it ends up registered only to the
        // new view.
        ad.unregisterView();
        LinearLayout container = (LinearLayout) activity.findViewById(R.id.native_ad_container);
        // With attachToRoot false, inflate returns ad_facebook's own root, which the cast needs;
        // the next line adds it to the container.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ad_facebook, container, false);
        container.addView(adView);
        // Looked up only after adView is attached, so it is found whether it sits in the screen's
        // layout or in ad_facebook. Index 0 puts the AdChoices icon first.
        LinearLayout adChoicesContainer = (LinearLayout) activity.findViewById(R.id.ad_choices_container);
        adChoicesContainer.addView(new AdChoicesView(activity.getApplicationContext(), ad, true), 0);
        TextView title = (TextView) adView.findViewById(R.id.native_ad_title);
        Button callToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        title.setText(ad.getAdvertiserName());
        ((TextView) adView.findViewById(R.id.native_ad_body)).setText(ad.getAdBodyText());
        ((TextView) adView.findViewById(R.id.native_ad_sponsored_label)).setText(ad.getSponsoredTranslation());
        // INVISIBLE rather than GONE, so the button keeps its space in the layout.
        callToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        callToAction.setText(ad.getAdCallToAction());
        // Only the title and the button react to taps; the media and icon views are passed
        // separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(title);
        clickableViews.add(callToAction);
        ad.registerViewForInteraction(adView, (MediaView) adView.findViewById(R.id.native_ad_media),
                (AdIconView) adView.findViewById(R.id.native_ad_icon), clickableViews);
    }
}
