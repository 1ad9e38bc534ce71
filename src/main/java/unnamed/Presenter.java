package unnamed;

/** Presents into a container until detached. */
public interface Presenter {
    /**
     * Stops this presenter from presenting into its container.
     */
    void detach();
}
