/*
 * Runnable that, when run, passes its stored task to the shared TaskDispatcher instance's handler.
 */
package unnamed;

public final class DelayedTaskRunner implements Runnable {
  public final ScheduledTask task;

  public DelayedTaskRunner(ScheduledTask scheduledTask) {
    task = scheduledTask;
  }

  @Override
  public void run() {
    TaskDispatcher.instance.handler.handle(task);
  }
}
