/*
 * Runs the app scan screen. onCreate counts the installed non-system apps into totalAppCount and
 * starts the background color and radar animations. When the radar zoom-in ends, it starts a
 * worker thread that walks the installed apps and scans each user app through AppScanner. The
 * worker reports each app to appScanHandler on the UI thread, stops on the static
 * ScanHolder.stopRequested flag set by the stop button, and posts to scanFinishHandler, which
 * plays the exit animations. Progress is shared across threads through plain fields such as
 * scannedAppCount. openSafeActivity passes the totals to SafeActivity and closes this screen.
 */
package com.dalrotor.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.ui.activity.BaseActivity;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.freemobilesecurity.antivirus.R;
import com.kongqw.radarscanviewlibrary.RadarScanView;
import com.dalrotor.ui.custom.CustomBackgroudColorAnimation;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScanStartTask;
import unnamed.ScanEndListener;
import unnamed.ResultAnimationListener;
import unnamed.StringHelper;
import unnamed.AppScanner;
import unnamed.ScanResultListener;
import unnamed.ScanHolder;
import unnamed.AppInfo;

public class ScanActivity extends BaseActivity {
    public RelativeLayout layoutScan;
    public LinearLayout layoutScanInfo;
    public LinearLayout layoutAppInfo;
    public LinearLayout layoutResult;
    public LinearLayout layoutResultSecurity;
    public RelativeLayout layoutParent;
    public RelativeLayout layoutRadar;
    public RadarScanView radarScanView;
    public CustomBackgroudColorAnimation backgroundAnimation;
    public ProgressBar progressScanTotal;
    public ProgressBar progressVirusTotal;
    public ProgressBar progressAppTotal;
    public TextView btnStop;
    public TextView textScanTitle;
    public TextView textScanStatus;
    public ImageView imgBack;
    /**
     * Divisor for both percentages, set once in onCreate from the same filter the worker thread
     * applies.
     */
    public int totalAppCount = 0;
    /**
     * Incremented on the worker thread and read on the UI thread by appScanHandler.
     */
    public int scannedAppCount = 0;
    public int virusCount = 0;
    public TextView textTotalApp;
    public TextView textTotalVirus;
    /**
     * Exposed through getScannedApps and getVirusApps, which return these same list objects.
     */
    public ArrayList<AppInfo> virusApps = new ArrayList<>();
    public ArrayList<AppInfo> scannedApps = new ArrayList<>();
    public ArrayList<Integer> layoutIds;
    public LinearLayout layoutHeader;
    public TextView textScanCount;
    public TextView textAppName;
    public TextView textAppScan;
    public TextView textViewPerCent;
    public ImageView imageIconApp;
    public int totalAppScanned = 0;
    public int totalAppVirus = 0;


