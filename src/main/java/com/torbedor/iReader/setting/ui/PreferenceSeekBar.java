/*
 * A slider settings row. The bar itself runs from 0 to max - min, and every value reported to the
 * ProgressListener has min added back. onBindView sizes the bar, restores the stored offset and
 * registers this object for seek events. A drag sets tracking, reports each step, and commits the
 * final value in onStopTrackingTouch. setValue converts an absolute value to an offset, then
 * pushes it to the bar and rebinds. Non-persistent instances save the offset and max across state
 * loss.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.Util;

public class PreferenceSeekBar extends Preference implements OnSeekBarChangeListener {
    public Context context;

    /**
     * Event types passed as the type argument of onProgressEvent, marking binding, drag start,
     * each change, and drag end.
     */
    public static final int TYPE_BIND = 0;
    public static final int TYPE_START_TRACKING = 1;
    public static final int TYPE_PROGRESS = 2;
    public static final int TYPE_STOP_TRACKING = 3;

    public SeekBar seekBar;
    public TextView titleView;
    public String title;
    public TextView valueView;
    public String valueText;
    /**
     * Offset from min, not the absolute value; for example, with min 10 the absolute value 25 is
     * stored as 15.
     */
    public int progress;
    public int max = 0;
    public int min = 0;
    /**
     * Always max - min floored at 0. It is recomputed whenever the bar exists and again on every
     * bind.
     */
    public int range = 0;
    public boolean tracking;

    public ProgressListener listener = null;

    public PreferenceSeekBar(Context context) {
        this(context, null);
    }

    public PreferenceSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreferenceSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayoutResource(R.layout.preference_seekbar);
        this.context = context;

    }

    public void updateTitle(String title) {
        if (title != null && !TextUtils.isEmpty(title)) {
            this.title = title;
            if (titleView != null) {
                titleView.setText(this.title);
            }
        }
    }

    public void setValueText(String valueText) {
        if (valueText != null && !TextUtils.isEmpty(valueText)) {
            this.valueText = valueText;
            if (valueView != null) {
                valueView.setText(this.valueText);
            }
        }
    }

    public void setMin(int min) {
        // Negative minimums become 0. The bar's range is resized only when bound; otherwise
        // onBindView picks up the new min.
        if (min < 0) {
            min = 0;
        }
        if (min != this.min) {
            this.min = min;
            if (seekBar != null) {
                range = (max - this.min) >= 0 ? (max - this.min) : 0;
                seekBar.setMax(range);
            }
        }
    }

    public void setMax(int max) {
        // No clamping here: a max below min leaves range at 0. For example, min 10 with max 50
        // gives a bar of 0..40.
        if (max != this.max) {
            this.max = max;
            if (seekBar != null) {
                range = (this.max - this.min) < 0 ? 0 : (this.max - this.min);
                seekBar.setMax(range);
            }

        }
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Clamps to the range max - min, so the value stays within the bar; a negative value
     * becomes 0.
     */
    private void applyProgress(int newProgress, boolean fromInternal) {
        // The upper bound is applied first, so if max is below min the negative bound is then
        // lifted to 0. With min 10 and max 50, an offset of 50 becomes 40.
        if (newProgress > max - min) {
            newProgress = max - min;
        }
        if (newProgress < 0) {
            newProgress = 0;
        }
        if (newProgress != progress) {
            progress = newProgress;
        }
        // Only code-driven changes are pushed to the bar and rebound; user changes already come
        // from the bar itself.
        if (fromInternal && seekBar != null) {
            seekBar.setProgress(progress);
            notifyChanged();
        }
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        titleView = (TextView) view.findViewById(R.id.seekbarpreference_title);

        valueView = (TextView) view.findViewById(R.id.seekbarpreference_value);

        seekBar = (SeekBar) view.findViewById(R.id.seekbarpreference_seek);

        // The value view is kept in the bar's tag so onProgressChanged can reach it from the
        // SeekBar argument alone.
        seekBar.setTag(valueView);


        if (this.title != null && !TextUtils.isEmpty(this.title)) {
            titleView.setText(this.title);
        }

        if (this.valueText != null && !TextUtils.isEmpty(this.valueText)) {
            valueView.setText(this.valueText);
        }

        // Recomputed here because setMin and setMax skip the bar while it is unbound.
        range = (max - min) < 0 ? 0 : (max - min);
        seekBar.setMax(range);

        // Set after setMax so the bar clamps the offset against the new range and not against a
        // stale maximum.
        seekBar.setProgress(progress);


        seekBar.setEnabled(isEnabled());

        seekBar.setOnSeekBarChangeListener(this);
        if (Build.VERSION.SDK_INT > 19){
            seekBar.setPadding(Util.dipToPixel(context, 3), 0, Util.dipToPixel(context, 3), 0);
        } else {
            seekBar.setPadding(Util.dipToPixel(context, 9), 0, Util.dipToPixel(context, 9), 0);
        }
        // Reports true while a touch continues and false on up or cancel. It returns false, so the
        // bar still receives and handles the touch.
        seekBar.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (PreferenceSeekBar.this.listener != null) {
                    PreferenceSeekBar.this.listener.onTouchStateChanged(event.getActionMasked() != MotionEvent.ACTION_UP
                            && event.getActionMasked() != MotionEvent.ACTION_CANCEL);
                }
                return false;
            }
        });

        // Sent after the bar is fully set up, carrying the absolute value, for example offset 15
        // plus min 10 gives 25.
        if (listener != null)
            listener.onProgressEvent(this, TYPE_BIND, progress + this.min, false);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // Persistent instances rely on stored preferences, so only the super state is returned.
        // Only progress and max are saved; min is not.
        if (isPersistent()) {
            // No need to save instance state since it's persistent
            return superState;
        }

        final SavedState myState = new SavedState(superState);
        myState.progress = progress;
        myState.max = max;
        return myState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any other state type was written by the superclass, so it is handed back untouched.
        if (!state.getClass().equals(SavedState.class)) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        progress = myState.progress;
        max = myState.max;
        // Rebinds so the restored offset and max reach the bar.
        notifyChanged();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for every change, including those set by code, with fromUser telling them apart
        // and the value converted to absolute.
        if (listener != null)
            listener.onProgressEvent(this, TYPE_PROGRESS, progress + this.min, fromUser);          //在进度改变的时候回调方法
        Object tag = seekBar.getTag();
        if (tag != null) {
            ((TextView) tag).setText(valueText);
        }
        // A user change outside a drag is committed at once. During a drag, the commit waits for
        // onStopTrackingTouch.
        if (fromUser && !tracking) {
            applyProgress(seekBar.getProgress(), false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (listener != null)
            listener.onProgressEvent(this, TYPE_START_TRACKING, progress + this.min, false);
        tracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null)
            listener.onProgressEvent(this, TYPE_STOP_TRACKING, seekBar.getProgress() + this.min, false);
        tracking = false;
        // The stored offset is updated only when the drag actually changed it.
        if (seekBar.getProgress() != progress) {
            applyProgress(seekBar.getProgress(), false);
        }
    }

    public void setValue(int newValue) {
        // Converts the absolute value to a bar offset, for example min 10 and newValue 25 give 15,
        // before clamping and pushing it to the bar.
        newValue = newValue - min;
        applyProgress(newValue, true);

    }

    public static interface ProgressListener {
        public void onProgressEvent(Preference preference, int type, int progress, boolean fromUser);

        public void onTouchStateChanged(boolean isTracking);
    }


    /**
     * The parcel order, progress then max, must be the same in the Parcel constructor and in
     * writeToParcel.
     */
    public static class SavedState extends BaseSavedState {
        public int progress;
        public int max;

        public SavedState(Parcel source) {
            super(source);
            progress = source.readInt();
            max = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(progress);
            dest.writeInt(max);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

    }

}
