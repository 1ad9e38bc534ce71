/*
 * Reacts to install and uninstall broadcasts for other apps. onReceive reads the package name from
 * the broadcast's package: URI, builds an AppInfo for it, then branches on the action: a removal
 * records a PackageEvent and may post a notification that opens CleanActivity, while an addition
 * stores the package in the BrowserSettings database if it is absent and then either launches
 * AutoScanActivity for a first install or posts a notification that opens ScanActivity for an
 * update. Each notification branch is gated by its own default preference, which reads as true
 * when unset.
 */
package com.dalrotor.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.freemobilesecurity.antivirus.R;
import com.dalrotor.ui.activity.AutoScanActivity;
import com.dalrotor.ui.activity.CleanActivity;
import com.dalrotor.ui.activity.ScanActivity;

import unnamed.AppInfo;
import unnamed.AppScanner;
import unnamed.BrowserSettings;
import unnamed.PackageEvent;

public class ReceiverPackage extends BroadcastReceiver {
    /**
     * Set at the start of each onReceive and read later in the same call by isFreshInstall and the
     * activity extras, so it describes only the latest broadcast.
     */
    public String packageName;

    /**
     * Reports whether the package has never been updated: the install and last-update timestamps
     * match right after a first install, for example both 1000, and differ once an update replaces
     * it. Any lookup failure, including a package that can no longer be found, counts as a fresh
     * install.
     */
    public boolean isFreshInstall(Context mContext, String package_) {
        try {
            return mContext.getPackageManager().getPackageInfo(package_, 0).firstInstallTime ==
                    mContext.getPackageManager().getPackageInfo(package_, 0).lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        AppInfo appInfo;
        try {
            // For a URI such as package:com.example.app the scheme-specific part is
            // com.example.app; a broadcast without data throws here and is dropped by the catch.
            packageName = intent.getData().getEncodedSchemeSpecificPart();
            appInfo = AppScanner.buildAppInfo(context, packageName);
        } catch (Exception e) {
            return;
        }
        // Broadcasts about this app's own package are dropped before any record or notification.
        if (packageName.equals(context.getPackageName())) {
            return;
        }
        // Only the REMOVED and ADDED actions are handled; any other action ends after the lookup
        // above.
        if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
            Log.e(" BroadcastReceiver ", "onReceive called  PACKAGE_REMOVED ");
            // The removal is recorded before the preference check, so the event is kept even when
            // the notification is turned off.
            BrowserSettings.getInstance(context).addEvent(new PackageEvent(packageName, 1));
            SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(context);
            boolean isOnNotify = prefs1.getBoolean("pref_key_notification_junk", true);
            if (isOnNotify) {
                Log.e("LOG_MAIN", "Dang kích hoạt Notification Clean APP");
                String mainText = packageName + " " + context.getString(R.string.text_extract_junk_uninstall);
                String itemText = context.getString(R.string.text_extract_junk_clean_now);
                String date = DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
                Intent myIntent = new Intent(context, CleanActivity.class);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent for
                // CleanActivity and replaces its extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.layout_notification);
                contentView.setTextViewText(R.id.text_title, mainText);
                contentView.setTextViewText(R.id.text_item_content, itemText);
                contentView.setTextViewText(R.id.text_time, date);
                Notification.Builder notifBuilder = new Notification.Builder(context);
                Notification notif = notifBuilder.setSmallIcon(R.drawable.logo_notify)
                        .setContentIntent(pendingIntent)
                        .setContent(contentView).
                                setAutoCancel(true).
                                build();
                // build() hands back the builder's own instance, so the channel set below still applies
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel whose id already exists does not add a second one, so
                    // this call repeats on every broadcast without piling up channels.
                    NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", "App Notification", NotificationManager.IMPORTANCE_DEFAULT);
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.createNotificationChannel(notificationChannel);
                    notifBuilder.setChannelId("my_channel_01");
                }
                NotificationManager notificationManager = (NotificationManager)
                        context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Notification id 0 is shared with the update notification below, so a newer
                // notice from either branch replaces the older one.
                notificationManager.notify(0, notif);
            } else {
                Log.e("LOG_MAIN", "Huy kích hoạt Notification Clean App");
            }
        } else if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
            Log.e(" BroadcastReceiver ", "onReceive called PACKAGE_ADDED");
            // A row is inserted only when the package isn't recorded yet, so reinstalls and
            // updates leave the existing row and its trust value unchanged.
            if (!BrowserSettings.getInstance(context).containsPackage(intent.getData().getEncodedSchemeSpecificPart())) {
                SQLiteOpenHelper dbHelper = BrowserSettings.getInstance(context);
                String app = intent.getData().getEncodedSchemeSpecificPart();
                SQLiteDatabase database = dbHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("package_name", app);
                contentValues.put("type", 1);
                contentValues.put("trust", 0);
                // New rows start with type 1 and trust 0; the database is closed right after this
                // single insert.
                database.insert("package", null, contentValues);
                Log.e("LOG_MAIN", "ADD App System :  " + app);
                database.close();
            }
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            boolean isOn = prefs.getBoolean("pref_key_notification_scan_virus", true);
            if (isOn) {
                Log.e("LOG_MAIN", "Dang kích hoạt Notification scan virus");
                // A first install opens the scan screen straight from the receiver's context,
                // which needs FLAG_ACTIVITY_NEW_TASK because there is no calling activity; the
                // package reaches AutoScanActivity both as the APP extra and through its static
                // scanPackage field.
                if (isFreshInstall(context, packageName)) {
                    Intent myIntent = new Intent(context, AutoScanActivity.class);
                    myIntent.putExtra("APP", packageName);
                    AutoScanActivity.scanPackage = packageName;
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(myIntent);
                } else {
                    // An update whose AppInfo came back null posts nothing, since the title needs
                    // the app's display name.
                    if (appInfo == null) {
                        return;
                    }
                    String mainText = appInfo.appName + " " + context.getString(R.string.text_scan_install_notification);
                    String itemText = context.getString(R.string.text_scan_now_notification);
                    String date = DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
                    Intent myIntent = new Intent(context, ScanActivity.class);

                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.layout_notification);
                    contentView.setTextViewText(R.id.text_title, mainText);
                    contentView.setTextViewText(R.id.text_item_content, itemText);
                    // Unlike the removal notice, this one also sets the text_clean view to the
                    // scan-now label.
                    contentView.setTextViewText(R.id.text_clean, context.getString(R.string.scan_now));
                    contentView.setTextViewText(R.id.text_time, date);
                    Notification.Builder notifBuilder = new Notification.Builder(context);
                    Notification notif = notifBuilder.setSmallIcon(R.drawable.logo_notify)
                            .setContentIntent(pendingIntent)
                            .setContent(contentView).
                                    setAutoCancel(true).
                                    build();
                    // build() hands back the builder's own instance, so the channel set below still applies
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", "App Notification", NotificationManager.IMPORTANCE_DEFAULT);
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.createNotificationChannel(notificationChannel);
                        notifBuilder.setChannelId("my_channel_01");
                    }
                    NotificationManager notificationManager = (NotificationManager)
                            context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.notify(0, notif);
                }
            } else {
                Log.e("LOG_MAIN", "Huy kích hoạt Notification scan virus");
            }
        }
    }
}
