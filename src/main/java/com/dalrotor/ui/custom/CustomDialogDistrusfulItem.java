/*
 * Shows a dialog with no title bar that gives an app's name and package name and offers two
 * actions. Each action closes the dialog and then reports the choice through a Listener. The
 * Listener is set with setOnClikActionBtn after construction.
 */
package com.dalrotor.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.freemobilesecurity.antivirus.R;

import unnamed.AppAdapter;
import unnamed.AppInfo;

public class CustomDialogDistrusfulItem extends Dialog {
    public Context mContext;
    public View mView;
    /**
     * Must be set through setOnClikActionBtn before either action is tapped, because the click
     * handlers call it without a null check.
     */
    public Listener listener;

    /**
     * Inflates layout_dialog_distrusful and fills in the texts right away, so appInfo is read only
     * once, here.
     */
    public CustomDialogDistrusfulItem(Context context, final AppInfo appInfo) {
        super(context);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_distrusful);
        TextView textApkName = (TextView) findViewById(R.id.text_app_name_dialog);
        TextView textVirusName = (TextView) findViewById(R.id.text_package_name_dialog);
        TextView textTrust = (TextView) findViewById(R.id.text_trust_dialog);
        TextView textUninstall = (TextView) findViewById(R.id.text_uninstall_dialog);
        textApkName.setText(appInfo.appName);
        // The view held in textVirusName has the id text_package_name_dialog and shows the package
        // name, not a threat name.
        textVirusName.setText(appInfo.packageName);
        textTrust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the listener runs with the dialog already
                // closing.
                CustomDialogDistrusfulItem.this.dismiss();
                listener.onTrustClick();
            }
        });
        textUninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the trust action: dismiss, then onUninstallClick.
                CustomDialogDistrusfulItem.this.dismiss();
                listener.onUninstallClick();
            }
        });

    }

    public void setOnClikActionBtn(Listener listener) {
        this.listener = listener;
    }

    public void setUpdateAdapterListView(View view, final ListView listView, final AppAdapter appAdapter, final int positon) {
    }

    public interface Listener {
        void onTrustClick();
        void onUninstallClick();
    }
}