    /**
     * Created during construction of the activity on the main thread, so the no-argument Handler
     * delivers to the main Looper.
     */
    public Handler virusCountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            textTotalVirus.setText(StringHelper.builderOf("").append(virusCount).toString());
            // A percent of the counted apps, for example 3 * 100 / 40 = 7. It throws
            // ArithmeticException when totalAppCount is 0.
            int virusDetectedPerCent = virusCount * 100 / totalAppCount;
            progressVirusTotal.setProgress(virusDetectedPerCent);
        }
    };

    public int pendingCount = 0;
    /**
     * Set only when the radar zoom-in ends; the thread ends after its loop, after a stop, or when
     * the listener is cleared.
     */
    public Thread scanThread;
    public ScanHolder virusScanner;

    public Handler scanFinishHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            radarScanView.stopScan();
            // openSafeActivity later sends this copy as TOTAL_APP_VIRUS.
            totalAppVirus = ScanActivity.this.virusCount;
            // Messages from obtainMessage() have what 0, so this drops any queued progress updates
            // that could otherwise change the text after the finish.
            appScanHandler.removeMessages(0);

            final Animation itemAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_bottom_animation);
            itemAnimation.setAnimationListener(new ScanEndListener(ScanActivity.this));
            layoutScanInfo.startAnimation(itemAnimation);

            Animation radarAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out_radar);
            layoutRadar.startAnimation(radarAnimation);
            // One animation instance drives both views, and the result listener is attached to it.
            layoutAppInfo.startAnimation(radarAnimation);
            radarAnimation.setAnimationListener(new ResultAnimationListener(ScanActivity.this));

        }
    };

    public static ArrayList getScannedApps(ScanActivity activity) {
        return activity.scannedApps;
    }

    public static ArrayList getVirusApps(ScanActivity activity) {
        return activity.virusApps;
    }

    /**
     * The extras keys match SafeActivity.readIntentExtras. finish() removes this screen from the
     * back stack, so back from SafeActivity does not return to the scan.
     */
    public final void openSafeActivity() {
        Intent intent = new Intent(getApplicationContext(), SafeActivity.class);
        intent.putExtra("TOTAL_APP_SCANNED", totalAppScanned);
        intent.putExtra("TOTAL_APP_VIRUS", totalAppVirus);
        startActivity(intent);
        finish();
    }

    /*
    *
    * Scan handler
    * */
    public Handler appScanHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Each message carries the app's label under "name" and its package under "pkname", as
            // put by the worker loop.
            Bundle data = message.getData();
            textAppName.setText(data.getString("name"));
            // Reads the live counter rather than the message, so it may already include apps the
            // worker counted after sending.
            textAppScan.setText(StringHelper.builderOf("").append(scannedAppCount).toString());
            try {
                // Throws NameNotFoundException if the package is gone by now; then the icon and
                // its animation are skipped, but the percentage still updates.
                Drawable appIcon = getPackageManager().getApplicationIcon(data.getString("pkname"));
                imageIconApp.setImageDrawable(appIcon);
                final Animation iconAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_icon_app);
                imageIconApp.startAnimation(iconAnimation);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // For example, 14 scanned of 40 gives 1400 / 40 = 35.
            int percent = scannedAppCount * 100 / totalAppCount;
            textViewPerCent.setText("" + percent);
            // Thresholds are checked from the highest down and only while no color change is
            // running: 71 picks bg_scan_orige, 36 picks bg_scan_red, and 35 or below changes
            // nothing.
            if (percent > 70 && !backgroundAnimation.isRunning()) {
                backgroundAnimation.changeColorBackGround(getResources().getColor(R.color.bg_scan_orige));
            } else if (percent > 35 && !backgroundAnimation.isRunning()) {
                backgroundAnimation.changeColorBackGround(getResources().getColor(R.color.bg_scan_red));
            }
            progressScanTotal.setProgress(percent);
        }
    };
    public Activity hostActivity;
    public int colorPrimaryDark;
    public int colorProgress;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan);
        hostActivity = this;
        progressScanTotal = (ProgressBar) findViewById(R.id.pg_scan_total);
        progressVirusTotal = (ProgressBar) findViewById(R.id.pg_app_virus_total);
        progressAppTotal = (ProgressBar) findViewById(R.id.pg_app_total);
        // Attached, not started; it runs when radarScanView is next drawn.
        Animation radarAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_radar);
        // radarScanView, imgBack, layoutParent, layoutRadar, layoutScanInfo, layoutAppInfo and
        // btnStop are not assigned in this class: setContentView binds them through
        // ScanActivity_ViewBinding before this point.
        radarScanView.setAnimation(radarAnimation);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark1);
        colorProgress = getResources().getColor(R.color.bgProgress);
        // Animates the background of layoutParent between the two colors read just above.
        backgroundAnimation = new CustomBackgroudColorAnimation(hostActivity, colorPrimaryDark, colorProgress, layoutParent);
        /*
         * Count the installed apps, skipping system apps and updated system apps.
         */
        virusScanner = new ScanHolder(getApplicationContext());
        // Resets the static flag before stop can be tapped, so a stop left over from an earlier
        // scan does not end this one at once, and a stop during the radar zoom-in is kept.
        ScanHolder.stopRequested = false;
        List<ApplicationInfo> packages;
        PackageManager pm;
        pm = getApplicationContext().getPackageManager();
        packages = pm.getInstalledApplications(0);
        int appCount = 0;
        // Uses the same two flag checks as the worker loop, so totalAppCount matches the number of
        // apps the worker scans, provided the installed list does not change in between. For
        // example, 120 packages with 85 system or updated system apps gives 35.
        for (ApplicationInfo packageInfo : packages) {
            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            if ((packageInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                continue;
            }
            appCount++;
        }
        totalAppCount = appCount;

        Handler initHandler = new Handler();
        initHandler.postDelayed(new ScanStartTask(this,initHandler), 30);
        // 200 ms per counted app, so 35 apps give 7000 ms; with no user apps the duration is 0.
        backgroundAnimation.setDuration(totalAppCount * 200);
        backgroundAnimation.startAnimation();

        Animation itemAnimationIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.in_animation);
        layoutScanInfo.startAnimation(itemAnimationIn);

        final Animation radarAnimationIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_radar);
        // The worker thread starts only when this zoom-in on layoutRadar ends; it is started on
        // that view below.
        radarAnimationIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scanThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ScanHolder scanner = virusScanner;
                        Context context = scanner.context;
                        // With a null context the thread ends at once, with no finish message.
                        if (context != null) {
                            // Queries the installed apps afresh, so i and size index all packages,
                            // including the skipped system ones.
                            List<ApplicationInfo> installedApplications = context.getPackageManager()
                                    .getInstalledApplications(0);
                            int size = installedApplications.size();
                            for (int i = 0; i < size; i++) {
                                ApplicationInfo info = installedApplications.get(i);
                                int flags = info.flags;
                                // Only user-installed apps are scanned
                                if ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0
                                        && (flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                                    AppInfo appInfo = AppScanner.buildAppInfo(scanner.context, info.packageName);
                                    // After onDestroy clears the listener, progress messages stop,
                                    // yet the current app is still scanned before the check below
                                    // ends the loop.
                                    if (scanner.listener != null) {
                                        Message message = appScanHandler.obtainMessage();
                                        Bundle bundle = new Bundle();
                                        scannedAppCount++;
                                        bundle.putString("name", appInfo.appName);
                                        bundle.putString("pkname", appInfo.packageName);
                                        message.setData(bundle);
                                        appScanHandler.sendMessage(message);
                                    } else {
                                        Log.d("scanner", "Listener  null roi");
                                    }
                                    AppScanner.scanApp(new ScanResultListener(scanner, appInfo), scanner.context, appInfo);
                                    // Stop, and the listener that onDestroy clears, are checked
                                    // once per app, after that app's scan call returns. If the
                                    // loop finishes without a stop, ScanResultListener has
                                    // signalled scanFinishHandler at the last counted app.
                                    if (ScanHolder.stopRequested || scanner.listener == null) {
                                        Log.d("FireBaseDatabase_LOG", i + " total " + size);
                                        if (scanner.listener != null) {
                                            ScanHolder.stopRequested = true;
                                            // On a stop, the worker itself posts the finish
                                            // message, so the exit animations still run.
                                            Message message = scanFinishHandler.obtainMessage();
                                            message.setData(new Bundle());
                                            scanFinishHandler.sendMessage(message);
                                            return;
                                        }
                                        // The listener was cleared by onDestroy, so the thread
                                        // ends without touching the UI.
                                        Log.d("scanner", "Listener  null roi");
                                        return;
                                    }
                                }
                            }
                        }
                    }
                });
                scanThread.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        layoutRadar.startAnimation(radarAnimationIn);

        Log.d("resum", "v\u00e0o resum");


        // The worker starts only from onAnimationEnd, a later UI-thread callback, so this listener
        // is already set before the first app is read.
        virusScanner.listener = new ScanActivityListener(this);

        // A tap takes effect only after the current app's scan call returns.
        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // asks the scan loop to stop
                ScanHolder.stopRequested = true;
            }
        });


    }

    /**
     * Finishing leads to onDestroy, which clears the listener and so ends the worker loop after
     * its current app.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the scan after its current app; without a listener nothing more reaches the screen.
        virusScanner.listener = null;
    }


    public String logTag = "NATIVE FAN";
    public LinearLayout nativeAdContainer;
    public LinearLayout adView;
    public NativeAd nativeAd;
    /**
     * Same binding as in SafeActivity: it appends a fresh ad view to native_ad_container, fills
     * its fields, and registers only the title and call-to-action button for clicks.
     */
    public final void bindNativeAd(NativeAd nativeAd) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(ScanActivity.this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.ad_facebook, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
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
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
    public int scanTick = 0;

    /**
     * Compares against this app's own package name; a null packageName throws here.
     */
    public static boolean isOwnPackage(ScanActivity activity, String packageName) {
        return packageName.equals(activity.getPackageName());
    }
}
