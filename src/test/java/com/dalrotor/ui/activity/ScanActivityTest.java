/*
 * Robolectric tests for the app scan screen and the SafeActivity result screen it opens. setUp
 * installs a fixed set of packages through TestApps, lists one of them in the virus table and
 * reports no active network. The first test waits for the scan to start its result and checks the
 * counts it shows and passes on. It then feeds that same intent to SafeActivity and checks the
 * list, the header layout and the back arrow. The second test stops the scan early.
 */
package com.dalrotor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.freemobilesecurity.antivirus.R;
import com.freemobilesecurity.antivirus.TestApps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    Context context;

    @Before
    public void setUp() throws Exception {
        // Runs first, so each test starts from TestApps' reset state before the installs below.
        TestApps.reset();
        context = RuntimeEnvironment.getApplication();
        // No active network, so the screens under test run as if offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Installs a package and enters its source path in the virus table under the given name,
        // so the scan can flag it by path.
        TestApps.addVirus(TestApps.install("com.example.virus", false, false).applicationInfo.sourceDir, "Trojan.Test");
        TestApps.install("com.example.contacts", false, true, "android.permission.READ_CONTACTS");
        TestApps.install("com.example.plain", false, false);
        TestApps.install("com.example.system", true, true, "android.permission.READ_CONTACTS");
        TestApps.sign(shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()));
    }

    @Test
    public void scansEachUserAppCountsTheFlaggedOnesAndShowsTheResult() throws Exception {
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 1);
        final ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // The number of apps the screen counted to scan. The test uses it instead of a fixed
        // number, since it may include packages beyond the three user apps installed here.
        final int userApps = scan.totalAppCount;
        assertTrue(userApps >= 3);
        // Waits until the scan has started its next screen.
        TestApps.idleUntil(100, () -> shadowOf(scan).peekNextStartedActivity() != null);
        assertEquals("100", scan.textViewPerCent.getText().toString());
        assertEquals("2", scan.textTotalVirus.getText().toString());
        // Progress is the flagged share in percent, with integer division: with 4 apps counted, 2
        // * 100 / 4 gives 50.
        assertEquals(200 / userApps, scan.progressVirusTotal.getProgress());
        Intent result = shadowOf(scan).peekNextStartedActivity();
        assertEquals(userApps, result.getIntExtra("TOTAL_APP_SCANNED", -1));
        assertEquals(2, result.getIntExtra("TOTAL_APP_VIRUS", -1));
        // Every cursor the scan opened through TestApps has been closed again.
        assertEquals(0, TestApps.openCursors());

        // The scan's own result intent drives SafeActivity, so both screens are checked on the
        // same counts.
        ActivityController<SafeActivity> controller = Robolectric.buildActivity(SafeActivity.class, result).setup();
        final SafeActivity safe = controller.get();
        assertEquals(String.valueOf(userApps), safe.textTotalAppScanned.getText().toString());
        assertEquals("2", safe.textTotalAppVirus.getText().toString());
        TestApps.idleUntil(100, () -> safe.layoutContentScroll.getChildCount() == 2);
        // Coming back twice while the rows are still being added fills the list once.
        controller.pause().resume().pause().resume();
        // Runs any still-queued row additions, so a second fill would show up as extra children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, safe.layoutContentScroll.getChildCount());
        assertEquals(View.VISIBLE, safe.layoutScrollSafe.getVisibility());
        // With developer options turned on at the start of the test, the list is expected to hold
        // the text_debug row.
        assertNotNull(safe.layoutContentScroll.findViewById(R.id.text_debug));
        assertEquals("1", safe.textTotalDangerous.getText().toString());
        // After the slide the header's back arrow stays above the panel, and the list follows the panel.
        View back = safe.findViewById(R.id.image_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        // Positions are compared in window coordinates: the panel's top must sit at or below the
        // arrow's bottom edge.
        assertTrue(top(safe.layoutSafe) >= top(back) + back.getHeight());
        assertTrue(top(safe.layoutScrollSafe) >= top(safe.layoutSafe) + safe.layoutSafe.getHeight());
        back.performClick();
        assertTrue(safe.isFinishing());
    }

    /**
     * Returns the view's y offset in its window, read from the two-element array that
     * getLocationInWindow fills.
     */
    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }

    @Test
    public void stopEndsTheScanAfterTheCurrentApp() throws Exception {
        final ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // A stop tap right after setup ends the scan early. It still opens SafeActivity, but with
        // fewer apps scanned than counted.
        scan.btnStop.performClick();
        TestApps.idleUntil(100, () -> shadowOf(scan).peekNextStartedActivity() != null);
        assertEquals(SafeActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scan.totalAppScanned < scan.totalAppCount);
    }
}
