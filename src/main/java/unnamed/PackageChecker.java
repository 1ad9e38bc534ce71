/*
 * Keeps one lazily made instance over the application context and answers isInstalled by asking
 * the package manager for the package's info.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether a package is installed.
 */
public class PackageChecker {
	public static PackageChecker instance;
	public Context context;

	public PackageChecker(Context context) {
		// The application context is stored instead of the caller's, so the shared instance does
		// not hold an activity.
		this.context = context.getApplicationContext();
	}

	public static PackageChecker getInstance(Context context) {
		if (instance == null) {
			instance = new PackageChecker(context);
		}
		return instance;
	}

	public boolean isInstalled(String packageName) {
		try {
			// Flags 0 asks for no extra info; a NameNotFoundException is the only sign the package
			// is absent.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
