/*
 * Checks that MainActivity, when set up, starts AutoProtectService and schedules an alarm aimed at
 * AlarmReceiver. It also checks that the menu button shows the drawer at the start edge, and that
 * each drawer button starts its own screen, which must then build and set up.
 */
package com.dalrotor.ui.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dalrotor.receiver.AlarmReceiver;
import com.dalrotor.service.AutoProtectService;
import com.dalrotor.ui.activity.enable.EnableNotifyActivity;
import com.freemobilesecurity.antivirus.R;
import com.freemobilesecurity.antivirus.TestApps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        TestApps.reset();
    }

    @Test
    public void startsTheServiceAndAlarmOpensTheDrawerAndEachScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(AutoProtectService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());

        // The drawer is reached as the parent of its monitor button.
        View drawer = (View) activity.findViewById(R.id.btn_monitor).getParent();
        assertEquals(View.GONE, drawer.getVisibility());
        activity.findViewById(R.id.btn_menu).performClick();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals(Gravity.START, ((FrameLayout.LayoutParams) drawer.getLayoutParams()).gravity);

        // ids and screens are parallel arrays: the button at each index must start the activity at
        // the same index, so the two must change together.
        int[] ids = {R.id.btn_scan, R.id.btn_clean, R.id.btn_speed, R.id.btn_scan_file, R.id.btn_scan_wifi,
                R.id.btn_monitor, R.id.btn_more, R.id.btn_enable_notify};
        Class<? extends Activity>[] screens = new Class[]{ScanActivity.class, CleanActivity.class, SpeedActivity.class, ScanFileActivity.class,
                ScanWifiActivity.class, MonitorActivity.class, MoreActivity.class, EnableNotifyActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            // Reading the next started activity pairs each click with exactly the activity it
            // launched.
            Intent started = shadow.getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Each started screen is built with the intent it was started by, which checks that it
            // sets up without throwing.
            assertNotNull(Robolectric.buildActivity(screens[i], started).setup().get().getWindow().getDecorView());
        }
    }
}
