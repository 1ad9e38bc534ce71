package unnamed;

/** Stand-in for the ad SDK's AdWebViewClient (ad service, not served). */
public interface AdWebViewClient {
}
