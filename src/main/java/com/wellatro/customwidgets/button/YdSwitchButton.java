package com.wellatro.customwidgets.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch of the settings pages; its listener is told the new state whether the user or
 * the code changed it.
 */
public class YdSwitchButton extends SwitchCompat {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(YdSwitchButton buttonView, boolean isChecked);
    }

    public YdSwitchButton(Context context) {
        super(context);
    }

    public YdSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Dimmed while the new state waits for the user's answer in a dialog. */
    public void setDialogConfirmAppearance(boolean waitingForDialog) {
        setAlpha(waitingForDialog ? 0.5f : 1f);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener == null ? null : new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(YdSwitchButton.this, isChecked);
            }
        });
    }
}
