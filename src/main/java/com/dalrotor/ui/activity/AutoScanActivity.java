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
public class AutoScanActivity extends Activity {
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
        if (appInfo == null) {
            finish();
            return;
        }
        statusText.setText(getString(R.string.text_auto_scanning, appInfo.appName));
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppScanner.scanApp(new ResultCallback() {
                    @Override
                    public void onProgress(int type) {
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
        final BrowserSettings settings = BrowserSettings.getInstance(this);
        Dialog dialog;
        if (settings.isBrowser(appInfo.packageName)) {
            CustomDialogTrustItem trustDialog = new CustomDialogTrustItem(this, appInfo);
            trustDialog.setOnClikActionBtn(new CustomDialogTrustItem.Listener() {
                @Override
                public void onUninstallClick() {
                    uninstall();
                }

                @Override
                public void onUnTrustClick() {
                    settings.setTrust(appInfo.packageName, false);
                }
            });
            dialog = trustDialog;
        } else if (appInfo.type == 3) {
            CustomDialogVirusItem virusDialog = new CustomDialogVirusItem(this, appInfo);
            virusDialog.setOnClikActionBtn(new CustomDialogVirusItem.Listener() {
                @Override
                public void onTrustClick() {
                    settings.setTrust(appInfo.packageName, true);
                }

                @Override
                public void onUninstallClick() {
                    uninstall();
                }
            });
            dialog = virusDialog;
        } else if (appInfo.type == 4) {
            CustomDialogDistrusfulItem unverifiedDialog = new CustomDialogDistrusfulItem(this, appInfo);
            unverifiedDialog.setOnClikActionBtn(new CustomDialogDistrusfulItem.Listener() {
                @Override
                public void onTrustClick() {
                    settings.setTrust(appInfo.packageName, true);
                }

                @Override
                public void onUninstallClick() {
                    uninstall();
                }
            });
            dialog = unverifiedDialog;
        } else {
            statusText.setText(getString(R.string.text_auto_scan_safe, appInfo.appName));
            return;
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }

    public final void uninstall() {
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + appInfo.packageName)));
    }
}
