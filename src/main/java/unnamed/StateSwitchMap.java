package unnamed;

// Maps value indexes of StateTypes to switch case labels
public final class StateSwitchMap {
    public static final int[] mapping = new int[StateTypes.values.length];

    static {
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
