package com.torbedor.iReader.bookshelf.ui;

/**
 * Moves the shelf background along with the pulled header.
 */
public class HeadScrollListener implements ViewShelfHeadParent.ScrollListener {
    private final BookShelfFragment fragment;

    public HeadScrollListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderScroll(float offset) {
        BookShelfFragment.accessSetBackgroundTranslation(fragment, offset);
    }
}
