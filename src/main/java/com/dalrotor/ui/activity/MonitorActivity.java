/*
 * Builds the list once in onCreate from the distinct package names in the "package" table. It then
 * loads a native ad whose listener receives this activity.
 */
package com.dalrotor.ui.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.freemobilesecurity.antivirus.R;

import java.util.ArrayList;

import unnamed.ActivityHelper;
import unnamed.AdConfig;
import unnamed.AppAdapter;
import unnamed.AppInfo;
import unnamed.AppScanner;
import unnamed.BrowserSettings;
import unnamed.MonitorNativeAdListener;

/**
 * Lists the packages that the protection service recorded, each with its name and whether the
 * user trusts it.
 */
public class MonitorActivity extends Activity {
    public String tag = "NATIVE FAN";
    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor);
        ArrayList<AppInfo> apps = new ArrayList<>();
        // The first argument, true, makes the query distinct, so a package with several recorded
        // events appears once.
        Cursor cursor = BrowserSettings.getInstance(this).getReadableDatabase()
                .query(true, "package", new String[]{"package_name"}, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String packageName = cursor.getString(0);
            AppInfo app = AppScanner.buildAppInfo(this, packageName);
            // A package that can no longer be resolved still gets a row: its package name doubles
            // as the label.
            if (app == null) {
                app = new AppInfo(packageName);
                app.packageName = packageName;
            }
            apps.add(app);
        }
        // Closed after the loop, since every AppInfo is already built and the adapter never reads
        // the cursor.
        cursor.close();
        ((ListView) findViewById(R.id.list_app)).setAdapter(new AppAdapter(this, apps));
        nativeAd = new NativeAd(this, AdConfig.getInstance().config.getString("fl_native_monitor"));
        nativeAd.setAdListener(new MonitorNativeAdListener(this));
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.NONE);
    }

    /**
     * Fills native_ad_container with the loaded ad through ActivityHelper.
     */
    public final void showNativeAd(NativeAd ad) {
        ActivityHelper.bindNativeAd(this, ad);
    }
}
