package unnamed;

import android.content.Context;

/** Counts a started session in the saved preferences. */
public final class SessionStore {
    public static void start(Context context) {
        // Pre-increment: the saved count includes this session.
        PrefsCache.put(PrefsCache.TAG, "SESSION_COUNT", ++Analytics.sessionCount);
    }
}
