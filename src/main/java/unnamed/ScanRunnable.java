package unnamed;

import com.dalrotor.ui.activity.CleanActivity;

/**
 * Below Android O: asks the cache size of every installed app, off the main thread.
 */
public class ScanRunnable implements Runnable {
	public final CleanActivity activity;

	public ScanRunnable(CleanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Queries every installed app; this runs off the main thread.
		activity.queryPackageSizes(activity.installedApps);
	}
}
