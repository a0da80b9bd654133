// Stand-in for DynamicGrid (org.askerov.dynamicgrid, not served by any registry): only what this app calls.
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A GridView whose items can be dragged to new places while in edit mode. This stand-in keeps the
 * edit mode and the listeners but starts no drag, so the listeners are never called.
 */
public class DynamicGridView extends GridView {
    public interface OnDropListener {
        void onActionDrop();
    }

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    public interface OnSelectedItemBitmapCreationListener {
        void onPreSelectedItemBitmapCreation(View selectedView, int position, long id);

        void onPostSelectedItemBitmapCreation(View selectedView, int position, long id);
    }

    private boolean editMode;
    private boolean wobble = true;
    private boolean canMove = true;
    private LockableScrollView scrollView;
    private OnDropListener dropListener;
    private OnDragListener dragListener;
    private OnSelectedItemBitmapCreationListener bitmapListener;

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWobbleInEditMode(boolean wobble) {
        this.wobble = wobble;
    }

    public void setCanmov(boolean canMove) {
        this.canMove = canMove;
    }

    /** The scroll view that holds this grid. */
    public void setScrollViewIntegation(LockableScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setOnDropListener(OnDropListener listener) {
        dropListener = listener;
    }

    public void setOnDragListener(OnDragListener listener) {
        dragListener = listener;
    }

    public void setOnSelectedItemBitmapCreationListener(OnSelectedItemBitmapCreationListener listener) {
        bitmapListener = listener;
    }

    /** Enters edit mode; the item at position would be picked up for a drag. */
    public void startEditMode(int position) {
        editMode = true;
    }

    public void stopEditMode() {
        editMode = false;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** The same as isEditMode: one caller uses this shortened name. */
    public boolean b() {
        return editMode;
    }
}
