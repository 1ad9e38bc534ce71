package unnamed;

import android.os.Parcel;

/**
 * Reads a parcel laid out as fields: each field is an int header, its id in the low 16 bits and its
 * size in the high 16 (0xFFFF meaning the size follows as an int), then its data. The whole object
 * is one such field whose data are the other fields.
 */
public final class ParcelFields {
    /**
     * Header 0x00080003 has high half 0x0008, not 0xFFFF, so size is 8 and id is 3. With high half
     * 0xFFFF the size is the next int, and reading it moves the parcel on.
     */
    public static int readSize(Parcel parcel, int header) {
        // The mask undoes the sign extension of >> for sizes of 0x8000 and up.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    /** Reads the object's header and gives the position where its fields end. */
    public static int readHeaderEnd(Parcel parcel) {
        int size = readSize(parcel, parcel.readInt());
        // The position is already past the header and any extended size, so this is the first
        // field's start plus size.
        return parcel.dataPosition() + size;
    }

    public static int readIntField(Parcel parcel, int header) {
        // Called for its side effect: an extended size must be consumed before the int.
        readSize(parcel, header);
        return parcel.readInt();
    }

    /** A field of size 0 is a null array. */
    public static byte[] readByteArrayField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // start is taken after the size, since the size counts only the data.
        int start = parcel.dataPosition();
        // An empty field leaves the position at start, which is also its end.
        if (size == 0) return null;
        byte[] bytes = parcel.createByteArray();
        // createByteArray reads its own length. Seeking to start + size skips any padding it did
        // not read.
        parcel.setDataPosition(start + size);
        return bytes;
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void checkEnd(Parcel parcel, int end) {
        // Ending short of end or past it means the fields did not match the declared size.
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }
}
