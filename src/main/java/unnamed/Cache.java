package unnamed;

/** Loads the saved session count before a new session starts. */
public final class Cache {
    public static void load() {
        // Gives 0 when no count has been saved yet.
        Analytics.sessionCount = PrefsCache.getInt(PrefsCache.TAG, "SESSION_COUNT", 0);
    }
}
