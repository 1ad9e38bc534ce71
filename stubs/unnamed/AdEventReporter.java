package unnamed;

import java.util.Map;

/** Stand-in for the ad SDK's event reporting listener (ad service, not served): told each request an ad page makes. */
public interface AdEventReporter extends AdListener {
    void reportRequest(String url, Map<String, String> headers, int source);
}
