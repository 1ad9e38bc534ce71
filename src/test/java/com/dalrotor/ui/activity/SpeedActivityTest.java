/*
 * Robolectric tests for the speed-boost screen, which counts recently used user apps from usage
 * stats and calls killBackgroundProcesses on each one. KillRecorder replaces the activity
 * manager's shadow to keep every kill request. Usage stats are staged around the real clock,
 * because the screen reads it: a 100 s window sets runningAppCount when the screen opens, and a 5
 * s window sets which apps its scan loads. The tests cover the full run, the shortcut on
 * reopening, the settings opened without usage access, and scans that load fewer apps than were
 * counted.
 */
package com.dalrotor.ui.activity;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SpeedActivityTest.KillRecorder.class)
public class SpeedActivityTest {
    /** Records every killBackgroundProcesses call (Robolectric's own shadow keeps only the last). */
    @Implements(ActivityManager.class)
    public static class KillRecorder extends ShadowActivityManager {
        /**
         * Static, so it outlives each shadow instance, and setUp clears it before each test. The
         * synchronized wrapper lets calls from any thread add to it while the test reads its size.
         */
        static final List<String> killed = Collections.synchronizedList(new ArrayList<String>());

        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            // Only records the package name; nothing is stopped.
            killed.add(packageName);
        }
    }

    /**
     * The test application, used for the system-service and package-manager lookups in both tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestApps.reset();
        KillRecorder.killed.clear();
    }

    @Test
    public void boostsTheRecentUserAppsThenShowsTheResultAndGoesStraightThereWhenReopened() throws Exception {
        ShadowAppOpsManager appOps = shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE));
        // Grants usage access for this app's uid. The last part of this test takes it back.
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        List<String> users = Arrays.asList("com.example.one", "com.example.two", "com.example.three");
        for (String pkg : users) TestApps.install(pkg, false, true);
        // A system app with the same usage is installed, to show it is left out of the count.
        TestApps.install("com.example.system", true, true);
        // The screen reads the real clock (a 100 s window, then 5 s) and a cold host takes seconds to start it,
        // so today's open bucket of each app reaches a minute ahead.
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        for (String pkg : new String[]{"com.example.one", "com.example.two", "com.example.three", "com.example.system", app.getPackageName()}) {
            // Each bucket starts 2 s before now and ends 60 s after it, so it overlaps both the
            // 100 s and the 5 s windows unless the screen starts over a minute late.
            usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                    .setPackageName(pkg).setFirstTimeStamp(now - 2000).setLastTimeStamp(now + 60000).build());
        }

        final SpeedActivity activity = Robolectric.buildActivity(SpeedActivity.class).setup().get();
        // Five packages have usage, but only the three user apps count; the system app and this
        // app itself are left out.
        assertEquals(3, activity.runningAppCount);
        final TextView percent = activity.findViewById(R.id.text_percent_speed);
        // Waits for all three kills, the percent at 100% and the result panel shown, all at once.
        TestApps.idleUntil(40, new Callable<Boolean>() {
            public Boolean call() {
                return KillRecorder.killed.size() == 3 && "100%".equals(percent.getText().toString())
                        && activity.findViewById(R.id.layout_speed_result).getVisibility() == View.VISIBLE;
            }
        });
        // The spiral index ends at 3, matching the three apps boosted.
        assertEquals(3, activity.spiralLayout.spiralIndex);
        assertEquals(new HashSet<String>(users), new HashSet<String>(KillRecorder.killed));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_image_rocket_peed_up).getVisibility());
        // One more second lets delayed work finish before the ad container is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_container).getVisibility());
        activity.findViewById(R.id.btn_cancel_speed_activity).performClick();
        assertTrue(activity.isFinishing());

        KillRecorder.killed.clear();
        // Opened again soon after a boost, the screen shows 100% at once and, after a delay, the
        // result, without any kill or spiral movement.
        final SpeedActivity again = Robolectric.buildActivity(SpeedActivity.class).setup().get();
        assertEquals("100%", ((TextView) again.findViewById(R.id.text_percent_speed)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_speed_result).getVisibility());
        assertEquals(0, again.spiralLayout.spiralIndex);
        assertTrue(KillRecorder.killed.isEmpty());

        // Usage access not (or no longer) granted: the usage-access settings open.
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        SpeedActivity denied = Robolectric.buildActivity(SpeedActivity.class).setup().get();
        // The first start is the usage-access settings action, not the boost.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(denied).getNextStartedActivity().getAction());
    }

    @Test
    public void finishesWhenTheScanAddsFewerAppsThanCountedOrNoneWereCounted() throws Exception {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        TestApps.install("com.example.one", false, true);
        // Installed, but its usage ends 40 s before now.
        TestApps.install("com.example.earlier", false, true);
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        // com.example.two gets usage but is not installed yet.
        for (String pkg : new String[]{"com.example.one", "com.example.two"}) {
            usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                    .setPackageName(pkg).setFirstTimeStamp(now - 2000).setLastTimeStamp(now + 60000).build());
        }
        // Used 40 s ago: counted in the 100 s window, but not in the scan's 5 s.
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.earlier").setFirstTimeStamp(now - 50000).setLastTimeStamp(now - 40000).build());
        final SpeedActivity fewer = Robolectric.buildActivity(SpeedActivity.class).setup().get();
        // Counted are com.example.one and com.example.earlier, both installed and used within 100
        // s; com.example.two is not installed.
        assertEquals(2, fewer.runningAppCount);
        TestApps.idleUntil(40, () -> fewer.findViewById(R.id.layout_speed_result).getVisibility() == View.VISIBLE);
        // Only com.example.one falls inside the scan's 5 s window, so 1 of the 2 counted apps
        // loads and the screen still reaches its result.
        assertEquals(1, fewer.loadedCount);

        // Nothing counted when the screen opens, and an app is installed before the scan runs.
        app.getSharedPreferences("SaveTimePreference", Context.MODE_PRIVATE).edit().clear().commit();
        // With both installed apps removed, no installed user app has usage, so the count at
        // create is 0.
        shadowOf(app.getPackageManager()).deletePackage("com.example.one");
        shadowOf(app.getPackageManager()).deletePackage("com.example.earlier");
        // Only onCreate runs here, so the count is taken before the install below.
        ActivityController<SpeedActivity> controller = Robolectric.buildActivity(SpeedActivity.class).create();
        final SpeedActivity none = controller.get();
        assertEquals(0, none.runningAppCount);
        // Installed between create and start. The count stays 0, but the scan finds it, since its
        // usage from above is still in the window.
        TestApps.install("com.example.two", false, true);
        controller.start().postCreate(null).resume().visible();
        TestApps.idleUntil(40, () -> none.findViewById(R.id.layout_speed_result).getVisibility() == View.VISIBLE);
        // The scan loads one app although none was counted, and the percent still reaches 100%.
        assertEquals(1, none.loadedCount);
        assertEquals("100%", ((TextView) none.findViewById(R.id.text_percent_speed)).getText().toString());
    }
}
