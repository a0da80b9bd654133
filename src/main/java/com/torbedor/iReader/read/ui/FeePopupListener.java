package com.torbedor.iReader.read.ui;

/**
 * The fee notice: buying goes through the reader's chapter purchase; a closed notice is forgotten.
 */
public class FeePopupListener implements FeePopup.Listener {
    public final BookBrowserFragment fragment;

    public FeePopupListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBuy(boolean isFreeChapter) {
        fragment.buyChapter(0, true);
    }

    @Override
    public void onDismiss() {
        fragment.feePopup = null;
    }
}
