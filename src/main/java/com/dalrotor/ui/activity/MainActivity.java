/*
 * Runs once per onCreate. Each button in ids opens the activity at the same index in screens,
 * ServiceStarter starts the service in the foreground, and a repeating alarm sends broadcasts to
 * AlarmReceiver.
 */
package com.dalrotor.ui.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.dalrotor.receiver.AlarmReceiver;
import com.dalrotor.service.AutoProtectService;
import com.dalrotor.ui.activity.enable.EnableNotifyActivity;
import com.freemobilesecurity.antivirus.R;

import unnamed.MenuClickListener;
import unnamed.ServiceStarter;

/**
 * The launcher: one entry for each job, more in the drawer that the menu button opens. It starts
 * the protection service and the alarm that keeps the notification menu posted.
 */
public class MainActivity extends Activity {
    public DrawerLayout drawerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        findViewById(R.id.btn_menu).setOnClickListener(new MenuClickListener(this));
        // ids and screens are paired by index, so both must keep the same length and order; if ids
        // is longer, screens[i] throws.
        int[] ids = {R.id.btn_scan, R.id.btn_clean, R.id.btn_speed, R.id.btn_scan_file, R.id.btn_scan_wifi,
                R.id.btn_monitor, R.id.btn_more, R.id.btn_enable_notify};
        final Class<?>[] screens = {ScanActivity.class, CleanActivity.class, SpeedActivity.class, ScanFileActivity.class,
                ScanWifiActivity.class, MonitorActivity.class, MoreActivity.class, EnableNotifyActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // Copied to a final local so each listener captures its own screen.
            final Class<?> screen = screens[i];
            findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, screen));
                }
            });
        }
        ServiceStarter.startForegroundService(this, new Intent(this, AutoProtectService.class));
        // Request code 0 and the same intent give the same PendingIntent on every onCreate, so
        // setRepeating replaces the earlier alarm instead of adding one. ELAPSED_REALTIME counts
        // from boot and does not wake the device; the first broadcast comes 15 minutes from now,
        // then one every 15 minutes.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES, AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarmIntent);
    }
}
