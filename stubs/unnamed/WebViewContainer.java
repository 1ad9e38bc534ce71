package unnamed;

/** Stand-in for the ad SDK's web view container (ad service, not served): what an ad web view tells its client. */
public interface WebViewContainer {
    DisplayConfig getDisplayConfig();

    boolean isCustomMode();

    RuntimeInfo getRuntimeInfo();

    interface DisplayConfig {
        boolean isEnabled();
    }

    class RuntimeInfo {
        public final String name;

        public RuntimeInfo(String name) {
            this.name = name;
        }
    }
}
