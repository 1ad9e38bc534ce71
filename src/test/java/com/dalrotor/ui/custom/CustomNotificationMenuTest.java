/*
 * Checks that the scan, speed and clean buttons in the notification's custom layout each start
 * their screen. The notification's RemoteViews are applied into a real view tree, so clicks run
 * their pending intents, and each start is read from the application's shadow.
 */
package com.dalrotor.ui.custom;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.dalrotor.ui.activity.CleanActivity;
import com.dalrotor.ui.activity.ScanActivity;
import com.dalrotor.ui.activity.SpeedActivity;
import com.freemobilesecurity.antivirus.R;
import com.freemobilesecurity.antivirus.TestApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomNotificationMenuTest {
    @Test
    public void screenButtonsOpenTheirScreens() {
        TestApps.reset();
        Application app = RuntimeEnvironment.getApplication();
        View menu = CustomNotificationMenu.getNotification(app).contentView.apply(app, new FrameLayout(app));
        // Buttons and screens are paired by index, so a new button needs an entry in both arrays.
        int[] buttons = {R.id.layout_scan_notification, R.id.layout_speed_notification, R.id.layout_clean_notifitcation};
        Class<?>[] screens = {ScanActivity.class, SpeedActivity.class, CleanActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent, so each click is checked against its own
            // start.
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
