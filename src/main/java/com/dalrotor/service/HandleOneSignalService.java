/*
 * Decides the result for each incoming push notification from the locale and the launch link. A
 * device whose default locale is exactly en_US always gets true; otherwise true is returned only
 * when the launch URL is a Play Store details link for a package already installed, and false in
 * every other case, including any exception.
 */
package com.dalrotor.service;

import android.content.pm.PackageManager;
import android.util.Log;

import com.onesignal.NotificationExtenderService;

import java.util.Locale;

import unnamed.ReceivedNotification;

public class HandleOneSignalService extends NotificationExtenderService {

    @Override
    public boolean onNotificationProcessing(ReceivedNotification receivedNotification) {


        Locale currentLanguage = Locale.getDefault();
        if (currentLanguage.equals(Locale.US)) {
            return true;
        } else {
            try {
                String checkPackage = receivedNotification.payload.launchUrl;
                if (checkPackage != null) {
                    if (checkPackage.startsWith("https://play.google.com/store/apps/details?id")) {
                        String appPackage = checkPackage.substring(46);
                        PackageManager pm = getPackageManager();
                        boolean app_installed = false;
                        try {

                            pm.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES);
                            app_installed = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            app_installed = false;
                        }
                        if (app_installed) {
                            Log.e("ONESIGNAL", "Ung dung da duoc cai dat");
                            return true;
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
        return false;
    }
}
