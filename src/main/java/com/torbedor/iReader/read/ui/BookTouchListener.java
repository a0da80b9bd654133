/*
 * Gives each touch first to the layout engine's pre-gesture hook; if that consumes it, nothing
 * else sees the event. Otherwise the gesture detector and the post-gesture hook both run, and the
 * result is true if either handled it.
 */
package com.torbedor.iReader.read.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the book view: the layout engine sees them first, then the reader's gesture detector.
 */
public class BookTouchListener implements View.OnTouchListener {
    public final BookBrowserFragment fragment;

    public BookTouchListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.layoutCore != null && fragment.layoutCore.onTouchEventBeforeGST((int) event.getX(), (int) event.getY(),
                (int) event.getRawX(), (int) event.getRawY(), event.getAction())) {
            return true;
        }
        boolean handled = fragment.callAM != null && fragment.callAM.onTouchEvent(event);
        if (fragment.layoutCore != null) {
            // The |= makes the post hook run even when the detector already handled the event.
            handled |= fragment.layoutCore.onTouchEventAfterGST((int) event.getX(), (int) event.getY(),
                    (int) event.getRawX(), (int) event.getRawY(), event.getAction());
        }
        return handled;
    }
}
