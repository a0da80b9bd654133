/*
 * Base for title bar menu items: it stores margins, padding, a click listener and a weak reference
 * to a context, and leaves the creation of a view of type T to subclasses through getMenuView().
 * Callers set the context with setContextRef() before asking for the view. Because the reference
 * is weak, the context can be collected, and the subclasses shown then drop their cached view.
 */
package com.torbedor.iReader.ui.view.widget.titlebar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import java.lang.ref.WeakReference;

public abstract class Menu<T extends View> {
    public static final int DEFAULT_MARGIN = 3;
    public static final int DEFAULT_PADDING = 13;
    public int mPaddingLeft;
    public int mPaddingRight;
    public int mPaddingTop;
    public int mPaddingBottom;
    public int mLeftMargin;
    public int mRightMargin;
    public int mTopMargin;
    public int mBottomMargin;
    public WeakReference<Context> mContextRef;

    public OnMenuItemListener mOnMenuItemListener;
    public T mView;

    public Menu() {
    }

    /**
     * Raises the right margin to at least DEFAULT_MARGIN dip. For example, a margin of 0 becomes
     * Util.dipToPixel(context, 3), while a larger margin is kept. Null views, and views whose
     * params are not TitleBar.LayoutParams, are left alone. The setLayoutParams() call applies the
     * change.
     */
    public static void resetMenuRightMargin(View view) {
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof TitleBar.LayoutParams) {
                ViewGroup.MarginLayoutParams tlp = (TitleBar.LayoutParams) lp;
                tlp.rightMargin = Math.max(tlp.rightMargin, Util.dipToPixel(APP.getAppContext(), DEFAULT_MARGIN));
                view.setLayoutParams(tlp);
            }
        }
    }

    public abstract T getMenuView();

    public int getBottomMargin() {
        return mBottomMargin;
    }

    public int getLeftMargin() {
        return mLeftMargin;
    }

    public int getRightMargin() {
        return mRightMargin;
    }

    public int getTopMargin() {
        return mTopMargin;
    }

    public void setContextRef(Context contextRef) {
        this.mContextRef = new WeakReference<Context>(contextRef);
    }

    public boolean hasPadding() {
        // True only when all four paddings are nonzero, so left and right of 13 dip with top and
        // bottom of 0 gives false.
        boolean isPaddingSet = mPaddingLeft != 0 && mPaddingTop != 0 && mPaddingRight != 0 && mPaddingBottom != 0;
        return isPaddingSet;
    }

    public Menu(OnMenuItemListener mOnMenuItemListener, int mLeftMargin, int mRightMargin) {
        // Top and bottom margins default to 0.
        this(mOnMenuItemListener, mLeftMargin, 0, mRightMargin, 0);
    }

    public Menu(OnMenuItemListener onMenuItemListener, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        mOnMenuItemListener = onMenuItemListener;
        mLeftMargin = leftMargin;
        mRightMargin = rightMargin;
        mTopMargin = topMargin;
        mBottomMargin = bottomMargin;
    }

    public interface OnMenuItemListener {
        void onMenuItemClick(View menu);
    }
}
