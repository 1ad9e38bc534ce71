package unnamed;

/**
 * A pair of a {@link PairItem} and an associated {@link ResultCallback2}.
 */
public final class ItemPair {

    /**
     * The paired item.
     */
    public final PairItem first;

    /**
     * The paired callback.
     */
    public final ResultCallback2 second;


    /**
     * Constructs a new instance.
     *
     * @param item the {@link PairItem} to pair
     * @param callback the {@link ResultCallback2} to pair
     */
    public ItemPair(PairItem item, ResultCallback2 callback) {
        // Both values are stored exactly as given; neither is checked, so either may be null.
        this.first = item;
        this.second = callback;
    }
}
