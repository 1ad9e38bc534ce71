package unnamed;

/** The state type ids in order; StateSwitchMap maps the indexes 0 and 2 to its case labels. */
public final class StateTypes {
    /**
     * Index equals id here, so index 2 holds id 2.
     */
    public static final int[] values = {0, 1, 2};
}
