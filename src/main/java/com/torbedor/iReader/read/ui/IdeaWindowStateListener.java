package com.torbedor.iReader.read.ui;

import unnamed.IdeaController;

/**
 * The idea panel under the page showed or went: the reader keeps the state.
 */
public class IdeaWindowStateListener implements IdeaController.WindowListener {
    public final BookBrowserFragment fragment;

    public IdeaWindowStateListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPanelShown(boolean shown) {
        BookBrowserFragment.setBottomIdeaViewShown(fragment, shown);
    }
}
