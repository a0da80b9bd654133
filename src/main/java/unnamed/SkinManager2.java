package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * The colours, backgrounds and themes of the current skin. A skin is on when the user picked one
 * in SkinManager; with none picked everything here is the plain look (red highlight on white).
 */
public class SkinManager2 {
    private static final SkinManager2 instance = new SkinManager2();
    private static final int RED = 0xFFF54343;
    private final Skin skin = new Skin();
    private final ThemeConfig theme = new ThemeConfig();
    private final SearchBarTheme searchBarTheme = new SearchBarTheme();

    /** What a skin says about the status bar and the tab icons. */
    public static class Skin {
        public boolean useBlackStatusBarText() {
            return true;
        }

        public boolean isBlackText() {
            return true;
        }

        public int getHighlightColor() {
            return RED;
        }

        public int getIconWidth() {
            return DensityUtils.dp2px(9);
        }
    }

    public static SkinManager2 getInstance() {
        return instance;
    }

    public static Skin getSkin() {
        return instance.skin;
    }

    public boolean isSkinEnabled() {
        return SkinManager.getInstance().hasCustomSkin();
    }

    public boolean isSkinApplied() {
        return isSkinEnabled();
    }

    public String getType() {
        return SkinManager.getInstance().getCurrentSkinTypeId();
    }

    public Skin getCurrentSkin() {
        return skin;
    }

    public Skin getDayTheme() {
        return skin;
    }

    public Skin getTabStyle() {
        return skin;
    }

    public ThemeConfig getCurrentTheme() {
        return theme;
    }

    public SearchBarTheme getSearchBarTheme() {
        return searchBarTheme;
    }

    public boolean isStatusBarCovered() {
        return false;
    }

    public boolean needStatusBarCover() {
        return isStatusBarCovered();
    }

    public int getColor() { return RED; }
    public int getHighlightColor() { return RED; }
    public int getThemeColor() { return RED; }
    public int getPrimaryColor() { return RED; }
    public int getSkinColor() { return RED; }
    public int getSkinType() { return RED; }
    public int getIconColor() { return RED; }
    public int getTextColor() { return Color.BLACK; }
    public int getBackgroundColor() { return Color.WHITE; }
    public int defaultDirection() { return RED; }

    public Drawable getToolbarBackground() {
        return new ColorDrawable(getBackgroundColor());
    }

    public Drawable getTopBarDrawable() {
        return getToolbarBackground();
    }

    public int getThemeResId(boolean day) {
        return AppContext.getAppContext().getApplicationInfo().theme;
    }

    public int getButtonBackground() { return 0; }
    public int getButtonBackgroundResId() { return 0; }
    public int getBackgroundRes() { return 0; }
    public int getBookButtonBackgroundRes() { return 0; }

    /** A skin can carry an ad; the plain look has none. */
    public String getAdClickUrl() { return null; }
    public String getCampaignUrl() { return null; }
    public String getAdvertiseId() { return null; }
}
