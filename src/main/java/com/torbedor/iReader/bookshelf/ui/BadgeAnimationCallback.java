package com.torbedor.iReader.bookshelf.ui;

/**
 * The badge has grown to 1.3 times: it settles back to its size, then the caller's follow-up runs.
 */
public class BadgeAnimationCallback implements Runnable {
    private final BookImageView view;
    private final Runnable next;

    public BadgeAnimationCallback(BookImageView view, Runnable next) {
        this.view = view;
        this.next = next;
    }

    @Override
    public void run() {
        view.startScaleAnimation(1.3f, 1f, 1.3f, 1f, 255, 255, next);
    }
}
