/*
 * Writes and reads booleans in a Parcel as ints, where any nonzero int reads as true.
 */
package unnamed;

import android.os.Parcel;

public class ParcelUtils
{
	static
	{
		ParcelUtils.class.getClassLoader();
	}

	public static void writeTrue(Parcel p)
	{
		p.writeInt(1);
	}
	public static boolean readBoolean(Parcel p)
	{
		return p.readInt() != 0;
	}
}
