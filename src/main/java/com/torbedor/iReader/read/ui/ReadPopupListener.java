package com.torbedor.iReader.read.ui;

/**
 * The read popup went away: the reader forgets it.
 */
public class ReadPopupListener implements ReadPopup.Listener {
    public final BookBrowserFragment fragment;

    public ReadPopupListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.readPopup = null;
    }
}
