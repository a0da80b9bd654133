/*
 * Reports dismissal of an open folder when a touch lands outside it. While folderShowing is set,
 * dispatchTouchEvent checks each touch down against the folder name area. onTouchEvent handles
 * downs that no child consumed, and both paths report through the same dismiss listener.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.chaozh.iReaderFree.R;

import unnamed.FolderLayoutListener;

public class BookShelfFrameLayout extends FrameLayout {

    public FolderLayoutListener dismissListener;
    public boolean folderShowing;

    public BookShelfFrameLayout(Context context) {
        super(context);
        this.folderShowing = false;
    }

    public BookShelfFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.folderShowing = false;
    }

    public BookShelfFrameLayout(Context context, AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        this.folderShowing = false;
    }

    @Override // android.view.ViewGroup, android.view.View
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // A touch down outside the folder name area dismisses the open folder.
        if (motionEvent.getAction() == 0 && this.folderShowing) {
            float x2 = motionEvent.getX();
            float y2 = motionEvent.getY();
            // The name view's top and bottom are added to the folder container's top, while its
            // left and right are used as they are. Example: with container top 300, name top 20
            // and name bottom 80, a down passes through only for y in (320, 380] with x between
            // the name's edges.
            int top = findViewById(R.id.bookshelf_folder_ll).getTop();
            View findViewById = findViewById(R.id.ll_folder_name);
            int top2 = findViewById.getTop();
            int bottom = findViewById.getBottom();
            int left = findViewById.getLeft();
            int right = findViewById.getRight();
            if (x2 < left || x2 > right || y2 <= top + top2 || y2 > top + bottom) {
                // Without a listener, the down is dispatched to the children as usual.
                if (this.dismissListener != null) {
                    this.dismissListener.onDismiss(this);
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public boolean isFolderShowing() {
        return this.folderShowing;
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0) {
            if (this.dismissListener != null) {
                this.dismissListener.onDismiss(this);
                return true;
            }
            // The down is consumed even when there is no listener, so the rest of the gesture
            // keeps arriving here.
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setFrameListener(FolderLayoutListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Must be kept in step with the folder's visibility, because dismissing here does not clear
     * it.
     */
    public void setFolderShowing(boolean z2) {
        this.folderShowing = z2;
    }
}
