package unnamed;

/** Owns a container with its presenter, and an action that may be pending (see CleanupTask). */
public class PresenterHolder {
    public Container container;
    public PendingAction pendingAction;

    /**
     * A container that can be emptied and that gives its presenter.
     */
    public interface Container {
        void clear();

        Presenter getPresenter();
    }
}
