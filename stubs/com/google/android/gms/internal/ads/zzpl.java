// Stand-in for the Google Mobile Ads SDK's zzpl (ad service, not served): the request configuration AdRequestInfo keeps.
package com.google.android.gms.internal.ads;

public final class zzpl {
}
