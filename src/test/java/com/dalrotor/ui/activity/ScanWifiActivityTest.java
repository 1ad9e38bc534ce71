/*
 * Robolectric tests for the Wi-Fi check. The scan screen waits and then opens
 * ScanWifiResultActivity, which shows the connected network's name, address, encryption and a safe
 * or not-safe verdict. connect() stages the shadow Wi-Fi manager's connection and scan results.
 * The expected verdict follows the scan results' capabilities: WPA2 is safe, while only [ESS] or
 * no scan result at all is not safe. The ad test-fill switch decides whether the native ad
 * container gets a view or is hidden.
 */
package com.dalrotor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dalrotor.ui.activity.result.ScanWifiResultActivity;
import com.facebook.ads.AdSettings;
import com.freemobilesecurity.antivirus.R;
import com.freemobilesecurity.antivirus.TestApps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanWifiActivityTest {
    /**
     * Shadow of the app's WifiManager, set in setUp and used by connect() to stage each network.
     */
    private ShadowWifiManager wifi;

    @Before
    public void setUp() throws Exception {
        TestApps.reset();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        wifi = shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE));
    }

    /**
     * Sets the connection to the given SSID with address 192.168.0.7. It adds one scan result for
     * that SSID per capability string, each with a BSSID ending in its index, signal -50 and
     * frequency 2412. With no capability strings, the scan list is empty.
     */
    private void connect(String ssid, String... capabilities) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[]{(byte) 192, (byte) 168, 0, 7}));
        wifi.setConnectionInfo(info);
        ScanResult[] results = new ScanResult[capabilities.length];
        for (int i = 0; i < capabilities.length; i++) {
            results[i] = ShadowScanResult.newInstance(ssid, "00:11:22:33:44:5" + i, capabilities[i], -50, 2412);
        }
        wifi.setScanResults(Arrays.asList(results));
    }

    /**
     * Checks the five things the result screen shows. The expected address is always the one
     * connect() sets, and the colour is read from the status container's ColorDrawable background.
     */
    private static void assertShows(ScanWifiResultActivity result, String ssid, String encryption, String status, int colour) {
        assertEquals(ssid, result.ssidView.getText().toString());
        assertEquals("192.168.0.7", result.ipView.getText().toString());
        assertEquals(encryption, result.encryptionView.getText().toString());
        assertEquals(status, result.statusView.getText().toString());
        assertEquals(colour, ((ColorDrawable) result.statusContainer.getBackground()).getColor());
    }

    @Test
    public void showsTheNetworkSafeForWpa2AndNotSafeWithoutEncryptionOrScanResults() throws Exception {
        connect("Home", "[WPA2-PSK-CCMP][ESS]");
        // A screen left with back before the five seconds end opens no result.
        ActivityController<ScanWifiActivity> left = Robolectric.buildActivity(ScanWifiActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // With test fill on, the ad loads, so both screens are expected to hold one ad view.
        AdSettings.setTestFill(true);
        ScanWifiActivity scan = Robolectric.buildActivity(ScanWifiActivity.class).setup().get();
        TestApps.idleUntil(10, () -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent started = shadowOf(scan).getNextStartedActivity();
        assertTrue(scan.isFinishing());
        // The scan screen started nothing besides the result.
        assertNull(shadowOf(scan).peekNextStartedActivity());
        assertEquals(1, ((ViewGroup) scan.findViewById(R.id.native_ad_container)).getChildCount());
        ScanWifiResultActivity result = Robolectric.buildActivity(ScanWifiResultActivity.class, started).setup().get();
        // Runs posted work so the result views are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertShows(result, "Home", "WPA2", "This Wi-Fi network is safe", 0xFF0277BD);
        assertEquals(1, ((ViewGroup) result.findViewById(R.id.native_ad_container)).getChildCount());

        // With test fill off, no ad loads and the container is expected to be hidden.
        AdSettings.setTestFill(false);
        connect("Cafe", "[ESS]");
        // Built without an intent, yet it shows the newly staged network, so the screen reads the
        // current connection when it opens.
        result = Robolectric.buildActivity(ScanWifiResultActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertShows(result, "Cafe", "NO", "This Wi-Fi network is not safe", 0xFFE65100);
        assertEquals(View.GONE, result.findViewById(R.id.native_ad_container).getVisibility());

        // No capability strings give an empty scan list, which the screen also reports as not
        // safe.
        connect("Home");
        assertShows(Robolectric.buildActivity(ScanWifiResultActivity.class).setup().get(), "Home", "NO", "This Wi-Fi network is not safe", 0xFFE65100);

        // Stop ends the wait: the result opens at once.
        ScanWifiActivity stopped = Robolectric.buildActivity(ScanWifiActivity.class).setup().get();
        long tapped = System.currentTimeMillis();
        stopped.stopButton.performClick();
        TestApps.idleUntil(10, () -> shadowOf(stopped).peekNextStartedActivity() != null);
        // Under 4000 ms from the tap, well short of the five-second wait.
        assertTrue(System.currentTimeMillis() - tapped < 4000);
    }
}
