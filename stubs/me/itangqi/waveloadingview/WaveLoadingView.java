// Stand-in for itangqi's WaveLoadingView library (not served): a view that keeps its progress value
// and wave animation duration; it draws no wave.
package me.itangqi.waveloadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {
    private int progressValue;
    private long animDuration;

    public WaveLoadingView(Context context) {
        super(context);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores only; the library animates the wave level.
     */
    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setAnimDuration(long animDuration) {
        this.animDuration = animDuration;
    }
}
