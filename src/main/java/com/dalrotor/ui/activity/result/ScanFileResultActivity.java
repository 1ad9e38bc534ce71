/*
 * Shows the result of a file scan: a summary line, one row per infected file, and a native ad. The
 * list data comes from the static virusFiles and totalFileCount, which must be filled before this
 * activity starts. VirusFileAdapter is backed by that same static list. When the user confirms a
 * delete and the file is really gone, the entry is removed from virusFiles and the adapter is told
 * to refresh. onCreate starts the ad load without waiting for it. bindNativeAd fills the ad layout
 * from a loaded NativeAd. setListViewHeightBasedOnChildren sets the list height to the summed
 * height of its rows.
 */
package com.dalrotor.ui.activity.result;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.freemobilesecurity.antivirus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.DialogBuilder;
import unnamed.ScanResultAdListener;
import unnamed.ApkInfo;

public class ScanFileResultActivity extends AppCompatActivity {
    /**
     * Shared static list that both the summary count and the adapter read. onCreate calls size()
     * on it, so it must not be null.
     */
    public static ArrayList<ApkInfo> virusFiles;
    /**
     * Used only in the summary text.
     */
    public static int totalFileCount;
    /**
     * Negative button of the delete dialog. It only closes the dialog, and the file and list stay
     * as they were.
     */
    class CancelClickListener implements DialogInterface.OnClickListener {
        CancelClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            dialog.dismiss();
        }
    }

    /**
     * ArrayAdapter keeps the list it is given, so removals made through virusFiles are what this
     * adapter shows after notifyDataSetChanged.
     */
    public class VirusFileAdapter extends ArrayAdapter<ApkInfo> {
        public VirusFileAdapter() {
            super(ScanFileResultActivity.this, R.layout.item_list_scan_file, virusFiles);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            // A recycled row is reused as is. A new row is inflated with no parent, so its root
            // layout params from XML are not applied.
            if (convertView == null) {
                itemView = getLayoutInflater().inflate(R.layout.item_list_scan_file, null);
            }
            ImageView icon = (ImageView) itemView.findViewById(R.id.img_icon_virus_result);
            TextView name = (TextView) itemView.findViewById(R.id.text_item_app_virus_name);
            TextView content = (TextView) itemView.findViewById(R.id.text_item_content_result);
            TextView uninstall = (TextView) itemView.findViewById(R.id.text_uninstall_virus_result);
            // final so the dialog listener below can capture the item for this position.
            final ApkInfo f = getItem(position);
            icon.setBackgroundDrawable(f.icon);
            name.setText("Virus: " + f.virusName);
            content.setText(f.filePath);
            // Set on every bind, so a recycled row always targets its current item rather than the
            // item it showed before.
            uninstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on each tap. Because it is not cancelable, only the OK
                    // or Cancel button closes it.
                    DialogBuilder.Builder b = new DialogBuilder.Builder(ScanFileResultActivity.this);
                    b.params.mTitle = ScanFileResultActivity.this.getString(R.string.detete_file_title);
                    b.params.mMessage = ScanFileResultActivity.this.getString(R.string.delete_file_message);
                    b.params.mCancelable = false;
                    b.params.mPositiveButtonText = ScanFileResultActivity.this.getString(R.string.ok);
                    b.params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The catch covers exceptions such as a SecurityException thrown by
                            // delete.
                            try {
                                new File(f.filePath).delete();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The entry leaves the list only once the file is gone. File.delete
                            // reports failure by returning false, not by throwing.
                            if (!new File(f.filePath).exists()) {
                                ScanFileResultActivity.virusFiles.remove(f);
                                VirusFileAdapter.this.notifyDataSetChanged();
                            }
                            dialog.dismiss();
                        }
                    };
                    b.params.mNegativeButtonText = ScanFileResultActivity.this.getString(R.string.text_cancel);
                    b.params.mNegativeButtonListener = new CancelClickListener();
                    b.create().show();
                }
            });
            return itemView;
        }
    }

    /**
     * Sets adjustViewBounds on each ImageView the media view adds, so the image can keep its
     * aspect ratio when sized.
     */
    private class MediaHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
        MediaHierarchyListener() {
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (child instanceof ImageView) {
                ((ImageView) child).setAdjustViewBounds(true);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
        }
    }


    public String nativeAdTag = "NATIVE FAN";
    public ListView virusListView;
    public TextView scannedCountView;
    public LinearLayout adView;
    public NativeAd nativeAd;
    public LinearLayout adContainer;

    /**
     * Clears any views the ad was registered with, then inflates the ad layout into
     * native_ad_container. attachToRoot is false and addView is called after, so the container's
     * params apply. The AdChoices view goes first in ad_choices_container. The ad's text is bound,
     * and only the title and call-to-action are registered as clickable.
     */
    public final void bindNativeAd(NativeAd ad) {
        ad.unregisterView();
        adContainer = findViewById(R.id.native_ad_container);
        adView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ad_facebook, adContainer, false);
        adContainer.addView(adView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        adChoicesContainer.addView(new AdChoicesView(getApplicationContext(), ad, true), 0);
        AdIconView nativeAdIcon =  adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle =  adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia =  adView.findViewById(R.id.native_ad_media);
        TextView nativeAdBody =  adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction =  adView.findViewById(R.id.native_ad_call_to_action);
        TextView sponsoredLabel =  adView.findViewById(R.id.native_ad_sponsored_label);
        nativeAdMedia.setOnHierarchyChangeListener(new MediaHierarchyListener());
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        sponsoredLabel.setText(ad.getSponsoredTranslation());
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_file_result);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // The placement id is read from the shared config under its own key for this screen.
        String placementId = AdConfig.getInstance().config.getString("fl_native_file");
        nativeAd = new NativeAd(this, placementId);
        nativeAd.setAdListener(new ScanResultAdListener(this));
        // loadAd returns at once, and the listener gets the outcome later. The rest of onCreate
        // does not wait for it.
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.NONE);

        this.scannedCountView = (TextView) findViewById(R.id.tv_number_file_scaned);
        // For example, 120 files scanned and 2 found give the two strings with " 120" and " 2"
        // joined by a line break.
        String viewString = getString(R.string.total_file_scanned) + " " + totalFileCount + "\n" + getString(R.string.virus_detect) + " " + virusFiles.size();
        this.scannedCountView.setText(viewString);
        this.virusListView = (ListView) findViewById(R.id.lv_file_virus);
        this.virusListView.setAdapter(new VirusFileAdapter());
        // Fixes the list to its full content height, so every row is laid out at once instead of
        // the list scrolling by itself.
        setListViewHeightBasedOnChildren(virusListView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is treated like back. super is still called for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Measures each row through the adapter, adds up the heights plus the dividers, and writes the
     * total into the list's layout params. With no adapter, nothing changes.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            // Runs from onCreate, before layout, so the width is still 0. UNSPECIFIED leaves each row
            // unconstrained.
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
            View view = null;
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // The previous row is passed as convertView, so the adapter reuses one row view
                // for every position.
                view = listAdapter.getView(i, view, listView);
                if (i == 0) {
                    // Only the first pass inflates a view, so only it needs layout params.
                    view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += view.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // n rows have n - 1 dividers between them, and no rows none. For example, 3 rows of
            // 120px with a 2px divider give 360 + 4 = 364.
            params.height = Math.max(0, listAdapter.getCount() - 1) * listView.getDividerHeight() + totalHeight;
            listView.setLayoutParams(params);
        }
    }
}
