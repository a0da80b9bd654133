/*
 * Converts a Parcelable to a byte array and back through a pooled Parcel, which each method
 * recycles in finally even when writing or reading throws.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Turns a Parcelable into bytes for storage and back.
 */
public class ParcelUtil {

    public static byte[] marshall(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    public static <T> T unmarshall(byte[] bytes, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // After unmarshall the position sits at the end, so without this rewind
            // createFromParcel would read nothing.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
