package unnamed;

/** Stand-in for the ad SDK's AdEventListener (ad service, not served). */
public interface AdEventListener {
}
