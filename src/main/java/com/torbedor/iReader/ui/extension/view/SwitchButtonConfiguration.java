/*
 * Holds the drawables and thumb margins for a two-state switch button, and reports their pixel
 * sizes. getDefault stores the screen density in a static field shared by every instance and sets
 * all four margins to 2. When a drawable reports no intrinsic size, the size getters fall back on
 * dp constants times that density, so before getDefault runs that fallback is 0. The WithFix
 * getters return the configured drawable, or build one from app resources when none is set,
 * without storing it.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import java.lang.reflect.Field;

/**
 * 用于配置开关按钮状态切换的图标
 */
public class SwitchButtonConfiguration implements Cloneable {

    // Resources
    public static float density;
    /**
     * Background for the on state and the source of getButtonWidth; null until set.
     */
    public Drawable onDrawable = null;
    public Drawable offDrawable = null;
    /**
     * Its intrinsic size drives getThumbWidth, getThumbHeight and getButtonHeight.
     */
    public Drawable thumbDrawable = null;

    /*  default margin of thumb, default: 2 */
    public final static int defaultThumbMargin = 2;
    /**
     * Margins are kept as given, with no density scaling.
     */
    public int thumbMarginTop = 0;
    public int thumbMarginBottom = 0;
    public int thumbMarginLeft = 0;
    public int thumbMarginRight = 0;

    /**
     * Fallback sizes in dp, multiplied by density only when a drawable reports no positive
     * intrinsic size.
     */
    public final static int thumbSizeDp = 20;
    public final static int buttonWidthDp = 42;
    public final static int thumbHeightDp = thumbSizeDp;

    public static SwitchButtonConfiguration getDefault(Context context) {
        // Written into the static field, so the density of the latest context applies to all
        // instances.
        density = context.getResources().getDisplayMetrics().density;
        SwitchButtonConfiguration config = new SwitchButtonConfiguration();
        config.setThumbMargin(defaultThumbMargin);
        return config;
    }

    /**
     * Height comes from the thumb drawable, not the backgrounds: its intrinsic height if positive,
     * else 20 dp (for example 40 px at density 2.0), and 0 with no thumb drawable.
     */
    public int getButtonHeight() {
        if (thumbDrawable != null) {
            int h = thumbDrawable.getIntrinsicHeight();
            if (h > 0) {
                return h;
            }
            return (int) (thumbHeightDp * density);
        }
        return 0;
    }

    public int getButtonWidth() {
        if (onDrawable != null) {
            int w = onDrawable.getIntrinsicWidth();
            if (w > 0) {
                return w;
            }
            // For example, 42 dp at density 1.5 gives 63 px after the int cast truncates.
            return (int) (buttonWidthDp * density);
        }
        return 0;
    }

    public Drawable getOffDrawable() {
        return offDrawable;
    }

    public Drawable getOffDrawableWithFix() {
        if (offDrawable != null) {
            return offDrawable;
        }
        // The fallback is not kept in offDrawable, so each call loads the resource again.
        return APP.getResources().getDrawable(R.drawable.switch_off_bg);
    }

    public Drawable getOnDrawable() {
        return onDrawable;
    }

    public Drawable getOnDrawableWithFix() {
        if (onDrawable != null) {
            return onDrawable;
        }
        return APP.getResources().getDrawable(R.drawable.switch_on_bg);
    }

    public Drawable getThumbDrawable() {
        return thumbDrawable;
    }

