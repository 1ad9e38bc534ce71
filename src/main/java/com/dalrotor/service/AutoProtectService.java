/*
 * Runs as a sticky foreground service that keeps a ReceiverPackage registered for package
 * broadcasts for as long as it lives. onCreate registers the receiver and shows the menu
 * notification as the foreground notice, onStartCommand stores a hash of the app's signing
 * certificate in SignatureStore on each start, and onDestroy unregisters the receiver and then
 * asks ServiceStarter to start the service again.
 */
package com.dalrotor.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import com.dalrotor.receiver.ReceiverPackage;
import com.dalrotor.ui.custom.CustomNotificationMenu;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.ServiceStarter;
import unnamed.SignatureStore;

public class AutoProtectService extends Service {
    public ReceiverPackage receiverPackage;

    @Override
    public IBinder onBind(Intent intent) {
        Log.e("LOG_MAIN", "on bind Service");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("LOG_MAIN", "on create Service");
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // The package scheme is required because these broadcasts carry package: data URIs; a
        // filter with actions alone would not match them.
        intentFilter.addDataScheme("package");
        receiverPackage = new ReceiverPackage();
        registerReceiver(receiverPackage, intentFilter);
        startForeground(1, CustomNotificationMenu.getNotification(getApplicationContext()));
    }

    @Override
    public void onDestroy() {
        // The null check keeps unregisterReceiver from running with nothing registered, and
        // clearing the field makes a second call do nothing.
        if (receiverPackage != null) {
            unregisterReceiver(receiverPackage);
            receiverPackage = null;
        }
        Log.e("LOG_MAIN", "on start destroy Service");
        Intent mIntent = new Intent(getApplicationContext(), AutoProtectService.class);
        ServiceStarter.startForegroundService(getApplicationContext(), mIntent);
        Log.e("LOG_MAIN", "on restart Service");
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.e("LOG_MAIN", "on start Service");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("LOG_MAIN", "on start command Service");
        Context context = getApplicationContext();
        String result = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Only the first signing certificate is hashed; "SHA" names SHA-1, so the digest is 20
            // bytes, and Base64.DEFAULT output ends with a newline. If the lookup or the digest
            // fails, result stays null and null is stored.
            Signature signature = packageInfo.signatures[0];
            MessageDigest messageDigest = MessageDigest.getInstance("SHA");
            messageDigest.update(signature.toByteArray());
            result = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        SignatureStore.signatureHash = result;

        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again, possibly with a null intent.
        return Service.START_STICKY;
    }
}
