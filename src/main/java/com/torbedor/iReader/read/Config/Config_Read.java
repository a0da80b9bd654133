/*
 * Holds every reading setting as public fields, loaded from the config_read preferences file and
 * rewritten one field at a time by its change or enable setter. load rebuilds the theme and
 * line-style objects from the stored names, since ConfigStore keeps only booleans, numbers and
 * strings. buildRenderConfig turns the fields into the engine's RenderConfig. The change methods
 * that take a RenderConfig update both the stored field and that render config, so the page can
 * follow without a full rebuild. getEnableFlag packs several switches into the bit set the engine
 * takes.
 */
package com.torbedor.iReader.read.Config;

import android.util.DisplayMetrics;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Core.RenderConfig;

/**
 * The reading settings (theme, style, layout, font, brightness, page turning, bars, TTS, comics),
 * kept across runs; each change is stored at once.
 */
public class Config_Read {

    /**
     * Preferences file name used by load and every save.
     */
    private static final String NAME = "config_read";

    /** How a book is read: by eye, by TTS, or listened to. */
    public enum ReadMode {
        /**
         * Stored by name in mReadMode rather than as the enum, because ConfigStore keeps only
         * strings and primitives.
         */
        Read, TTS, Listen
    }

    /** Bits of {@link #getEnableFlag()} handed to the layout engine. */
    public static final int FLAG_INDENT = 1, FLAG_SHOW_LAST_LINE = 2, FLAG_REAL_BOOK = 4, FLAG_TWO_PAGE = 8,
            FLAG_ANNOTATION = 16, FLAG_CHM_ZOOM = 32, FLAG_NIGHT = 64;

    /**
     * Theme name; isNightMode compares it with mReadNightStyleFile, and getConfigReadTheme builds
     * mRead_Theme from it.
     */
    public String mUseTheme = ReadThemeConstants.THEME_BG1;
    public String mUseStyle = "style_normal";
    public String mUseLayout = ReadThemeConstants.THEME_LAYOUT_PHONE35;
    public String mReadNightStyleFile = ReadThemeConstants.THEME_BG2;
    /**
     * Not stored; load and changeThemeTo rebuild it from mUseTheme.
     */
    public ReadTheme mRead_Theme;
    /**
     * Not stored; load and applyStyle rebuild it from mUseStyle.
     */
    public LineSpaceConfig mRead_Style;
    /** Width of the gap between two pages, in dp. */
    public int mMiddleRidgeWidth = 20;
    /**
     * Holds a ReadMode name; ReadMode.valueOf on it gives the mode back.
     */
    public String mReadMode = ReadMode.Read.name();
    /**
     * ARGB colours: opaque white background and opaque black text by default; changeThemeTo
     * overwrites both from the chosen theme.
     */
    public int mBgColor = 0xFFFFFFFF;
    public String mBgImage;
    public int mFontColor = 0xFF000000;
    /**
     * Kept at 1 or more by changeFontSizeTo.
     */
    public int mFontSize = 24;
    public String mFontFamily;
    public String mFontEnFamily;
    public int mLayoutMode;
    public boolean mIsVLayout;
    public boolean mLanguage = true;
    public int mScreenDirection;
    public int mBookEffectMode;
    public int mAutoScrollMode;
    public int mAutoScrollSpeed = 5;
    /**
     * Day and night brightness are separate fields, each with its own setter and its own auto
     * switch.
     */
    public float mBrightness = 0.5f;
    public float mBrightnessForNight = 0.2f;
    public boolean mEnableAutoBrightness = true;
    public boolean mEnableAutoBrightnessForNight = true;
    public boolean mEnableShowSysBar;
    public boolean mEnableShowImmersive = true;
    public boolean mEnableShowTopInfobar = true;
    public boolean mEnableShowBottomInfobar = true;
    public boolean mEnableShowBatteryNumber;
    public boolean mEnableShowPositionByPage;
    public boolean mEnableShowLastLine;
    public boolean mEnableVolumeKey = true;
    public boolean mEnableTwoPage;
    public boolean mEnableRealBook;
    public boolean mEnableIndent = true;
    public boolean mEnableAnnotation = true;
    public boolean mEnableChmZoom;
    public boolean mEnableOpenGL;
    public boolean mEnableFullScreenNextPage;
    public boolean mEnableAutoCloud = true;
    public boolean mEnableRestMind;
    public int mRestMindTime = 60;
    public boolean mEnableCustomLightUp;
    public int mCustomLightUpTime = 5;
    public int mCustomReadProgressMode;
    public int mReadProgStyle;
    public int mEbk3CacheChapLen = 3;
    public boolean mEnableSendIdeaOnlyForself;
    public boolean mEnableEpubChangeFont;
    public int mBookShelfSortMode;
    public int mTTSMode;
    public int mTTSSpeed = 50;
    public int mTTSExitTimeout;
    public int mTTSRestMindTime;
    public String mTTSVoiceLocal;
    public String mTTSVoiceOnline;
    public int mCartoonReadMode;
    public int mComicReadMode;
    public boolean mCartoonDanmuOpened = true;
    public boolean mCartoonDoubleClickZoomable = true;
    public boolean mCartoonNetAlertEnable = true;
    public boolean mCartoonSensorEnable;

