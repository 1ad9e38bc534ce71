/*
 * Runs a phone speed-up screen. onCreate counts apps that are not excluded, using usage stats on
 * Lollipop and later or running processes before that, and that count becomes runningAppCount, the
 * denominator of the progress percentage. A background scan lists apps again over a shorter window
 * and feeds each one to addAppItem, which moves its icon, bumps loadedCount and posts message 1 to
 * the main-thread handler; the scan then kills background processes of installed non-system apps.
 * The handler turns progress into a percentage and calls finishScanAnimation at 100% or on message
 * 0, which chains the radar zoom-out into the rocket animation. The other static helpers take the
 * activity as an argument, as the listener objects built here do, and show the result panel with a
 * native ad and the check mark.
 */
package com.dalrotor.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.ui.activity.BaseActivity;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.freemobilesecurity.antivirus.R;
import com.jetradarmobile.snowfall.SnowfallView;
import com.dalrotor.ui.activity.effects.SmokeLayout;
import com.dalrotor.ui.activity.effects.SpiralMoveAppLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.AdConfig;
import unnamed.CancelClickListener;
import unnamed.CorrectAnimationListener;
import unnamed.NativeAdListener;
import unnamed.RadarAnimationListener;
import unnamed.ResultAnimationListener;
import unnamed.RocketAnimationListener;
import unnamed.SecurityChecker;
import unnamed.AppScanner;
import unnamed.CompatResources;
import unnamed.AppInfo;

/**
 * State is read on two threads: the scan thread increments loadedCount and the handler reads it on
 * the main thread.
 */
public class SpeedActivity extends BaseActivity {

    /**
     * Set to this in onCreate.
     */
    public Activity activity;

    /**
     * Shows progress as text such as 37%; finishScanAnimation forces it to 100% whatever the real
     * progress.
     */
    public TextView percentText;

    public RelativeLayout radarLayout;

    public Timer timer;

    public SpiralMoveAppLayout spiralLayout;

    public RelativeLayout rocketLayout;
    public SnowfallView snowfallView;

    public SmokeLayout smokeLayout;

    /**
     * Five slots, filled in onCreate and then handed to smokeLayout.
     */
    public Drawable[] smokeDrawables;

    /**
     * Every non-null AppInfo the scan builds, in the order addAppItem receives it.
     */
    public ArrayList<AppInfo> appItems = new ArrayList<AppInfo>();

    /**
     * Incremented once per addAppItem call, including calls with null, so it counts attempts
     * rather than entries in appItems.
     */
    public int loadedCount;

    public Handler handler;

    /**
     * Apps counted in onCreate over a 100-second window, while the scan uses a 5-second window, so
     * the two counts can differ.
     */
    public int runningAppCount;

    public LinearLayout adContainer;
    public NativeAd nativeAd;
    public LinearLayout adView;

