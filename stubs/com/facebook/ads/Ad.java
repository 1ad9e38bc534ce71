// Stand-in for the Facebook Audience Network SDK's Ad (ad service, not served): the type the listeners are handed.
package com.facebook.ads;

public interface Ad {
}
