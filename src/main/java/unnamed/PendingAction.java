package unnamed;

/** An action waiting to run, which can be called off. */
public interface PendingAction {
    /**
     * Calls off the action while it is still waiting to run.
     */
    void cancel();
}