    public SpeedActivity() {
        smokeDrawables = new Drawable[5];
        loadedCount = 0;

        // Handler() with no Looper binds to the constructing thread's looper, and the system
        // creates activities on the main thread, so messages posted from the scan thread are
        // handled where views may be touched.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);

                switch (message.what) {
                    case 0:
                        completeScan(SpeedActivity.this);
                        break;
                    case 1:
                        // This is integer division, so the value only reaches exactly 100 when
                        // loadedCount equals runningAppCount. With no app counted, or past that
                        // count, nothing changes: when none were counted or the scan adds fewer, the
                        // scan thread finishes with message 0.
                        if (runningAppCount == 0 || loadedCount > runningAppCount) {
                            break;
                        }
                        // Example: with runningAppCount 8 and loadedCount 3, 300 / 8 gives 37 and
                        // the text reads 37%.
                        int percent = (loadedCount * 100) / runningAppCount;

                        percentText.setText(percent + "%");

                        if (percent == 100) {
                            completeScan(SpeedActivity.this);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Forwards to scanInBackground so that code holding only the activity can start the scan.
     */
    public static void startScan(SpeedActivity activity) {
        activity.scanInBackground();
    }

    /**
     * Forwards to finishScanAnimation; the handler uses it for both the message 0 and the 100%
     * cases.
     */
    public static void completeScan(SpeedActivity activity) {
        activity.finishScanAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed);

        spiralLayout = (SpiralMoveAppLayout) findViewById(R.id.spiral_move_app_layout);
        percentText = (TextView) findViewById(R.id.text_percent_speed);
        radarLayout = (RelativeLayout) findViewById(R.id.layout_radar_speed);
        activity = this;

        // One drawable per slot of smokeDrawables, all loaded before setDrawables receives the
        // array.
        for (int i = 0; i < 5; i++) {
            smokeDrawables[i] = CompatResources.getDrawable(this, R.drawable.ic_smoke);

        }

        smokeLayout = (SmokeLayout) findViewById(R.id.smoke_lay_out);
        smokeLayout.setDrawables(smokeDrawables);

        Context context = getApplicationContext();

        Log.e("LOG_MAIN", "android hien tai util " + Build.VERSION.SDK_INT);
        Log.e("LOG_MAIN", "android lollipop util  " + Build.VERSION_CODES.LOLLIPOP);
        int count = 0;

        // Lollipop (API 21) and later read usage stats; earlier versions list running processes
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.e("LOG_MAIN", "Api >16");
            // Without usage access the settings screen is opened, but counting carries on at once,
            // so the query below may return nothing and leave count at 0.
            if (!SecurityChecker.hasUsageAccess(context)) {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                startActivity(intent);
            }
            UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);

            long time = System.currentTimeMillis();

            // The window is the last 100 seconds: 1000 * 100 ms = 100,000 ms before now.
            List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 100, time);

            if (stats != null && stats.size() > 0) {

                for (UsageStats usageStats : stats) {
                    boolean excluded = SecurityChecker.isExcludedPackage(context, usageStats.getPackageName());

                    if (!excluded) {
                        count++;
                    }

                }
            }

        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procInfo = am.getRunningAppProcesses();
            // Each process name is passed to the exclusion check as if it were a package name.
            for (ActivityManager.RunningAppProcessInfo processInfo : procInfo) {
                String packageName = processInfo.processName;
                boolean excluded = SecurityChecker.isExcludedPackage(context, packageName);

                if (!excluded) {
                    Log.e("LOG_MAIN", "app is running: " + packageName);
                    count++;
                }

            }
        }

        // A value of 0 here means the handler never computes a percentage, and the scan thread
        // finishes with message 0.
        runningAppCount = count;
        Log.e("LOG_MAIN", "total app runing = " + runningAppCount);

