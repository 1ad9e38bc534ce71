// Stand-in for the Google Mobile Ads SDK's zzang (ad service, not served): the ad size info an AdWebView gives.
package com.google.android.gms.internal.ads;

public final class zzang {
}
