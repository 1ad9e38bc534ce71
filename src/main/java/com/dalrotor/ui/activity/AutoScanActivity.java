/*
 * Scans one app on a background thread, then shows the verdict on the main thread as a dialog or a
 * status line. The package comes from the "APP" extra, else from the static scanPackage. The scan
 * callback stores the verdict in appInfo.type, and showResult reads it. Each dialog action writes
 * the trust flag to BrowserSettings or opens the system uninstall screen.
 */
package com.dalrotor.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.dalrotor.ui.custom.CustomDialogDistrusfulItem;
import com.dalrotor.ui.custom.CustomDialogTrustItem;
import com.dalrotor.ui.custom.CustomDialogVirusItem;
import com.freemobilesecurity.antivirus.R;

import unnamed.AppInfo;
import unnamed.AppScanner;
import unnamed.BrowserSettings;
import unnamed.ResultCallback;

/**
 * Scans one newly installed app (the extra "APP") and shows the verdict: a dialog to trust or
 * uninstall a flagged or unverified app, or to stop trusting an app already trusted.
 */
public class AutoScanActivity extends Activity implements CustomDialogVirusItem.Listener,
        CustomDialogDistrusfulItem.Listener, CustomDialogTrustItem.Listener {
    /**
     * Fallback package, used when the starting intent carries no "APP" extra.
     */
    public static String scanPackage;
    public AppInfo appInfo;
    public TextView statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_scan);
        statusText = (TextView) findViewById(R.id.text_auto_scan_status);
        String packageName = getIntent().getStringExtra("APP");
        appInfo = AppScanner.buildAppInfo(this, packageName != null ? packageName : scanPackage);
        // A package that cannot be resolved gives null; there is nothing to scan, so the screen
        // closes at once.
        if (appInfo == null) {
            finish();
            return;
        }
        statusText.setText(getString(R.string.text_auto_scanning, appInfo.appName));
        // The scan runs off the main thread. Because showResult touches views, it is posted back
        // with runOnUiThread rather than called from whichever thread the callback arrives on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppScanner.scanApp(new ResultCallback() {
                    @Override
                    public void onResult(int type) {
                        appInfo.type = type;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showResult();
                            }
                        });
                    }
                }, getApplicationContext(), appInfo);
            }
        }).start();
    }

    public final void showResult() {
        Dialog dialog;
        // Trust is checked before the verdict, so a trusted app gets the trust dialog even when
        // the scan flagged it as type 3.
        if (BrowserSettings.getInstance(this).isTrusted(appInfo.packageName)) {
            CustomDialogTrustItem trustDialog = new CustomDialogTrustItem(this, appInfo);
            trustDialog.setOnClikActionBtn(this);
            dialog = trustDialog;
        } else if (appInfo.type == 3) {
            CustomDialogVirusItem virusDialog = new CustomDialogVirusItem(this, appInfo);
            virusDialog.setOnClikActionBtn(this);
            dialog = virusDialog;
        } else if (appInfo.type == 4) {
            CustomDialogDistrusfulItem unverifiedDialog = new CustomDialogDistrusfulItem(this, appInfo);
            unverifiedDialog.setOnClikActionBtn(this);
            dialog = unverifiedDialog;
        } else {
            statusText.setText(getString(R.string.text_auto_scan_safe, appInfo.appName));
            return;
        }
        // Any dismissal of the dialog finishes the activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onTrustClick() {
        // setTrust updates the package's existing rows, or inserts one with type 1 when there are
        // none.
        BrowserSettings.getInstance(this).setTrust(appInfo.packageName, true);
    }

    @Override
    public void onUnTrustClick() {
        BrowserSettings.getInstance(this).setTrust(appInfo.packageName, false);
    }

    @Override
    public void onUninstallClick() {
        // ACTION_DELETE with a package: URI asks the system to uninstall that app, and the user
        // confirms there.
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + appInfo.packageName)));
    }
}
