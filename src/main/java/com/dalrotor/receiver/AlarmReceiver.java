package com.dalrotor.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dalrotor.ui.custom.CustomNotificationMenu;

/**
 * Reposts the shared menu notification when the alarm fires, so it replaces the one
 * FlashLight and the menu post rather than adding another.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("LOG_MAIN", "on receive AlarmReceiver");
        if (context == null
                || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_key_notification_menu", true)) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(CustomNotificationMenu.NOTIFICATION_MENU_ID, CustomNotificationMenu.getNotification(context));
        }
        // The delayed runnable is empty, so the five-second post has no effect.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 5 * 1000);
    }

}
