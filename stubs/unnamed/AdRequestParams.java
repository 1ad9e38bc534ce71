package unnamed;

import android.location.Location;

import java.util.Date;
import java.util.Set;

/** Stand-in for the ad SDK's request parameters (ad service, not served), as AdRequestInfo gives them. */
public interface AdRequestParams {
    boolean isForceTestAds();

    Date getBirthday();

    boolean isChildDirected();

    Set<String> getKeywords();

    int getMediationVersion();

    Location getLocation();

    int getGender();
}
