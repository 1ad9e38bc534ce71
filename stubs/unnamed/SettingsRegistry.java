package unnamed;

/** Stand-in for the ad SDK's settings (ad service, not served): no server settings, so each key gives its default. */
public final class SettingsRegistry {
    public static final SettingsRegistry instance = new SettingsRegistry();

    public static SettingsRegistry getInstance() {
        return instance;
    }

    public <T> T get(ResourceKey<T> key) {
        return key.defaultValue;
    }
}
