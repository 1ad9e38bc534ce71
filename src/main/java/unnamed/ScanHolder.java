package unnamed;

import android.content.Context;

/**
 * State of one app scan: the context it runs in, the screen listening to it, and the stop flag
 * that the Stop button sets and the scan thread reads.
 */
public class ScanHolder {
    /**
     * Static and volatile so the scan thread sees the Stop button's write without locking.
     */
    public static volatile boolean stopRequested = false;
    public Context context;
    public ScanListener listener;

    public ScanHolder(Context context) {
        this.context = context;
    }

    public interface ScanListener {
    }
}
