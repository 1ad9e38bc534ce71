package unnamed;

/** Stand-in for the ad SDK's MRAID script settings (ad service, not served); the scripts default to empty. */
public final class MraidResources {
    public static final ResourceKey<String> MRAID_SCRIPT_CONFIG = new ResourceKey<String>("mraid_script_config", "");
    public static final ResourceKey<String> MRAID_SCRIPT_CUSTOM = new ResourceKey<String>("mraid_script_custom", "");
    public static final ResourceKey<String> MRAID_SCRIPT_DEFAULT = new ResourceKey<String>("mraid_script_default", "");
}
