package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One installed app as the scans see it: its label, package, icon and the scan's verdict.
 */
public class AppInfo {
    public String appName;
    public String packageName;
    public String key;
    public Drawable icon;
    /** The scan result: 0 clean, 3 flagged (threatName says why), 4 not verified. */
    public int type;
    public String threatName;

    /**
     * Only the name is set; packageName has to be filled in separately, as MonitorActivity does.
     */
    public AppInfo(String appName) {
        this.appName = appName;
    }
}
