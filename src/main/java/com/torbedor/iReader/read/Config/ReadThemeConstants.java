/*
 * Shared constants for reader display: the normal mode, default size, spacing, padding, indent and
 * alignment values, plus string keys naming background themes and layouts.
 */
package com.torbedor.iReader.read.Config;

/**
 * 阅读显示配置常量
 *
 */
public class ReadThemeConstants {

    //---read style-----
    public static final int MODE_NORMAL = 1;

    /**
     * Upper bound on size steps.
     */
    public static final int SIZE_STEP_LIMIT = 10;

    /**
     * Upper end of a progress scale.
     */
    public static final int PROGRESS_MAX = 100;

    public static final int ALIGN_DEFAULT = 3;

    public static final int FONT_SIZE_DEFAULT = 12;

    public static final int LINE_SPACE_DEFAULT = 15;

    public static final int PADDING_DEFAULT = 10;

    public static final int INDENT_DEFAULT = 4;
    
    // --read theme bg---
    public static final String THEME_BG1 = "theme_bg1";
    public static final String THEME_BG2 = "theme_bg2";
    public static final String THEME_BG3 = "theme_bg3";
    public static final String THEME_BG_FINE = "theme_bgfine";
    public static final String THEME_BG_HUYAN = "theme_bg_huyan";//护眼
    
    // -- read theme layout---
    public static final String THEME_LAYOUT_PHONE35 = "theme_layout_phone35";
    public static final String THEME_LAYOUT_PAD70 = "theme_layout_pad70";
    public static final String THEME_LAYOUT_PAD100 = "theme_layout_pad100";

    /**
     * Each _ALT key holds the same string as its counterpart above, so the two names are
     * interchangeable in comparisons.
     */
    public static final String THEME_LAYOUT_PHONE35_ALT = "theme_layout_phone35";
    public static final String THEME_LAYOUT_PAD70_ALT = "theme_layout_pad70";
    public static final String THEME_LAYOUT_PAD100_ALT = "theme_layout_pad100";
}
