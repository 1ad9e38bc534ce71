/*
 * Checks that AlarmReceiver posts the notification menu, using the direct layout, while the menu
 * preference is at its default, and posts nothing once pref_key_notification_menu is set to false.
 */
package com.dalrotor.receiver;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.dalrotor.ui.custom.CustomNotificationMenu;
import com.freemobilesecurity.antivirus.R;
import com.freemobilesecurity.antivirus.TestApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    @Test
    public void repostsTheMenuOnlyWhileItsPreferenceIsOn() {
        TestApps.reset();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        // Broadcasts are delivered through the main looper, so it is idled before the notification
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.layout.layout_notification_direct, shadowOf(notifications).getNotification(CustomNotificationMenu.NOTIFICATION_MENU_ID).contentView.getLayoutId());

        // The first notification is cleared so that the final size of 0 shows that nothing was
        // posted, rather than that the earlier notification was still there.
        notifications.cancelAll();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_key_notification_menu", false).commit();
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).size());
    }
}
