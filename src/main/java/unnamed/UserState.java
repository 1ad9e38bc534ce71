package unnamed;

import android.content.Context;

/** Saves the user's current session (its id and start time). */
public final class UserState {
    public static void sync(Context context) {
        // Writes the values Analytics currently holds.
        PrefsCache.put(PrefsCache.TAG, "SESSION_ID", Analytics.sessionId);
        PrefsCache.putLong(PrefsCache.TAG, "SESSION_START", Analytics.sessionStart);
    }
}
