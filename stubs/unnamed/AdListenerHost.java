package unnamed;

/** Stand-in for the ad SDK's AdListenerHost (ad service, not served). */
public interface AdListenerHost {
}
