package unnamed;

import android.os.Handler;

import com.dalrotor.ui.activity.ScanActivity;

/**
 * Counts the app total up on the scan screen, one app every 30 ms, until it shows every app that
 * the scan will go through.
 */
public class ScanStartTask implements Runnable {
    public final ScanActivity activity;
    public final Handler handler;

    public ScanStartTask(ScanActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // A total of 0 skips the division and the repost.
        if (activity.scanTick < activity.totalAppCount) {
            activity.scanTick++;
            // Percent of the total: tick 15 of 60 shows 25.
            activity.progressAppTotal.setProgress(activity.scanTick * 100 / activity.totalAppCount);
            handler.postDelayed(this, 30);
        }
        // The text updates on every run, the final one included.
        activity.textTotalApp.setText(StringHelper.builderOf("").append(activity.scanTick).toString());
    }
}
