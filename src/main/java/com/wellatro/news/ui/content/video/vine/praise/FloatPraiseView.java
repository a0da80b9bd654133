/*
 * Turns double taps on this layer into praise calls. The constructor builds a GestureDetector that
 * claims each down, so the whole gesture keeps arriving. On a double tap it passes the tap's x and
 * y, in this layer's own coordinates, to the VineContract.View given through setView. It does so
 * only while that view reports it is alive.
 */
package com.wellatro.news.ui.content.video.vine.praise;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.wellatro.news.ui.content.video.vine.VineContract;

/** The layer over a short video where a double tap praises the video at the tapped point. */
public class FloatPraiseView extends FrameLayout {
    /**
     * Null until setView runs; double taps before then are consumed but praise nothing.
     */
    private VineContract.View view;
    private final GestureDetector gestureDetector;

    public FloatPraiseView(Context context) {
        this(context, null);
    }

    public FloatPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down makes onTouchEvent return true, so the second tap of a double
                // tap reaches this view at all.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A view that is no longer alive is skipped, though the tap still counts as
                // handled.
                if (view != null && view.isAlive()) {
                    view.praise(e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    /** The page that shows the praise and counts it. */
    public void setView(VineContract.View view) {
        this.view = view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; super only gets the ones the detector returns false
        // for.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
