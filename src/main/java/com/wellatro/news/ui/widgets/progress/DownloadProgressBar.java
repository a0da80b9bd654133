/*
 * Draws a horizontal progress bar as a filled rounded rectangle near the bottom of the view, with
 * a percentage caption drawn from the left edge above it. XML attributes set the sizes and colour;
 * initPaints then builds the paints from those values. setProgress stores a value capped at 100
 * and requests a redraw from any thread. onDraw then draws the bar first and the text second.
 */
package com.wellatro.news.ui.widgets.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.common.R;

import unnamed.AsyncTaskHelper;

public class DownloadProgressBar extends View {
    public static final String TAG = DownloadProgressBar.class.getSimpleName();
    public int barColor;
    public int barHeight;
    public int borderWidth;
    public int downloadTextSize;
    public int loadingColor;
    public Rect mTextBounds;
    public Paint paintText;
    public String progressText;
    public RectF rect_pro;
    public int radius;
    public boolean reset;
    public float current;
    public Paint progressPaint;

    public DownloadProgressBar(Context context) {
        this(context, (AttributeSet) null);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Truncates toward zero. For example, 5dp at density 2.75 gives 13.75, which becomes 13px.
     */
    public final int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density);
    }

    public final void drawProgress(Canvas canvas) {
        int width = this.getWidth();
        // The fill width is the view width minus barHeight, scaled by current/100. For example, a
        // width of 500, barHeight of 12 and current of 50 give right = 244.
        float ratio = this.current * 1.0F / 100.0F;
        float right = (float) (width - this.barHeight) * ratio;
        progressPaint.setColor(this.barColor);
        // The rect is rebuilt on every draw from the measured height. Its top is barHeight above
        // the bottom, pushed down by 5dp; its bottom sits borderWidth above the view's bottom.
        this.rect_pro = new RectF(0.0F, (float) (this.getMeasuredHeight() - this.barHeight) + (float) this.dipToPx(5), right, (float) (this.getMeasuredHeight() - this.borderWidth));
        canvas.drawRoundRect(this.rect_pro, (float) this.radius, (float) this.radius, this.progressPaint);
    }

    public final void drawProgressText(Canvas canvas) {
        paintText.setColor(this.barColor);
        progressText = getProgressText();
        paintText.getTextBounds(progressText, 0, progressText.length(), mTextBounds);
        int textWidth = mTextBounds.width();
        int textHeight = mTextBounds.height();
        int x = (this.getMeasuredWidth() - textWidth) / 2;
        // The text baseline sits at twice the text's bound height. The text is drawn at x = 0.
        float y = (float) getTextHeight();
        canvas.drawText(progressText, 0.0F, y, paintText);
    }

    private String getProgressText() {
        return "正在加载，已完成" + (int) current + "%";
    }

    private int getTextHeight() {
        progressText = getProgressText();
        // Sets paintText to 14dp on every call. After the first draw, this size replaces
        // downloadTextSize.
        paintText.setTextSize(dipToPx(14));
        paintText.getTextBounds(progressText, 0, progressText.length(), mTextBounds);
        return mTextBounds.height() * 2;
    }

    public final void initAttributes(AttributeSet attrs) {
        TypedArray attributes = this.getContext().obtainStyledAttributes(attrs, R.styleable.DownloadProgressBar);
        try {
            // getDimension returns pixels, so the fallbacks (12, 6, 1, 12) are pixel values. The
            // finally block recycles the TypedArray even if a read throws.
            this.downloadTextSize = (int) attributes.getDimension(R.styleable.DownloadProgressBar_downloadTextSize, 12.0F);
            this.loadingColor = attributes.getColor(R.styleable.DownloadProgressBar_loadingColor, Color.parseColor("#0f82fe"));
            this.radius = (int) attributes.getDimension(R.styleable.DownloadProgressBar_radius, 6.0F);
            this.borderWidth = (int) attributes.getDimension(R.styleable.DownloadProgressBar_borderWidth, 1.0F);
            this.barHeight = (int) attributes.getDimension(R.styleable.DownloadProgressBar_barHeight, 12.0F);
        } finally {
            attributes.recycle();
        }

        // Must follow the attribute reads, because the paints use downloadTextSize, barHeight and
        // loadingColor.
        this.initPaints();
    }

    public final void initPaints() {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        progressPaint = new Paint(1);
        progressPaint.setStyle(Paint.Style.FILL);
        paintText = new Paint(1);
        paintText.setTextSize((float) this.downloadTextSize);
        mTextBounds = new Rect();
        // Measured height is still 0 at construction. drawProgress replaces this rect on every
        // draw.
        rect_pro = new RectF(0.0F, this.getMeasuredHeight() - this.barHeight + this.dipToPx(5), 0.0F, this.getMeasuredHeight() - this.borderWidth);
        current = 0.0F;
        barColor = this.loadingColor;
    }

    public void resetProgress() {
        reset = true;
        setProgress(0.0F);
    }

    public float getProgress() {
        return current;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
        drawProgressText(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // AT_MOST gives a fixed 35dp height, UNSPECIFIED and EXACTLY keep the spec size, and any
        // other mode gives 0. The width always follows the spec.
        switch (heightMode) {
            case -2147483648:
                heightSize = this.dipToPx(35);
                break;
            case 0:
            case 1073741824:
                break;
            default:
                heightSize = 0;
        }
        this.setMeasuredDimension(width, heightSize);
    }

    public void setProgress(float progress) {
        // Caps only the upper end. For example, 120 becomes 100, while negative values are stored
        // as given.
        if (progress < 100.0F) {
            current = progress;
        } else {
            current = 100.0F;
        }

        // invalidate is used on the main thread and postInvalidate elsewhere, so setProgress can
        // be called from any thread.
        if (AsyncTaskHelper.isMainThread()) {
            invalidate();
        } else {
            postInvalidate();
        }

    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }
}
