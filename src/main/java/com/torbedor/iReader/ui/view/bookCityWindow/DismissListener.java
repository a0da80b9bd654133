package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * Told when a book city window shows and when it is gone.
 */
public interface DismissListener {
    void onShow();

    void onDismiss();
}
