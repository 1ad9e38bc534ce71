/*
 * Receives the classification of one scanned app, stores the type on its AppInfo and updates the
 * scan activity reached through the holder's listener. Type 3 apps that are neither trusted in
 * browser settings nor the activity's own package go into scannedApps and raise the virus count.
 * Type 4 apps that pass the same checks go into the list from getVirusApps. When a listener is
 * present, each result advances the scanned counter, and reaching the total posts a finish
 * message.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.dalrotor.ui.activity.ScanActivity;
import com.dalrotor.ui.activity.ScanActivityListener;

public class ScanResultListener implements ResultCallback {

    public final ScanHolder callbackHolder;

    public final AppInfo appInfo;

    public ScanResultListener(ScanHolder callbackHolder, AppInfo appInfo) {
        this.callbackHolder = callbackHolder;
        this.appInfo = appInfo;
    }

    @Override
    public void onResult(int type) {
        // The type is stored even when there is no listener, so the AppInfo keeps the result.
        appInfo.type = type;
        ScanHolder.ScanListener listener = callbackHolder.listener;
        if (listener != null) {
            // The cast assumes this implementation, and any other listener type throws
            // ClassCastException.
            ScanActivityListener scanListener =
                    (ScanActivityListener) listener;
            scanListener.activity.totalAppScanned++;
            Log.e("LOG_MAIN", appInfo.type + " type day");
            // Types other than 3 and 4 only count toward progress.
            switch (appInfo.type) {
                case 3:
                    if (!BrowserSettings.getInstance(scanListener.activity.getApplicationContext()).isTrusted(appInfo.packageName)
                            && !ScanActivity.isOwnPackage(scanListener.activity, appInfo.packageName)) {
                        scanListener.activity.scannedApps.add(appInfo);
                        scanListener.activity.virusCount++;
                        // The message holds only an empty Bundle, so it carries no data about the
                        // app.
                        Message message =
                                scanListener.activity.virusCountHandler.obtainMessage();
                        Bundle virusCountBundle = new Bundle();
                        message.setData(virusCountBundle);
                        scanListener.activity.virusCountHandler.sendMessage(message);
                        Log.d("virus", appInfo.packageName);
                    }
                    break;
                case 4:
                    if (!BrowserSettings.getInstance(scanListener.activity.getApplicationContext()).isTrusted(appInfo.packageName)
                            && !ScanActivity.isOwnPackage(scanListener.activity, appInfo.packageName)) {
                        ScanActivity.getVirusApps(scanListener.activity).add(appInfo);
                    }
                    break;
            }
            // Exact equality sends the finish message once. For example, with 40 apps the 40th
            // result sends it, and any later result does not.
            if (scanListener.activity.totalAppScanned == scanListener.activity.totalAppCount) {
                Message message =
                        scanListener.activity.scanFinishHandler.obtainMessage();
                Bundle virusCountBundle = new Bundle();
                message.setData(virusCountBundle);
                scanListener.activity.scanFinishHandler.sendMessage(message);
            }

        } else {
            Log.d("scanner", "Listener  null roi");
        }
        // Logged for every result, including when there is no listener.
        Log.d("FireBaseDatabase_LOG", "result: " + appInfo.packageName + "  " + appInfo.type);
    }
}
