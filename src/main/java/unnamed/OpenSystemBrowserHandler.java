/*
 * Builds view intents for a URI and finds which installed activity the system would open by
 * default. Lookups go through the context's PackageManager, and failures are logged through
 * ErrorLogger instead of being thrown. withComponent then pins an intent to a chosen activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class OpenSystemBrowserHandler {

    /**
     * Source of the PackageManager used for every lookup.
     */
    public final Context context;

    public final ClickListener listener;

    public final View view;

    public OpenSystemBrowserHandler(
            Context context, ClickListener listener, View view) {
        this.context = context;
        this.listener = listener;
        this.view = view;
    }

    /**
     * Returns the default activity for the intent only if it also appears among the matching
     * activities; it returns null otherwise. All matches are appended to the caller's list.
     */
    public final ResolveInfo findDefaultBrowser(Intent intent, ArrayList<ResolveInfo> list) {
        ResolveInfo retval = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            List<ResolveInfo> resolveInfoList = packageManager
                    .queryIntentActivities(intent,
                                           PackageManager.MATCH_DEFAULT_ONLY);
            ResolveInfo defaultResolveInfo = packageManager
                    .resolveActivity(intent,
                                     PackageManager.MATCH_DEFAULT_ONLY);
            // Matching compares activity class names only. If the system resolves to a chooser
            // whose name is in no entry, no entry matches and null is returned.
            if (resolveInfoList != null && defaultResolveInfo != null) {
                for (int i = 0; i < resolveInfoList.size(); i++) {
                    ResolveInfo resolveInfo = resolveInfoList.get(i);
                    if (defaultResolveInfo.activityInfo.name.equals(
                            resolveInfo.activityInfo.name)) {
                        retval = defaultResolveInfo;
                        break;
                    }
                }
            }
            // A null query result makes this throw, and the catch below logs it, leaving retval
            // null.
            list.addAll(resolveInfoList);
        } catch (Throwable th) {
            ErrorInfo errorInfo = AppContextProvider.getErrorInfo();
            ErrorLogger.getLogger(errorInfo.source, errorInfo.tag)
                    .log(th,
                         "OpenSystemBrowserHandler.getDefaultBrowserResolverForIntent");
        }
        return retval;
    }

    /**
     * Copies the intent so the caller's intent stays unchanged, then targets the exact package and
     * class, so starting it skips the chooser.
     */
    public static Intent withComponent(Intent intent, ResolveInfo resolveInfo) {
        Intent newIntent = new Intent(intent);
        newIntent.setClassName(resolveInfo.activityInfo.packageName,
                               resolveInfo.activityInfo.name);
        return newIntent;
    }

    /**
     * A null URI gives a null intent, so callers must check before resolving. NEW_TASK lets the
     * intent be started from a non-activity context.
     */
    public static Intent createViewIntent(Uri uri) {
        if (uri == null) {
            return null;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        intent.setAction("android.intent.action.VIEW");
        return intent;
    }

    /**
     * Overload for callers that do not need the list of matching activities.
     */
    public final ResolveInfo findDefaultBrowser(Intent intent) {
        return findDefaultBrowser(intent, new ArrayList<ResolveInfo>());
    }
}
