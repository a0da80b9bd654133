/*
 * Draws its text a second time, centred, with a colour split that follows a progress fraction
 * across the view's measured width. The fill edge sits at measuredWidth * progress. Before the
 * text the overlay is drawn fully transparent; inside the text a hard-edged gradient switches from
 * the filled to the unfilled colour; past the text it is drawn in the filled colour. setProgress
 * redraws only on a change, and progress and text travel through SavedState when instance state is
 * saved.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.nightmode.widget.YdTextView;

public class AdGradientTextView extends YdTextView {
    public int filledColor;
    public LinearGradient gradient;
    public volatile Paint paint;
    /**
     * Fraction of the measured width that counts as filled: 0 fills nothing, and 1 or more fills
     * the whole text.
     */
    public float progress;
    public CharSequence text;
    public int unfilledColor;

    public AdGradientTextView(Context context) {
        this(context, null);
    }

    public AdGradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdGradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.progress = 0.0f;
        this.text = "";
        if (!isInEditMode()) {
            init();
        }
    }

    public final void drawProgressText(Canvas canvas) {
        // Despite its name this is the baseline y that centres the text vertically: with height
        // 100, ascent -30 and descent 8 it is 50 - (4 - 15) = 61.
        float x = (canvas.getHeight() / 2.0f) - ((this.paint.descent() / 2.0f) + (this.paint.ascent() / 2.0f));
        // The text is reread from getText on every draw, so any value restored from saved state is
        // replaced here.
        this.text = toSafeString(getText());
        if (TextUtils.isEmpty(this.text)) {
            return;
        }
        float width = this.paint.measureText(this.text.toString());
        // With measured width 200, text width 100 and progress 0.5, filledLength is 100, the text
        // spans 50 to 150, transition is 50 and transitionRatio is 0.5, so the colour switches at
        // the middle of the text.
        float filledLength = getMeasuredWidth() * this.progress;
        float textBoundsMin = (getMeasuredWidth() / 2.0f) - (width / 2.0f);
        float textBoundsMax = (getMeasuredWidth() / 2.0f) + (width / 2.0f);
        float transition = (width / 2.0f) - (getMeasuredWidth() / 2.0f) + filledLength;
        // A zero text width returns here, before the division below.
        if (width == 0.0f) {
            return;
        }
        float transitionRatio = transition / width;
        if (filledLength <= textBoundsMin) {
            this.paint.setShader(null);
            this.paint.setColor(this.unfilledColor);
            this.paint.setAlpha(0);
        } else if (textBoundsMin < filledLength && filledLength < textBoundsMax) {
            // The gradient spans exactly the text bounds, its two stops 0.001 apart give a near
            // hard edge, and CLAMP keeps the end colours beyond it.
            this.gradient = new LinearGradient((getMeasuredWidth() - width) / 2.0f, 0.0f, (getMeasuredWidth() + width) / 2.0f, 0.0f, new int[]{this.filledColor, this.unfilledColor}, new float[]{transitionRatio, transitionRatio + 0.001f}, Shader.TileMode.CLAMP);
            this.paint.setColor(this.unfilledColor);
            this.paint.setAlpha(0);
            this.paint.setShader(this.gradient);
        } else {
            this.paint.setShader(null);
            this.paint.setAlpha(255);
            this.paint.setColor(this.filledColor);
        }
        // Drawn from the left text bound, matching the span the gradient was built for.
        canvas.drawText(this.text.toString(), (getMeasuredWidth() - width) / 2.0f, x, this.paint);
    }

    public final String toSafeString(CharSequence text) {
        return TextUtils.isEmpty(text) ? "" : text.toString();
    }

    public final void init() {
        this.unfilledColor = Color.parseColor("#000000");
        // -1 is the colour int for opaque white.
        this.filledColor = -1;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        // The text size is copied only once, so later text size changes do not reach this paint.
        this.paint.setTextSize(getTextSize());
        // Layer type 1 is the software layer, drawn with this paint.
        setLayerType(1, this.paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In the layout editor init is skipped and paint stays null, so the overlay must not be
        // drawn.
        if (!isInEditMode()) {
            drawProgressText(canvas);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The state must be one produced by onSaveInstanceState, because it is cast without a
        // check.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.progress = Float.intBitsToFloat(savedState.progress);
        this.text = toSafeString(savedState.text);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Progress is stored as the int bits of the float, so a fraction such as 0.6 is kept whole.
        return new SavedState(superState, Float.floatToIntBits(this.progress), toSafeString(this.text));
    }

    public void setProgress(float progress) {
        if (progress != this.progress) {
            this.progress = progress;
            invalidate();
        }
    }

    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int progress;
        public String text;

        public SavedState(Parcelable superState, int progress, String text) {
            super(superState);
            this.progress = progress;
            this.text = text == null ? "" : text;
        }

        public SavedState(Parcel in) {
            super(in);
            // Fields are read in the same order writeToParcel writes them: the progress bits, then
            // the text.
            this.progress = in.readInt();
            this.text = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.progress);
            out.writeString(this.text);
        }
    }
}
