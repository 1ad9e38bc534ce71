/*
 * Shows details of the current Wi-Fi connection and a native ad. onCreate starts the ad load, then
 * reads WifiManager for the connection info and the latest scan list. It formats the IP, strips
 * quotes from the SSID, and finds the security mode by matching the SSID against the scan results.
 * The network counts as safe only for WPA or WPA2, and the status text and background color follow
 * from that. bindNativeAd fills the ad layout from a loaded NativeAd in the same way as the file
 * result screen.
 */
package com.dalrotor.ui.activity.result;

import android.content.Context;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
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

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.WifiResultAdListener;

public class ScanWifiResultActivity extends AppCompatActivity {
    public String nativeAdTag = "NATIVE FAN";
    public TextView ssidView;
    public TextView ipView;
    public TextView macView;
    public TextView linkSpeedView;
    public TextView encryptionView;
    public LinearLayout statusContainer;
    public TextView statusView;
    public LinearLayout adView;
    public NativeAd nativeAd;
    public LinearLayout adContainer;

    /**
     * Sets adjustViewBounds on each ImageView added under the ad's media view.
     */
    private class MediaHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
        MediaHierarchyListener() {
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (child instanceof ImageView) {
                ((ImageView) child).setAdjustViewBounds(true);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
        }
    }



    /**
     * Drops earlier registrations, inflates the ad layout into its container, adds an AdChoices
     * view first in ad_choices_container, binds the ad's text and registers the title and
     * call-to-action as clickable.
     */
    public final void bindNativeAd(NativeAd ad) {
        ad.unregisterView();
        adContainer = findViewById(R.id.native_ad_container);
        adView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ad_facebook, adContainer, false);
        adContainer.addView(adView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        adChoicesContainer.addView(new AdChoicesView(getApplicationContext(), ad, true), 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        nativeAdMedia.setOnHierarchyChangeListener(new MediaHierarchyListener());
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        sponsoredLabel.setText(ad.getSponsoredTranslation());
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set true below only for WPA or WPA2. It decides which status branch runs.
        boolean isWifiSafe = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_wifi_result);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        String placementId = AdConfig.getInstance().config.getString("fl_native_wifi");
        nativeAd = new NativeAd(this, placementId);
        nativeAd.setAdListener(new WifiResultAdListener(this));
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.NONE);

        this.ssidView = (TextView) findViewById(R.id.tv_ssid);
        this.ipView = (TextView) findViewById(R.id.tv_ip);
        this.macView = (TextView) findViewById(R.id.tv_mac);
        this.linkSpeedView = (TextView) findViewById(R.id.tv_linkSpeed);
        this.encryptionView = (TextView) findViewById(R.id.tv_ecryption);
        this.statusContainer = (LinearLayout) findViewById(R.id.ll_wifi_status);
        this.statusView = (TextView) findViewById(R.id.tv_wifi_status);
        WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Connection info for the current network. When not connected, the fields below hold the
        // platform's empty values.
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        int ip = wifiInfo.getIpAddress();
        // The int holds the first octet in its lowest byte, so the bytes are read low to high. For
        // example, 0x0101A8C0 gives 192.168.1.1.
        String ipAddress = String.format("%d.%d.%d.%d", ip & 255, (ip >> 8) & 255, (ip >> 16) & 255, (ip >> 24) & 255);
        List<ScanResult> scanResults = wifiMgr.getScanResults();
        String name = wifiInfo.getSSID();
        // getSSID wraps names that decode as UTF-8 in double quotes, and this strips the first and
        // last character. An unquoted name is used as it is.
        if (name.startsWith("\"")) {
            name = name.substring(1, name.length() - 1);
        }
        // Stays "NO" when no scan result matches the SSID, or when a matching result has none of
        // the checked tokens.
        String securityMode = "NO";
        if (scanResults != null) {
            // Every matching result is checked, so with several access points of the same SSID the
            // last one carrying a known token wins.
            for (ScanResult result : scanResults) {
                if (name.equals(result.SSID)) {
                    String capabilities = result.capabilities;
                    Log.d("ENCRYPT", result.SSID + " capabilities : " + capabilities);
                    // WPA2 is tested before WPA because any "WPA2" string also contains "WPA". In
                    // the other order, WPA2 networks would show as WPA.
                    if (capabilities.contains("WPA2")) {
                        securityMode = "WPA2";
                    } else if (capabilities.contains("WPA")) {
                        securityMode = "WPA";
                    } else if (capabilities.contains("WEP")) {
                        securityMode = "WEP";
                    }
                }
            }
        }
        this.ssidView.setText(name);
        this.ipView.setText(ipAddress);
        // Concatenating with "" turns a null address into the text "null" instead of failing.
        this.macView.setText("" + wifiInfo.getMacAddress());
        String linkSpeed = "NULL";
        // If getLinkSpeed is missing at run time, linkSpeed keeps "NULL" and the view shows
        // "NULLMbps". A speed of 72 shows "72Mbps".
        try {
            linkSpeed = "" + wifiInfo.getLinkSpeed();
        } catch (NoSuchMethodError ex) {
        }
        this.linkSpeedView.setText(linkSpeed + "Mbps");
        this.encryptionView.setText(securityMode);
        // WEP and "NO" both leave the network marked unsafe.
        if (securityMode.equals("WPA2") || securityMode.equals("WPA")) {
            isWifiSafe = true;
        }
        if (isWifiSafe) {
            this.statusView.setText(getString(R.string.wifi_is_safe));
            this.statusContainer.setBackgroundColor(Color.parseColor("#0277BD"));
            // Returns early so the unsafe text and color below do not overwrite the safe ones.
            return;
        }
        this.statusView.setText(getString(R.string.wifi_is_not_safe));
        this.statusContainer.setBackgroundColor(Color.parseColor("#E65100"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is treated like back. super is still called for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
