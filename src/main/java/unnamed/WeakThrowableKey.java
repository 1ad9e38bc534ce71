package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** A weak key for a throwable that is equal to another key of the same throwable instance. */
public final class WeakThrowableKey extends WeakReference<Throwable> {
    public final int hash;

    public WeakThrowableKey(Throwable throwable, ReferenceQueue<Throwable> queue) {
        super(throwable, queue);
        // The hash is taken at creation, so it stays the same after the throwable is collected.
        this.hash = System.identityHashCode(throwable);
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        WeakThrowableKey key = (WeakThrowableKey) other;
        // Identity decides: while referents live, two keys match only for the same instance.
        return hash == key.hash && get() == key.get();
    }
}
