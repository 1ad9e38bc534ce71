/*
 * Builds an ongoing, low-priority notification whose custom RemoteViews layout has four tap areas.
 * Three of them open the scan, speed and clean screens, and one opens a fixed web address in a
 * viewer. On Android O and later it first registers a notification channel and attaches the
 * notification to it. The caller posts the returned Notification, for example under
 * NOTIFICATION_MENU_ID.
 */
package com.dalrotor.ui.custom;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.widget.RemoteViews;

import com.freemobilesecurity.antivirus.R;
import com.dalrotor.ui.activity.CleanActivity;
import com.dalrotor.ui.activity.ScanActivity;
import com.dalrotor.ui.activity.SpeedActivity;

import java.nio.charset.StandardCharsets;

public class CustomNotificationMenu {

    /**
     * Builds a new Notification on each call. Nothing is posted here; the caller must hand the
     * result to NotificationManager or startForeground.
     */
    public static Notification getNotification(Context context) {

        Notification notification = null;

        Intent scanIntent = new Intent(context, ScanActivity.class);
        // NEW_TASK is needed because these activities are started from outside an activity context
        // when the notification is tapped.
        scanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // All four PendingIntents share request code 0. They stay distinct because their Intents
        // differ in component or action and data, and FLAG_UPDATE_CURRENT only refreshes extras on
        // a match.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, scanIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_direct);
        remoteViews.setOnClickPendingIntent(R.id.layout_scan_notification, pendingIntent);

        // The address is kept Base64-encoded and decoded as UTF-8 each time the notification is
        // built.
        Intent searchIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(new String(Base64.decode("aHR0cDovL3ZuY29kZXIudm4vc3RhcnQ=", Base64.DEFAULT), StandardCharsets.UTF_8)));
        // SINGLE_TOP reuses a viewer activity already at the top of the task instead of stacking a
        // new one.
        searchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent searchPendingIntent = PendingIntent.getActivity(context, 0, searchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.layout_search_notifiction, searchPendingIntent);

        Intent speedIntent = new Intent(context, SpeedActivity.class);
        speedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent speedIntentClick = PendingIntent.getActivity(context, 0, speedIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.layout_speed_notification, speedIntentClick);

        Intent cleanIntent = new Intent(context, CleanActivity.class);
        cleanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent cleanIntentClick = PendingIntent.getActivity(context, 0, cleanIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.layout_clean_notifitcation, cleanIntentClick);
            Notification.Builder builder = new Notification.Builder(context);

            // From Android O, a notification without a valid channel is not shown, so the channel
            // is created before the build. Creating a channel that already exists with the same ID
            // leaves it in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ID = "my_channel";
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        "App AUTO",
                        NotificationManager.IMPORTANCE_LOW);

                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

                // Ongoing and not auto-cancel, so taps on the layout do not remove it and the user
                // cannot swipe it away.
                notification = builder.setSmallIcon(R.drawable.logo_notify)
                        .setContent(remoteViews)
                        .setAutoCancel(false)
                        .setOngoing(true)
                        .setPriority(Notification.PRIORITY_MIN)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                R.mipmap.ic_launcher))
                        .setChannelId(CHANNEL_ID).build();

            } else {
                // Before O there are no channels; apart from that, the settings match the branch
                // above.
                notification = builder.setSmallIcon(R.drawable.logo_notify)
                        .setContent(remoteViews)
                        .setAutoCancel(false)
                        .setOngoing(true)
                        .setPriority(Notification.PRIORITY_MIN)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                R.mipmap.ic_launcher))
                        .build();
            }

        return notification;


    }
    /**
     * Notifications posted under the same ID replace one another, so this menu keeps a single
     * entry.
     */
    public final static int NOTIFICATION_MENU_ID = 888;

}
