/*
 * Write-behind cache over SharedPreferences. put stores a value in an in-memory map for its
 * preference file and asks the PrefsWriter thread to schedule a flush. get reads the cached value
 * first and falls back to the stored preferences. flush copies each cached value into its file and
 * empties the map, so later reads go to disk-backed preferences. Both paths lock the per-file map
 * and need Analytics.appContext to reach SharedPreferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Set;

public class PrefsCache {

	/**
	 * The Analytics class name doubles as one of the two preference file names given a map below.
	 */
	public static final String TAG = Analytics.class.getSimpleName();
	public static HashMap<String,HashMap<String, Object>> caches = new HashMap<String,HashMap<String, Object>>();
	public static PrefsWriter writer;

	static {
		caches.put(TAG, new HashMap<String, Object>());
		caches.put("GTPlayerPurchases", new HashMap<String, Object>());
		writer = new PrefsWriter();
	}

	/**
	 * pref must already have a map in caches; the static block registers only two names.
	 */
	public static void put(String pref,String key, Object value) {
		HashMap<String, Object> cache = caches.get(pref);
		synchronized(cache) {
			cache.put(key, value);
		}
		writer.schedule();
	}
	public static void putBoolean(String pref,String key, boolean value) {
		put(pref,key, Boolean.valueOf(value));
	}
	public static void putLong(String pref,String key, long value) {
		put(pref,key, Long.valueOf(value));
	}

	public static String getString(String pref,String key, String defValue) {
		return (String) get(pref,key, String.class, defValue);
	}
	public static boolean getBoolean(String pref,String key, boolean defValue) {
		return (Boolean) get(pref,key, Boolean.class, Boolean.valueOf(defValue));
	}
	public static int getInt(String pref,String key, int defValue) {
		return (Integer) get(pref,key, Integer.class, Integer.valueOf(defValue));
	}
	public static long getLong(String pref,String key, long defValue) {
		return (Long) get(pref,key, Long.class, Long.valueOf(defValue));
	}

	// Object.class only asks whether the key exists
	public static Object get(String pref,String key, Class type, Object defValue) {
		HashMap<String,Object> cache = caches.get(pref);
		synchronized(cache) {
			// With Object.class, a cached key yields true; otherwise the answer comes from
			// prefs.contains below.
			if ( type.equals(Object.class) ) {
				if (cache.containsKey(key))
					return true;
			} else {
				Object value = cache.get(key);
				if (value != null)
					return value;
				// A key cached with a null value returns null instead of falling through to
				// SharedPreferences.
				if (cache.containsKey(key))
					return value;
			}
		}
		SharedPreferences prefs = getPreferences(pref);
		// Without an app context, defValue comes back untouched; a type other than the five
		// handled returns null.
		if (prefs != null) {
			if (type.equals(String.class))
				return prefs.getString(key, (String) defValue);
			if (type.equals(Boolean.class))
				return prefs.getBoolean(key, (Boolean) defValue);
			if (type.equals(Integer.class))
				return prefs.getInt(key, (Integer) defValue);
			if (type.equals(Long.class))
				return prefs.getLong(key, (Long) defValue);
			if (type.equals(Object.class))
				return prefs.contains(key);
			return null;
		} else
			return defValue;
	}

	public synchronized static SharedPreferences getPreferences(String pref) {
		if (Analytics.appContext == null)
			return null;
		return Analytics.appContext.getSharedPreferences(
				pref, Context.MODE_PRIVATE);
	}

	public static class PrefsWriter extends HandlerThread {
		public Handler handler;
		public long lastWriteTime = 0;

		public PrefsWriter() {
			super("OSH_WritePrefs");
			start();
			handler = new Handler(getLooper());
		}

		public static void flushPrefs(PrefsWriter prefsWriter) {
			prefsWriter.flush();
		}

		// batches pending writes into one flush 200 ms after the previous one
		public void schedule() {

			synchronized(handler) {
				// Dropping earlier callbacks leaves at most one write task queued, so a burst of
				// puts costs one flush.
				handler.removeCallbacksAndMessages(null);

				if (lastWriteTime == 0)
					lastWriteTime = System.currentTimeMillis();

				// Example: after a flush at T, a put at T+50 gives a 150 ms delay, and a put at
				// T+500 gives -300, which the Handler runs at once; the very first put waits 200
				// ms.
				long delay = (lastWriteTime - System.currentTimeMillis()) + 200;
				handler.postDelayed(new PrefsWriteTask(this), delay);
			}

		}

		public final void flush() {
			if (Analytics.appContext == null)
				return;
			Set<String> prefs = PrefsCache.caches.keySet();
			for( String pref : prefs ) {
				Editor editor = PrefsCache.getPreferences(pref).edit();
				HashMap<String, Object> cache = PrefsCache.caches.get(pref);
				synchronized(cache) {
					Set<String> keys = cache.keySet();
					for(String key : keys) {
						Object value = cache.get(key);
						// Values of other types are not written to the file, but they are still
						// dropped by the clear below.
						if (value instanceof String) {
							editor.putString(key, (String) value);
						} else if (value instanceof Boolean) {
							editor.putBoolean(key, (Boolean) value);
						} else if (value instanceof Integer) {
							editor.putInt(key, (Integer) value);
						} else if (value instanceof Long) {
							editor.putLong(key, (Long) value);
						}
					}
					// Clearing returns later reads to SharedPreferences, which apply() updates in
					// memory before its asynchronous disk write.
					cache.clear();
				}
				editor.apply();
			}
			lastWriteTime = System.currentTimeMillis();
		}

	}

}
