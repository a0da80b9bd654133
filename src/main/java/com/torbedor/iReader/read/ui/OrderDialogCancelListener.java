package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.APP;

/**
 * The chapter order wait was cancelled: the order state is reset.
 */
public class OrderDialogCancelListener implements APP.CancelCallback {
    public final BookBrowserFragment fragment;

    public OrderDialogCancelListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(Object tag) {
        fragment.isChapterOrdering = false;
        fragment.orderChapterIndex = -1;
    }
}
