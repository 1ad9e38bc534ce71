/*
 * Rebuilds a zzatv from a Parcel by reading tagged fields up to the end position that
 * ParcelFields.readHeaderEnd returns, keeping field 1 as an int and field 2 as a byte array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzatv;

public final class BytesParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelFields.readHeaderEnd(parcel);
    // Fields absent from the parcel leave these defaults of 0 and null.
    int intValue = 0;
    byte[] bytes = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      int fieldIdMask = 65535;
      // Only the low 16 bits choose the case, so a header of 0x00080002 selects case 2; other ids
      // are skipped, and a repeated id keeps its last value.
      switch (header & fieldIdMask) {
        case 1:
          intValue = ParcelFields.readIntField(parcel, header);
          break;
        case 2:
          bytes = ParcelFields.readByteArrayField(parcel, header);
          break;
        default:
          ParcelFields.skipField(parcel, header);
          break;
      }
    }
    ParcelFields.checkEnd(parcel, end);
    return new zzatv(intValue, bytes);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zzatv[size];
  }
}
