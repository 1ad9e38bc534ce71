package unnamed;

import com.dalrotor.ui.activity.CleanActivity;

import java.util.TimerTask;

/**
 * Below Android O: finalizes the scan (message 3) when the size callbacks have not all come in time.
 */
public class ScanTimeoutTask extends TimerTask {
	public final CleanActivity activity;

	public ScanTimeoutTask(CleanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Skipped once the scan has finished, so message 3 is not sent twice.
		if (!activity.scanFinished) {
			activity.messageHandler.sendEmptyMessage(3);
		}
	}
}
