package unnamed;

/** Gives a service's status: the current one, or the one saved last. */
public interface StatusProvider {
    /**
     * false gives the in-memory status; true reads the stored one.
     */
    Status getStatus(boolean saved);

    final class Status {
        public final String token;
        public final boolean enabled;

        public Status(String token, boolean enabled) {
            this.token = token;
            this.enabled = enabled;
        }
    }
}
