/*
 * Abstract frame layout for hosting fragment views. Subclasses supply refresh, locking, animation
 * state and item count. It also holds one-shot pre-draw listeners that run at the start of the
 * next dispatchDraw, before the children are drawn. Each listener is removed as it runs, and they
 * run last-added first.
 */
package com.torbedor.iReader.ui.fragment.base;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;

public abstract class FragmentContainer extends FrameLayout{
	
	public abstract void refresh();
	
	public abstract void setLocked(boolean boo);
	
	public abstract void setAnimating(boolean boo);

	public abstract boolean isLocked();

	public abstract int getItemCount();

	/**
	 * Listeners waiting for the next draw. Duplicates are kept, and each copy runs once.
	 */
	public ArrayList<ViewTreeObserver.OnPreDrawListener> preDrawListeners = new ArrayList<ViewTreeObserver.OnPreDrawListener>();
	
	public FragmentContainer(Context context) {
        super(context);
    }
	
	public FragmentContainer(Context context, AttributeSet attrs) {
	        super(context, attrs);
	}
	
	public FragmentContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
	
	public void addPreDrawListener(ViewTreeObserver.OnPreDrawListener listener) {
        preDrawListeners.add(listener);
    }

    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    public void removePreDrawListener(ViewTreeObserver.OnPreDrawListener listener) {
        // Removes only the first matching entry.
        preDrawListeners.remove(listener);
    }
    
    @Override
    public void dispatchDraw(Canvas canvas) {
        // The size is rechecked on every pass, so a listener added from inside onPreDraw also runs
        // in this draw. The boolean each listener returns is ignored.
        while (preDrawListeners.size() > 0) {
            preDrawListeners.remove(preDrawListeners.size() - 1).onPreDraw();
        }
        super.dispatchDraw(canvas);
    }
}
