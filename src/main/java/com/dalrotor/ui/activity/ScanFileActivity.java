/*
 * Walks the device's external storage on a background thread, counting each file and checking
 * those whose path ends in "apk", then opens the file scan result screen. The walk and each check
 * share state with ScanFileResultActivity through its static virusFiles list and totalFileCount,
 * which onCreate resets before the thread starts. An APK is judged in stages: a local SHA-256
 * lookup, a signing-certificate fingerprint lookup, then, only when online, a form POST to a
 * remote service. Status 3 puts the app into virusFiles. stopRequested, set by the stop button or
 * onDestroy, ends the walk early, while a native ad loads alongside and showNativeAd lays it out.
 */
package com.dalrotor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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
import com.dalrotor.ui.activity.result.ScanFileResultActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import unnamed.ApkInfo;
import unnamed.AppScanner;
import unnamed.AdConfig;
import unnamed.ContextCompat;
import unnamed.FileAdListener;
import unnamed.FileUtils;
import unnamed.ResultCallback;
import unnamed.SignatureStore;
import unnamed.VirusDatabaseHelper;
import unnamed.FontDatabaseHelper;

public class ScanFileActivity extends AppCompatActivity {
    public TextView filePathText;
    public TextView stopButton;
    /**
     * Volatile because the UI thread writes it (stop button, onDestroy) while the scan thread
     * reads it on every loop.
     */
    public volatile boolean stopRequested = false;
    public  NativeAd nativeAd;
    public LinearLayout adView;
    public LinearLayout nativeAdContainer;
    public String adPlacementName = "NATIVE FAN";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later the layout draws behind a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
        setContentView(R.layout.activity_scan_file);

        // Resets the shared results before the scan thread starts, so scanFile never adds to the
        // counts or list of an earlier scan.
        ScanFileResultActivity.virusFiles = new ArrayList<>();
        ScanFileResultActivity.totalFileCount = 0;

