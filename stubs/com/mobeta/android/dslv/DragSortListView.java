// Stand-in for DragSortListView (com.mobeta.android.dslv, not served by any registry): only what this app calls.
package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView whose rows the user could drag to reorder or swipe to remove. This stand-in shows the
 * list but starts no drag, so the listeners are kept and never called.
 */
public class DragSortListView extends ListView {
    /** Told when a row was dragged from one position to another. */
    public interface DropListener {
        void drop(int from, int to);
    }

    /** Told when a row was removed. */
    public interface RemoveListener {
        void remove(int which);
    }

    private DropListener dropListener;
    private RemoveListener removeListener;
    private int fixedItemCount;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    /** The first count rows stay in place. */
    public void setFixedItemCount(int count) {
        fixedItemCount = count;
    }
}
