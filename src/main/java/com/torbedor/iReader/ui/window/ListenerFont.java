/*
 * Font-settings callbacks: font and size changes, font loading, opening settings, and
 * layout-direction and language switches.
 */
package com.torbedor.iReader.ui.window;

public interface ListenerFont {

    void onChangeFont(String fontName);

    void onChangeFontSize(int fontSize);

    void tryLoadFont();

    void gotoSettings();

    /**
     *
     * @param cancel 点击取消，点击确认传false
     */
    boolean changeHVLayout(boolean cancel);

    boolean changeLanguage(boolean cancel);
}
