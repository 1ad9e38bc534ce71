package com.dalrotor.ui.activity;

import unnamed.ScanHolder;

/**
 * The scan screen as the listener of its scan: results reach the activity through it.
 */
public class ScanActivityListener implements ScanHolder.ScanListener {
    /**
     * Kept so the scan's callbacks can reach the screen that started it.
     */
    public final ScanActivity activity;

    public ScanActivityListener(ScanActivity activity) {
        this.activity = activity;
    }
}
