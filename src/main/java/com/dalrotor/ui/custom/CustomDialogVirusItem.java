/*
 * Shows a dialog with no title bar for a flagged app, giving its name, its package name and, for
 * type 3 items, its threat name. The layout's trust and uninstall buttons each dismiss the dialog
 * and then call the matching Listener method. It shares its layout with CustomDialogTrustItem but
 * keeps the trust button's label from the layout.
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

public class CustomDialogVirusItem extends Dialog {
    public Context mContext;
    public View mView;
    /**
     * Set through setOnClikActionBtn; a tap before it is set throws a NullPointerException.
     */
    public Listener listener;

    public CustomDialogVirusItem(Context context, final AppInfo appInfo) {
        super(context);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_virus);
        TextView textApkName = (TextView) findViewById(R.id.text_app_name_dialog);
        TextView textVirusName = (TextView) findViewById(R.id.text_virus_name_dialog);
        TextView textPackageName = (TextView) findViewById(R.id.text_package_name_dialog);
        TextView textTrust = (TextView) findViewById(R.id.text_trust_dialog);
        TextView txtUninstall = (TextView) findViewById(R.id.text_uninstall_dialog);
        textApkName.setText(appInfo.appName);
        textPackageName.setText(appInfo.packageName);

        // The threat name row shows only when type equals 3, and other types hide it entirely.
        if(appInfo.type == 3){
            textVirusName.setText(appInfo.threatName);
        }else textVirusName.setVisibility(View.GONE);

        textTrust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing comes before the callback, so the listener may open another dialog
                // without this one still showing.
                CustomDialogVirusItem.this.dismiss();
                listener.onTrustClick();
            }
        });
        txtUninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogVirusItem.this.dismiss();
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
