/*
 * Covers four smaller flows: MonitorActivity listing the package events stored in BrowserSettings
 * with their trust, MoreActivity closing itself when no ad fills, the two onboarding steps
 * starting AutoProtectService, and the native ad slot in SafeActivity and SpeedActivity with and
 * without test fill. assertAdShown holds the check the ad cases share.
 */
package com.dalrotor.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrotor.service.AutoProtectService;
import com.dalrotor.ui.activity.enable.EnableAutoActivity;
import com.dalrotor.ui.activity.enable.EnableNotifyActivity;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdSettings;
import com.freemobilesecurity.antivirus.R;
import com.freemobilesecurity.antivirus.TestApps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BrowserSettings;
import unnamed.PackageEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MonitorMoreOnboardingTest {
    @Before
    public void setUp() {
        TestApps.reset();
    }

    @Test
    public void monitorListsTheRecordedAppsAndMarksTheTrustedOne() throws Exception {
        TestApps.install("com.example.kept", false, true);
        BrowserSettings settings = BrowserSettings.getInstance(RuntimeEnvironment.getApplication());
        // One event is for an installed app and one for an app that is not installed; both must
        // still be listed.
        settings.addEvent(new PackageEvent("com.example.kept", 1));
        settings.addEvent(new PackageEvent("com.example.gone", 1));
        settings.setTrust("com.example.kept", true);
        ListView list = Robolectric.buildActivity(MonitorActivity.class).setup().get().findViewById(R.id.list_app);
        assertEquals(2, list.getAdapter().getCount());
        String rows = "";
        for (int i = 0; i < 2; i++) {
            // Rows are built straight from the adapter and read as name=trust, joined in adapter
            // order, so the expected string also fixes the order.
            View row = list.getAdapter().getView(i, null, list);
            rows += ((TextView) row.findViewById(R.id.text_app_name)).getText() + "=" + ((TextView) row.findViewById(R.id.text_trust)).getText() + ";";
        }
        assertEquals("com.example.kept=Trusted;com.example.gone=Not trusted;", rows);
    }

    @Test
    public void moreClosesWhenNoAdFills() {
        // With no fill, the activity is expected to finish during setup.
        assertTrue(Robolectric.buildActivity(MoreActivity.class).setup().get().isFinishing());
    }

    @Test
    public void onboardingTurnsProtectionOn() {
        EnableNotifyActivity notify = Robolectric.buildActivity(EnableNotifyActivity.class).setup().get();
        notify.findViewById(R.id.btn_continue).performClick();
        // Continue on the notify step must open EnableAutoActivity, whose own continue button then
        // starts the service; both steps end up finishing.
        Intent next = shadowOf(notify).getNextStartedActivity();
        assertEquals(EnableAutoActivity.class.getName(), next.getComponent().getClassName());
        EnableAutoActivity auto = Robolectric.buildActivity(EnableAutoActivity.class, next).setup().get();
        auto.findViewById(R.id.btn_continue).performClick();
        assertEquals(AutoProtectService.class.getName(), shadowOf(auto).getNextStartedService().getComponent().getClassName());
        assertTrue(notify.isFinishing() && auto.isFinishing());
    }

    @Test
    public void theAdSlotIsHiddenWithoutFillAndHoldsTheAdWithFill() throws Exception {
        // One app scanned and no viruses, passed in the extras SafeActivity reads.
        Intent result = new Intent().putExtra("TOTAL_APP_SCANNED", 1).putExtra("TOTAL_APP_VIRUS", 0);
        SafeActivity empty = Robolectric.buildActivity(SafeActivity.class, result).setup().get();
        assertEquals(View.GONE, empty.findViewById(R.id.native_ad_container).getVisibility());

        // With test fill on, the ad loads and is bound into the container.
        AdSettings.setTestFill(true);
        SafeActivity safe = Robolectric.buildActivity(SafeActivity.class, result).setup().get();
        assertAdShown((ViewGroup) safe.findViewById(R.id.native_ad_container));
        // The boost with no app to count goes straight on to its result.
        SpeedActivity speed = Robolectric.buildActivity(SpeedActivity.class).create().get();
        ViewGroup speedAd = speed.findViewById(R.id.native_ad_container);
        TestApps.idleUntil(40, () -> speedAd.getChildCount() > 0);
        assertAdShown(speedAd);
    }

    static void assertAdShown(ViewGroup container) {
        assertEquals(View.VISIBLE, container.getVisibility());
        // The container must hold exactly one child, the bound ad, whose choices container starts
        // with an AdChoicesView.
        assertEquals(1, container.getChildCount());
        ViewGroup choices = container.findViewById(R.id.ad_choices_container);
        assertTrue(choices.getChildAt(0) instanceof AdChoicesView);
    }
}
