/*
 * Draws a comments button by hand: a fixed character centered in the view and, when there is one,
 * a small count near the top right, both over a background drawable. setDanmuSelected picks the
 * background and decides whether any text is drawn, setCount formats and stores the count, and
 * setPressed dims the paints and background while pressed.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

/**
 * 显示弹幕数量的弹幕按钮
 */
public class DanmuInfoView extends View {
    /**
     * Computed once from the application context when the class loads; it adds a 1dp gap below the
     * count's text height.
     */
    public static final int OFFSET_PX = Util.dipToPixel(APP.getAppContext(), 1);

    public DanmuInfoView(Context context) {
        this(context, null);
    }

    public DanmuInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmuInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    public Paint countPaint;
    public Paint iconPaint;
    public String countText;
    public String iconText;
    public int countY;
    public int iconY;
    public boolean selected;

    private void initPaints(Context context) {
        countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        countPaint.setTextAlign(Paint.Align.CENTER);
        iconPaint.setTextAlign(Paint.Align.CENTER);
        countPaint.setTextSize(Util.dipToPixel(context, 9));
        iconPaint.setTextSize(Util.dipToPixel(context, 13));
        countPaint.setColor(Color.WHITE);
        iconPaint.setColor(Color.WHITE);
        // Only the count text gets a drop shadow; the icon character is drawn without one.
        countPaint.setShadowLayer(1, 1.5f, 1.5f, Color.parseColor("#D39B9B9B"));
        iconText = "弹";
        // Starts selected, which also sets the selected background.
        setDanmuSelected(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // When unselected only the background shows; neither text is drawn.
        if (selected) {
            // Baseline that centers the icon vertically; top is negative, so with height 40, top
            // -12 and bottom 4 the baseline is 20 - (-8)/2 = 24.
            iconY = (int) (getHeight() / 2 - (iconPaint.getFontMetrics().bottom + iconPaint.getFontMetrics().top) / 2);
            // The count's baseline sits its own text height plus 1dp below the top, and it is
            // drawn centered at two thirds of the width.
            countY = (int) (countPaint.getFontMetrics().bottom - countPaint.getFontMetrics().top) + OFFSET_PX;
            if (!TextUtils.isEmpty(countText)) {
                canvas.drawText(countText, getWidth() * 2 / 3, countY, countPaint);
            }
            if (!TextUtils.isEmpty(iconText)) {
                canvas.drawText(iconText, getWidth() / 2, iconY, iconPaint);
            }
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Pressed drops alpha to 240 of 255 for both paints and the background; the paints change
        // only on the next draw.
        countPaint.setAlpha(pressed ? 240 : 255);
        iconPaint.setAlpha(pressed ? 240 : 255);
        if (getBackground() != null) {
            getBackground().setAlpha(pressed ? 240 : 255);
        }
    }

    public void setCount(int count) {
        // Zero or negative clears the text so nothing is drawn; above 99 is capped, so 150 shows
        // "99+".
        if (count <= 0) {
            countText = "";
        } else if (count > 99) {
            countText = "99+";
        } else {
            countText = String.valueOf(count);
        }
        // The text is still stored while unselected, but no redraw is requested because onDraw
        // skips text then.
        if (!selected) {
            return;
        }
        invalidate();
    }

    public void setDanmuSelected(boolean selected) {
        this.selected = selected;
        if (selected) {
            setBackgroundResource(R.drawable.icon_danmu_bg);
        } else {
            setBackgroundResource(R.drawable.icon_publish_danmu);
        }
        invalidate();
    }
}
