package com.torbedor.iReader.ui.view.widget.editor;

/** Lays the text view out again once its full text is back (after a turn of the screen). */
public class RelayoutRunnable implements Runnable {
    private final ZyTextView view;

    public RelayoutRunnable(ZyTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.requestLayout();
    }
}
