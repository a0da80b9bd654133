/*
 * Static UI helpers: single-line text drawing with ellipsis and gravity, a pressed-state selector
 * drawable, a baseline for vertically centering text, and showing or hiding the soft keyboard.
 */
package com.torbedor.iReader.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class UiUtil {

    @SuppressLint("RtlHardcoded")
    public static void drawTextLine(Canvas canvas, String text, RectF rect, int gravity, Paint paint, int offsetY) {
        Paint.Align oldAlign = paint.getTextAlign();
        // Left alignment makes x the glyph start for the offset math below, and the caller's
        // alignment is restored after drawing.
        paint.setTextAlign(Paint.Align.LEFT);
        int num = paint.breakText(text, true, rect.width(), null);
        // While the whole text doesn't fit, the prefix is shortened one character at a time with
        // "..." added, until it fits. If it reaches zero characters, nothing is drawn. Example:
        // six characters with room for four start at four, so "abc..." is tried first.
        while (num < text.length()) {
            num--;
            if (num <= 0) {
                text = "";
                break;
            }
            String newText = text.substring(0, num) + "...";
            if (Float.compare(paint.measureText(newText), rect.width()) <= 0) {
                text = newText;
                break;
            }
        }

        Rect bound = new Rect();
        paint.getTextBounds(text, 0, text.length(), bound);
        float y = rect.top;
        float baseLine = paint.ascent();
        float x = rect.left;

        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
            // Subtracting the left bearing centers the visible glyphs rather than the advance box.
            x = x - bound.left + (rect.width() - bound.width()) / 2;
        } else if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            x = rect.right - bound.width();
        }

        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
            y += (rect.height() - paint.getTextSize()) / 2;
        } else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            y = rect.bottom - paint.getTextSize();
        }
        // Ascent is negative, so this moves y from the text top down to the baseline. Example: top
        // 0, height 40, size 20, ascent -18 gives y = 10 + 18 = 28.
        y += (-baseLine);
        y += offsetY;

        canvas.drawText(text, x, y, paint);
        paint.setTextAlign(oldAlign);

    }

    public static Drawable getPressedStatesDrawable(Drawable normal, Drawable pressed) {
        StateListDrawable bg = new StateListDrawable();
        // The pressed state is added first because the first matching state wins, and the empty
        // set matches any state.
        bg.addState(new int[]{android.R.attr.state_pressed}, pressed);
        bg.addState(new int[]{}, normal);
        return bg;
    }

    public static int getVerticalBaseLineY(View v, Paint p) {
        int baseLineY = 0;
        Paint.FontMetricsInt fontmetrics = p.getFontMetricsInt();
        int height = v.getMeasuredHeight();
        // Centers the font's top-to-bottom box in the measured height, so it needs a measured
        // view. Example: height 100, top -30, bottom 8 gives 31 + 30 = 61.
        baseLineY = (height - fontmetrics.bottom + fontmetrics.top) / 2 - fontmetrics.top;
        return baseLineY;
    }

    public static void hideVirtualKeyboard(Context context, View view) {
        if (null != context && null != view) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The hide request is made only while the input method is active.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
            }
        }
    }

    public static void requestVirtualKeyboard(Context context, EditText view) {
        if (null == context || null == view) {
            return;
        }
        // The view is made focusable and focused before the request, so the keyboard has a target.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, 0);
    }
}