    /**
     * ConfigStore fills the stored fields first, then the theme and style objects are built from
     * the names it loaded, so they match the stored choice.
     */
    public static Config_Read load() {
        Config_Read config = ConfigStore.load(NAME, new Config_Read());
        config.mRead_Theme = config.getConfigReadTheme(config.mUseTheme);
        config.mRead_Style = config.getConfigReadStyle(config.mUseStyle);
        return config;
    }

    private void save(String field) {
        ConfigStore.save(NAME, this, field);
    }

    public boolean isNightMode() {
        // Night mode is not a switch of its own: it holds while the theme in use is the night
        // theme; a null night theme means never.
        return mReadNightStyleFile != null && mReadNightStyleFile.equals(mUseTheme);
    }

    public boolean isImmersive() {
        return mEnableShowImmersive;
    }

    /**
     * Each enabled switch sets its bit; with only indent and annotation on and no night theme in
     * use, the flag is 1 | 16 = 17.
     */
    public int getEnableFlag() {
        int flag = 0;
        if (mEnableIndent) flag |= FLAG_INDENT;
        if (mEnableShowLastLine) flag |= FLAG_SHOW_LAST_LINE;
        if (mEnableRealBook) flag |= FLAG_REAL_BOOK;
        if (mEnableTwoPage) flag |= FLAG_TWO_PAGE;
        if (mEnableAnnotation) flag |= FLAG_ANNOTATION;
        if (mEnableChmZoom) flag |= FLAG_CHM_ZOOM;
        if (isNightMode()) flag |= FLAG_NIGHT;
        return flag;
    }

    public PageSpaceConfig getConfigReadLayout(String layout) {
        return PageSpaceConfig.obtain(layout, 0);
    }

    public LineSpaceConfig getConfigReadStyle(String style) {
        return LineSpaceConfig.obtain(style);
    }

    /** The named theme; the reader's own theme takes its colours from the user config. */
    public ReadTheme getConfigReadTheme(String theme) {
        // For any theme other than theme_user the object comes back as ReadTheme.of builds it.
        ReadTheme readTheme = ReadTheme.of(theme);
        if ("theme_user".equals(theme)) {
            UserConfig user = UserConfig.getInstance();
            readTheme.setCustom(user.customBackground);
            readTheme.setThemeKey(user.themeKey);
            readTheme.setBackColor(user.backColor);
            readTheme.setFontColor(user.fontColor);
        }
        return readTheme;
    }

    /** The render settings of the engine, built from this config. */
    public RenderConfig buildRenderConfig() {
        // The font size is handed over as both the current and the default size.
        RenderConfig rc = new RenderConfig();
        rc.setFontSize(mFontSize);
        rc.setDefFontSize(mFontSize);
        rc.setFontColor(mFontColor);
        rc.setBgColor(mBgColor);
        rc.setBgImgPath(mBgImage);
        // A background picture is used only when mBgImage is non-null; changeThemeTo sets it to
        // null for themes without one.
        rc.isUseBgImgPath(mBgImage != null);
        rc.setFontFamily(mFontFamily);
        rc.setFontEnFamily(mFontEnFamily);
        rc.setEnableIndent(mEnableIndent);
        rc.IsRealBookMode(mEnableRealBook);
        rc.setIsShowLastLine(mEnableShowLastLine);
        rc.setEnableShowTopInfoBar(mEnableShowTopInfobar);
        rc.setEnableShowBottomInfoBar(mEnableShowBottomInfobar);
        // Style then layout fill line spacing and page padding; applyStyle also refreshes
        // mRead_Style.
        applyStyle(rc);
        applyLayout(rc);
        return rc;
    }

    private void applyStyle(RenderConfig rc) {
        LineSpaceConfig style = getConfigReadStyle(mUseStyle);
        // Kept in step so mRead_Style matches the style last applied to a render config.
        mRead_Style = style;
        rc.setLineSpace(style.lineSpace);
        rc.setSectSapce(style.sectSpace);
    }

