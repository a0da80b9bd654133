package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Turns a parcelable of a plugin's class back into a parcel the host can read with its own types.
 */
public class ParcelUnwrapper {

    /** The parcel is positioned at its start; null for a null parcelable. */
    public static Parcel unwrap(Parcelable parcelable) {
        if (parcelable == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }
}
