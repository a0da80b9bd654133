package unnamed;

import android.graphics.drawable.Drawable;

/**
 * How the search bar of the top bar looks under the current skin: its leading icon, that icon's
 * size and margin, the search glass and the hint colour. The plain look has no leading icon and
 * the standard grey hint.
 */
public class SearchBarTheme {

    public Drawable getIconDrawable() {
        return null;
    }

    public int getIconWidth() {
        return DensityUtils.dp2px(20);
    }

    public int getIconHeight() {
        return DensityUtils.dp2px(20);
    }

    public int getIconLeftMargin() {
        return DensityUtils.dp2px(8);
    }

    public boolean isIconTinted() {
        return true;
    }

    public Drawable getSearchIcon() {
        return null;
    }

    public int getHintTextColor() {
        return 0xFF999999;
    }
}
