package unnamed;

/** Runs a task away from the calling thread, on a thread of its own. */
public final class BackgroundRunner {
    public static void execute(Runnable runnable) {
        // Every call gets a new thread, with no pool or queue, so tasks run side by side.
        new Thread(runnable, "BackgroundRunner").start();
    }
}
