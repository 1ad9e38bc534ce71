package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** What the device allows the app. */
public final class DeviceState {
    /** Whether the user lets the app post notifications; false while there is no app context. */
    public static boolean areNotificationsEnabled() {
        Context context = Analytics.appContext;
        if (context == null) return false;
        // Before N there is no call to ask, so notifications count as allowed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return true;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing manager is also taken as allowed.
        return manager == null || manager.areNotificationsEnabled();
    }
}
