/*
 * Lays out a reduce image, a seek bar that takes the free width, and an enhance image in a row.
 * The public progress runs from min to max, while the SeekBar itself holds the offset 0..max-min,
 * and setProgress and getProgress convert between the two. The init overload (or build, initSeek)
 * sets the range and attaches the two Aliquots; until then the range is 0..100 and the buttons do
 * nothing. mListenerSeek gets adjust while the bar is dragged and onSeek on release or on a step,
 * and mSeekBtnClickListener hears only the button steps.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.torbedor.iReader.View.box.listener.ListenerSeek;
import com.torbedor.iReader.View.box.listener.ListenerSeekBtnClick;

/**
 * A seek bar between two step buttons (reduce and enhance). The range runs from min to max; each
 * button adds its Aliquot's value. Dragging reports adjust(); letting go or a button reports onSeek().
 */
public class Line_SeekBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    public ImageView mReduceView;
    public ImageView mEnhanceView;
    public SeekBar mSeekBar;
    /**
     * Upper end of the public range; it stays 100 with mMin 0 until setProgress(max, min, cur)
     * sets both.
     */
    public int mMax = 100;
    public int mMin;
    public Aliquot mStart;
    public Aliquot mEnd;
    public ListenerSeek mListenerSeek;
    public ListenerSeekBtnClick mSeekBtnClickListener;

    public Line_SeekBar(Context context) {
        super(context);
        init(context);
    }

    public Line_SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds the child views once per constructor; the public init overload with the range is a
     * different method.
     */
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mReduceView = new ImageView(context);
        mEnhanceView = new ImageView(context);
        mSeekBar = new SeekBar(context);
        addView(mReduceView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mSeekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mEnhanceView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The row listens itself, so drag callbacks can be reported in min-based values.
        mSeekBar.setOnSeekBarChangeListener(this);
        mReduceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(v, mStart);
            }
        });
        mEnhanceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(v, mEnd);
            }
        });
    }

    /** Sets the range, the progress and the two end buttons (shown when showEnds). */
    public void init(int max, int min, int cur, Aliquot start, Aliquot end, boolean showEnds) {
        mStart = start;
        mEnd = end;
        // The button icons come from mSrcRightDrawableId; a null Aliquot or an id of 0 leaves that
        // image unchanged.
        if (start != null && start.mSrcRightDrawableId != 0) {
            mReduceView.setImageResource(start.mSrcRightDrawableId);
        }
        if (end != null && end.mSrcRightDrawableId != 0) {
            mEnhanceView.setImageResource(end.mSrcRightDrawableId);
        }
        setAdjustVisible(showEnds);
        // Stores the new range before the progress is clamped to it.
        setProgress(max, min, cur);
    }

    public void build(int max, int min, int cur, Aliquot start, Aliquot end, boolean showEnds) {
        init(max, min, cur, start, end, showEnds);
    }

    public void initSeek(int max, int min, int cur, Aliquot start, Aliquot end, boolean showEnds) {
        init(max, min, cur, start, end, showEnds);
    }

    public void setProgress(int max, int min, int cur) {
        mMax = max;
        mMin = min;
        // The bar's own maximum is the width of the range: min 10, max 30 gives 20. If max is
        // below min it becomes 0.
        mSeekBar.setMax(Math.max(0, max - min));
        setProgress(cur);
    }

    public void setProgressParams(int max, int min, int cur) {
        setProgress(max, min, cur);
    }

    public void updateSeek(int max, int min, int cur) {
        setProgress(max, min, cur);
    }

    public void setProgress(int progress) {
        // Clamps to min..max, then shifts by min. With min 10 and max 30, 35 becomes 30, so the
        // bar gets 20; 5 becomes 10, so the bar gets 0.
        mSeekBar.setProgress(Math.max(mMin, Math.min(mMax, progress)) - mMin);
    }

    public int getProgress() {
        // Shifts back to the public range: bar 20 with min 10 returns 30.
        return mSeekBar.getProgress() + mMin;
    }

    private void step(View v, Aliquot aliquot) {
        // No Aliquot for that end, or a disabled row, makes the tap do nothing.
        if (aliquot == null || !isEnabled()) {
            return;
        }
        // The step is clamped like any other set: at 28 with a step of +5 the value ends at 30,
        // and both listeners get 30. The bar is set in code, so onProgressChanged reports fromUser
        // false and adjust is not called.
        setProgress(getProgress() + aliquot.mAliquotValue);
        if (mSeekBtnClickListener != null) {
            mSeekBtnClickListener.onClick(v, getProgress());
        }
        if (mListenerSeek != null) {
            // Passes the Aliquot's step as the third argument, where a drag release passes 0.
            mListenerSeek.onSeek(this, getProgress(), aliquot.mAliquotValue);
        }
    }

    public View getReduceView() {
        return mReduceView;
    }

    public View getEnhanceView() {
        return mEnhanceView;
    }

    public void setAdjustVisible(boolean visible) {
        mReduceView.setVisibility(visible ? VISIBLE : GONE);
        mEnhanceView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disables the child views too, so drags and button taps stop; step also checks isEnabled.
        mSeekBar.setEnabled(enabled);
        mReduceView.setEnabled(enabled);
        mEnhanceView.setEnabled(enabled);
    }

    public void setListenerSeek(ListenerSeek listener) {
        mListenerSeek = listener;
    }

    public void setSeekBtnClickListener(ListenerSeekBtnClick listener) {
        mSeekBtnClickListener = listener;
    }

    public void setListenerSeekBtnClick(ListenerSeekBtnClick listener) {
        mSeekBtnClickListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only a drag by the user reports adjust; progress set in code (setProgress, button steps)
        // does not.
        if (fromUser && mListenerSeek != null) {
            mListenerSeek.adjust(this, getProgress(), 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mListenerSeek != null) {
            // Sent once when the finger leaves the bar, with the final value already in min..max.
            mListenerSeek.onSeek(this, getProgress(), 0);
        }
    }
}
