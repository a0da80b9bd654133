package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * The colours, backgrounds and themes of the current skin. A skin is on when the user picked one
 * in SkinManager; its colours are the picked skin's, the rest the plain look (white background).
 */
public class SkinManager2 {
    private static final SkinManager2 instance = new SkinManager2();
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
            return color();
        }

        public int getIconWidth() {
            return DensityUtils.dp2px(9);
        }
    }

    /** The main colour of the skin that SkinManager has picked (the default skin's with none). */
    private static int color() {
        return SkinTypeHelper.getSkinType(SkinManager.getInstance().getCurrentSkinTypeId()).getColor();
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

    public int getColor() { return color(); }
    public int getHighlightColor() { return color(); }
    public int getThemeColor() { return color(); }
    public int getPrimaryColor() { return color(); }
    public int getSkinColor() { return color(); }
    public int getSkinType() { return color(); }
    public int getIconColor() { return color(); }
    public int getTextColor() { return Color.BLACK; }
    public int getBackgroundColor() { return Color.WHITE; }
    public int defaultDirection() { return color(); }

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
