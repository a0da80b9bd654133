/*
 * Paints a static skeleton of rectangles as a placeholder layout, filled with a theme-dependent
 * bar color over a theme-dependent background. computeSizes runs on each layout pass, scales the
 * design measurements by the ratio of the view's width to DESIGN_WIDTH and sets the padding.
 * onDraw then stacks six sections vertically. drawTopBlocks and drawBottomBlocks each draw from
 * the shared offsetY cursor and move it past what they drew plus a gap. The rect and the
 * left/top/right/bottom fields are reused for every rectangle, so the drawing methods only give a
 * correct picture when called in sequence inside one onDraw.
 */
package com.wellatro.refreshcomponent.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.refreshcomponent.R;

import unnamed.ResourceUtils;
import unnamed.ThemeManager;
import unnamed.ThemeableView;
import unnamed.DensityUtils;

public class LoadingPlaceHolderView extends View implements ThemeableView{

    public static final String TAG = LoadingPlaceHolderView.class.getSimpleName();

    public static final int TOP_PADDING_DP = DensityUtils.dp2px(26.0f);

    public static final int SIDE_PADDING_DP = DensityUtils.dp2px(15.0f);
    public static final float DESIGN_WIDTH = DensityUtils.getScreenWidth();

    public static final int GAP_DP = DensityUtils.dp2px(3.0f);

    public Paint paint;
    public Rect rect;
    public int backgroundColor;
    public int barColor;

    public int offsetY;
    public int barWidth, barHeight, gap;
    public int left, top, right, bottom;
    public int topPadding;
    public int sidePadding;

    public float scale = 1;
    public int scaledWidth;

    public LoadingPlaceHolderView(Context context) {
        super(context);
        init();
    }

    public LoadingPlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingPlaceHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * While the view has no width yet, scale keeps its last value, which is 1 at first, so sizes
     * taken before layout use unscaled design values. For example, a width of 540 against a
     * DESIGN_WIDTH of 1080 gives a scale of 0.5, which halves the padding, the gap and the bar
     * width.
     */
    public final void computeSizes() {
        int viewWidth = getWidth();
        if (viewWidth > 0) {
            scale = viewWidth / DESIGN_WIDTH;
        }
        scaledWidth = (int) (DESIGN_WIDTH * scale);
        topPadding = (int) (TOP_PADDING_DP * scale);
        sidePadding = (int) (SIDE_PADDING_DP * scale);
        gap = (int) (GAP_DP * scale);
        setPadding(sidePadding, topPadding, sidePadding, 0);
        // Three bars share the width inside the side padding. Both gaps are taken off here,
        // as the bottom row puts two gaps between its three bars.
        barWidth = (scaledWidth - 2 * gap - 2 * getPaddingLeft()) / 3;
        // Bars are 0.67 times as tall as they are wide, truncated, so a 300 px bar is 201 px tall.
        barHeight = (int) (0.67f * barWidth);
    }

    public final int dpToPx(int dp) {
        return DensityUtils.dp2px(dp);
    }

    /**
     * Colors are loaded once here, but onDraw applies them to the paint and background on every
     * frame, so a theme change only needs updateThemeColors followed by invalidate.
     */
    public final void init() {
        rect = new Rect();
        paint = new Paint();
        paint = new Paint();
        updateThemeColors();
    }

    /**
     * Only sets the two color fields; nothing on screen changes until the next onDraw.
     */
    public final void updateThemeColors() {
        if (ThemeManager.getInstance().isNightMode()) {
            backgroundColor = ResourceUtils.getColor(R.color.black_333333);
            barColor = ResourceUtils.getColor(R.color.black_1a1f24);
        } else {
            backgroundColor = ResourceUtils.getColor(R.color.white_ffffff);
            barColor = ResourceUtils.getColor(R.color.white_f3f3f3);
        }
    }

