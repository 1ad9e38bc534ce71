/*
 * Holds the settings of one ad request in final fields and returns most of them through the
 * AdRequestParams getters. The constructor stores its scalar and object arguments directly. It
 * splits the incoming URL list in two: entries starting with "custom:" become boolean
 * custom-targeting flags, and every other entry is kept as a neighboring content URL.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.internal.ads.zzpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@AdsComponent
public final class AdRequestInfo
  implements AdRequestParams
{
  public final Date birthday;
  public final boolean childDirected;
  /**
   * Filled only from "custom:" entries whose third part is exactly "true" or "false", compared
   * case-sensitively. A key that repeats overwrites its earlier value.
   */
  public final Map<String, Boolean> customTargeting;
  public final Set<String> keywords;
  public final Location location;
  public final int mediationVersion;
  /**
   * A new list holding the non-"custom:" entries in their original order. It is empty, never null,
   * when the argument is null.
   */
  public final List<String> neighboringContentUrls;
  public final zzpl requestConfiguration;
  public final int gender;
  public final boolean forceTestAds;

  public AdRequestInfo(Date birthday, int gender, Set<String> keywords, Location location, boolean childDirected, int mediationVersion, zzpl requestConfiguration, List<String> neighboringContentUrls, boolean forceTestAds)
  {
    this.birthday = birthday;
    this.gender = gender;
    this.keywords = keywords;
    this.location = location;
    this.childDirected = childDirected;
    this.mediationVersion = mediationVersion;
    this.requestConfiguration = requestConfiguration;
    this.forceTestAds = forceTestAds;

    this.neighboringContentUrls = new ArrayList();

    this.customTargeting = new HashMap();

    if (neighboringContentUrls != null)
      for (String str : neighboringContentUrls)
        if (str.startsWith("custom:")) {
          // The split limit of 3 lets the value part keep colons. "custom:sports:true" gives
          // ["custom","sports","true"] and stores sports=true. "custom:sports" gives only 2 parts
          // and is dropped. "custom:a:b:true" gives parts[2]="b:true", which is neither value, so
          // it is dropped too.
          String[] parts = str.split(":", 3);
          if (parts.length == 3)
            if ("true".equals(parts[2]))
              this.customTargeting.put(parts[1], true);
            else if ("false".equals(parts[2]))
              this.customTargeting.put(parts[1], false);
        }
        else {
          this.neighboringContentUrls.add(str);
        }
  }

  @Override
  public final boolean isForceTestAds()
  {
    return this.forceTestAds;
  }

  @Override
  public final Date getBirthday() {
    return this.birthday;
  }

  @Override
  public final boolean isChildDirected() {
    return this.childDirected;
  }

  /**
   * Returns the same Set passed to the constructor, so later changes to that set show here.
   */
  @Override
  public final Set<String> getKeywords() {
    return this.keywords;
  }

  @Override
  public final int getMediationVersion() {
    return this.mediationVersion;
  }

  @Override
  public final Location getLocation() {
    return this.location;
  }

  @Override
  public final int getGender() {
    return this.gender;
  }
}
