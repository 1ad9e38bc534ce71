package com.base.ui.activity;

import android.app.Activity;

import butterknife.ButterKnife;

/**
 * Base of the scan, result and boost screens: binds the screen's views through ButterKnife as soon
 * as its layout is set, so that fields a generated *_ViewBinding fills are ready in onCreate.
 */
public class BaseActivity extends Activity {
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding has to follow super.setContentView; before it, the views to bind are not in the
        // window yet.
        ButterKnife.bind(this);
    }
}
