/*
 * Keeps screen cut-out data in static fields shared across the app, filled by adaptWindow from the
 * window's DisplayCutout on Android 9 (API 28) and later. Before that call, on older systems, or
 * when the window has no insets or cut-out, the fields keep their earlier values. Those start as a
 * phone screen without a notch, with the system status bar height. The getters only read this
 * state: the array getters hand out copies of the insets, while getNotchSize returns the shared
 * array itself.
 */
package com.torbedor.iReader.tools;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

/**
 * Screen cut-outs (notch) and safe paddings. adaptWindow reads them from a window; until then the
 * screen counts as a plain phone screen without notch. Arrays are {left, top, right, bottom}.
 */
public class ScreenUtil {
    public static boolean isPhone = true;
    public static boolean isNotchScreen;
    public static int notchHeight;
    /**
     * Read once when the class loads, from the platform "status_bar_height" dimension; 0 when that
     * resource is missing.
     */
    public static int statusBarHeight = statusBarHeight();
    public static int barHeight = statusBarHeight;
    public static boolean needSafePadding;
    public static int safePadding;
    public static boolean hasTopInset;
    public static int topInsetHeight;
    public static boolean hasTopOffset;
    public static int horizontalPadding;
    public static int extraPaddingRight;
    private static final int[] sInsets = new int[4];
    private static final int[] sNotchSize = new int[2];

    private static int statusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Reads the cut-out of the window's screen and sets the notch fields from it. */
    public static void adaptWindow(Window window) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        // getRootWindowInsets is null while the decor view is not attached, so a call made before
        // the window is shown changes nothing.
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null) {
            return;
        }
        sInsets[0] = cutout.getSafeInsetLeft();
        sInsets[1] = cutout.getSafeInsetTop();
        sInsets[2] = cutout.getSafeInsetRight();
        sInsets[3] = cutout.getSafeInsetBottom();
        isNotchScreen = !cutout.getBoundingRects().isEmpty();
        if (isNotchScreen) {
            // Only the first cut-out rectangle sets the notch size.
            Rect rect = cutout.getBoundingRects().get(0);
            sNotchSize[0] = rect.width();
            sNotchSize[1] = rect.height();
        }
        notchHeight = sInsets[1];
        hasTopInset = sInsets[1] > 0;
        topInsetHeight = sInsets[1];
        hasTopOffset = hasTopInset;
        needSafePadding = isNotchScreen;
        // Takes the larger of the cut-out's top inset and the status bar. A top inset of 80 and a
        // status bar of 63 give safePadding and barHeight of 80.
        safePadding = Math.max(sInsets[1], statusBarHeight);
        barHeight = Math.max(statusBarHeight, notchHeight);
        // Keeps the wider of the left and right safe insets, e.g. 0 and 96 give 96.
        horizontalPadding = Math.max(sInsets[0], sInsets[2]);
    }

    public static boolean isNotchScreen() {
        return isNotchScreen;
    }

    public static int getNotchHeight() {
        return notchHeight;
    }

    public static int[] getNotchSize() {
        return sNotchSize;
    }

    public static int getLeftInset() {
        return sInsets[0];
    }

    public static int getTopOffset() {
        // 0 unless adaptWindow found a top inset.
        return hasTopOffset ? topInsetHeight : 0;
    }

    public static boolean hasStatusBar() {
        return statusBarHeight > 0;
    }

    public static boolean needPagerPadding() {
        return isNotchScreen && horizontalPadding > 0;
    }

    public static int[] getSafeInsets() {
        return sInsets.clone();
    }

    public static int[] getScreenInsets() {
        return sInsets.clone();
    }

    public static int[] getScreenPaddings() {
        return sInsets.clone();
    }

    public static int[] getPadding() {
        return sInsets.clone();
    }

    /** Side paddings the screen needs: {left, top, right, bottom}. */
    public static int[] getScreenSize() {
        return sInsets.clone();
    }
}
