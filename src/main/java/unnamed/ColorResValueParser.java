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
        String[] parts = value.split("@", -1);
        String color = parts.length > 1 && ThemeManager.getInstance().isNightMode() ? parts[1] : parts[0];
        try {
            return TextUtils.isEmpty(color) ? 0 : Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
