/*
 * Runnable that converts one Bundle to JSON through AdLogger, wraps it in a single-element array
 * and hands that array to Analytics.process.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONArray;

public final class BundleSender implements Runnable {

	public final Bundle bundle;

	public BundleSender(Bundle bundle) {
		this.bundle = bundle;
	}

	@Override
	public void run() {
		JSONArray jsonArray = new JSONArray();
		jsonArray.put(AdLogger.bundleToJson(bundle));
		Analytics.process(jsonArray, false, false);
	}
}
