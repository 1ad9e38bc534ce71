package unnamed;

/** The item half of an ItemPair. */
public interface PairItem {
}
