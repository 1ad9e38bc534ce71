/*
 * Tears down a PresenterHolder by clearing its container, detaching any presenter and cancelling
 * any pending action.
 */
package unnamed;

public final class CleanupTask implements Runnable {
    public final PresenterHolder owner;

    public CleanupTask(PresenterHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.container.clear();
        Presenter presenter = owner.container.getPresenter();
        if (presenter != null) {
            presenter.detach();
        }
        PendingAction pendingAction = owner.pendingAction;
        if (pendingAction != null) {
            pendingAction.cancel();
            // Nulling the field stops a later run from cancelling the same action again.
            owner.pendingAction = null;
        }
    }
}
