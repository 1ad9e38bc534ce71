package unnamed;

/** A task that DelayedTaskRunner hands to the TaskDispatcher when its time comes. */
public interface ScheduledTask extends Runnable {
}
