// Stand-in for the Facebook Audience Network SDK's AdSettings (ad service, not served). No ad is served here:
// loads answer "No fill" unless a test's own call sets setTestFill(true).
package com.facebook.ads;

public class AdSettings {
    static boolean testFill = false;

    public static void addTestDevice(String deviceHash) {
        // every device is a test device here: nothing to record
    }

    // Test switch (not part of the SDK): true makes every later loadAd fill with an empty ad.
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }
}
