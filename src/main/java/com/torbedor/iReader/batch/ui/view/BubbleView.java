/*
 * Draws a fixed label, vertically centred at the left edge. When badgeText is non-empty it also
 * draws a small filled circle holding the badge text over the label's last character.
 * setBadgeCount turns a count into that text and its size, which onDraw reads; the width is fixed
 * at 55 dp. The view implements the title-bar menu interface, whose setColorFilter here only
 * redraws.
 */
package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.titlebar.ITitlebarMenu;

public class BubbleView extends View implements ITitlebarMenu {
    public Context context;
    public TextPaint textPaint;
    public String badgeText = "";
    public TextPaint badgePaint;
    public Paint circlePaint;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        this.context = context;
        textPaint = new TextPaint();
        textPaint.setTextSize(Util.dipToPixel(context, 14));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#FF222222"));
        badgePaint = new TextPaint();
        badgePaint.setTextSize(Util.dipToPixel(context, 10));
        badgePaint.setAntiAlias(true);
        badgePaint.setStyle(Paint.Style.FILL);
        badgePaint.setColor(Color.parseColor("#FFFCFCFC"));
        circlePaint = new Paint();
        circlePaint.setColor(Color.parseColor(("#FFE8554D")));
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mWidth = getWidth();
        int mHeight = getHeight();
        int mcenterX = mWidth / 2;
        int mcenterY = mHeight / 2;
        //进行文字居中处理
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt(); // 获取居中后的文本baseLine
        // Baseline that centres the text box: since top is negative, half the box height minus
        // bottom puts the box's middle at mcenterY.
        int baseLine = mcenterY + ((fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom);
        canvas.drawText("下载中", 0, baseLine, textPaint);
        // Moves the origin to the middle of the label's last character, so the badge circle's left
        // edge starts there.
        canvas.translate((int) textPaint.measureText("下载中") - (int) textPaint.measureText("中") / 2, 0);
        if (!StringUtil.isEmpty(badgeText)) {
            // The circle centre is one radius right of the new origin and at a quarter of the view
            // height; a single dimension supplies both that offset and the radius.
            canvas.drawCircle(getResources().getDimension(R.dimen.item_book_horizontal_iv_rank_right_margin), mcenterY / 2, getResources().getDimension(R.dimen.item_book_horizontal_iv_rank_right_margin), circlePaint);
            Paint.FontMetricsInt badgeFontMetricsInt = badgePaint.getFontMetricsInt();
            float badgeWidth = badgePaint.measureText(badgeText);
            // Centres the badge text horizontally on the circle and places its text box vertically
            // around the circle centre.
            int badgeX = (int) (getResources().getDimension(R.dimen.item_book_horizontal_iv_rank_right_margin) - (badgeWidth / 2));
            int badgeY = mcenterY / 2 + ((badgeFontMetricsInt.bottom - badgeFontMetricsInt.top) / 2 - badgeFontMetricsInt.bottom);
            canvas.drawText(badgeText, badgeX, badgeY, badgePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The width is always 55 dp, and the height is the spec size whatever its mode.
        setMeasuredDimension(Util.dipToPixel(context, 55), mHeightSize);
    }

    @Override
    public void setColorFilter(int color) {
        postInvalidate();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            // Pressed feedback halves the opacity of the whole view.
            setAlpha(0.5f);
        } else {
            setAlpha(1f);
        }
    }
    public void setBadgeCount(int count) {
        // A negative count clears the text and redraws, so the old badge is removed at once.
        if (count < 0) {
            badgeText = "";
            invalidate();
            return;
        }
        // Counts above 99 show "99+" at a smaller 7 dp size, counts from 1 to 99 use 10 dp, and 0
        // clears the badge.
        if (count > 99) {
            badgeText = "99+";
            badgePaint.setTextSize(Util.dipToPixel(getContext(), 7));
        } else if (count > 0) {
            badgeText = String.valueOf(count);
            badgePaint.setTextSize(Util.dipToPixel(getContext(), 10));
        } else {
            badgeText = "";
        }
        invalidate();
    }


}
