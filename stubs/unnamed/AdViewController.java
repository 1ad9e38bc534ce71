package unnamed;

/** Stand-in for the ad SDK's ad view controller (ad service, not served): told when the page asks for mraid.js. */
public interface AdViewController {
    void onMraidRequested();
}
