// Stand-in for the Google Mobile Ads SDK's zzatv (ad service, not served): the int and bytes that BytesParcelCreator reads.
package com.google.android.gms.internal.ads;

public final class zzatv {
    public final int version;
    public final byte[] bytes;

    public zzatv(int version, byte[] bytes) {
        this.version = version;
        this.bytes = bytes;
    }
}
