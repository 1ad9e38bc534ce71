package unnamed;

/** The delayed task that PrefsWriter.schedule posts: it writes the cached values out. */
public final class PrefsWriteTask implements Runnable {
    public final PrefsCache.PrefsWriter writer;

    public PrefsWriteTask(PrefsCache.PrefsWriter writer) {
        this.writer = writer;
    }

    @Override
    public void run() {
        // Writes through the writer this task was made with.
        PrefsCache.PrefsWriter.flushPrefs(writer);
    }
}
