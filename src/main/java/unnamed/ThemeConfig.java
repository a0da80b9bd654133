package unnamed;

import android.graphics.drawable.Drawable;

import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

/**
 * The bottom-bar look of the current skin. The plain look brings no icons of its own (null: the
 * tab keeps its default icon), tints its icons and follows the app's night mode.
 */
public class ThemeConfig {

    public Drawable getAppIcon(BottomTabType type) {
        return null;
    }

    public Drawable getNormalIcon(BottomTabType type) {
        return getAppIcon(type);
    }

    public Drawable getHighIcon(BottomTabType type) {
        return null;
    }

    public Drawable getHighlightIcon(BottomTabType type) {
        return getHighIcon(type);
    }

    public Drawable getNightDrawable() {
        return null;
    }

    public int getBadgeMargin() {
        return DensityUtils.dp2px(16);
    }

    public boolean isTintEnabled() {
        return true;
    }

    public boolean isHighTintEnabled() {
        return true;
    }

    public boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }
}
