package com.torbedor.iReader.cloud3.ui;

/** The search box is open: the keyboard comes up for it. */
public class ShowSearchEndRunnable implements Runnable {
    private final CloudFragment fragment;

    public ShowSearchEndRunnable(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showKeyboard();
    }
}
