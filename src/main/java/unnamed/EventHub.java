package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of a manager's status; each is told every change. */
public final class EventHub {
    /**
     * Copy on write lets a listener register during notifyChanged without error. That listener is
     * first told the next change.
     */
    public final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    public interface Listener {
        void onStatusChanged(StatusProvider.Status status);
    }

    /**
     * A listener registered twice is told twice.
     */
    public void register(Listener listener) {
        listeners.add(listener);
    }

    public void notifyChanged(StatusProvider.Status status) {
        for (Listener listener : listeners) listener.onStatusChanged(status);
    }
}
