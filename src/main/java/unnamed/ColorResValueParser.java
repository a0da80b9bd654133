package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Reads a colour value of the form "dayColour@nightColour" (e.g. "#222222@#999999") and gives the
 * colour for the current theme, or 0 when the value holds no valid colour for it.
 */
public class ColorResValueParser {

    public Integer apply(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        String color = forTheme(value);
        try {
            return TextUtils.isEmpty(color) ? 0 : Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /** The part of a "day@night" value for the current theme: the day part when there is no night one. */
    public static String forTheme(String value) {
        String[] parts = value.split("@", -1);
        return parts.length > 1 && ThemeManager.getInstance().isNightMode() ? parts[1] : parts[0];
    }
}