    private void applyLayout(RenderConfig rc) {
        PageSpaceConfig layout = getConfigReadLayout(mUseLayout);
        DisplayMetrics dm = APP.getResources().getDisplayMetrics();
        // Padding is a fraction of the screen: on a 1080 px wide screen a lrDistance of 0.05 gives
        // 54 px on each side, and the cast drops any part of a pixel. Top and bottom use the
        // screen height the same way.
        int lr = (int) (dm.widthPixels * layout.lrDistance);
        rc.setPaddingLeft(lr);
        rc.setPaddingRight(lr);
        rc.setPaddingTop((int) (dm.heightPixels * layout.upDistance));
        rc.setPaddingBottom((int) (dm.heightPixels * layout.bottomDistance));
    }

    public void changeThemeTo(String theme, RenderConfig rc) {
        mUseTheme = theme;
        // The theme name is stored first, then the theme's colours and picture are copied in
        // through setters that each store their own field, and last they are pushed into rc.
        save("mUseTheme");
        mRead_Theme = getConfigReadTheme(theme);
        changeBgColor(mRead_Theme.bgColor);
        changeFontColor(mRead_Theme.fontColor);
        // A theme with no picture stores a null image, which turns the picture off in rc below.
        changeBgImage(mRead_Theme.hasBgImage ? mRead_Theme.bgImagePath : null);
        rc.setBgColor(mBgColor);
        rc.setFontColor(mFontColor);
        rc.setBgImgPath(mBgImage);
        rc.isUseBgImgPath(mBgImage != null);
    }

    public void changeStyleTo(String style, RenderConfig rc) {
        mUseStyle = style;
        save("mUseStyle");
        // Only line and section spacing are reapplied to rc.
        applyStyle(rc);
    }

    public void changeLayoutTo(String layout, int oldLayout, RenderConfig rc) {
        mUseLayout = layout;
        save("mUseLayout");
        // Padding is recomputed against the current screen size.
        applyLayout(rc);
    }

    public void changeLayoutModeTo(int mode, RenderConfig rc) { mLayoutMode = mode; save("mLayoutMode"); }

    public void changeFontSizeTo(int size, RenderConfig rc) {
        // Sizes below 1 are raised to 1: 0 or -3 both give 1, and rc gets the same clamped value.
        mFontSize = Math.max(1, size);
        save("mFontSize");
        rc.setFontSize(mFontSize);
    }

    public void changeFontFamilyTo(String path, RenderConfig rc) {
        mFontFamily = path;
        save("mFontFamily");
        // rc receives the path as given, with no check here that the font file exists.
        rc.setFontFamily(path);
    }

    public void changeFontEnFamilyTo(String path, RenderConfig rc) {
        mFontEnFamily = path;
        save("mFontEnFamily");
        rc.setFontEnFamily(path);
    }

