/*
 * A LinearLayoutManager that absorbs exceptions thrown during layout and vertical scrolling
 * instead of letting them propagate. An IndexOutOfBoundsException from layout is passed to one
 * stored listener. Any exception from a vertical scroll is dropped and reported as no movement.
 */
package androidx.appcompat.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SafeLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "SafeLinearLayoutManager";

    private final Context mContext;
    /**
     * Shared by both listener setters, so whichever setter ran last decides who is told.
     */
    private ScrollErrorListener mListener;

    public SafeLinearLayoutManager(Context context) {
        super(context);
        mContext = context;
    }

    public SafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mContext = context;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException ex) {
            // With no listener set, the layout error is dropped silently and that layout pass ends
            // early.
            if (mListener != null) {
                mListener.onError(ex);
            }

        }

    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {

        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
        }
        // Returning 0 tells RecyclerView the scroll consumed no distance.
        return 0;
    }

    public interface ScrollErrorListener {
        public void onError(Exception e);
    }

    public void setScrollErrorListener(ScrollErrorListener l) {
        mListener = l;
    }

    /** Told of an index error during layout (the content view's name for ScrollErrorListener). */
    public interface OnIndexOutOfBoundsListener {
        void onIndexOutOfBounds(Exception e);
    }

    public void setOnIndexOutOfBoundsListener(final OnIndexOutOfBoundsListener l) {
        // Adapts the second listener type into a ScrollErrorListener; passing null clears any
        // listener already set.
        mListener = l == null ? null : new ScrollErrorListener() {
            @Override
            public void onError(Exception e) {
                l.onIndexOutOfBounds(e);
            }
        };
    }
}
