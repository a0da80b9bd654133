package com.torbedor.iReader.bookshelf.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Another folder page shows: its grid gets the shelf's listeners.
 */
public class FolderPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final BookShelfFragment fragment;

    public FolderPageChangeListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        BookShelfFragment.accessBindCurrentFolder(fragment);
    }
}
