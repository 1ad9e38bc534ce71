package unnamed;

/** How a suppressed exception is recorded against the exception that suppressed it. */
public abstract class SuppressionStrategy {
    /**
     * Records suppressed against target; how it is stored is up to the subclass.
     */
    public abstract void addSuppressed(Throwable target, Throwable suppressed);
}
