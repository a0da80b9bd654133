package com.torbedor.iReader.bookshelf.ui;

/**
 * The sign header may be pulled only while the shelf grid is at its top.
 */
public class GridScrollCallback implements ViewGridBookShelf.ScrollCallback {
    private final BookShelfFragment fragment;

    public GridScrollCallback(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(boolean atTop) {
        ViewShelfHeadParent head = BookShelfFragment.accessShelfHead(fragment);
        if (head != null) {
            head.setHeaderEnabled(atTop);
        }
    }
}
