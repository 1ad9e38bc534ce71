package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ServiceStarter {
    /** A foreground start from Android O on, where background starts are refused; a plain start before. */
    public static void startForegroundService(Context context, Intent intent) {
        // From O on, the started service must call startForeground soon, or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
