package unnamed;

/** Stand-in for the ad SDK's AdMetadata (ad service, not served). */
public interface AdMetadata {
}
