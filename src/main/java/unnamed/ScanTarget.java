/*
 * Pairs a required ScanHost with a mutable set of names, so duplicate names collapse.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;

public final class ScanTarget {
    public final ScanHost host;
    public Collection<String> names = new HashSet();

    public ScanTarget(ScanHost scanHost) {
        // Rejects a null host at construction.
        if (scanHost == null) {
            throw new NullPointerException();
        }
        this.host = scanHost;
    }
}
