/*
 * Connects the font window to the reading view. Font and size changes go straight to the
 * fragment's config changer. The two toggles answer with a boolean that tells whether anything
 * changed. The layout toggle flips the book's current orientation and the language toggle flips
 * the stored mLanguage flag, so each press reverses the one before.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.window.ListenerFont;
import com.torbedor.iReader.ui.window.WindowReadFont;

/**
 * The font window's controls: font, font size, vertical layout and simplified/traditional text go to the config changer.
 */
public class FontSizeListener implements ListenerFont {
    public final BookBrowserFragment fragment;
    public final WindowReadFont window;

    public FontSizeListener(BookBrowserFragment fragment, WindowReadFont window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onChangeFont(String fontName) {
        fragment.configChanger.fontFamilyTo(fontName, 0);
    }

    @Override
    public void onChangeFontSize(int fontSize) {
        fragment.configChanger.sizeTo(fontSize);
    }

    @Override
    public void tryLoadFont() {
        // Only lays out the page again with the fonts now present; no setting is changed.
        if (fragment.layoutCore != null) fragment.layoutCore.onRefreshPage(true);
    }

    @Override
    public void gotoSettings() {
        fragment.mControl.dissmiss(900000001);
    }

    @Override
    public boolean changeHVLayout(boolean cancel) {
        // A cancel, a missing book, or a book without vertical support leaves the layout as it is
        // and answers false.
        if (cancel || fragment.book == null || !fragment.book.isVerticalSupported()) {
            return false;
        }
        fragment.configChanger.changeHVLayout(!fragment.book.isVerticalLayout());
        return true;
    }

    @Override
    public boolean changeLanguage(boolean cancel) {
        if (cancel) {
            return false;
        }
        // The switch flips between simplified and traditional Chinese.
        fragment.configChanger.changeLauguage(!ConfigMgr.getInstance().getReadConfig().mLanguage);
        return true;
    }
}
