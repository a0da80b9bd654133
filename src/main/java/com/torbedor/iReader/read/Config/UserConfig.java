/*
 * Keeps one UserConfig per process, loaded lazily from ConfigStore under "config_user". Each
 * setter assigns its field and then saves that single field, so a change written straight to a
 * public field is not saved by this class. The spacing fields start at -1, which marks them as
 * unset.
 */
package com.torbedor.iReader.read.Config;

/**
 * The reader's own theme (custom background and text colour) and own spacing.
 */
public class UserConfig {

    private static final String NAME = "config_user";
    private static UserConfig sInstance;

    public boolean customBackground;
    public String themeKey = "";
    public int backColor = 0xFFFFFFFF;
    public int fontColor = 0xFF000000;
    public String styleName = "style_user";
    public float upDistance = -1;
    public float bottomDistance = -1;
    public float lrDistance = -1;
    public float lineDistance = -1;
    public float duanDistance = -1;

    /**
     * synchronized, so two first callers cannot both load and then replace the shared instance.
     */
    public static synchronized UserConfig getInstance() {
        if (sInstance == null) {
            sInstance = ConfigStore.load(NAME, new UserConfig());
        }
        return sInstance;
    }

    /** Whether the reader has set a theme of their own. */
    public boolean isReady() {
        // The default empty themeKey, or null, counts as no theme of the reader's own.
        return themeKey != null && themeKey.length() > 0;
    }

    public boolean hasUserDistance() {
        // True only when all five spacing values are 0 or more. A single value left at -1 makes
        // the whole user spacing count as unset.
        return upDistance >= 0 && bottomDistance >= 0 && lrDistance >= 0 && lineDistance >= 0 && duanDistance >= 0;
    }

    private void set(String field) {
        ConfigStore.save(NAME, this, field);
    }

    public void setCustomBackground(boolean v) { customBackground = v; set("customBackground"); }
    public void setThemeKey(String v) { themeKey = v; set("themeKey"); }
    public void setBackColor(int v) { backColor = v; set("backColor"); }
    public void setFontColor(int v) { fontColor = v; set("fontColor"); }
    public void setUpDistance(float v) { upDistance = v; set("upDistance"); }
    public void setBottomDistance(float v) { bottomDistance = v; set("bottomDistance"); }
    public void setLRDistance(float v) { lrDistance = v; set("lrDistance"); }
    public void setLineDistance(float v) { lineDistance = v; set("lineDistance"); }
    public void setDuanDistance(float v) { duanDistance = v; set("duanDistance"); }
}