    /**
     * Stored as the enum's name, which load keeps as a plain string.
     */
    public void changeReadModeTo(ReadMode mode) { mReadMode = mode.name(); save("mReadMode"); }
    /**
     * Each one-line setter assigns its field and stores it under the same name; the string must
     * match the field name, or ConfigStore logs the failure and the value is not kept across runs.
     */
    public void changeBgColor(int color) { mBgColor = color; save("mBgColor"); }
    public void changeBgImage(String path) { mBgImage = path; save("mBgImage"); }
    public void changeFontColor(int color) { mFontColor = color; save("mFontColor"); }
    public void changeHVLayout(boolean vertical) { mIsVLayout = vertical; save("mIsVLayout"); }
    public void changeLanguage(boolean chinese) { mLanguage = chinese; save("mLanguage"); }
    public void changeScreenDirctionTo(int direction) { mScreenDirection = direction; save("mScreenDirection"); }
    public void changeTurnBookEffectTo(int effect) { mBookEffectMode = effect; save("mBookEffectMode"); }
    public void changeAutoScrollEffectTo(int effect) { mAutoScrollMode = effect; save("mAutoScrollMode"); }
    public void changeAutoScrollSpeedTo(int speed) { mAutoScrollSpeed = speed; save("mAutoScrollSpeed"); }
    /**
     * Brightness values are stored as given, with no range check here.
     */
    public void changeBrightnessTo(float b) { mBrightness = b; save("mBrightness"); }
    public void changeNeightBrightnessTo(float b) { mBrightnessForNight = b; save("mBrightnessForNight"); }
    public void enableAutoBrightness(boolean e) { mEnableAutoBrightness = e; save("mEnableAutoBrightness"); }
    public void enableNeightAutoBrightness(boolean e) { mEnableAutoBrightnessForNight = e; save("mEnableAutoBrightnessForNight"); }
    public void enableShowSysBar(boolean e) { mEnableShowSysBar = e; save("mEnableShowSysBar"); }
    public void enableShowImmersive(boolean e) { mEnableShowImmersive = e; save("mEnableShowImmersive"); }
    public void enableShowTopInfoBar(boolean e) { mEnableShowTopInfobar = e; save("mEnableShowTopInfobar"); }
    public void enableShowBottomInfoBar(boolean e) { mEnableShowBottomInfobar = e; save("mEnableShowBottomInfobar"); }
    public void enableShowBatteryNumber(boolean e) { mEnableShowBatteryNumber = e; save("mEnableShowBatteryNumber"); }
    public void enableShowPositionByPage(boolean e) { mEnableShowPositionByPage = e; save("mEnableShowPositionByPage"); }
    public void enableShowLastLine(boolean e) { mEnableShowLastLine = e; save("mEnableShowLastLine"); }
    public void enableVolumeKey(boolean e) { mEnableVolumeKey = e; save("mEnableVolumeKey"); }
    public void enableTwoPage(boolean e) { mEnableTwoPage = e; save("mEnableTwoPage"); }
    public void enableRealBook(boolean e) { mEnableRealBook = e; save("mEnableRealBook"); }
    public void enableIndent(boolean e) { mEnableIndent = e; save("mEnableIndent"); }
    public void enableAnnotation(boolean e) { mEnableAnnotation = e; save("mEnableAnnotation"); }
    public void enableChmZoom(boolean e) { mEnableChmZoom = e; save("mEnableChmZoom"); }
    public void enableOpenGL(boolean e) { mEnableOpenGL = e; save("mEnableOpenGL"); }
    public void enableFullScreenNextPage(boolean e) { mEnableFullScreenNextPage = e; save("mEnableFullScreenNextPage"); }
    public void changeAutoCloud(boolean e) { mEnableAutoCloud = e; save("mEnableAutoCloud"); }
    public void enableRestMind(boolean e) { mEnableRestMind = e; save("mEnableRestMind"); }
    public void changeRestMindTimeTo(int minute) { mRestMindTime = minute; save("mRestMindTime"); }
    public void enableCustomLightUp(boolean e) { mEnableCustomLightUp = e; save("mEnableCustomLightUp"); }
    public void changeCustomLightUpTimeTo(int time) { mCustomLightUpTime = time; save("mCustomLightUpTime"); }
    public void changeReadProgressModeTo(int mode) { mCustomReadProgressMode = mode; save("mCustomReadProgressMode"); }
    public void changeReadProgStyleTo(int style) { mReadProgStyle = style; save("mReadProgStyle"); }
    public void changeEbk3CacheChapLen(int len) { mEbk3CacheChapLen = len; save("mEbk3CacheChapLen"); }
    public void changeSendIdeaOnlyForself(boolean e) { mEnableSendIdeaOnlyForself = e; save("mEnableSendIdeaOnlyForself"); }
    public void setBookShelfSortMode(int mode) { mBookShelfSortMode = mode; save("mBookShelfSortMode"); }
    public void changeTTSModeTo(int mode) { mTTSMode = mode; save("mTTSMode"); }
    public void changeTTSSpeedTo(int speed) { mTTSSpeed = speed; save("mTTSSpeed"); }
    public void changeTTSExitTimeout(int timeout) { mTTSExitTimeout = timeout; save("mTTSExitTimeout"); }
    public void changeTTSRestMindTime(int minute) { mTTSRestMindTime = minute; save("mTTSRestMindTime"); }
    public void changeTTSVoiceLocalTo(String voice) { mTTSVoiceLocal = voice; save("mTTSVoiceLocal"); }
    public void changeTTSVoiceOnlineTo(String voice) { mTTSVoiceOnline = voice; save("mTTSVoiceOnline"); }
    public void setCartoonReadMode(int mode) { mCartoonReadMode = mode; save("mCartoonReadMode"); }
    public void setComicReadMode(int mode) { mComicReadMode = mode; save("mComicReadMode"); }
    public boolean isCartoonDanmuOpened() { return mCartoonDanmuOpened; }
    public void changeCartoonDanmu(boolean open) { mCartoonDanmuOpened = open; save("mCartoonDanmuOpened"); }
    public void enableCartoonDoubleClickZoom(boolean e) { mCartoonDoubleClickZoomable = e; save("mCartoonDoubleClickZoomable"); }
    public void enableCartoonNetworkAlert(boolean e) { mCartoonNetAlertEnable = e; save("mCartoonNetAlertEnable"); }
    public void enableCartoonSensorEnable(boolean e) { mCartoonSensorEnable = e; save("mCartoonSensorEnable"); }
}
