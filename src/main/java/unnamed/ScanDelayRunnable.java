package unnamed;

import android.os.Handler;

import com.dalrotor.ui.activity.CleanActivity;

/**
 * Below Android O, right after a clean: the caches are empty, so the apps are only counted through
 * the progress (message 1), one every 35 ms, and the scan is then finalized (message 3).
 */
public class ScanDelayRunnable implements Runnable {
	public final CleanActivity activity;
	public final Handler handler;

	public ScanDelayRunnable(CleanActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		// Once the scan is marked finished, counting stops and message 3 follows.
		if (activity.processedCount < activity.appCount && !activity.scanFinished) {
			// The package is read before counting, so processedCount indexes the current app.
			activity.currentPackage = activity.installedApps.get(activity.processedCount).packageName;
			activity.processedCount++;
			activity.messageHandler.sendEmptyMessage(1);
			// Reposts itself; 100 apps take about 3.5 s.
			handler.postDelayed(this, 35);
		} else {
			activity.messageHandler.sendEmptyMessage(3);
		}
	}
}
