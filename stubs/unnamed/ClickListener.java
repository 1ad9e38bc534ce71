package unnamed;

/** Stand-in for the ad SDK's click listener that OpenSystemBrowserHandler is given (ad service, not served). */
public interface ClickListener {
}
