// Stand-in for kongqw's RadarScanView library (not served): a view that is scanning from the start
// until stopScan(); it draws no radar.
package com.kongqw.radarscanviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RadarScanView extends View {
    private boolean scanning = true;

    public RadarScanView(Context context) {
        super(context);
    }

    public RadarScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopScan() {
        scanning = false;
        invalidate();
    }
}
