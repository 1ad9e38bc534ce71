// Stand-in for the Facebook Audience Network SDK's AdChoicesView (ad service, not served): an empty view in the ad's AdChoices slot.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAdBase nativeAd, boolean expandable) {
        super(context);
    }
}
