/*
 * Builds and caches a single ImageView for a title bar menu item, from an icon, horizontal
 * padding, an optional background and an optional click listener. The Builder collects these
 * values, with defaults of 13 dip horizontal padding and no margins, and build() hands them to the
 * constructor. The view itself is created lazily, on the first getMenuView() call after
 * setContextRef() has supplied a context that is still alive.
 */
package com.torbedor.iReader.ui.view.widget.titlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

/**
 * 图片菜单
 */
public class ImageMenu extends Menu<ImageView> {
    /**
     * Horizontal padding is kept in these fields rather than in the base class mPadding fields,
     * and hasPadding() reads only the base fields.
     */
    public Drawable icon;
    public int paddingLeft;
    public int paddingRight;
    public int backgroundResId;

    public ImageMenu(Drawable icon, int leftMargin, int rightMargin,  int paddingLeft,int paddingRight, OnMenuItemListener onMenuItemListener,int backgroundResId) {
        super(onMenuItemListener, leftMargin, rightMargin);
        this.icon = icon;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.backgroundResId=backgroundResId;
    }

    @Override
    public ImageView getMenuView() {
        // While the context is alive, the first call builds the view and later calls return that
        // same instance. If the weakly held context has been collected, the cache is dropped and
        // null is returned, so a later setContextRef() with a new context builds a fresh
        // ImageView. If setContextRef() was never called, mView is returned as it stands.
        if (mContextRef != null) {
            Context context = mContextRef.get();
            if (context != null) {
                if (mView != null) {
                    return mView;
                }
                mView = new ImageView(context);
                mView.setImageDrawable(icon);
                // Only left and right padding apply; top and bottom padding are always 0.
                mView.setPadding(paddingLeft, 0, paddingRight, 0);

                if (mOnMenuItemListener != null) {
                    mView.setOnClickListener(new ImageMenuClickListener(this));
                }
                // A value of 0 means no background resource was chosen, which is the Builder
                // default, so the view keeps its default background.
                if (backgroundResId!=0) {
                    mView.setBackgroundResource(backgroundResId);
                }

                return mView;
            } else {
                if (mView != null) {
                    mView = null;
                }
            }
        }
        return mView;
    }

    public static class Builder {
        /**
         * Defaults to 13 passed through Util.dipToPixel. paddingRight copies this value when the
         * Builder is created, so a later setPaddingLeft() does not change it.
         */
        public int paddingLeft = Util.dipToPixel(APP.getAppContext(), 13);
        public int paddingRight = paddingLeft;
        public int backgroundResId;
        public OnMenuItemListener listener;
        public int leftMargin;
        public int rightMargin;
        public Drawable icon;

        public Builder setOnMenuItemListener(OnMenuItemListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setLeftMargin(int leftMargin) {
            this.leftMargin = leftMargin;
            return this;
        }

        public Builder setRightMargin(int rightMargin) {
            this.rightMargin = rightMargin;
            return this;
        }

        public Builder setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public Builder setPaddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        public Builder setBackgroundResId(int backgroundResId) {
            this.backgroundResId = backgroundResId;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }
        
        public Builder setIcon(int iconResId) {
        	// mutate() gives this drawable its own state, so changing it, for example by tinting,
        	// does not affect other drawables loaded from the same resource.
        	this.icon = APP.getResources().getDrawable(iconResId).mutate();
        	return this;
        }

        public ImageMenu build() {

            return new ImageMenu(icon, leftMargin, rightMargin, paddingLeft,paddingRight, listener,backgroundResId);
        }
    }
}
