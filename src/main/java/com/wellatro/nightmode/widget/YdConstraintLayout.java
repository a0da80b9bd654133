/*
 * ConstraintLayout that re-applies theme-bound attributes when the theme changes and can report
 * inset dispatch to a listener. At construction, init registers a background ViewDelegate in a
 * StyleBinder and binds it to the XML attributes, and setTheme later has the binder apply its
 * helpers to the new theme. A bit mask records which attribute markers are held stable:
 * addStableAttrs builds it up, clearStableAttrs removes bits and isAttrStable tests it.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.AttrMaskUtil;
import unnamed.FitSystemWindowsAware;
import unnamed.OnFitSystemWindowsListener;
import unnamed.StyleBinder;
import unnamed.ThemeableView;
import unnamed.ViewDelegate;

/**
 * ConstraintLayout的主动夜间模式基类
 */
public class YdConstraintLayout extends ConstraintLayout implements ThemeableView, FitSystemWindowsAware {
    /**
     * Created in init and registered with the binder, so setBackgroundAttr and theme application
     * act on the same delegate.
     */
    private ViewDelegate<YdConstraintLayout> mBackgroundAttrHelper;
    /**
     * Starts at zero, so no marker counts as stable until addStableAttrs sets one.
     */
    private long mNightAttrMask = 0;
    private final StyleBinder<YdConstraintLayout> mAttrHelperArray = new StyleBinder<>();
    private OnFitSystemWindowsListener fitSystemWindowsListener;


    public YdConstraintLayout(Context context) {
        this(context, null);
    }

    public YdConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YdConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        mBackgroundAttrHelper = new ViewDelegate<>(this);
        // attrs may be null when the one-argument constructor was used.
        mAttrHelperArray.add(mBackgroundAttrHelper).bind(getContext(), attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        mAttrHelperArray.apply(theme);
    }

    public void addStableAttrs(long ...markers) {
        // Bits only accumulate here; a marker already present stays set, so adding it twice
        // changes nothing.
        mNightAttrMask |= AttrMaskUtil.toMask(markers);
    }

    public void clearStableAttrs(long ...markers) {
        // Clears just the given bits, e.g. mask 0b011 cleared with a mask of 0b001 leaves 0b010.
        mNightAttrMask &= ~AttrMaskUtil.toMask(markers);
    }

    @Override
    public boolean isAttrStable(long mark) {
        // True if any bit of mark is set, e.g. mask 0b010 with mark 0b110 gives true, and mark 0
        // always gives false.
        return (mNightAttrMask & mark) != 0;
    }

    /**
     * 给View指定背景属性
     */
    public void setBackgroundAttr(@AttrRes int backgroundAttrRes) {
        mBackgroundAttrHelper.setAttrRes(backgroundAttrRes);
    }

    @Override
    public void setOnFitSystemWindowsListener(OnFitSystemWindowsListener listener) {
        this.fitSystemWindowsListener = listener;
    }

    @Override
    public boolean fitSystemWindows(Rect insets) {
        // The listener sees the insets before the default handling runs, and the return value
        // still comes from super.
        if (this.fitSystemWindowsListener != null) {
            this.fitSystemWindowsListener.onFitSystemWindows(insets);
        }
        return super.fitSystemWindows(insets);
    }
}
