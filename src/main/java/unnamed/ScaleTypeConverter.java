package unnamed;

import android.widget.ImageView;

/**
 * The image scale type an XML attribute names by its ordinal (FIT_CENTER when out of range).
 */
public class ScaleTypeConverter {

    public static ImageView.ScaleType fromValue(int ordinal) {
        ImageView.ScaleType[] types = ImageView.ScaleType.values();
        return ordinal >= 0 && ordinal < types.length ? types[ordinal] : ImageView.ScaleType.FIT_CENTER;
    }
}