        final CircularProgressView progressViewBar =  findViewById(R.id.progress_view);
        progressViewBar.startAnimation();
        filePathText = (TextView) findViewById(R.id.tv_file_path);
        stopButton = (TextView) findViewById(R.id.tv_stop);
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRequested = true;
            }
        });
        // The walk runs off the UI thread because listing storage, hashing files and the network
        // request all block.
        new Thread(new Runnable() {

            @Override
            public void run() {
                stopRequested = false;
                scanDirectory();
            }
        }).start();
        AdSettings.addTestDevice("e60b3b9c-1f9f-4f48-acf9-538d308a0301");
        // The ad placement id is read from the config under the file-screen key, and load events
        // go to FileAdListener.
        nativeAd = new NativeAd(this,  AdConfig.getInstance().config.getString("fl_native_file"));
        nativeAd.setAdListener(new FileAdListener(this));
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.NONE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ends the walk, so its thread lets the screen go
        stopRequested = true;
    }


    public final void scanDirectory() {
        // Depth-first walk with an explicit stack instead of recursion, so deep folder trees
        // cannot overflow the call stack. For example, a root holding folder A and file b.apk
        // pushes A, scans b.apk, and then pops A.
        Stack<File> fileTree = new Stack<File>();
        fileTree.push(Environment.getExternalStorageDirectory());
        // stopRequested is tested only here, between folders, so after a stop the children of the
        // folder being handled still get scanned.
        while (!fileTree.empty() && !stopRequested) {
            File parent = fileTree.pop();
            File[] children = parent.listFiles();
            // directories that cannot be read return no listing
            if (children == null) {
                continue;
            }
            for (File file : children) {
                if (file.isDirectory()) {
                    fileTree.push(file);
                } else {
                    Log.e("FILE", file.getAbsolutePath());
                    // The path label may only be changed on the UI thread, so the update is posted
                    // there. The loop variable is effectively final, which lets the Runnable
                    // capture it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            filePathText.setText(file.getAbsolutePath());
                        }
                    });
                    // Any exception from checking one file is swallowed, so one unreadable or
                    // malformed APK does not end the walk.
                    try {
                        scanFile(file);
                    } catch (Exception e) {}
                }
                // A 10 ms pause follows every child, folder or file. 1,000 entries therefore add
                // about 10 seconds to the scan.
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
            }
        }
        // a screen left during the walk opens no result
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Finishing after starting the result screen means back from the results does not return
        // to the scan.
        Intent in = new Intent(getApplicationContext(), ScanFileResultActivity.class);
        startActivity(in);
        finish();
    }

    /**
     * Counts every file passed in, APK or not. Only paths whose text ends in "apk" go on to be
     * checked.
     */
    public final void scanFile(File file) {
        ScanFileResultActivity.totalFileCount++;
        if (file.getAbsolutePath().endsWith("apk")) {
            final ApkInfo apkInfo = new ApkInfo(file.getAbsolutePath());
            PackageManager packageManager = getPackageManager();
            // Flags 0 reads just the archive's package data. The source paths are then set on
            // applicationInfo so loadIcon reads the icon from the file itself.
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), 0);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            applicationInfo.sourceDir = file.getAbsolutePath();
            applicationInfo.publicSourceDir = file.getAbsolutePath();
            apkInfo.packageName = packageInfo.packageName;
            apkInfo.packageId = packageInfo.packageName;
            apkInfo.fileName = file.getName();
            apkInfo.icon = applicationInfo.loadIcon(packageManager);
            // Records the verdict on apkInfo. Only status 3 adds the app to the shared virusFiles
            // list that the result screen shows.
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onResult(int status) {
                    apkInfo.status = status;
                    // status 3 marks the app as infected
                    if (status == 3) {
                        ScanFileResultActivity.virusFiles.add(apkInfo);
                    }
                }
            };
            Context context =   ScanFileActivity.this.getApplicationContext();
            Log.e("pakagename: ", apkInfo.packageId);
         PackageManager pm = context.getPackageManager();
            // Stage one hashes the whole file. The hex is lowercased so the same form goes to the
            // local lookup, the log and the request.
            String sha256 = AppScanner.computeFileHash(apkInfo.filePath, "SHA-256");
            sha256 = sha256.toLowerCase();
            Log.e("sha256: ", sha256);
            // The database helper is created on first use and then shared through its static
            // instance.
            if (VirusDatabaseHelper.instance == null) {
                VirusDatabaseHelper.instance = new VirusDatabaseHelper(context);
            }
            String name = VirusDatabaseHelper.instance.queryVirusName(sha256);
            // A non-empty name is a match, so the app is marked infected under that name and no
            // later stage runs.
            if (name.length() > 0) {
                apkInfo.virusName = name;
                callback.onResult(3);
                return;
            }
            PackageInfo info = null;
            try {
                // Stage two reads the archive's signing certificates. Only the first signature is
                // used.
                info = pm.getPackageArchiveInfo(apkInfo.filePath, PackageManager.GET_SIGNATURES);
            } catch (Exception e) {
                e.printStackTrace();
            }
            byte[] cert = info.signatures[0].toByteArray();
            InputStream input = new ByteArrayInputStream(cert);
            CertificateFactory cf = null;
            try {
                // The signature bytes are parsed as an X.509 certificate so its encoded form can
                // be hashed.
                cf = CertificateFactory.getInstance("X509");
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            X509Certificate certificate = null;
            try {
                certificate = (X509Certificate) cf.generateCertificate(input);
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            String sha1Sign = null;
            try {
                // The SHA-1 of the encoded certificate is formatted, then lowercased with colons
                // removed. For example, "AB:CD" becomes "abcd", the form used for the
                // clean-signature lookup and the request.
                sha1Sign = AppScanner.formatFingerprint(MessageDigest.getInstance("SHA1").digest(certificate.getEncoded()));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
            }
            sha1Sign = sha1Sign.toLowerCase().replace(":", "");
            Log.e("shA1SIGN: ", sha1Sign);
            // A fingerprint found in the clean-signature store ends the check as clean (status 0).
            if (FontDatabaseHelper.getInstance(context).isCleanSignature(sha1Sign)) {
                Log.e("ressult", "la app sach");
                callback.onResult(0);
                return;
            }
            // Without a connection the app is reported clean rather than attempting a request.
            if (!FileUtils.isOnline(context)) {
                callback.onResult(0);
                return;
            }
            boolean isTrusted = AppScanner.isOnPlayStore(apkInfo.packageId);
            // Connect and write are limited to 10 seconds each and read to 30, which bounds how
            // long one request can hold up the walk.
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            // The form carries the package id, certificate fingerprint, file hash, the
            // store-presence flag as "1" or "0", and a fixed "2". The field names come from
            // SignatureStore.
            FormBody body = new FormBody.Builder()
                    .add(SignatureStore.decode(""), SignatureStore.decode(""))
                    .add(SignatureStore.decode(""), apkInfo.packageId)
                    .add(SignatureStore.decode(""), sha1Sign)
                    .add(SignatureStore.decode(""), sha256)
                    .add(SignatureStore.decode(""), isTrusted ? "1" : "0")
                    .add(SignatureStore.decode(""), "2")
                    .build();
            Request request = new Request.Builder()
                    .url(SignatureStore.decode(""))
                    .post(body)
                    .build();
            try {
                // A blocking call, which is acceptable here because scanFile runs on the scan
                // thread.
                Response response = client.newCall(request).execute();
                String jsonData = response.body().string();
                JSONObject obj = new JSONObject(jsonData);
                // Only status 1 with a value other than "none" marks the app infected, using value
                // as its name. Status 0, status 1 with "none", and any other code all count as
                // clean.
                int code = obj.getInt("status");
                String value = obj.getString("value");
                if (code == 0) {
                    callback.onResult(0);
                } else if (code == 1) {
                    if (value.equals("none")) {
                        callback.onResult(0);
                    } else {
                        apkInfo.virusName = value;
                        callback.onResult(3);
                    }
                } else {
                    callback.onResult(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onResult(0);
            }
        }
    }

    /**
     * Fills the ad slot: it inflates the ad layout into the container, adds the AdChoices view,
     * copies the ad's texts in and registers the clickable views.
     */
    public final void showNativeAd(NativeAd nativeAd) {
        // Detaches the ad from any views registered earlier before binding it to new ones.
        nativeAd.unregisterView();
        nativeAdContainer = (LinearLayout)  findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The view is inflated with attachToRoot false, so it is added to the container on the
        // next step.
        adView = (LinearLayout) inflater.inflate(R.layout.ad_facebook, nativeAdContainer, false);

        nativeAdContainer.addView(adView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
        // Index 0 places the AdChoices view first in its container.
        adChoicesContainer.addView(adChoicesView, 0);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        TextView sponsoredLabel  = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        // Cover images that the media view adds adjust their bounds so they keep their aspect
        // ratio.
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
        // INVISIBLE keeps the button's space in the layout, so the ad's size does not change when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button react to clicks. The media and icon views are passed in
        // for the ad to fill.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
}
