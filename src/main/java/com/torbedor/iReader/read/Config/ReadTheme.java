/*
 * Builds a theme from a theme name. of sets both name and themeKey to that name, starting from
 * black text on white. For four built-in names it replaces the page colour, and for one of them
 * also the text colour. Any other name, including null, keeps black on white. fromName gives the
 * same result as of.
 */
package com.torbedor.iReader.read.Config;

import android.graphics.Color;

import java.io.Serializable;

/**
 * A reading theme: page colour (or picture) and text colour. The built-in themes are named by
 * ReadThemeConstants; "theme_user" is the reader's own.
 */
public class ReadTheme implements Serializable {

    public String name;
    public String themeKey;
    public boolean isCustom;
    public int fontColor = Color.BLACK;
    public int bgColor = Color.WHITE;
    public int backColor = Color.WHITE;
    public int backgroundColor = Color.WHITE;
    public boolean hasBgImage;
    public String bgImagePath;

    public static ReadTheme of(String name) {
        ReadTheme theme = new ReadTheme();
        theme.name = name;
        theme.themeKey = name;
        // THEME_BG2 is the only branch that also changes the text colour; the other three keep
        // black text.
        if (ReadThemeConstants.THEME_BG2.equals(name)) {
            theme.setBackColor(0xFF1E1E1E);
            theme.setFontColor(0xFF7A7A7A);
        } else if (ReadThemeConstants.THEME_BG3.equals(name)) {
            theme.setBackColor(0xFFF5E9CF);
        } else if (ReadThemeConstants.THEME_BG_HUYAN.equals(name)) {
            theme.setBackColor(0xFFCCE8CF);
        } else if (ReadThemeConstants.THEME_BG_FINE.equals(name)) {
            theme.setBackColor(0xFFF3F0E8);
        }
        return theme;
    }

    public static ReadTheme fromName(String name) {
        return of(name);
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public void setThemeKey(String key) {
        themeKey = key;
    }

    public void setFontColor(int color) {
        fontColor = color;
    }

    /**
     * One colour is written to all three background fields, which keeps backColor, bgColor and
     * backgroundColor equal whenever this setter is used.
     */
    public void setBackColor(int color) {
        backColor = color;
        bgColor = color;
        backgroundColor = color;
    }
}
