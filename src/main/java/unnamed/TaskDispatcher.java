package unnamed;

/** Hands scheduled tasks to be run in the background. */
public final class TaskDispatcher {
    public static final TaskDispatcher instance = new TaskDispatcher();
    public final TaskHandler handler = new TaskHandler();

    public static final class TaskHandler {
        public void handle(ScheduledTask task) {
            // Passes each task on to BackgroundRunner.
            BackgroundRunner.execute(task);
        }
    }
}
