/*
 * Exercises AutoProtectService and the screens its package broadcasts lead to. The first test
 * starts the service and checks its foreground notification, its package-removed receiver and the
 * signature hash it stores. It then sends add, update and remove broadcasts through packageEvent
 * and checks the auto-scan dialog, trust, the notices read by assertNotice, and the restart on
 * destroy. The second test holds the virus table in a transaction so that an app can be removed
 * while its scan waits.
 */
package com.dalrotor.service;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.widget.TextView;

import com.dalrotor.ui.activity.AutoScanActivity;
import com.dalrotor.ui.activity.CleanActivity;
import com.dalrotor.ui.activity.ScanActivity;
import com.freemobilesecurity.antivirus.R;
import com.freemobilesecurity.antivirus.TestApps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.security.MessageDigest;
import java.time.Duration;

import unnamed.BrowserSettings;
import unnamed.SignatureStore;
import unnamed.VirusDatabaseHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutoProtectServiceTest {
    Application app;
    NotificationManager notifications;

    @Before
    public void setUp() {
        TestApps.reset();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Leaves the code under test with no active network in every test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void guardsInstallsUpdatesAndRemovalsAndRestartsItself() throws Exception {
        // The host's own package is unsigned; on a device it always carries its signing certificate.
        PackageInfo own = TestApps.install("com.example.signer", false, false);
        // The test install's signatures are copied onto the host package so the service has a
        // certificate to hash; the expected hash below is computed from the same first signature.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = own.signatures;
        // create() followed by startCommand(0, 1) runs onCreate and then onStartCommand with no
        // flags and start id 1.
        ServiceController<AutoProtectService> controller = Robolectric.buildService(AutoProtectService.class).create().startCommand(0, 1);
        AutoProtectService service = controller.get();
        assertEquals(R.layout.layout_notification_direct, shadowOf(service).getLastForegroundNotification().contentView.getLayoutId());
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        boolean registered = false;
        // Looks through every registered receiver for the service's receiverPackage with a filter
        // that includes ACTION_PACKAGE_REMOVED; once any receiver matches, the flag stays true.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            registered |= wrapper.broadcastReceiver == service.receiverPackage && wrapper.intentFilter.hasAction(Intent.ACTION_PACKAGE_REMOVED);
        }
        assertTrue(registered);
        // The expected value is the Base64 text (default flags) of the SHA digest of the first
        // signature's bytes, compared against SignatureStore.signatureHash.
        assertEquals(Base64.encodeToString(MessageDigest.getInstance("SHA").digest(own.signatures[0].toByteArray()), Base64.DEFAULT),
                SignatureStore.signatureHash);

        // A fresh install asking for contacts: the auto-scan flags it, and Trust keeps it out of the app scan.
        TestApps.install("com.example.spy", false, true, "android.permission.READ_CONTACTS");
        packageEvent(Intent.ACTION_PACKAGE_ADDED, "com.example.spy");
        // The add event must start AutoScanActivity, and the intent it was started with is reused
        // to build that activity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AutoScanActivity.class.getName(), started.getComponent().getClassName());
        AutoScanActivity scan = Robolectric.buildActivity(AutoScanActivity.class, started).setup().get();
        // The scan result arrives asynchronously, so the test idles until a dialog has been shown.
        TestApps.idleUntil(0, () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("com.example.spy", ((TextView) dialog.findViewById(R.id.text_app_name_dialog)).getText().toString());
        assertEquals("AI.DETECTED", ((TextView) dialog.findViewById(R.id.text_virus_name_dialog)).getText().toString());
        dialog.findViewById(R.id.text_trust_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
        // Trust is stored in BrowserSettings and also finishes the auto-scan screen.
        assertTrue(BrowserSettings.getInstance(app).isTrusted("com.example.spy"));
        ScanActivity appScan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Polls in 100 ms steps, at most 100 times (10 seconds of looper time), until ScanActivity
        // has started its scan thread.
        for (int i = 0; i < 100 && appScan.scanThread == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The thread is joined and the looper idled again so that posted results land before the
        // counts are compared.
        appScan.scanThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(appScan.totalAppCount, appScan.totalAppScanned);
        // Every app was scanned, yet none is listed, so the trusted app stays out of the results.
        assertTrue(appScan.scannedApps.isEmpty());
        // Drops the activities started so far, so later checks see only new starts.
        shadowOf(app).clearNextStartedActivities();

        // An update: the "scan now" notification opening the app scan.
        PackageInfo updated = TestApps.install("com.example.updated", false, true);
        // A last-update time 1000 ms after the first-install time turns this add into an update;
        // the package is reinstalled so the package manager reports the changed info.
        updated.lastUpdateTime = updated.firstInstallTime + 1000;
        shadowOf(app.getPackageManager()).installPackage(updated);
        packageEvent(Intent.ACTION_PACKAGE_ADDED, "com.example.updated");
        assertNotice(ScanActivity.class);

        // A removal: recorded, and the junk notice opens the clean screen; with the junk notice off, none.
        packageEvent(Intent.ACTION_PACKAGE_REMOVED, "com.example.gone");
        assertTrue(BrowserSettings.getInstance(app).containsPackage("com.example.gone"));
        assertNotice(CleanActivity.class);
        // Turning the junk notice off suppresses only the notification; the next removal is still
        // recorded.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_key_notification_junk", false).commit();
        packageEvent(Intent.ACTION_PACKAGE_REMOVED, "com.example.left");
        assertTrue(BrowserSettings.getInstance(app).containsPackage("com.example.left"));
        assertEquals(0, shadowOf(notifications).size());

        // Its own package: nothing at all.
        packageEvent(Intent.ACTION_PACKAGE_ADDED, app.getPackageName());
        // For the host's own package the event is neither recorded, nor scanned, nor announced.
        assertFalse(BrowserSettings.getInstance(app).containsPackage(app.getPackageName()));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, shadowOf(notifications).size());

        controller.destroy();
        // Destroying the service must start AutoProtectService again.
        assertEquals(AutoProtectService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void anAppRemovedWhileItsScanRunsIsReportedSafe() throws Exception {
        // The virus table is held in a transaction, so the scan waits at its lookup while the app goes.
        TestApps.install("com.example.brief", false, false);
        // A fresh helper is installed so its static database is the one the test locks.
        VirusDatabaseHelper.instance = new VirusDatabaseHelper(app);
        VirusDatabaseHelper.database.beginTransaction();
        final AutoScanActivity scan = Robolectric.buildActivity(AutoScanActivity.class,
                new Intent(app, AutoScanActivity.class).putExtra("APP", "com.example.brief")).setup().get();
        // Waits until a thread is inside queryVirusName, so the package disappears only after the
        // scan has reached its lookup.
        TestApps.idleUntil(0, () -> TestApps.threadIn("queryVirusName") != null);
        shadowOf(app.getPackageManager()).removePackage("com.example.brief");
        // Ending the transaction releases the lookup, and the status must then report the removed
        // app as safe.
        VirusDatabaseHelper.database.endTransaction();
        TestApps.idleUntil(0, () -> scan.statusText.getText().toString().equals("com.example.brief is safe"));
    }

    void packageEvent(String action, String packageName) {
        // The package name travels as the scheme-specific part of a package: URI, which is the
        // form these package actions carry.
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    void assertNotice(Class<?> screen) {
        // Notices are read under id 0 and must use channel my_channel_01; cancelling everything
        // afterwards makes the next check start from no notifications.
        Notification notice = shadowOf(notifications).getNotification(0);
        assertEquals("my_channel_01", notice.getChannelId());
        assertEquals(screen.getName(), shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
        notifications.cancelAll();
    }
}
