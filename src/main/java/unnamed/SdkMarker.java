package unnamed;

/** Marks a class that belongs to the ad SDK's web view code. */
public @interface SdkMarker {
}
