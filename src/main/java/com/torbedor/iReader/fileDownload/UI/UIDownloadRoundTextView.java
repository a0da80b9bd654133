/*
 * Draws a pill-shaped download and action button on top of a TextView. setState picks the label
 * and colour from a per-state label table and an in-use flag. draw then paints, in order, a
 * progress fill, the rounded border, the centred label (repainted in white over the filled part),
 * an in-use icon left of the label, and a translucent pressed overlay. The drawing helpers share
 * clipBounds, rect, textX and the two paints, so they depend on running in that order within one
 * draw call. setState must run before the first draw, since the drawing code calls equals on text.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;

public class UIDownloadRoundTextView extends TextView {
    /**
     * Both pixel sizes are computed once when the class loads, so every instance shares them;
     * strokeWidth is both the border line width and the inset used by drawRoundBorder.
     */
    public static int strokeWidth = Util.dipToPixel(APP.getAppContext(), 1);
    public static int iconPadding = Util.dipToPixel(APP.getAppContext(), 8);
    public static final int STATE_DOWNLOAD_NOW = 10000;
    //画圆环
    public Paint strokePaint;
    //画文字
    public TextPaint textPaint;

    public RectF rect = new RectF();
    public Rect tempBounds = new Rect();
    /**
     * Label text keyed by state; init fills the defaults and setState overwrites key 1 with the
     * caller's text for states 1, 2, 4 and 6.
     */
    public SparseArray<String> labels;
    public int color;
    public String text;
    public int state;
    public double progress;
    public boolean pressed;
    public Rect clipBounds;
    public boolean using;  //是否是“使用中”状态
    public Bitmap icon; //using图片
    /**
     * Horizontal centre of the label, set by drawLabel and read by drawUsingIcon so the icon
     * follows the shifted text.
     */
    public float textX;

    public UIDownloadRoundTextView(Context context) {
        super(context);
        init();
    }

    public UIDownloadRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIDownloadRoundTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setLabel(int state, String labelText) {
        labels.put(state, labelText);
    }

    /**
     * 根据状态和进度设置显示的文字与颜色
     */
    public void setState(int state, double progress, String state_text, boolean isUsing) {
        this.using = isUsing;
        Context context = getContext();
        Resources resources = context.getResources();
        int color = resources.getColor(R.color.color_theme_download_state);
        String text;
        // For states 1, 2, 4 and 6 the caller's state_text becomes label 1, while the text shown
        // is the label of the given state, so state_text is displayed only for state 1.
        if (state == 1 || state == 2 || state == 4) {
            labels.put(1, state_text);
            text = labels.get(state);
        } else if (state == 5) {
            text = labels.get(state);
        } else if (state == 6) {
            color = resources.getColor(R.color.color_theme_download_state);
            labels.put(1, state_text);
            text = labels.get(state);
        } else if (state == 7) {
            text = labels.get(state);
        } else {
            text = labels.get(STATE_DOWNLOAD_NOW);
            color = resources.getColor(R.color.color_theme_download_state);
        }
        // In-use replaces the state label only when progress is exactly 0.0 or 1.0, so an item
        // with partial progress keeps its state label.
        if (using && (progress == 0.0 || progress == 1.0)) {
            text = context.getString(R.string.skin_list_useing);
            color = resources.getColor(R.color.color_theme_download_state);
        }
        this.text = text;
        this.color = color;
        this.state = state;
        this.progress = progress;
        this.setGravity(Gravity.CENTER);
        this.setPadding(1, 1, 1, 1);
        if (!TextUtils.isEmpty(text)) {
            invalidate();
        }

    }

    public void setColor(int color) {
        this.color = color;
    }

    private void init() {

        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        rect = new RectF();
        tempBounds = new Rect();
        icon = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.using);

        Context context = this.getContext();
        labels = new SparseArray<String>();
        labels.put(4, context.getString(R.string.skin_list_use));//使用
        labels.put(2, context.getString(R.string.theme_list_resume));//继续
        labels.put(1, context.getString(R.string.skin_list_pause));//暂停
        labels.put(6, context.getString(R.string.plugin_installed));//已安装
        labels.put(7, context.getString(R.string.plugin_Update));//更新
        labels.put(5, context.getString(R.string.plugin_install));//安装
        labels.put(STATE_DOWNLOAD_NOW, context.getString(R.string.skin_download_now));//立即下载
    }

    @Override
    public void setPressed(boolean isPressed) {
        super.setPressed(isPressed);
        pressed = isPressed;
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        //1、prepare
        prepareDrawing(canvas);
        //2、background
        drawProgress(canvas);
        //3、圆环
        drawRoundBorder(canvas);
        //4、文字
        drawLabel(canvas);
        //5、using的图片
        drawUsingIcon(canvas);
        //6、按钮状态
        if (pressed && !text.equals(APP.getString(R.string.skin_list_useing))) {
            // The overlay leaves strokePaint black and filled; prepareDrawing resets colour and
            // style at the start of the next draw.
            strokePaint.setARGB(30, 0, 0, 0);
            strokePaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, strokePaint);
        }
    }

    private void prepareDrawing(Canvas canvas) {
        TextPaint p = getPaint();
        clipBounds = canvas.getClipBounds();
        textPaint.setTextSize(p.getTextSize());
        strokePaint.setColor(color);
        //文字
        if (text.equals(APP.getString(R.string.skin_list_useing)) && state == 4) {
            // Only an in-use item in state 4 gets a solid pill with white text; every other case
            // is an outline with text in the same colour.
            strokePaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.WHITE);
            this.setTextColor(Color.WHITE);
        } else {
            strokePaint.setStyle(Paint.Style.STROKE);
            textPaint.setColor(color);
            this.setTextColor(color);
        }
    }

    //5、绘制正在使用的使用中icon
    private void drawUsingIcon(Canvas canvas) {
        if (text.equals(APP.getString(R.string.skin_list_useing))) {//绘制正在使用的文字
            // Example: centerX 100, icon 20 px, iconPadding 8 px, text 40 px wide gives textX 114,
            // text starting at 94, and icon left edge 114 - 28 - 20 = 66, so the icon ends 8 px
            // before the text.
            canvas.drawBitmap(icon, textX - (textPaint.measureText(text) / 2 + iconPadding) - icon.getWidth(), clipBounds.centerY() - icon.getHeight() / 2, strokePaint);
        }
    }

    //2、绘制进度
    private void drawProgress(Canvas canvas) {
        Paint.Style style = strokePaint.getStyle();
        if (state == STATE_DOWNLOAD_NOW || state == 4 || progress == 0.0 || TextUtils.isEmpty(text)) {
            return;
        }
        if (state == 6 || state == 7 || state == 0) {
            return;
        }
        // progress is a fraction of the width: with left 0, width 200 and progress 0.25 the fill
        // ends at x = 50.
        int p = (int) (clipBounds.left + clipBounds.width() * progress);
        // The offscreen layer lets SRC_IN below keep the colour rectangle only where the dark pill
        // was drawn, so the fill follows the rounded ends.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(APP.getResources().getColor(R.color.color_dark_text_primary));
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, strokePaint);// 画圆角矩形，第二个参数是x半径，第三个参数是y半径
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        strokePaint.setColor(color);
        //画方
        canvas.drawRect(clipBounds.left, clipBounds.top, p, clipBounds.bottom, strokePaint);
        strokePaint.setXfermode(null);
        strokePaint.setStyle(style);
        canvas.restoreToCount(saveCount);
    }

    //3、绘制圆环
    private void drawRoundBorder(Canvas canvas) {
        canvas.save();
        // Left and top are inset by half a stroke, right and bottom by a whole one; a corner
        // radius of half the height turns the rectangle into a pill.
        rect.set(clipBounds.left + strokeWidth / 2,
                clipBounds.top + strokeWidth / 2, clipBounds.right - strokeWidth, clipBounds.bottom - strokeWidth);
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, strokePaint);// 画圆角矩形，第二个参数是x半径，第三个参数是y半径
        canvas.restore();
    }

    //4、绘制文字
    private void drawLabel(Canvas canvas) {
        Paint.FontMetrics ms = textPaint.getFontMetrics();
        float cy = clipBounds.top + (clipBounds.bottom - clipBounds.top) / 2;
        int bb = 2;
        // Baseline that centres the font box: with cy 50, top -20 and bottom 5 it is 50 - 12.5 +
        // 20 = 57.5.
        float bbb = cy - (ms.bottom - ms.top) / bb - ms.top;//居中
        if (text.equals(APP.getString(R.string.skin_list_useing))) {
            // Shifted right by half of icon width plus padding (integer division) to make room for
            // the icon drawn to its left.
            textX = clipBounds.centerX() + (icon.getWidth() + iconPadding) / 2;
        } else {
            textX = clipBounds.centerX();
        }
        canvas.drawText(text, textX, bbb, textPaint);
        int finalColor = textPaint.getColor();
        if (state == STATE_DOWNLOAD_NOW || state == 4 || progress == 0.0 || TextUtils.isEmpty(text)) {
            return;
        }
        if (state == 6 || state == 7 || state == 0) {
            return;
        }
        int p = (int) (clipBounds.left + clipBounds.width() * progress);
        canvas.save();
        // Repainting the same text in white, clipped to the filled part, keeps it readable on the
        // fill while the rest keeps the normal colour; the saved colour is restored afterwards.
        canvas.clipRect(clipBounds.left, clipBounds.top, p, clipBounds.bottom);
        textPaint.setColor(Color.WHITE);
        canvas.drawText(text, textX, bbb, textPaint);
        textPaint.setColor(finalColor);
        canvas.restore();
    }

}
