/*
 * Compares the surface's new size with the one stored in the fragment and then stores the new
 * size. The page is laid out again only when the width or height really changed and a book is
 * open.
 */
package com.torbedor.iReader.read.ui;

import android.view.SurfaceHolder;

/**
 * Follows the book view's surface: records its size and lays the book out again when it changes.
 */
public class SurfaceCallbackListener implements SurfaceHolder.Callback {
    public final BookBrowserFragment fragment;

    public SurfaceCallbackListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // This is read before the fields are overwritten. Read afterwards, it would always be
        // false and the page would never be refreshed.
        boolean changed = fragment.mWidth != width || fragment.mHeight != height;
        BookBrowserFragment.setWidth(fragment, width);
        fragment.mHeight = height;
        if (changed && fragment.layoutCore != null && fragment.layoutCore.isBookOpened()) {
            fragment.layoutCore.onRefreshPage(true);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
