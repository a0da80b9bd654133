/*
 * Builds and caches a centered TextView for a title bar menu item, with text, a size in sp, a
 * color, an optional typeface, margins, padding and an optional click listener. The Builder
 * collects these values with defaults of 13 dip horizontal padding, zero margins and zero vertical
 * padding, a fixed text color when none is set, and a size of 0 that getMenuView() turns into
 * DEFAULT_TEXT_SIZE. build() always uses the thirteen-argument constructor. The view is made
 * lazily, on the first getMenuView() call after setContextRef() has given a live context.
 */
package com.torbedor.iReader.ui.view.widget.titlebar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class TextMenu extends Menu<TextView> {
    public static final int DEFAULT_TEXT_SIZE = 16;
    public CharSequence text;
    public float textSize;
    public ColorStateList textColor;
    public Typeface typeface;

    /**
     * Leaves the top and bottom margins and the top and bottom padding at 0.
     */
    public TextMenu(CharSequence text, float textSize, int leftMargin, int rightMargin, int paddingLeft, int paddingRight, ColorStateList textColor, Typeface ypeface, OnMenuItemListener onMenuItemListener) {
        super(onMenuItemListener, leftMargin, rightMargin);
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
        this.typeface = ypeface;
    }

    public TextMenu(CharSequence text, float textSize, int leftMargin, int topMargin, int rightMargin, int bottomMargin, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, ColorStateList textColor, Typeface ypeface, OnMenuItemListener onMenuItemListener) {
        super(onMenuItemListener, leftMargin, topMargin, rightMargin, bottomMargin);
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
        mPaddingTop = paddingTop;
        mPaddingBottom = paddingBottom;
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
        this.typeface = ypeface;
    }

    @Override
    public TextView getMenuView() {
        // The first call with a live context builds the TextView, and later calls return that same
        // instance. Once the context is collected, the cache is cleared and null is returned. If
        // setContextRef() was never called, the current mView is returned.
        if (mContextRef != null) {
            Context context = mContextRef.get();
            if (context != null) {
                if (mView != null) {
                    return mView;
                }
                mView = new TextView(context);
                mView.setGravity(Gravity.CENTER);

                mView.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
                mView.setText(text);
                // Any size of zero or below, including the Builder default of 0, falls back to 16
                // sp. For example, setTextSize(14) gives 14 sp, while setTextSize(-2) gives 16 sp.
                if (textSize > 0) {
                    mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                } else {
                    mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
                }
                mView.setTextColor(textColor);

                // With no typeface set, the TextView keeps its default one.
                if (typeface != null) {
                    mView.setTypeface(typeface);
                }

                // Without a listener, no click handler is attached to the view.
                if (mOnMenuItemListener != null) {
                    mView.setOnClickListener(new TextMenuClickListener(this));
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
        public int paddingLeft = Util.dipToPixel(APP.getAppContext(), Menu.DEFAULT_PADDING);
        /**
         * Copies paddingLeft when the Builder is created, so a later setPaddingLeft() leaves the
         * right padding at 13 dip unless setPaddingRight() is also called.
         */
        public int paddingRight = paddingLeft;
        public Typeface typeface;
        public OnMenuItemListener listener;
        public int leftMargin;
        public int rightMargin;
        public int topMargin;
        public int bottomMargin;
        public int paddingTop;
        public int paddingBottom;
        public CharSequence text;
        public ColorStateList textColor;
        public float textSize;
        /**
         * Records whether either setTextColor() ran, so build() applies the default color only
         * when no color was given; an explicit null ColorStateList is kept as it is.
         */
        public boolean textColorSet;

        public Builder setOnMenuItemListener(OnMenuItemListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setLeftMargin(int leftMargin) {
            this.leftMargin = leftMargin;
            return this;
        }

        public Builder setTopMargin(int topMargin) {
            this.topMargin = topMargin;
            return this;
        }

        public Builder setRightMargin(int rightMargin) {
            this.rightMargin = rightMargin;
            return this;
        }

        public Builder setBottomMargin(int bottomMargin) {
            this.bottomMargin = bottomMargin;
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

        public Builder setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public Builder setPaddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setTextColor(ColorStateList textColor) {
            this.textColor = textColor;
            textColorSet=true;
            return this;
        }
        /**
         * Wraps a single color int, so every view state uses that color.
         */
        public Builder setTextColor(int textColor) {
            this.textColor = ColorStateList.valueOf(textColor);
            textColorSet=true;
            return this;
        }
        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public TextMenu build() {
            // The default is applied here, rather than as a field initializer, so the flag can
            // tell an unset color apart from one set explicitly.
            if (!textColorSet) {
                textColor = ColorStateList.valueOf(0xFF222222);
            }
            return new TextMenu(text, textSize, leftMargin, topMargin, rightMargin, bottomMargin, paddingLeft, paddingTop, paddingRight, paddingBottom, textColor, typeface, listener);
        }
    }
}
