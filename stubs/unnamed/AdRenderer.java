package unnamed;

/** Stand-in for the ad SDK's AdRenderer (ad service, not served). */
public interface AdRenderer {
}
