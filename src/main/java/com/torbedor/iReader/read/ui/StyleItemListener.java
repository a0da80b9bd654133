/*
 * Applies a theme or style chosen in the font window by passing the picked item's name to the
 * fragment's config changer; the change type decides which of the two calls is made.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.read.Config.ConfigItem;
import com.torbedor.iReader.ui.extension.view.listener.ListenerStyleItem;
import com.torbedor.iReader.ui.window.WindowReadFont;

/**
 * A theme or style picked in the font window is applied to the book.
 */
public class StyleItemListener implements ListenerStyleItem {
    public final BookBrowserFragment fragment;
    public final WindowReadFont window;

    public StyleItemListener(BookBrowserFragment fragment, WindowReadFont window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onItemChange(ConfigItem item, int type) {
        // A null item, or a type other than CHANGE_THEME and CHANGE_STYLE, leaves the config
        // untouched.
        if (item == null) {
            return;
        }
        if (type == WindowReadFont.CHANGE_THEME) {
            fragment.configChanger.themeTo(item.name);
        } else if (type == WindowReadFont.CHANGE_STYLE) {
            fragment.configChanger.styleTo(item.name);
        }
    }
}