        // wasScannedRecently also stores the current time, so reopening within five minutes skips
        // the radar and the scan and jumps straight to the finish animation.
        if (!this.wasScannedRecently()) {
            Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.zoom_in_radar);
            animation.setAnimationListener(new RadarAnimationListener(this));
            radarLayout.setAnimation(animation);
        } else {
            finishScanAnimation();
        }
    }

    public static void scanAppsForActivity(SpeedActivity activity) {
        activity.scanAndKillApps();
    }

    /**
     * Reads the previous timestamp, always overwrites it with now, then compares, so every call
     * restarts the five-minute window; a missing key reads as 0 and gives false. Example: stored
     * 1,000,000 ms and now 1,200,000 ms differ by 200,000, under 300,000, so the result is true.
     */
    public boolean wasScannedRecently() {
        long curTime = System.currentTimeMillis();
        Log.e("LOG_MAIN", "CurTime " + curTime);
        // Get time speed was clicked
        SharedPreferences sharedPreferences = getSharedPreferences("SaveTimePreference", MODE_PRIVATE);
        long timestampCurrentApp = sharedPreferences.getLong("timeKey", 0);

        // Update New Time
        Log.e("LOG_MAIN", "TimeSped " + timestampCurrentApp);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("timeKey", curTime);
        // commit writes synchronously, so the new time is saved before the comparison result is
        // returned.
        editor.commit();

        if (timestampCurrentApp == 0) {
            return false;
        } else {
            // Five minutes: 5 * 60 * 1000 = 300,000 ms.
            long durationTime = (5 * 60 * 1000);
            return (curTime - timestampCurrentApp) < durationTime;
        }
    }

    /**
     * Runs on the scan thread. Each non-excluded app found is passed to addAppItem, which sleeps
     * 200 ms, so listing takes at least 200 ms per app before the kill loop starts.
     */
    public final void scanAndKillApps() {
        ActivityManager activityManager = null;
        Log.e("LOG_MAIN", "android hien tai " + Build.VERSION.SDK_INT);
        Log.e("LOG_MAIN", "android lollipop 21");

        // list ra 5s truoc cac app dang chay
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.e("LOG_MAIN", "Api >16" + " do");
            if (!SecurityChecker.hasUsageAccess(getBaseContext())) {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                startActivity(intent);
            }
            UsageStatsManager mUsageStatsManager = (UsageStatsManager) this.getSystemService(Context.USAGE_STATS_SERVICE);

            long time = System.currentTimeMillis();

            // Only the last 5 seconds (5,000 ms) are queried here, far shorter than the 100-second
            // window onCreate counted over.
            List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 5, time);

            if (stats != null && stats.size() > 0) {
                Log.e("LOG_MAIN", "app size: " + appItems.size());
                for (UsageStats usageStats : stats) {
                    boolean excluded = SecurityChecker.isExcludedPackage(getApplicationContext(), usageStats.getPackageName());

                    if (!excluded) {

                        // addAppItem accepts null from buildAppInfo, still counting it and showing
                        // the default icon.
                        AppInfo curApp = AppScanner.buildAppInfo(this.getApplicationContext(), usageStats.getPackageName());
                        this.addAppItem(curApp);
                    }

                }

            }

        } else {
            Log.e("LOG_MAIN", "Api <21" + " roi");
            activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procInfo = activityManager.getRunningAppProcesses();

            for (ActivityManager.RunningAppProcessInfo processInfo : procInfo) {
                String packageName = processInfo.processName;

                boolean excluded = SecurityChecker.isExcludedPackage(getApplicationContext(), packageName);

                if (!excluded) {
                    Log.e("LOG_MAIN", "app is running ui: " + packageName);

                    AppInfo curApp = AppScanner.buildAppInfo(this.getApplicationContext(), packageName);
                    this.addAppItem(curApp);
                }

            }
            Log.e("LOG_MAIN", "app size: " + appItems.size());
        }

        // Kill background processes of every installed non-system app except this one
        Context con = getApplicationContext();
        PackageManager packageManager = con.getPackageManager();
        List<ApplicationInfo> packs = packageManager.getInstalledApplications(0);
        ActivityManager mActivityManager = (ActivityManager) con.getSystemService(Context.ACTIVITY_SERVICE);
        // This loop is independent of the apps listed above: every installed application passes
        // through it.
        for (ApplicationInfo packageInfo : packs) {
            // FLAG_SYSTEM is bit 0, so the masked value is 1 exactly for system apps, which are
            // skipped.
            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)
                continue;
            if (packageInfo.packageName.equals(con.getPackageName()))
                continue;
            // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission and affects
            // only processes the system holds in the background.
            mActivityManager.killBackgroundProcesses(packageInfo.packageName);

        }
    }

    /**
     * The scan sleeps 200 ms for each app, so it must stay off the UI thread. When onCreate counted
     * no app, or the scan added fewer, the percentage never reached 100, so message 0 finishes.
     */
    public final void scanInBackground() {
        new Thread(new Runnable() {
            public void run() {
                SpeedActivity.scanAppsForActivity(SpeedActivity.this);
                // This check runs after the whole scan, kill loop included, so message 0 is queued
                // behind every message 1 the scan posted.
                if (runningAppCount == 0 || loadedCount < runningAppCount) {
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    /**
     * Reached from onCreate for a recent scan, from the handler at 100%, or from message 0.
     */
    public final void finishScanAnimation() {
        percentText.setText("100%");

        Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.zoom_out_radar_speed);
        // setAnimation, unlike startAnimation, leaves the animation to begin when the radar is
        // next drawn, so the listener attached just after is in place before it runs.
        radarLayout.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The rocket stage starts only once the radar has finished zooming out.
                SpeedActivity.showRocketAnimation(SpeedActivity.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Hides the in-progress label and reveals the snowfall and rocket views before their entry
     * animation starts; the views are looked up here and kept in the activity's fields.
     */
    public static void showRocketAnimation(SpeedActivity activity) {
        activity.findViewById(R.id.txt_speeding).setVisibility(View.GONE);

        activity.snowfallView = activity.findViewById(R.id.snow_lay_out);
        activity.rocketLayout = activity.findViewById(R.id.layout_image_rocket_peed_up);

        activity.snowfallView.setVisibility(View.VISIBLE);
        activity.rocketLayout.setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                R.anim.in_animation_rocket);
        animation.setAnimationListener(new RocketAnimationListener(activity));
        activity.rocketLayout.startAnimation(animation);
    }

    /**
     * Wires the cancel button, reveals the result panel and zooms in its inner layout, then starts
     * loading a native ad whose callbacks go to NativeAdListener.
     */
    public static void showResultAndLoadAd(SpeedActivity activity) {
        ImageView cancelButton = activity.findViewById(R.id.btn_cancel_speed_activity);

        cancelButton.setOnClickListener(new CancelClickListener(activity));

        activity.findViewById(R.id.layout_speed_result).setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.zoom_in_radar);

        RelativeLayout resultCorrect = activity.findViewById(R.id.layout_speed_correct_result);
        animation.setAnimationListener(new ResultAnimationListener(activity));
        resultCorrect.startAnimation(animation);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_HASH");

        // The placement id comes from the AdConfig singleton under the key fl_native_boost.
        activity.nativeAd = new NativeAd(activity, AdConfig.getInstance().config.getString("fl_native_boost"));
        activity.nativeAd.setAdListener(new NativeAdListener(activity));

        // Request an ad
        activity.nativeAd.loadAd(NativeAdBase.MediaCacheFlag.NONE);

    }

    /**
     * unregisterView comes first so the ad is detached from any views it was bound to earlier
     * before being registered with the freshly inflated layout.
     */
    public final void populateNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();

        adContainer = findViewById(R.id.native_ad_container);
        final LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false so the container's layout params apply while addView below does
        // the attaching.
        adView = (LinearLayout) inflater.inflate(R.layout.ad_facebook, adContainer, false);

        adContainer.addView(adView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
        // Index 0 puts the AdChoices view before any existing children of its container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        // Any ImageView the MediaView adds gets adjustViewBounds, so it keeps its aspect ratio.
        nativeAdMedia.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ((ImageView) child).setAdjustViewBounds(true);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE: View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // adView is registered as the ad's container, but only the title and call-to-action button
        // receive clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * The listener set right after startAnimation is still in place in time, because the animation
     * only begins on the next drawn frame.
     */
    public static void playCorrectAnimation(SpeedActivity activity) {
        ImageView correctImage = activity.findViewById(R.id.image_correct_speed);

        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                R.anim.zoom_out_check_correct);
        correctImage.startAnimation(animation);

        animation.setAnimationListener(new CorrectAnimationListener(activity, correctImage));
    }

    /**
     * Called on the scan thread once per listed app. A null item and a null icon both fall back to
     * ic_apk, and every call counts toward loadedCount, so progress advances even for apps without
     * info.
     */
    public final void addAppItem(AppInfo appItem) {
        if (appItem != null) {
            this.appItems.add(appItem);

            Log.e("LOG_MAIN", "app is running1: " + appItem.appName);

            // check xem co icon khong
            if (appItem.icon != null) {
                spiralLayout.startMove(appItem.icon);
            } else {
                Resources res = getApplicationContext().getResources();
                Drawable defaultIcon = res.getDrawable(R.drawable.ic_apk);
                spiralLayout.startMove(defaultIcon);
            }

        } else {
            Resources res = getApplicationContext().getResources();
            Drawable defaultIcon = res.getDrawable(R.drawable.ic_apk);
            spiralLayout.startMove(defaultIcon);
        }

        this.loadedCount++;
        // Message 1 makes the main-thread handler recompute the percentage from the updated count.
        this.handler.sendEmptyMessage(1);
        // The 200 ms pause blocks the calling thread, so ten apps add at least two seconds to the
        // scan.
        SystemClock.sleep(200);
    }

}
