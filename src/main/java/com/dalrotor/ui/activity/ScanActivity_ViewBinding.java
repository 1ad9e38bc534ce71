/*
 * Binds the views of a scan screen's layout to fields of a ScanActivity and releases them again.
 * The constructor looks up each view id under the given root view through ViewFinder, typed to the
 * field's class, and keeps the activity in target. unbind then nulls target and every bound field.
 * The two calls must run in that order, and unbind works only once per binding.
 */
package com.dalrotor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.freemobilesecurity.antivirus.R;
import com.kongqw.radarscanviewlibrary.RadarScanView;

import unnamed.ViewFinder;

public class ScanActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; null means the bindings have already been
     * cleared.
     */
    private ScanActivity target;

    /**
     * The view argument is the root searched for every id, and the activity receives the results.
     * Each lookup passes a text naming the field it fills, alongside the id and the expected
     * class.
     */
    public ScanActivity_ViewBinding(ScanActivity activity, View view) {
        target = activity;
        activity.textAppName = ViewFinder.findView(view, R.id.text_app_name, "field 'textAppName'", TextView.class);
        activity.imageIconApp = ViewFinder.findView(view, R.id.img_icon_app, "field 'imageIconApp'", ImageView.class);
        activity.textViewPerCent = ViewFinder.findView(view, R.id.text_per_cent, "field 'textViewPerCent'", TextView.class);
        activity.textTotalApp = ViewFinder.findView(view, R.id.text_app_total, "field 'textTotalApp'", TextView.class);
        activity.textAppScan = ViewFinder.findView(view, R.id.text_app_scan, "field 'textAppScan'", TextView.class);
        activity.textTotalVirus = ViewFinder.findView(view, R.id.text_app_virus_total, "field 'textTotalVirus'", TextView.class);
        activity.btnStop = ViewFinder.findView(view, R.id.btn_stop, "field 'btnStop'", TextView.class);
        activity.radarScanView = ViewFinder.findView(view, R.id.radarScanView, "field 'radarScanView'", RadarScanView.class);
        activity.layoutParent = ViewFinder.findView(view, R.id.layout_parent, "field 'layoutParent'", RelativeLayout.class);
        activity.layoutScan = ViewFinder.findView(view, R.id.layout_scan_virus, "field 'layoutScan'", RelativeLayout.class);
        activity.layoutResult = ViewFinder.findView(view, R.id.layout_result_scan, "field 'layoutResult'", LinearLayout.class);
        activity.layoutResultSecurity = ViewFinder.findView(view, R.id.layout_result_security, "field 'layoutResultSecurity'", LinearLayout.class);
        activity.layoutScanInfo = ViewFinder.findView(view, R.id.layout_scan_infomation, "field 'layoutScanInfo'", LinearLayout.class);
        activity.layoutRadar = ViewFinder.findView(view, R.id.layout_radar, "field 'layoutRadar'", RelativeLayout.class);
        activity.layoutAppInfo = ViewFinder.findView(view, R.id.layout_app_info, "field 'layoutAppInfo'", LinearLayout.class);
        activity.imgBack = ViewFinder.findView(view, R.id.image_back, "field 'imgBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        ScanActivity activity = target;
        // A second unbind finds target already null and throws, so a double release shows up
        // instead of passing silently.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is dropped first, then all sixteen view fields set in the constructor are nulled
        // one by one. The fields must be the same ones the constructor filled, so adding a binding
        // means adding its release here too.
        target = null;
        activity.textAppName = null;
        activity.imageIconApp = null;
        activity.textViewPerCent = null;
        activity.textTotalApp = null;
        activity.textAppScan = null;
        activity.textTotalVirus = null;
        activity.btnStop = null;
        activity.radarScanView = null;
        activity.layoutParent = null;
        activity.layoutScan = null;
        activity.layoutResult = null;
        activity.layoutResultSecurity = null;
        activity.layoutScanInfo = null;
        activity.layoutRadar = null;
        activity.layoutAppInfo = null;
        activity.imgBack = null;
    }
}
