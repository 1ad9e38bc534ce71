package unnamed;

/** Marks a part of the ad SDK. */
public @interface AdsComponent {
}
