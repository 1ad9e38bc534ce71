/*
 * Shows a dialog with no title bar for one junk item, giving its name, its formatted size and,
 * when present, its path. Cancel just closes the dialog. Clean starts an exit animation on a view
 * the caller passes in, closes the dialog as that animation begins and notifies the optional
 * ScanListener when it ends.
 */
package com.dalrotor.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.freemobilesecurity.antivirus.R;

import unnamed.AppAdapter;
import unnamed.FileUtils;

public class CustomDialogFileClean extends Dialog {
    public Context mContext;
    public View mView;
    /**
     * May stay null; the clean action checks it before calling.
     */
    public ScanListener listener;
    public AppAdapter mAdapterLvApk;
    public TextView textCacheClean;
    /**
     * view is the caller's view, usually the row being cleaned, which plays the exit animation;
     * size is in bytes and is passed to FileUtils.formatSize.
     */
    public CustomDialogFileClean(Context context, final View view,  String name, long size, String path) {
        super(context);
        this.mContext = context;
        this.mView = view;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_folder_junk);

        TextView cacheFileNameDialog = (TextView) findViewById(R.id.text_cache_name_dialog);
        TextView sizeCache = (TextView) findViewById(R.id.text_size_cache_file_dialog);
        TextView cacheFilePathDialog = (TextView) findViewById(R.id.text_path_cache_file_dialog);
        TextView textCancelDialog = (TextView) findViewById(R.id.text_cancel_clean_dialog);
        textCacheClean = (TextView) findViewById(R.id.text_clean_dialog);
        cacheFileNameDialog.setText(name);
        sizeCache.setText(FileUtils.formatSize(size));
        cacheFilePathDialog.setText(path);
        // An empty path hides the whole path row, so items with no location show only their name
        // and size.
        if(path.length() == 0){
            findViewById(R.id.layout_link_path).setVisibility(View.GONE);
        }
        textCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The dialog only plays the exit animation. Any actual deletion is left to the listener's
        // onCleanClick.
        textCacheClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Animation outAnimation = AnimationUtils.loadAnimation(mContext, R.anim.out_animation);
                // The animation runs on the caller's view, not on the dialog, so it keeps playing
                // after the dialog is dismissed.
                mView.startAnimation(outAnimation);
                outAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The dialog closes as soon as the exit animation begins, so the user sees
                        // the view animate out behind it.
                        dismiss();
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Fires only once the exit animation has finished. If no listener was set,
                        // the item just animates out.
                        if (listener != null)
                            listener.onCleanClick();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });
    }

    public void setOnClikCleanBtn(ScanListener listner) {
        this.listener = listner;
    }

    public void setUpdateAdapterListView(View view, final ListView listView, final AppAdapter appAdapter, final int positon) {
    }

    public interface ScanListener {
        public void onCleanClick();
    }

}
