/*
 * Shows a wifi-scan progress screen that waits up to five seconds on a background thread, then
 * opens the wifi result screen. The thread sleeps in 100 ms steps, checking stopRequested before
 * each, and then posts an empty message to handler. handler runs on the main thread and opens the
 * result only if the screen is still live. The stop button and onDestroy both set stopRequested,
 * which ends the wait early. A native ad is loaded at creation and laid out by showNativeAd.
 */
package com.dalrotor.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.freemobilesecurity.antivirus.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.dalrotor.ui.activity.result.ScanWifiResultActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.ContextCompat;
import unnamed.WifiAdListener;

public class ScanWifiActivity extends AppCompatActivity {
    /**
     * Volatile because the UI thread writes it while the waiting thread reads it at every step.
     */
    public volatile boolean stopRequested = false;
    public NativeAd nativeAd;
    public LinearLayout adView;
    public LinearLayout nativeAdContainer;
    public String adPlacementName = "NATIVE FAN";
    public TextView stopButton;
    /**
     * Created while the activity is built on the main thread, so handleMessage runs there, where
     * starting another activity is allowed.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A screen left before the wait ended opens no result.
            if (!isFinishing() && !isDestroyed()) {
                handleScanDelayFinished(ScanWifiActivity.this);
            }
        }
    };

    /**
     * Static bridge from the handler to the instance's openResultActivity.
     */
    public static void handleScanDelayFinished(ScanWifiActivity activity) {
        activity.openResultActivity();
    }

    /**
     * Finishing after starting the result means back from the results does not return to this
     * screen.
     */
    public final void openResultActivity() {
        Intent in = new Intent(getApplicationContext(), ScanWifiResultActivity.class);
        startActivity(in);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
        setContentView(R.layout.activity_scan_wifi);
        AdSettings.addTestDevice("e60b3b9c-1f9f-4f48-acf9-538d308a0301");
        // The ad placement id is read from the config under the wifi-screen key, and load events
        // go to WifiAdListener.
        nativeAd = new NativeAd(this,  AdConfig.getInstance().config.getString("fl_native_wifi"));
        nativeAd.setAdListener(new WifiAdListener(this));
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.NONE);
        final CircularProgressView progressViewBar =  findViewById(R.id.progress_view);
        progressViewBar.startAnimation();
        stopButton = (TextView) findViewById(R.id.tv_stop);
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                stopRequested = true;
            }
        });
        // the wifi scan is a fixed delay before the result screen opens; stop ends it early
        new Thread(new Runnable() {

            @Override
            public void run() {

                try {
                    // Fifty steps of 100 ms make the five-second wait, and a stop is seen within
                    // one step. For example, a stop at 1.25 s is noticed at the 1.3 s check.
                    for (int i = 0; i < 50 && !stopRequested; i++) {
                        Thread.sleep(100);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The message is sent after a stop or an interrupt as well, leaving the handler to
                // decide whether the result opens.
                handler.sendEmptyMessage(0);
            }
        }).start();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ends the wait, so the thread lets the screen go
        stopRequested = true;
    }


    /**
     * Lays the loaded native ad into the ad slot, in the same steps as the file scan screen.
     */
    public final void showNativeAd(NativeAd nativeAd) {
        // Detaches the ad from views registered earlier before it is bound again.
        nativeAd.unregisterView();
        nativeAdContainer = (LinearLayout)  findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The view is inflated without attaching, so the next line adds it to the container.
        adView = (LinearLayout) inflater.inflate(R.layout.ad_facebook, nativeAdContainer, false);

        nativeAdContainer.addView(adView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
        // Index 0 puts the AdChoices view first in its container.
        adChoicesContainer.addView(adChoicesView, 0);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        TextView sponsoredLabel  = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        // Cover images added by the media view keep their aspect ratio.
        nativeAdMedia.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {

            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView adCoverImage = (ImageView) child;
                    adCoverImage.setAdjustViewBounds(true);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }

        });
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // A hidden button keeps its space, so the ad's layout stays the same size.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are registered as clickable.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
}
