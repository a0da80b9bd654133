package com.torbedor.iReader.read.ui;

/**
 * The dictionary/selection popup closed: the selection is dropped and the page redrawn.
 */
public class SelectionListener implements SelectionMenu.OnSelectionListener {
    public final BookBrowserFragment fragment;

    public SelectionListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.selectionMenu = null;
        if (fragment.layoutCore != null) {
            fragment.layoutCore.exitHighlight();
            fragment.layoutCore.onRefreshPage(false);
        }
    }
}