    public Drawable getThumbDrawableWithFix() {
        if (thumbDrawable != null) {
            return thumbDrawable;
        }
        // Builds a two-state thumb that shows the on image when pressed and enabled and the off
        // image otherwise.
        StateListDrawable drawable = new StateListDrawable();
        Drawable off = APP.getResources().getDrawable(R.drawable.switch_off_thumb);
        Drawable on = APP.getResources().getDrawable(R.drawable.switch_on_thumb);

        int[] state_pressed = null;
        try {
            // The state set is read from View by reflection; if that fails, the error is logged
            // and only the off state is added.
            Field field = View.class.getDeclaredField("PRESSED_ENABLED_STATE_SET");
            field.setAccessible(true);
            state_pressed = (int[]) field.get(null);
        } catch (Exception e) {
            LOG.e(e);
        }
        if (state_pressed != null)
            drawable.addState(state_pressed, on);

        // An empty state set matches every state, and StateListDrawable picks the first match, so
        // this entry must come last or it would hide the pressed entry.
        drawable.addState(new int[]{}, off);
        return drawable;
    }

    public int getThumbHeight() {
        if (thumbDrawable != null) {
            int h = thumbDrawable.getIntrinsicHeight();
            if (h > 0) {
                return h;
            }
            return (int) (thumbHeightDp * density);
        }
        return 0;
    }

    public int getThumbMarginBottom() {
        return thumbMarginBottom;
    }

    public int getThumbMarginLeft() {
        return thumbMarginLeft;
    }

    public int getThumbMarginRight() {
        return thumbMarginRight;
    }

    public int getThumbMarginTop() {
        return thumbMarginTop;
    }

    public int getThumbWidth() {
        if (thumbDrawable != null) {
            int w = thumbDrawable.getIntrinsicWidth();
            if (w > 0) {
                return w;
            }
            // Fallback width is 20 dp, equal to the fallback height.
            return (int) (thumbSizeDp * density);
        }
        return 0;
    }

    /**
     * At least one argument must be non-null. A lone off drawable is used for both states, while a
     * lone on drawable replaces only onDrawable and leaves offDrawable as it was.
     */
    public void setBackDrawable(Drawable offDrawable, Drawable onDrawable) {
        if (onDrawable == null && offDrawable == null) {
            throw new IllegalArgumentException("back drawable can not be null");
        }
        if (offDrawable != null) {
            this.offDrawable = offDrawable;
            if (onDrawable != null) {
                this.onDrawable = onDrawable;
            } else {
                this.onDrawable = this.offDrawable;
            }
        } else {
            this.onDrawable = onDrawable;
        }

    }

    public void setOffDrawable(Drawable offDrawable) {
        if (offDrawable != null) {
            this.offDrawable = offDrawable;
        } else {
            throw new IllegalArgumentException("off drawable can not be null");
        }
    }

    public void setOnDrawable(Drawable onDrawable) {
        if (onDrawable != null) {
            this.onDrawable = onDrawable;
        } else {
            throw new IllegalArgumentException("on drawable can not be null");
        }
    }

    public void setThumbDrawable(Drawable thumbDrawable) {
        if (thumbDrawable != null) {
            this.thumbDrawable = thumbDrawable;
        } else {
            throw new IllegalArgumentException("thumb drawable can not be null");
        }
    }

    /**
     * Set the margin difference between button and back drawable
     *
     * @param top
     * @param bottom
     * @param left
     * @param right
     */
    public void setThumbMargin(int top, int bottom, int left, int right) {
        this.thumbMarginTop = top;
        this.thumbMarginBottom = bottom;
        this.thumbMarginLeft = left;
        this.thumbMarginRight = right;
    }

    /**
     * Set the margin difference between button and back drawable
     *
     * @param top
     * @param bottom
     * @param horizontal
     */
    public void setThumbMargin(int top, int bottom, int horizontal) {
        this.setThumbMargin(top, bottom, horizontal, horizontal);
    }

    /**
     * Set the margin difference between button and back drawable
     *
     * @param vertical
     * @param horizontal
     */
    public void setThumbMargin(int vertical, int horizontal) {
        this.setThumbMargin(vertical, vertical, horizontal, horizontal);
    }

    /**
     * Set the margin difference between button and back drawable
     *
     * @param px
     */
    public void setThumbMargin(int px) {
        this.setThumbMargin(px, px, px, px);
    }
}
