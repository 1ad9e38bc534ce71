// Stand-in for the OneSignal SDK's NotificationExtenderService (push service, not served): a push
// arriving as an intent (its launch URL in the "launchUrl" extra) is handed to onNotificationProcessing.
package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.ReceivedNotification;

public abstract class NotificationExtenderService extends Service {
    public static final String EXTRA_LAUNCH_URL = "launchUrl";

    protected abstract boolean onNotificationProcessing(ReceivedNotification receivedNotification);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ReceivedNotification notification = new ReceivedNotification();
        notification.payload.launchUrl = intent.getStringExtra(EXTRA_LAUNCH_URL);
        onNotificationProcessing(notification);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
