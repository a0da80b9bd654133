/*
 * Keeps the picked skin id in the "skin" preferences and reads it afresh on every call, so nothing
 * is cached here. getCurrentSkin, getSkinName and changeSkin are other names for the same read and
 * write. The empty string stands for "no custom skin", which is what hasCustomSkin tests.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;

/**
 * Remembers which skin the user picked (its type id, "" for the plain look) across launches.
 */
public class SkinManager {
    private static final String PREFS = "skin";
    private static final String KEY_SKIN = "skin_type";
    private static final SkinManager instance = new SkinManager();
    /**
     * One shared ThemeConfig, handed to every caller of getThemeConfig.
     */
    private final ThemeConfig themeConfig = new ThemeConfig();

    public static SkinManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContext.getSharedPreferences(PREFS);
    }

    public String getCurrentSkinTypeId() {
        return prefs().getString(KEY_SKIN, "");
    }

    public String getCurrentSkin() {
        return getCurrentSkinTypeId();
    }

    public String getSkinName() {
        return getCurrentSkinTypeId();
    }

    public boolean hasCustomSkin() {
        return !TextUtils.isEmpty(getCurrentSkinTypeId());
    }

    public void setSkinType(String skinTypeId) {
        // Null is stored as "", so it reads back as the plain look and hasCustomSkin turns false.
        prefs().edit().putString(KEY_SKIN, skinTypeId == null ? "" : skinTypeId).apply();
    }

    public void changeSkin(String skin) {
        setSkinType(skin);
    }

    /** Colour laid over the tab icons at night. */
    public int getFilterColor() {
        // Black at alpha 0x80 (128 of 255), about half opaque.
        return Color.argb(0x80, 0, 0, 0);
    }

    public ThemeConfig getThemeConfig() {
        return themeConfig;
    }
}
