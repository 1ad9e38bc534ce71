/*
 * Shows the result screen after a scan. onCreate binds the views, reads the scanned-app and virus
 * totals from the launching intent, and runs an intro animation chain. After the text slides in,
 * that chain pauses the UI thread, fades the shield image and slides the result panel to the top.
 * Whenever layoutScrollSafe is visible, onResume calls populateItems. It lists warning cards for
 * unknown sources and developer options, followed by an ad slot, fills the three counters, and
 * adds one inflated card every 100 ms through a Handler chain. The ad card calls loadNativeAd,
 * whose listener hands the loaded ad to bindNativeAd.
 */
package com.dalrotor.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.ui.activity.BaseActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.freemobilesecurity.antivirus.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.StringHelper;
import unnamed.ActivityHelper;
import unnamed.SecurityChecker;
import unnamed.FadeAnimationListener;

public class SafeActivity extends BaseActivity {


    /**
     * Setting the listener after startAnimation still catches every callback, because the
     * animation only begins on a later frame of this same UI thread.
     */
    public static void startFadeAnimation(SafeActivity act, View view) {
        final Animation animationFadeIn = AnimationUtils.loadAnimation(act.getApplicationContext(), R.anim.fade_animation);
        view.startAnimation(animationFadeIn);
        animationFadeIn.setAnimationListener(new FadeAnimationListener(act,view));
    }

    /**
     * Ordered layout resource ids of the cards to inflate; populateItems rebuilds it, and the
     * runnable reads the field rather than a copy, so a pending chain sees the newest list.
     */
    public ArrayList<Integer> layoutIds;
    /**
     * Position in layoutIds of the next card the runnable inflates; reset to 0 by populateItems.
     */
    public int itemIndex = 0;
    public RelativeLayout layoutSum;
    public LinearLayout layoutTextSafe;
    public LinearLayout layoutSafe;
    public LinearLayout layoutScrollSafe;
    public LinearLayout layoutContentScroll;
    public TextView textTotalAppScanned;
    public TextView textTotalAppVirus;
    /**
     * Shows itemCount, the number of warning cards, not a count of apps.
     */
    public TextView textTotalDangerous;

