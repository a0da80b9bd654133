/*
 * Keeps the fragment's isHighlightEditing flag in step with the highlight menu being open. On
 * close it also ends the selection in the layout engine and redraws the page.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowReadHighlight;
/**
 * Open/close of the highlight menu: closing it ends the text selection.
 */
public class HighlightWindowListener implements ListenerWindowStatus {
    public final BookBrowserFragment fragment;
    public final WindowReadHighlight window;
    public final boolean show;

    public HighlightWindowListener(BookBrowserFragment fragment, WindowReadHighlight window, boolean show) {
        this.fragment = fragment;
        this.window = window;
        this.show = show;
    }

    @Override
    public void onOpened(int id) {
        fragment.isHighlightEditing = true;
    }

    @Override
    public void onClosed(int id) {
        fragment.isHighlightEditing = false;
        if (fragment.layoutCore != null) {
            // The selection is ended before the refresh so the redrawn page no longer shows it.
            // Without a layout engine only the flag is reset.
            fragment.layoutCore.exitHighlight();
            fragment.layoutCore.onRefreshPage(false);
        }
    }
}
