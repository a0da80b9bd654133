/*
 * Turns a text view into a download progress bar: onDraw lets the TextView draw first, then
 * drawProgress paints a rounded background split at the progress point and draws the label centred
 * over it. Each part of the label takes the colour that contrasts with the fill beneath it.
 * Colours, radius and border come from styled attributes in loadAttributes, which must run before
 * init because init copies textColor into defaultTextColor. drawBackground stores progressRatio
 * and drawText reads it, so the two must run in that order within a frame. Callers drive the view
 * through setProgressText, and status, progress and label survive configuration changes through
 * SavedState.
 */
package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.nightmode.widget.YdTextView;

public class AdDownloadProgressButton extends YdTextView {

    public AdDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AdDownloadProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdDownloadProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Skipped in the layout editor, so the paints stay null there; onDraw checks the same flag
        // and never reaches them.
        if (!isInEditMode()) {
            loadAttributes(context, attrs);
            init();
        }
    }

    /**
     * Corner radius in pixels, used for the border stroke and both background fills.
     */
    public float radius;

    public int textColor;
    /**
     * textCoverColor is used for text lying over the filled part, textColor for text over the
     * unfilled part.
     */
    public int textCoverColor;

    /**
     * progressColor fills the completed width; restColor fills the remainder of the rounded
     * rectangle.
     */
    public int progressColor, restColor;
    /**
     * Text colour used when no progress background is drawn; init seeds it from textColor.
     */
    public int defaultTextColor;
    public Paint bgPaint;
    /**
     * Drawable resolved from the theme in init, set as the plain background in status 0 when no
     * border is shown.
     */
    public int backgroundResId;

    public boolean showBorder;
    public float borderWidth;
    public int borderColor;

    /**
     * progress divided by maxProgress, written by drawBackground and read by drawText in the same
     * pass; it keeps its old value when drawBackground returns early.
     */
    public float progressRatio;
    public RectF progressRect;

    /**
     * Progress on the 0..maxProgress scale; it starts at -1 until setProgressText stores a value.
     */
    public float progress;
    public Drawable iconDrawable;
    public volatile Paint textPaint;
    public LinearGradient gradientShader;
    /**
     * Label drawn on the canvas; while null, drawText falls back to the TextView's own text.
     */
    public CharSequence text;
    public int status;
    /**
     * While false, drawing leaves the view as a plain TextView in defaultTextColor; it stays false
     * until setShowBackground(true) is called.
     */
    public boolean showBackground;

    public float lastProgress = -1;
    public int maxProgress = 100;
    public int minProgress = 0;

    {
        // The instance initializer runs before the constructor body, so these defaults are in
        // place before loadAttributes and init.
        progress = -1.0f;
        lastProgress = -1;
        text = null;
        maxProgress = 100;
        minProgress = 0;
        status = 0;
    }

    public final void drawBackground(Canvas canvas) {
        if (!showBackground) {
            return;
        }

        // A new rectangle is built on every draw, inset by borderWidth on every side when a border
        // is shown; the fills below reuse the same rectangle.
        progressRect = new RectF();
        progressRect.left = showBorder ? borderWidth : 0;
        progressRect.top = showBorder ? borderWidth : 0;
        progressRect.right = getMeasuredWidth() - (showBorder ? borderWidth : 0);
        progressRect.bottom = getMeasuredHeight() - (showBorder ? borderWidth : 0);

        // The border stroke is drawn first, and the fill below then paints inside the same
        // rectangle.
        if (showBorder) {
            bgPaint.setStyle(Paint.Style.STROKE);
            bgPaint.setColor(borderColor);
            bgPaint.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(progressRect, radius, radius, bgPaint);
        }

        // Reset to FILL because the border branch leaves the shared paint in STROKE mode.
        bgPaint.setStyle(Paint.Style.FILL);

        // Status 0 without a border uses the themed drawable, while status 0 with a border falls
        // through to the split fill, as do 1, 2, 4 and 104; any other status is filled entirely
        // with progressColor.
        switch (status) {
            case 0:
                if (!showBorder) {
                    // Sets the view's own background instead of drawing on the canvas.
                    setBackgroundResource(backgroundResId);
                    return;
                }
                // 有边框时按进度样式绘制
            case 1:
            case 2:
            case 4:
            case 104:

                // Adding .0f forces float division; for example, progress 40 with maxProgress 100
                // gives 0.4.
                progressRatio = progress / (maxProgress + .0f);
                bgPaint.setColor(restColor);
                canvas.save();
                canvas.drawRoundRect(progressRect, radius, radius, bgPaint);
                // 已完成部分只覆盖在圆角背景之上
                PorterDuffXfermode pdf = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
                bgPaint.setColor(progressColor);
                bgPaint.setXfermode(pdf);
                // The edge is right times the ratio, so it is measured from the view's left edge
                // even when a border insets the rectangle; for example, right 199 and ratio 0.5
                // give 99.5.
                float progressTo = progressRect.right * progressRatio;
                canvas.drawRect(progressRect.left, progressRect.top, progressTo, progressRect.bottom,
                        bgPaint);
                canvas.restore();

                // Clears the xfermode so the next frame's border and rest fill draw normally with
                // the shared paint.
                bgPaint.setXfermode(null);
                break;

            default:
                bgPaint.setColor(progressColor);
                canvas.drawRoundRect(progressRect, radius, radius, bgPaint);
        }
    }

    public final void drawText(Canvas canvas) {
        // Baseline that centres the glyphs vertically: half the canvas height minus the midpoint
        // of ascent (negative) and descent.
        final float textY = canvas.getHeight() / 2
                - (textPaint.descent() / 2.0f + textPaint.ascent() / 2.0f);

        if (text == null) {
            text = textOrEmpty(getText());
        }

        // Without a progress background, the label is handed to the TextView itself rather than
        // drawn on the canvas.
        if (!showBackground) {
            setText(text);
            setTextColor(defaultTextColor);
            return;
        }

        // The measured width is used both for horizontal centring and for the gradient split
        // point.
        final float textWidth = textPaint.measureText(text.toString());

        // Uses the same status grouping as drawBackground, so the text colours line up with the
        // fill beneath them.
        switch (status) {
            case 0:
                if (!showBorder) {
                    setTextColor(defaultTextColor);
                    return;
                }
            case 1:
            case 2:
            case 4:
            case 104:
                // Progress edge in view pixels, taken from the ratio drawBackground stored earlier
                // in this pass.
                float progress = getMeasuredWidth() * progressRatio;
                float textStart = getMeasuredWidth() / 2 - textWidth / 2;
                float textEnd = getMeasuredWidth() / 2 + textWidth / 2;
                // temp works out to progress minus textStart, which is the edge's distance past
                // the label's left end.
                float temp = progress + (textWidth / 2 - getMeasuredWidth() / 2);

                // Empty text would make the gradient position below a division by zero.
                if (textWidth == 0) {
                    return;
                }
                // Fraction of the label already covered; for example, view 200, text 80 and ratio
                // 0.5 give edge 100, textStart 60, temp 40 and position 0.5.
                float gradientPosition = temp / textWidth;

                // The edge is left of the text (all textColor), inside it (split), or past its
                // right end (all textCoverColor).
                if (progress <= textStart) {
                    textPaint.setShader(null);
                    textPaint.setColor(textColor);
                } else if (progress > textStart && progress <= textEnd) {
                    // 进度线穿过文字时，文字分两种颜色显示
                    gradientShader =
                            new LinearGradient((getMeasuredWidth() - textWidth) / 2, 0.0f,
                                    (getMeasuredWidth() + textWidth) / 2, 0.0f,
                                    new int[]{textCoverColor, textColor},
                                    new float[]{gradientPosition, gradientPosition + 0.001f},
                                    Shader.TileMode.CLAMP);
                    // Two stops 0.001 apart make a hard colour change at gradientPosition, and
                    // CLAMP extends textCoverColor to the left and textColor to the right.
                    textPaint.setColor(textColor);
                    textPaint.setShader(gradientShader);
                } else {
                    textPaint.setShader(null);
                    textPaint.setColor(textCoverColor);
                }
                break;
            default:
                textPaint.setColor(textCoverColor);
                textPaint.setShader(null);
        }

        // Drawn at the left position that centres textWidth, on top of whatever super.onDraw
        // painted.
        canvas.drawText(text.toString(), (getMeasuredWidth() - textWidth) / 2, textY, textPaint);
    }

    public final void drawProgress(Canvas canvas) {
        drawBackground(canvas);
        drawText(canvas);
    }

    /**
     * Normalises null or empty text to "" so the stored label and the saved state never hold null.
     */
    public final String textOrEmpty(CharSequence text) {
        return TextUtils.isEmpty(text) ? "" : text.toString();
    }

    public final void init() {
        // Depends on loadAttributes having filled textColor already.
        defaultTextColor = textColor;
        TypedValue tv=new TypedValue();
        // The background comes from a theme attribute, so it follows the active theme.
        getContext().getTheme().resolveAttribute(R.attr.ad_selector_download_btn,tv,true);
        backgroundResId=tv.resourceId;
        // Keeps the left compound drawable from inflation so updateIcon can show or hide it later.
        iconDrawable = getCompoundDrawables()[0];
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // Matches the canvas paint to the TextView's configured text size.
        textPaint.setTextSize(getTextSize());
        setLayerType(View.LAYER_TYPE_SOFTWARE, textPaint);
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        // Each attribute falls back to the fixed default given here when it is absent from XML.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AdDownloadProgressButton);
        try {
            progressColor =
                    ta.getColor(R.styleable.AdDownloadProgressButton_ad_progress_btn_background_progress_color,
                            Color.parseColor("#51b3f1"));
            restColor =
                    ta.getColor(R.styleable.AdDownloadProgressButton_ad_progress_btn_background_rest_color,
                            Color.parseColor("#d9d9d9"));
            radius = ta.getDimension(R.styleable.AdDownloadProgressButton_ad_progress_btn_radius, 0);
            textColor =
                    ta.getColor(R.styleable.AdDownloadProgressButton_ad_progress_btn_text_color,
                            Color.parseColor("#6a85a9"));
            textCoverColor = ta.getColor(
                    R.styleable.AdDownloadProgressButton_ad_progress_btn_text_cover_color, 0xffffffff);
            // getDimension returns pixels, so the 1.0 default is one pixel.
            borderWidth = ta.getDimension(R.styleable.AdDownloadProgressButton_ad_progress_btn_border_width,
                    1.0f);
            borderColor = ta.getColor(R.styleable.AdDownloadProgressButton_ad_progress_btn_border_color,
                    Color.parseColor("#d9d9d9"));
            showBorder =
                    ta.getBoolean(R.styleable.AdDownloadProgressButton_ad_progress_btn_show_border, false);
        } finally {
            // Recycled in finally so the TypedArray is released even if a lookup throws.
            ta.recycle();
        }
    }

    /**
     * 更新按钮图片
     */
    public final void updateIcon(int status) {
        // Does nothing when the button had no left drawable at inflation.
        if (iconDrawable != null) {
            // Only status 0 shows the icon; any other status removes it with zero bounds.
            if (status == 0) {
                iconDrawable
                        .setBounds(0, 0, iconDrawable.getMinimumWidth(),
                                iconDrawable.getMinimumHeight());
                setCompoundDrawables(iconDrawable, null, null, null);
            } else {
                iconDrawable.setBounds(0, 0, 0, 0);
                setCompoundDrawables(null, null, null, null);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Super draws first, so the progress layers paint over the TextView's own output.
        super.onDraw(canvas);
        if (!isInEditMode()) {
            drawProgress(canvas);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState below.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        status = ss.status;
        progress = ss.progress;
        text = textOrEmpty(ss.text);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Progress is truncated to int, so 42.7 is restored as 42.
        return new SavedState(superState, (int) progress, status, textOrEmpty(text));
    }

    /**
     * No invalidate; the new radius appears on the next draw.
     */
    public void setButtonRadius(int radius) {
        this.radius = radius;
    }

    public void setDefaultTextColor(int textColor) {
        defaultTextColor = textColor;
    }

    public void setProgressText(int status, String text, float progress) {
        // The icon is updated only when the status actually changes.
        boolean statusChanged = this.status != status;
        if (statusChanged) {
            updateIcon(status);
            this.status = status;
        }

        this.text = textOrEmpty(text);
        // 进度状态下的有效进度只在数值变化时重绘
        if (isProgressStatus(status) && progress >= minProgress && progress <= maxProgress) {
            boolean progressChanged = this.progress != progress;
            if (progress == minProgress) {
                this.progress = 0.0f;
            }
            // Redraws only when the value or the status changed; a new label with the same
            // progress is stored but not redrawn.
            if (progressChanged || statusChanged) {
                this.progress = progress;
                invalidate();
            }
            return;
        }

        // Non-progress statuses and out-of-range values are clamped to 0..100; for example, 150
        // becomes 100 and -1 becomes 0.
        if (progress <= minProgress) {
            this.progress = 0.0f;
        } else if (progress >= maxProgress) {
            this.progress = 100.0f;
        } else {
            this.progress = progress;
        }
        // In this path only a status change triggers a redraw.
        if (statusChanged) {
            invalidate();
        }
    }

    /**
     * Status 4 is not listed, so setProgressText clamps it like any non-progress status even
     * though the drawing code gives it a split fill.
     */
    public final boolean isProgressStatus(int status) {
        return status == 1
                || status == 2
                || status == 104;
    }

    /**
     * No invalidate; the change takes effect on the next draw.
     */
    public void setShowBackground(boolean showBackground) {
        this.showBackground = showBackground;
    }

    /**
     * Parcelable state holding progress, status and label; the write order in writeToParcel must
     * match the read order in the Parcel constructor.
     */
    public static class SavedState extends BaseSavedState {
        public int progress;
        public int status;
        public String text;

        public SavedState(Parcel in) {
            super(in);
            progress = in.readInt();
            status = in.readInt();
            text = in.readString();
        }

        public SavedState(Parcelable superState, int progress, int status, String text) {
            super(superState);
            this.progress = progress;
            this.status = status;
            // A null label is stored as "" so writeString never writes null.
            this.text = text == null ? "" : text;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(progress);
            out.writeInt(status);
            out.writeString(text);
        }

        /**
         * The framework uses CREATOR to rebuild SavedState instances from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }


}
