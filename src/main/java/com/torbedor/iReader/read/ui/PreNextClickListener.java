package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.ui.window.ReadMenu_Bar;

/**
 * The menu bar's previous and next chapter buttons (tags "Pre" and "Next"): the start of the chapter
 * before or after the current one; its reset button ("Reset"): returns to where reading stood when
 * the menu opened.
 */
public class PreNextClickListener implements View.OnClickListener {
    public final BookBrowserFragment fragment;
    public final ReadMenu_Bar menuBar;
    public final String position;

    public PreNextClickListener(BookBrowserFragment fragment, ReadMenu_Bar menuBar, String position) {
        this.fragment = fragment;
        this.menuBar = menuBar;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if ("Pre".equals(v.getTag()) || "Next".equals(v.getTag())) {
            fragment.book.setPosition(Math.max(0, fragment.book.getCurrentChapterIndex() + ("Pre".equals(v.getTag()) ? -1 : 1)));
            return;
        }
        if (position != null && fragment.layoutCore != null) {
            fragment.layoutCore.onGotoPosition(position);
            menuBar.setResetButtonStatus(false);
        }
    }
}
