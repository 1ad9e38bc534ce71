package unnamed;

/** Stand-in for the ad SDK's AdListener (ad service, not served). */
public interface AdListener {
}
