/*
 * Turns four content-mode names into ImageView scale types through a fixed lookup table.
 * canAppliedTo() tells whether a string is one of those names, so a caller can check before
 * calling apply().
 */
package unnamed;

import android.widget.ImageView;
import java.util.HashMap;
import java.util.Map;

/**
 * An image's content mode: "scaleToFill", "scaleAspectFit", "scaleAspectFill" or "center".
 */
public class ScaleTypeParser implements ValueParser<ImageView.ScaleType> {

    private static final Map<String, ImageView.ScaleType> VALUES = new HashMap<>();

    static {
        VALUES.put("scaleToFill", ImageView.ScaleType.FIT_XY);
        VALUES.put("scaleAspectFit", ImageView.ScaleType.FIT_CENTER);
        VALUES.put("scaleAspectFill", ImageView.ScaleType.CENTER_CROP);
        VALUES.put("center", ImageView.ScaleType.CENTER);
    }

    @Override
    public boolean canAppliedTo(String value) {
        return VALUES.containsKey(value);
    }

    @Override
    public ImageView.ScaleType apply(String value) {
        // Returns null for any unknown name, including null, so canAppliedTo() should be checked
        // first.
        return VALUES.get(value);
    }
}
