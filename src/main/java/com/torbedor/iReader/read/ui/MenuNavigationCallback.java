package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.JNI.ui.JNINavigationCallback;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;

/**
 * A jump finished: the menu bar's reset button shows whether reading moved from the book's start.
 */
public class MenuNavigationCallback implements JNINavigationCallback {
    public final BookBrowserFragment fragment;
    public final ReadMenu_Bar menuBar;

    public MenuNavigationCallback(BookBrowserFragment fragment, ReadMenu_Bar menuBar) {
        this.fragment = fragment;
        this.menuBar = menuBar;
    }

    @Override
    public void onNavigationSuccess() {
        if (fragment.book != null && fragment.book.getPosition() != null) {
            menuBar.setResetButtonStatus(!fragment.book.getPosition().equals(fragment.book.getStartPosition()));
        }
    }
}