    /**
     * Must run on the UI thread, since it touches views and its Handler binds to the calling
     * thread's Looper; onResume calls it there.
     */
    public final void populateItems() {
        // When the container is not VISIBLE its old cards are kept, and the new ones are appended
        // after them.
        if (layoutContentScroll.getVisibility() == View.VISIBLE) {
            layoutContentScroll.removeAllViews();
        }
        if (this.layoutIds != null) {
            this.layoutIds.clear();
        }
        // itemCount counts warning cards only, and the ad slot added below is not counted. For
        // example, with unknown sources on and developer options off, layoutIds is [security,
        // native_express] and the counter shows 1.
        this.itemCount = 0;
        this.itemIndex = 0;
        this.layoutIds = new ArrayList<>();

        boolean hasUnknownSourcePermission = SecurityChecker.isUnknownSourceEnabled(getApplicationContext());
        if (hasUnknownSourcePermission) {
            this.layoutIds.add(R.layout.item_list_scan_security);
            this.itemCount++;
        }
        // A missing setting reads as the default 0 and counts as off; only the value 1 counts as
        // on.
        boolean developerPermission = Settings.Secure.getInt(this.getApplicationContext().getContentResolver(),
                Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
        if (developerPermission) {
            this.layoutIds.add(R.layout.item_list_scan_debug);
            this.itemCount++;
        }
        // The ad slot is always added last, so the list is never empty and at least one card is
        // inflated.
        this.layoutIds.add(R.layout.item_native_express);
        // Appending "" turns the int into text; passing a bare int to setText would be taken as a
        // string resource id.
        textTotalAppScanned.setText(totalAppScanned + "");
        textTotalDangerous.setText(itemCount + "");
        textTotalAppVirus.setText(totalAppVirus + "");

        final Handler handler = new Handler();
        final Runnable addItemToScrollView = new Runnable() {
            @Override
            public void run() {
                // If populateItems runs again while a chain is still pending, both chains share
                // itemIndex and layoutIds: together they add each id once, and the one that comes
                // after the last id stops here.
                if (itemIndex >= layoutIds.size()) {
                    return;
                }
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                // itemIndex is advanced before the size check below, so the runnable stops after
                // the last id.
                int layoutId = layoutIds.get(itemIndex++);
                // With a null parent, the root layout_ attributes of the item XML are dropped, and
                // addView below gives the card the container's default parameters.
                View item = inflater.inflate(layoutId, null);
                // loadNativeAd only starts a request. This card is added to layoutContentScroll
                // later in this same run, and bindNativeAd searches the activity's whole view tree
                // for its containers.
                switch (layoutId) {
                    case R.layout.item_list_scan_debug:
                        TextView textDebug = item.findViewById(R.id.text_debug);
                        // Opens the settings page; on return onResume rebuilds the list, so a
                        // setting switched off there drops its card.
                        textDebug.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS), 0);
                            }
                        });
                        break;
                    case R.layout.item_list_scan_security:
                        TextView textUnknownSource = item.findViewById(R.id.text_unknow_source);
                        textUnknownSource.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(Settings.ACTION_SECURITY_SETTINGS), 0);
                            }
                        });
                        break;
                    case R.layout.item_native_express:
                        loadNativeAd();
                        break;
                }

                // Each card gets its own animation instance, so the cards animate independently.
                Animation itemAnimationIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.in_animation_result);
                item.startAnimation(itemAnimationIn);
                layoutContentScroll.addView(item);
                // Reschedules only while ids remain. With three ids, the cards appear about 100,
                // 200 and 300 ms after the first post.
                if (itemIndex < layoutIds.size()) {
                    handler.postDelayed(this, 100);
                }
            }
        };
        handler.postDelayed(addItemToScrollView, 100);
    }
    /**
     * Back from the key or imageBack is swallowed while backDisabled is true, which is its
     * starting value.
     */
    @Override
    public void onBackPressed() {
        if (!backDisabled) {
            super.onBackPressed();
        }
    }

    public int itemCount = 0;
    public boolean backDisabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe);
        layoutSum = this.findViewById(R.id.layout_sum);
        layoutTextSafe = findViewById(R.id.layout_text_safe);
        layoutSafe = findViewById(R.id.layout_safe);
        layoutScrollSafe = findViewById(R.id.layout_scroll_safe);
        layoutContentScroll = findViewById(R.id.layout_content_scroll);
        textTotalAppScanned = findViewById(R.id.text_total_app_scanned);
        textTotalAppVirus = findViewById(R.id.text_total_app_virus);
        textTotalDangerous = findViewById(R.id.text_total_dangerous);

        // Must run before onResume, which follows onCreate, so populateItems shows the real
        // totals; without extras, getExtras returns null and this throws.
        readIntentExtras();
        final ImageView imageSafe = findViewById(R.id.image_safe);
        final ImageView imageBack = findViewById(R.id.image_back);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // setAnimation, unlike startAnimation, only attaches the animation, which then starts when
        // the view is next drawn.
        final Animation radarAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in_radar);
        imageSafe.setAnimation(radarAnimation);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.in_animation);
        layoutTextSafe.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs on the UI thread, so the screen stays frozen on the last frame for 1.5 s
                // before the fade begins.
                SystemClock.sleep(1500);
                startFadeAnimation(SafeActivity.this,imageSafe);
                imageBack.setVisibility(View.VISIBLE);
                // ViewPropertyAnimator starts on its own at the next frame, moving layoutSafe to
                // the top of its parent over 1000 ms.
                layoutSafe.animate()
                        .y(0)
                        .setDuration(1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Runs on every resume, including the return from the settings pages opened by the cards.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (layoutScrollSafe.getVisibility() == View.VISIBLE) {
            populateItems();
        }
        // setStatusBarColor exists only from Lollipop, and it takes effect only with the
        // translucent flag cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * Filled from the intent by readIntentExtras and shown by populateItems; 0 until then.
     */
    public int totalAppScanned = 0;
    public int totalAppVirus = 0;

    /**
     * The keys match the ones ScanActivity.openSafeActivity puts, and getInt returns 0 for a
     * missing key.
     */
    public final void readIntentExtras() {
        totalAppScanned = getIntent().getExtras().getInt("TOTAL_APP_SCANNED");
        totalAppVirus = getIntent().getExtras().getInt("TOTAL_APP_VIRUS");
    }
    public LinearLayout nativeAdContainer;
    public LinearLayout adView;
    public NativeAd nativeAd;
    /**
     * Each call starts a new ad request, using the placement id stored in AdConfig under
     * "fl_native_scan".
     */
    public final void loadNativeAd() {
        // Instantiate a NativeAd object.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        String placementId = AdConfig.getInstance().config.getString("fl_native_scan");

        // Replacing the field makes any older request that is still loading fail the identity
        // check in onAdLoaded.
        nativeAd = new NativeAd(SafeActivity.this, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(logTag, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(logTag, StringHelper.builderOf("Native ad failed to load: ").append(adError.getErrorMessage()).toString());
                ActivityHelper.handleAdError(SafeActivity.this);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(logTag, "Native ad is loaded and ready to be displayed!");
                // Ignore callbacks for an ad other than the current one
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                nativeAd.downloadMedia();
                bindNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(logTag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(logTag, "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.NONE);
    }
    public String logTag = "NATIVE FAN";
    /**
     * The parameter shadows the nativeAd field. Each call appends another ad view to the
     * container, because nothing here clears it.
     */
    public final void bindNativeAd(NativeAd nativeAd) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(SafeActivity.this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.ad_facebook, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
        // Index 0 puts the AdChoices view before any other child of its container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        // Despite its name, this view shows the ad body text.
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);

        // Let media images keep their aspect ratio.
        nativeAdMedia.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.setAdjustViewBounds(true);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdBodyText());

        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button take clicks; the media and icon views are
        // passed to the call separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
}
