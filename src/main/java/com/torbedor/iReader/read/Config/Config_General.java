/*
 * Holds app-wide switches loaded from the config_general preferences file into a new object, so
 * declared defaults hold for anything never saved. Every setter assigns its field and then stores
 * it through ConfigStore under the field's own name. Renaming a field therefore needs the matching
 * string in its setter changed too, or the value is lost on restart.
 */
package com.torbedor.iReader.read.Config;

/**
 * App-wide reading switches (night mode, animations, push, skin...), kept across runs.
 */
public class Config_General {

    /**
     * Preferences file name shared by load and every save.
     */
    private static final String NAME = "config_general";

    public boolean mEnableNight;
    public boolean mDisableAnimation;
    public boolean mDisableBookShelfCoverFlow;
    public boolean mDisableOnlineCover;
    public boolean mEnableCommunityTip = true;
    public boolean mEnableMsgBanner = true;
    public boolean mEnablePush = true;
    /** The day theme to go back to when night mode ends. */
    public String mReadCurrStyle = ReadThemeConstants.THEME_BG1;
    public String mReaderSkin = "";
    public boolean mDebugDrawLineArea;
    public boolean mDebugDrawMarginArea;
    public boolean mDebugDrawRenderArea;
    public boolean mDebugDrawSectArea;

    /**
     * Builds a fresh object with its defaults and lets ConfigStore overwrite only the stored
     * fields.
     */
    public static Config_General load() {
        return ConfigStore.load(NAME, new Config_General());
    }

    private void save(String field) {
        ConfigStore.save(NAME, this, field);
    }

    /**
     * Observers are told only after the value is assigned and stored, so whatever they read back
     * already holds the new night setting.
     */
    public void changeNight(boolean enable) { mEnableNight = enable; save("mEnableNight"); com.torbedor.iReader.app.GlobalObserver.getInstance().notifyNightChanged(); }
    public void disableAnimation(boolean disable) { mDisableAnimation = disable; save("mDisableAnimation"); }
    public void disableBookShelfCoverFlow(boolean disable) { mDisableBookShelfCoverFlow = disable; save("mDisableBookShelfCoverFlow"); }
    public void disableOnlineCover(boolean disable) { mDisableOnlineCover = disable; save("mDisableOnlineCover"); }
    public void changeCommunityTip(boolean enable) { mEnableCommunityTip = enable; save("mEnableCommunityTip"); }
    public void changeMsgBanner(boolean enable) { mEnableMsgBanner = enable; save("mEnableMsgBanner"); }
    public void changePush(boolean enable) { mEnablePush = enable; save("mEnablePush"); }
    /**
     * Stores the day theme to return to; it does not change the theme in use, which Config_Read
     * keeps in its own field.
     */
    public void changeReadStyleRec(String style) { mReadCurrStyle = style; save("mReadCurrStyle"); }
    public void changeReaderSkinTo(String skin) { mReaderSkin = skin; save("mReaderSkin"); }
    /**
     * The debug-draw switches are stored like every other switch, one key per field.
     */
    public void enableDebugDrawLineArea(boolean enable) { mDebugDrawLineArea = enable; save("mDebugDrawLineArea"); }
    public void enableDebugDrawMarginArea(boolean enable) { mDebugDrawMarginArea = enable; save("mDebugDrawMarginArea"); }
    public void enableDebugDrawRenderArea(boolean enable) { mDebugDrawRenderArea = enable; save("mDebugDrawRenderArea"); }
    public void enableDebugDrawSectArea(boolean enable) { mDebugDrawSectArea = enable; save("mDebugDrawSectArea"); }
}
