/*
 * Turns a horizontal pager into one whose pages appear to slide and fade vertically, using a page
 * transformer. Only the constructor that takes attrs installs that transformer. The pager records
 * the raw X of each touch-down for callers. Paging by touch can be switched off, and an
 * IllegalArgumentException from the superclass touch handling is printed and treated as unhandled.
 * The theme and fit-system-windows hooks do nothing.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.wellatro.customwidgets.view.gallery.GalleryViewPager;

import unnamed.FitSystemWindowsAware;
import unnamed.OnFitSystemWindowsListener;
import unnamed.ThemeableView;

public class YdVerticalViewPager extends GalleryViewPager implements ThemeableView, FitSystemWindowsAware {

    /**
     * Set in dispatchTouchEvent before the event reaches the superclass or any child.
     */
    public float startX;

    public YdVerticalViewPager(Context context) {
        super(context);
    }

    public YdVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 垂直方向的翻页切换动画
        setPageTransformer(false, new VerticalPageTransformer());
    }

    public class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(@NonNull View view, float position) {
            // Pages outside (-1, 1] get alpha 0. Example: position 0.25 gives alpha 0.75,
            // translationX of -0.25 times the width cancels the pager's horizontal offset, and
            // translationY moves the page down by a quarter of its height.
            float alpha = 0;
            if (0 <= position && position <= 1) {
                alpha = 1 - position;
            } else if (-1 < position && position < 0) {
                alpha = position + 1;
            }
            view.setAlpha(alpha);
            view.setTranslationX(view.getWidth() * -position);
            view.setTranslationY(position * view.getHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getRawX();
        }
        return super.dispatchTouchEvent(event);
    }

    public float getStartX() {
        return startX;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public boolean isAttrStable(long attr) {
        return false;
    }

    /**
     * 是否允许触摸滑动
     */
    public boolean touchEnabled = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When touch is disabled, returns false without calling the superclass, so the pager never
        // intercepts and touches go to its children.
        try {
            if (touchEnabled) {
                return super.onInterceptTouchEvent(ev);
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, so a disabled pager does not scroll from
        // touch.
        try {
            if (touchEnabled) {
                return super.onTouchEvent(ev);
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public void setOnFitSystemWindowsListener(OnFitSystemWindowsListener listener) {

    }

    /**
     * Checked on each event, so the change applies from the next touch event.
     */
    public void setEnableTouch(boolean enableTouch) {
        this.touchEnabled = enableTouch;
    }

    @Override
    public void setTheme(Resources.Theme theme) {

    }
}
