package unnamed;

/** Marks a class of the ad SDK's request handling. */
public @interface ClassMarker {
}