    /**
     * Draws three thin bars from the left padding beside a right-hand block of barWidth by
     * barHeight whose top is offsetY. The second and third bars are placed from the previous bar's
     * bottom. offsetY then moves to 42 scaled units below the right block, not below the bars, so
     * the next section starts under the block.
     */
    public final void drawTopBlocks(Canvas canvas) {

        // The first line, ending before the right block
        right = scaledWidth - getPaddingRight() - barWidth - dpToPx(16);
        left = getPaddingLeft();
        top = offsetY + dpToPx((int) (7 * scale));
        bottom = top + dpToPx(((int) (10 * scale)));
        rect.set(left, top, right, bottom);
        canvas.drawRect(rect, paint);

        // The second line
        left = getPaddingLeft();
        top = bottom + dpToPx((int) (10 * scale));
        right = left + dpToPx((int) (168 * scale));
        bottom = top + dpToPx(((int) (10 * scale)));
        rect.set(left, top, right, bottom);
        canvas.drawRect(rect, paint);

        // The third line
        left = getPaddingLeft();
        top = bottom + dpToPx((int) (19 * scale));
        right = left + dpToPx((int) (65 * scale));
        bottom = top + dpToPx(((int) (7 * scale)));
        rect.set(left, top, right, bottom);
        canvas.drawRect(rect, paint);

        // Draw right block
        left = scaledWidth - getPaddingRight() - barWidth;
        top = offsetY;
        right = scaledWidth - getPaddingRight();
        bottom = top + barHeight;
        rect.set(left, top, right, bottom);
        canvas.drawRect(rect, paint);
        offsetY = bottom + dpToPx((int) (42 * scale));
    }

    /**
     * Draws a full-width bar, then a row of three bars of barWidth separated by gap, which matches
     * the two gaps subtracted in computeSizes. Under the first of those bars it draws a short bar,
     * then moves offsetY 42 scaled units past it.
     */
    public final void drawBottomBlocks(Canvas canvas) {
        // First block
        left = getPaddingLeft();
        top = offsetY;
        right = scaledWidth - getPaddingRight();
        bottom = top + dpToPx((int) (10 * scale));
        rect.set(left, top, right, bottom);
        canvas.drawRect(rect, paint);

        // Second block
        left = getPaddingLeft();
        top = bottom + dpToPx((int) (13 * scale));
        right = left + barWidth;
        bottom = top + barHeight;
        rect.set(left, top, right, bottom);
        canvas.drawRect(rect, paint);

        // Third block
        left = right + gap;
        right = left + barWidth;
        bottom = top + barHeight;
        rect.set(left, top, right, bottom);
        canvas.drawRect(rect, paint);

        // Fourth block
        left = right + gap;
        right = left + barWidth;
        bottom = top + barHeight;
        rect.set(left, top, right, bottom);
        canvas.drawRect(rect, paint);

        // Fifth block
        left = getPaddingLeft();
        top = bottom + dpToPx((int) (9 * scale));
        right = left + barWidth;
        bottom = top + dpToPx((int) (7 * scale));
        rect.set(left, top, right, bottom);
        canvas.drawRect(rect, paint);
        offsetY = bottom + dpToPx((int) (42 * scale));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The colors are applied on every draw, so a color change picked up by updateThemeColors
        // shows on the next frame.
        paint.setColor(barColor);
        setBackgroundColor(backgroundColor);

        super.onDraw(canvas);

        // The cursor is reset to the top padding each frame. Without this, offsetY would carry
        // over the previous frame's end position and the sections would be drawn further down each
        // time.
        offsetY = getPaddingTop();

        // Top section
        drawTopBlocks(canvas);

        // Bottom section
        drawBottomBlocks(canvas);

        // Top section
        drawTopBlocks(canvas);

        // Top section
        drawTopBlocks(canvas);

        // Bottom section
        drawBottomBlocks(canvas);

        // Top section
        drawTopBlocks(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Sizes are recomputed here because getWidth is only meaningful once the view has been
        // laid out.
        computeSizes();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme resources) {
        // The Theme argument is not used; the colors come from ThemeManager's night-mode flag
        // instead.
        updateThemeColors();
        invalidate();
    }

    @Override
    public boolean isAttrStable(long l) {
        return false;
    }
}
