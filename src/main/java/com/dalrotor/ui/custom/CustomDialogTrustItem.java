/*
 * Shows a dialog with no title bar for an app that is already trusted. It reuses the virus dialog
 * layout but relabels the trust button as "not trust". The app name and package name are always
 * shown, and the threat name only for items of type 3. Each button closes the dialog and then
 * calls the matching Listener method.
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

public class CustomDialogTrustItem extends Dialog {
    public Context mContext;
    public View mView;
    /**
     * Has to be set through setOnClikActionBtn before a button is tapped, because the click
     * handlers call it without a null check.
     */
    public Listener listener;

    public CustomDialogTrustItem(Context context, final AppInfo appInfo) {
        super(context);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_virus);
        TextView textApkName = (TextView) findViewById(R.id.text_app_name_dialog);
        TextView textVirusName = (TextView) findViewById(R.id.text_virus_name_dialog);
        TextView textPackageName = (TextView) findViewById(R.id.text_package_name_dialog);
        TextView textTrust = (TextView) findViewById(R.id.text_trust_dialog);
        TextView txtUninstall = (TextView) findViewById(R.id.text_uninstall_dialog);
        // The layout's trust button text is replaced here, so the same button now stands for
        // removing trust.
        textTrust.setText(R.string.text_not_trust);
        textApkName.setText(appInfo.appName);
        textPackageName.setText(appInfo.packageName);

        // Only items whose type equals 3 show a threat name; for any other type the view is hidden
        // rather than left blank.
        if(appInfo.type == 3){
            textVirusName.setText(appInfo.threatName);
        }else textVirusName.setVisibility(View.GONE);
        textTrust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogTrustItem.this.dismiss();
                // The trust button reports onUnTrustClick, which differs from
                // CustomDialogVirusItem, where the same button reports onTrustClick.
                listener.onUnTrustClick();
            }
        });
        txtUninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogTrustItem.this.dismiss();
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
        void onUninstallClick();

        void onUnTrustClick();
    }
}
