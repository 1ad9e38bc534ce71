package unnamed;

/** Stand-in for the ad SDK's AdViewState (ad service, not served). */
public interface AdViewState {
}
