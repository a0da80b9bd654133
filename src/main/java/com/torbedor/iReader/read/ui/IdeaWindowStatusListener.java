/*
 * Tells the reader fragment when the ideas window of a selection opens or closes; on close it also
 * makes the layout engine leave highlight mode.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.window.ListenerWindowStatus;

/**
 * Open/close of the ideas window of a selected text.
 */
public class IdeaWindowStatusListener implements ListenerWindowStatus {
    public final BookBrowserFragment fragment;
    public final boolean selectContent;

    public IdeaWindowStatusListener(BookBrowserFragment fragment, boolean selectContent) {
        this.fragment = fragment;
        this.selectContent = selectContent;
    }

    @Override
    public void onOpened(int id) {
        BookBrowserFragment.setIdeaVisible(fragment, true);
    }

    @Override
    public void onClosed(int id) {
        BookBrowserFragment.setIdeaVisible(fragment, false);
        // Without a layout engine only the visibility flag changes.
        if (fragment.layoutCore != null) fragment.layoutCore.exitHighlight();
    }
}
