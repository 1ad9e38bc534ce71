package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;

/**
 * Reads the device settings and app flags that the scan, clean and boost screens act on.
 */
public class SecurityChecker {
    public static boolean isUnknownSourceEnabled(Context context) {
        // A missing setting reads as 0, so unknown sources count as off.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1;
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Returns a mode instead of throwing; any mode but MODE_ALLOWED, the default included,
        // means no access.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    /** System apps, this app itself and unknown packages are left out of the boost. */
    public static boolean isExcludedPackage(Context context, String packageName) {
        // Null is tested first, before equals and the package lookup can see it.
        return packageName == null || packageName.equals(context.getPackageName()) || isSystemApp(context, packageName);
    }

    public static boolean isSystemApp(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package counts as a system app, so it is excluded too.
            return true;
        }
    }
}
