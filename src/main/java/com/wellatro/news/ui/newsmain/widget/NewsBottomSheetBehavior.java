package com.wellatro.news.ui.newsmain.widget;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;

/**
 * Bottom sheet of the article page shown as a dialog. The sheet leaves a touch to the bound
 * scrolling view (web view or comment list) while that view can still scroll up, so the sheet is
 * dragged down only once the content is at its top.
 */
public class NewsBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    private WeakReference<View> scrollChild;
    private final Rect childRect = new Rect();

    /**
     * true: the expanded sheet is as tall as its own view, not the whole parent.
     */
    public void setFullHeight(boolean fullHeight) {
        setFitToContents(fullHeight);
    }

    public void setNestedScrollChild(View child) {
        scrollChild = child == null ? null : new WeakReference<>(child);
    }

    public void bindScrollView(View view) {
        setNestedScrollChild(view);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        View view = scrollChild == null ? null : scrollChild.get();
        if (view != null && view.isShown() && view.canScrollVertically(-1)) {
            view.getGlobalVisibleRect(childRect);
            if (childRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(parent, child, event);
    }
}
