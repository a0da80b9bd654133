package com.torbedor.iReader.read.ui;

import android.graphics.Rect;

/**
 * Shows the reader's tips over the page (e.g. that the chapter at a rect must be bought).
 */
public class ReadTipController {
    public final BookBrowserFragment fragment;
    public ReadTipWindow tipWindow;

    public ReadTipController(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    /** The tip that the chapter (one-based) at the rect must be bought. */
    public void showFeeTip(Rect rect, int chapter) {
        if (fragment.getActivity() == null || fragment.contentContainer == null) {
            return;
        }
        release();
        tipWindow = new ReadTipWindow(fragment.contentContainer);
        tipWindow.show(fragment.getString(com.chaozh.iReaderFree.R.string.book_pre_read_batch_buy), rect);
        fragment.tipWindow = tipWindow;
    }

    public void release() {
        if (tipWindow != null) {
            tipWindow.dismiss();
            tipWindow = null;
        }
    }
}
